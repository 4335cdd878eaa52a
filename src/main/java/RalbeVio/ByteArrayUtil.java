package RalbeVio;

// Byte array helpers.
public class ByteArrayUtil {
	// A copy of data (null stays null).
	public static byte[] copy(byte[] data) {
		return data == null ? null : data.clone();
	}
}
