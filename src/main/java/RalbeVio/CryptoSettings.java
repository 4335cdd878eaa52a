package RalbeVio;

// Process-wide crypto settings; exportRestricted lowers the smallest key sizes allowed.
final class CryptoSettings {
	static boolean exportRestricted = false;

	private CryptoSettings() {
	}
}
