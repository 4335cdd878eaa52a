package RalbeVio;

// Where a packed stream lies in the archive.
class StreamSlice {
	final long offset;
	final long length;

	StreamSlice(long offset, long length) {
		this.offset = offset;
		this.length = length;
	}
}
