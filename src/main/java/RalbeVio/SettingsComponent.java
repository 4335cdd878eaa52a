package RalbeVio;

import java.util.Map;
import java.util.TreeMap;

/**
 * A component whose state is a set of named settings: its setters store them, and config reads
 * ("Name") or writes ("Name=value") them by name, ignoring case.
 */
class SettingsComponent {
	// Raised by the wrapper while it applies its defaults.
	boolean configuring;
	private final Map<String, String> settings = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	protected void put(String name, Object value) {
		settings.put(name, String.valueOf(value));
	}

	public String config(String text) throws ComponentException {
		ConfigEntry entry = new ConfigEntry(text);
		if (entry.getName().isEmpty()) {
			throw new ComponentException(201, "Empty setting name.");
		}
		if (entry.isQuery()) {
			return settings.getOrDefault(entry.getName(), "");
		}
		settings.put(entry.getName(), entry.getValue());
		return "";
	}

	protected static int checkPort(int port) throws ComponentException {
		if (port < 0 || port > 65535) {
			throw new ComponentException(201, "Invalid port: " + port);
		}
		return port;
	}
}
