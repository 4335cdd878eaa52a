package RalbeVio;

// Reads one packed stream: length bytes of the archive from offset.
class SliceInputStream implements ByteSource {
	private final ArchiveInput input;
	private final long offset;
	private final long length;
	private long position;
	private boolean single;

	SliceInputStream(ArchiveInput input, long offset, long length) {
		this.input = input;
		this.offset = offset;
		this.length = length;
	}

	// Whether this slice is the coder's only input.
	void setSingle(boolean single) {
		this.single = single;
	}

	@Override
	public int read(byte[] buffer, int off, int len) {
		int count = (int) Math.min(len, length - position);
		if (count <= 0) {
			return -1;
		}
		int n = input.read(offset + position, buffer, off, count);
		if (n > 0) {
			position += n;
		}
		return n;
	}

	@Override
	public long getCount() {
		return position;
	}
}
