package RalbeVio;

// Process-wide switches read by the components.
final class RuntimeOptions {
	// ISO 10126 padding is refused unless this is set.
	static boolean allowDeprecatedPadding = false;

	private RuntimeOptions() {
	}
}
