package RalbeVio;

import java.util.regex.Pattern;

/**
 * A compiled regular expression. Option bits: 1 ignores case, 2 lets ^ and $ match at line breaks,
 * 4 lets . match line breaks.
 */
class RegexPattern {
	private final Pattern pattern;

	RegexPattern(String regex, int options) {
		int flags = 0;
		if ((options & 1) != 0) {
			flags |= Pattern.CASE_INSENSITIVE;
		}
		if ((options & 2) != 0) {
			flags |= Pattern.MULTILINE;
		}
		if ((options & 4) != 0) {
			flags |= Pattern.DOTALL;
		}
		pattern = Pattern.compile(regex, flags);
	}

	// Searches the text for the first match.
	RegexMatch matcher(String text) {
		return new RegexMatch(pattern.matcher(text));
	}
}
