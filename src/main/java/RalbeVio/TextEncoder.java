package RalbeVio;

import java.nio.charset.Charset;

// Encodes a value's text in a charset.
public class TextEncoder {
	// The bytes of the value's text; the default for null.
	public byte[] encode(Object value, Charset charset, byte[] defaultValue) {
		return value == null ? defaultValue : value.toString().getBytes(charset);
	}
}
