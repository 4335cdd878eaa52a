package RalbeVio;

final class SharedConstants {
	static final byte[] EMPTY = new byte[0];
	static final byte[] DEFAULT_BYTES = EMPTY;

	private SharedConstants() {
	}
}
