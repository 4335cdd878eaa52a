package RalbeVio;

import java.util.regex.Matcher;

// The first match of a RegexPattern in a text, if any.
class RegexMatch {
	private final Matcher matcher;
	private final boolean found;

	RegexMatch(Matcher matcher) {
		this.matcher = matcher;
		this.found = matcher.find();
	}

	boolean found() {
		return found;
	}

	// The group's text, or null when the group took no part in the match.
	String group(int group) {
		return matcher.group(group);
	}

	boolean isGroupMissing(int group) {
		return matcher.start(group) < 0;
	}
}
