package RalbeVio;

// The modes a metadata-table query runs in: bit 1 asks for the columns without the rows.
final class ResultModes {
	private ResultModes() {
	}

	static boolean isFetchSkipped(int mode) {
		return (mode & 1) != 0;
	}
}
