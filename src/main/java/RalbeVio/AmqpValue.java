package RalbeVio;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * An AMQP 1.0 value: a scalar, or a list or map of values (fields), optionally described by a
 * descriptor value. encode writes the AMQP 1.0 wire form.
 */
public class AmqpValue {
	static final int NULL = 0x40, TRUE = 0x41, FALSE = 0x42, ULONG = 0x80, LONG = 0x81, INT = 0x71,
			STR8 = 0xa1, SYM8 = 0xa3, LIST0 = 0x45, LIST8 = 0xc0, MAP8 = 0xc1;
	private int typeCode = NULL;
	private Object value;
	private AmqpValue descriptor;
	private final List<AmqpValue> fields = new ArrayList<>();

	public AmqpValue() {
	}

	AmqpValue(int typeCode, Object value) {
		this.typeCode = typeCode;
		this.value = value;
	}

	public void setDescriptor(AmqpValue descriptor) {
		this.descriptor = descriptor;
	}

	public AmqpValue getDescriptor() {
		return descriptor;
	}

	// The numeric code of the descriptor, -1 when there is none.
	public long descriptorCode() {
		return descriptor != null && descriptor.value instanceof Long ? (Long) descriptor.value : -1;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public Object getValue() {
		return value;
	}

	// Sets field index of a list (a map holds key, value, key, value...); missing fields before it are null.
	public void setField(AmqpValue field, int index) {
		while (fields.size() <= index) {
			fields.add(null);
		}
		fields.set(index, field);
	}

	public AmqpValue getField(int index) {
		return index < fields.size() ? fields.get(index) : null;
	}

	public boolean hasField(int index) {
		return getField(index) != null;
	}

	public int fieldCount() {
		return fields.size();
	}

	public void clear() {
		typeCode = NULL;
		value = null;
		descriptor = null;
		fields.clear();
	}

	public AmqpValue descriptor(long code) {
		return new AmqpValue(ULONG, code);
	}

	public AmqpValue stringValue(String s) {
		return new AmqpValue(STR8, s);
	}

	public AmqpValue symbolValue(String s) {
		return new AmqpValue(SYM8, s);
	}

	public AmqpValue longValue(long l) {
		return new AmqpValue(LONG, l);
	}

	public AmqpValue ulongValue(long l) {
		return new AmqpValue(ULONG, l);
	}

	public AmqpValue intValue(int i) {
		return new AmqpValue(INT, i);
	}

	public AmqpValue booleanValue(boolean b) {
		return new AmqpValue(b ? TRUE : FALSE, b);
	}

	public byte[] encode() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		write(out);
		return out.toByteArray();
	}

	private void write(ByteArrayOutputStream out) {
		if (descriptor != null) {
			out.write(0x00);
			descriptor.write(out);
		}
		switch (typeCode) {
			case ULONG:
			case LONG:
				out.write(typeCode);
				writeNumber(out, ((Number) value).longValue(), 8);
				break;
			case INT:
				out.write(typeCode);
				writeNumber(out, ((Number) value).intValue(), 4);
				break;
			case STR8:
			case SYM8:
				byte[] text = ((String) value).getBytes(typeCode == STR8 ? StandardCharsets.UTF_8 : StandardCharsets.US_ASCII);
				boolean small = text.length < 256;
				out.write(small ? typeCode : typeCode + 0x10);
				writeNumber(out, text.length, small ? 1 : 4);
				out.write(text, 0, text.length);
				break;
			case LIST8:
			case MAP8:
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				for (AmqpValue f : fields) {
					if (f == null) {
						body.write(NULL);
					} else {
						f.write(body);
					}
				}
				boolean compact = body.size() < 255 && fields.size() < 256;
				out.write(compact ? typeCode : typeCode + 0x10);
				writeNumber(out, body.size() + (compact ? 1 : 4), compact ? 1 : 4);
				writeNumber(out, fields.size(), compact ? 1 : 4);
				out.write(body.toByteArray(), 0, body.size());
				break;
			default:
				// fixed-width codes without data: null, true, false, list0
				out.write(typeCode);
		}
	}

	private static void writeNumber(ByteArrayOutputStream out, long v, int width) {
		for (int i = width - 1; i >= 0; i--) {
			out.write((int) (v >>> (8 * i)));
		}
	}
}
