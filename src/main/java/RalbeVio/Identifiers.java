/*
 * Identifier text as the engine keeps it: a name written in backticks, double quotes or brackets
 * loses them (a doubled closing quote inside stands for one).
 */
package RalbeVio;

public final class Identifiers {
	private Identifiers() {
	}

	public static String normalize(String name) {
		if (name == null || name.length() < 2)
			return name;
		char open = name.charAt(0), close = name.charAt(name.length() - 1);
		if ((open == '`' || open == '"') && close == open || open == '[' && close == ']') {
			String inner = name.substring(1, name.length() - 1);
			return inner.replace("" + close + close, "" + close);
		}
		return name;
	}
}
