package RalbeVio;

// The SQL types of the parameters of a statement, by position from 0.
class ParameterMetadata {
	private final int[] types;

	ParameterMetadata(int[] types) {
		this.types = types;
	}

	int getParameterType(int index) {
		return types[index];
	}
}
