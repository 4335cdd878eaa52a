package RalbeVio;

// How a provider's statements are run: by a plain cursor provider, or (EXTENDED) through one that holds the
// connection's session for its statements.
public enum OperationMode {
	DEFAULT, EXTENDED
}
