package RalbeVio;

// A token with a name, possibly qualified ("x:item"), as MatchState tests it against patterns.
class NamedToken {
	private final String name;

	NamedToken(String name) {
		this.name = name;
	}

	String getName() {
		return name;
	}
}
