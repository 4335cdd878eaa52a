package RalbeVio;

// Shared constant values.
public class Constants {
	public static final byte[] EMPTY_BYTES = new byte[0];

}
