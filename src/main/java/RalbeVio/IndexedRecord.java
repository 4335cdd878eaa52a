package RalbeVio;

import java.util.Hashtable;

// An AMQP described list read and written by slot number, with typed conversions of the slots.
class IndexedRecord extends AmqpValue {
	long toLong(Object field, long fallback) {
		Object v = field instanceof AmqpValue ? ((AmqpValue) field).getValue() : null;
		return v instanceof Number ? ((Number) v).longValue() : fallback;
	}

	int toInt(Object field, int fallback) {
		return (int) toLong(field, fallback);
	}

	// A map field as key to value, both as their plain Java values.
	Hashtable toHashtable(Object field) {
		Hashtable table = new Hashtable();
		if (field instanceof AmqpValue) {
			AmqpValue map = (AmqpValue) field;
			for (int i = 0; i + 1 < map.fieldCount(); i += 2) {
				if (map.getField(i) != null && map.getField(i + 1) != null) {
					table.put(map.getField(i).getValue(), map.getField(i + 1).getValue());
				}
			}
		}
		return table;
	}

	AmqpValue wrapString(String value) {
		return stringValue(value);
	}

	AmqpValue wrapLong(long value) {
		return ulongValue(value);
	}

	AmqpValue wrapInt(int value) {
		return intValue(value);
	}

	// Describes this record by the code and hands the code back.
	long generateValue(long code) {
		setDescriptor(descriptor(code));
		return code;
	}

	void setFlags(int typeCode) {
		setTypeCode(typeCode);
	}
}
