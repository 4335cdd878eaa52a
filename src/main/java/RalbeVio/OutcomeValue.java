package RalbeVio;

import java.util.Map;
import java.util.TreeMap;

/**
 * The AMQP value the delivery outcomes are built on, under the names RejectedMessage calls; a map
 * value can be read from and written as flat JSON text.
 */
class OutcomeValue extends AmqpValue {
	private boolean valid;

	OutcomeValue() {
	}

	OutcomeValue(int typeCode, Object value) {
		super(typeCode, value);
	}

	long ai() {
		return descriptorCode();
	}

	byte[] a() {
		return encode();
	}

	void b(AmqpValue descriptor) {
		setDescriptor(descriptor);
	}

	AmqpValue i(long code) {
		return descriptor(code);
	}

	void e(int typeCode) {
		setTypeCode(typeCode);
	}

	OutcomeValue e(boolean b) {
		return new OutcomeValue(b ? TRUE : FALSE, b);
	}

	void a(AmqpValue field, int index) {
		setField(field, index);
	}

	OutcomeValue c(int index) {
		return (OutcomeValue) getField(index);
	}

	boolean D() {
		return Boolean.TRUE.equals(getValue());
	}

	void A() {
		clear();
		valid = false;
	}

	boolean u() {
		return valid;
	}

	// Reads a flat JSON object ({"k": "text" | number | true | false | null}) into this map.
	void f(String json) {
		A();
		e(MAP8);
		String s = json.trim();
		valid = s.startsWith("{") && s.endsWith("}");
		int[] pos = {1};
		int n = 0;
		while (valid && skip(s, pos) != '}') {
			if (n > 0 && (s.charAt(pos[0]++) != ',' || skip(s, pos) == '}')) {
				valid = false;
				break;
			}
			String key = string(s, pos);
			if (key == null || skip(s, pos) != ':') {
				valid = false;
				break;
			}
			pos[0]++;
			skip(s, pos);
			OutcomeValue value = scalar(s, pos);
			if (value == null) {
				valid = false;
				break;
			}
			a(new OutcomeValue(SYM8, key), 2 * n);
			a(value, 2 * n + 1);
			n++;
		}
		valid = valid && pos[0] == s.length() - 1;
	}

	private static char skip(String s, int[] pos) {
		while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) {
			pos[0]++;
		}
		return pos[0] < s.length() ? s.charAt(pos[0]) : 0;
	}

	private static String string(String s, int[] pos) {
		if (skip(s, pos) != '"') {
			return null;
		}
		StringBuilder b = new StringBuilder();
		for (int i = pos[0] + 1; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"') {
				pos[0] = i + 1;
				return b.toString();
			}
			if (c == '\\' && i + 1 < s.length()) {
				c = s.charAt(++i);
				c = c == 'n' ? '\n' : c == 't' ? '\t' : c;
			}
			b.append(c);
		}
		return null;
	}

	private static OutcomeValue scalar(String s, int[] pos) {
		if (s.charAt(pos[0]) == '"') {
			String text = string(s, pos);
			return text == null ? null : new OutcomeValue(STR8, text);
		}
		int end = pos[0];
		while (end < s.length() && ",}".indexOf(s.charAt(end)) < 0 && !Character.isWhitespace(s.charAt(end))) {
			end++;
		}
		String word = s.substring(pos[0], end);
		pos[0] = end;
		if (word.equals("true") || word.equals("false")) {
			return new OutcomeValue(word.equals("true") ? TRUE : FALSE, word.equals("true"));
		}
		if (word.equals("null")) {
			return new OutcomeValue(NULL, null);
		}
		try {
			return new OutcomeValue(LONG, Long.parseLong(word));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	// This map as JSON text; normalised sorts the keys.
	String f(boolean normalised) {
		Map<String, Object> entries = normalised ? new TreeMap<>() : new java.util.LinkedHashMap<>();
		for (int i = 0; i + 1 < fieldCount(); i += 2) {
			entries.put(String.valueOf(getField(i).getValue()), getField(i + 1) == null ? null : getField(i + 1).getValue());
		}
		StringBuilder b = new StringBuilder("{");
		for (Map.Entry<String, Object> e : entries.entrySet()) {
			if (b.length() > 1) {
				b.append(',');
			}
			b.append(quote(e.getKey())).append(':');
			b.append(e.getValue() instanceof String ? quote((String) e.getValue()) : String.valueOf(e.getValue()));
		}
		return b.append('}').toString();
	}

	private static String quote(String s) {
		return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\t", "\\t") + '"';
	}
}
