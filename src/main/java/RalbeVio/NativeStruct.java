package RalbeVio;

// An AMQP described list under the names BufferConfig uses (object slots, handle = descriptor).
class NativeStruct extends AmqpValue {
	void setObject(AmqpValue value, int index) {
		setField(value, index);
	}

	AmqpValue getObject(int index) {
		return getField(index);
	}

	void setHandle(AmqpValue descriptor) {
		setDescriptor(descriptor);
	}

	AmqpValue allocate(long code) {
		return descriptor(code);
	}

	void setFlags(int typeCode) {
		setTypeCode(typeCode);
	}
}
