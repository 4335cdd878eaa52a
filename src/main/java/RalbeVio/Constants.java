package RalbeVio;

final class Constants {
	static final byte[] EMPTY_BYTES = new byte[0];

	private Constants() {
	}
}
