package RalbeVio;

import java.util.function.Predicate;

// What a token must be to match: a name (empty for any), a 1-based position (0 for any) and an optional filter.
class TokenPattern {
	private final String name;
	private final int index;
	private final Predicate<NamedToken> filter;

	TokenPattern(String name, int index, Predicate<NamedToken> filter) {
		this.name = name;
		this.index = index;
		this.filter = filter;
	}

	boolean hasName() {
		return name != null && !name.isEmpty();
	}

	String getName() {
		return name;
	}

	boolean hasIndex() {
		return index > 0;
	}

	int getIndex() {
		return index;
	}

	boolean hasFilter() {
		return filter != null;
	}

	boolean accepts(NamedToken token) {
		return filter.test(token);
	}
}
