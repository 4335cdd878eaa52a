package RalbeVio;

// The options statements of the remoting server are parsed with.
final class ContextFactory {
	private ContextFactory() {
	}

	static StatementOptions defaultContext() {
		return null;
	}
}
