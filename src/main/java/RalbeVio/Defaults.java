package RalbeVio;

final class Defaults {
	static final byte[] EMPTY_BYTES = new byte[0];

	private Defaults() {
	}
}
