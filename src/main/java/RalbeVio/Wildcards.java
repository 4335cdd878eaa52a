package RalbeVio;

final class Wildcards {
	private Wildcards() {
	}

	// Whether the value matches the glob pattern: * is any run of characters, ? any one character.
	static boolean matches(String value, String pattern) {
		StringBuilder regex = new StringBuilder();
		for (char c : pattern.toCharArray()) {
			regex.append(c == '*' ? ".*" : c == '?' ? "." : java.util.regex.Pattern.quote(String.valueOf(c)));
		}
		return value != null && value.matches(regex.toString());
	}
}
