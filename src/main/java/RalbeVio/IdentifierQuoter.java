package RalbeVio;

// Whether an identifier must be quoted in SQL: empty, or other than letters, digits and _ not starting with a digit.
final class IdentifierQuoter {
	private IdentifierQuoter() {
	}

	static boolean needsQuoting(String name) {
		return name == null || !name.matches("[A-Za-z_][A-Za-z0-9_]*");
	}
}
