package RalbeVio;

// The AMQP error a BufferConfig carries.
class NativeBuffer extends nl {
	NativeBuffer(String condition, String description) {
		super(condition, description);
	}

	// The error held in the value, or null when it holds none.
	static NativeBuffer wrap(Object value) {
		nl error = value instanceof ul ? nl.a((ul) value) : null;
		return error == null ? null : new NativeBuffer(error.b(), error.c());
	}
}
