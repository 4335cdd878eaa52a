package RalbeVio;

// The java.sql.Types codes of a function's inputs or output.
public class TypeSignature {
	private final int[] types;

	public TypeSignature(int[] types) {
		this.types = types;
	}

	public int[] getTypes() {
		return types;
	}
}
