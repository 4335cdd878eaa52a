package RalbeVio;

// Where a client's configuration comes from; it keeps one configuration.
class ConfigSource {
	private final ClientConfig config = new ClientConfig();

	ClientConfig getConfig() {
		return config;
	}
}
