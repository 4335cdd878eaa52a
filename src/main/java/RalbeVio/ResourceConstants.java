package RalbeVio;

// Names of the hierarchy resources (/resources/<name without its leading _>.json) the driver ships; it ships none.
final class ResourceConstants {
	static final String[] p = new String[0];

	private ResourceConstants() {
	}
}
