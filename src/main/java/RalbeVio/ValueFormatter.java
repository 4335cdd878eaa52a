package RalbeVio;

import java.nio.ByteBuffer;
import java.util.UUID;

// The text of a value: 16 bytes read as a UUID, anything else as its own text; or of a pattern and its arguments.
class ValueFormatter implements Formatter {
	String a(Object value) {
		if (value instanceof byte[] && ((byte[]) value).length == 16) {
			ByteBuffer b = ByteBuffer.wrap((byte[]) value);
			return new UUID(b.getLong(), b.getLong()).toString();
		}
		return value.toString();
	}

	// A pattern with {0}-style placeholders filled from the arguments.
	public String format(String format, Object... objects) {
		return Messages.format(format, objects);
	}
}
