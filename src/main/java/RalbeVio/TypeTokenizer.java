package RalbeVio;

// Splits a type text such as "map<string,array<int>>" into names and the punctuation < > ( ) , : .
public class TypeTokenizer {
	private final String text;
	private int pos;

	public TypeTokenizer(String text) {
		this.text = text;
	}

	// The next token, or null at the end.
	public String nextToken() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
			pos++;
		if (pos >= text.length())
			return null;
		char c = text.charAt(pos);
		if ("<>(),:".indexOf(c) >= 0) {
			pos++;
			return String.valueOf(c);
		}
		int start = pos;
		if (c == '`') {
			int end = text.indexOf('`', pos + 1);
			pos = end < 0 ? text.length() : end + 1;
			return text.substring(start + 1, Math.max(start + 1, pos - 1));
		}
		while (pos < text.length() && "<>(),:".indexOf(text.charAt(pos)) < 0 && !Character.isWhitespace(text.charAt(pos)))
			pos++;
		return text.substring(start, pos);
	}

	public void expect(String token) throws Exception {
		String t = nextToken();
		if (!token.equals(t))
			throw ExceptionFactory.newException(new SchemaException("Invalid type '" + text + "': expected '" + token + "' but found '" + t + "'."));
	}

	public String originalText() {
		return text;
	}
}
