package RalbeVio;

// Options of one statement's execution; none is set yet.
public class ConnectionOptions {
	public ConnectionOptions(StatementOptions options) {
	}
}
