package RalbeVio;

// An AMQP described list of typed slots: the conversions under the names its records use.
class FieldRecord extends IndexedRecord {
	boolean toBoolean(Object field, boolean fallback) {
		Object v = field instanceof AmqpValue ? ((AmqpValue) field).getValue() : null;
		return v instanceof Boolean ? (Boolean) v : fallback;
	}

	int intValue(Object field, int fallback) {
		return toInt(field, fallback);
	}

	long longValue(Object field, long fallback) {
		return toLong(field, fallback);
	}

	AmqpValue fromBoolean(boolean value) {
		return booleanValue(value);
	}

	AmqpValue fromLong(long value) {
		return ulongValue(value);
	}

	AmqpValue toLongField(long value) {
		return ulongValue(value);
	}

	AmqpValue toFlagsField(long code) {
		return descriptor(code);
	}

	AmqpValue idValue(long code) {
		return descriptor(code);
	}

	void setMessageId(AmqpValue descriptor) {
		setDescriptor(descriptor);
	}

	void setFlags(AmqpValue descriptor) {
		setDescriptor(descriptor);
	}

	void setKind(int typeCode) {
		setTypeCode(typeCode);
	}
}
