package RalbeVio;

import java.nio.ByteBuffer;
import java.util.UUID;

// The text of a value: 16 bytes read as a UUID, anything else as its own text.
class ValueFormatter {
	String a(Object value) {
		if (value instanceof byte[] && ((byte[]) value).length == 16) {
			ByteBuffer b = ByteBuffer.wrap((byte[]) value);
			return new UUID(b.getLong(), b.getLong()).toString();
		}
		return value.toString();
	}
}
