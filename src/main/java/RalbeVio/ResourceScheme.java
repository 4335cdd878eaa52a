package RalbeVio;

// Where a Resource is read from.
public enum ResourceScheme {
	FILE, CLASSPATH
}
