package RalbeVio;

// The AMQP error a BufferConfig carries.
class NativeBuffer extends AmqpError {
	NativeBuffer(String condition, String description) {
		super(condition, description);
	}

	// The error held in the value, or null when it holds none.
	static NativeBuffer wrap(Object value) {
		AmqpError error = value instanceof OutcomeValue ? AmqpError.a((OutcomeValue) value) : null;
		return error == null ? null : new NativeBuffer(error.b(), error.c());
	}
}
