package RalbeVio;

// A 7z coder method: its id, stream counts and properties.
class CoderInfo {
	static final long COPY = 0L;
	static final long DELTA = 3L;
	static final long LZMA2 = 0x21L;
	static final long LZMA = 0x030101L;
	static final long PPMD = 0x030401L;
	static final long BCJ = 0x03030103L;
	static final long DEFLATE = 0x040108L;
	static final long BZIP2 = 0x040202L;
	static final long AES = 0x06F10701L;
	private static final long[] KNOWN = { COPY, DELTA, LZMA2, LZMA, PPMD, BCJ, DEFLATE, BZIP2, AES };

	final long methodId;
	int inStreamCount = 1;
	int outStreamCount = 1;
	byte[] properties;

	CoderInfo(long methodId) {
		this.methodId = methodId;
	}

	// A fresh description of a known method, or null.
	static CoderInfo find(long methodId) {
		for (long id : KNOWN) {
			if (id == methodId) {
				return new CoderInfo(methodId);
			}
		}
		return null;
	}
}
