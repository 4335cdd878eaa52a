package RalbeVio;

// The kind code a field's element holds.
final class FieldKind {
	final int code;

	private FieldKind(int code) {
		this.code = code;
	}

	static FieldKind of(Object element) {
		return element instanceof Number ? new FieldKind(((Number) element).intValue()) : null;
	}
}
