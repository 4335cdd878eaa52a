package RalbeVio;

// The packed streams of an archive, by index.
class StreamTable {
	private final StreamSlice[] slices;

	StreamTable(StreamSlice... slices) {
		this.slices = slices;
	}

	StreamSlice find(int index) {
		if (index < 0 || index >= slices.length) {
			throw new CoreException("No packed stream " + index + ".");
		}
		return slices[index];
	}
}
