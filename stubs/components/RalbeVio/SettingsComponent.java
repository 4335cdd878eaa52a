// Stand-in (stubs/components) for the settings all its components share, from a third-party component library that is not part of this program.
package RalbeVio;

import java.util.HexFormat;
import java.util.Map;
import java.util.TreeMap;

/*
 * Base of the settings-driven components: each setter records its value under its name, and config
 * reads a setting back by name or, given "name=value", sets it. While initializing is set the
 * defaults are being applied (a wrapper may call the same flag configuring).
 */
class SettingsComponent {
	boolean initializing;
	boolean configuring;
	protected final Object owner;
	private final Map<String, String> settings = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	SettingsComponent(Object owner) {
		this.owner = owner;
	}

	SettingsComponent() {
		this(null);
	}

	protected void set(String name, Object value) {
		settings.put(name, value instanceof byte[] ? HexFormat.of().formatHex((byte[]) value) : String.valueOf(value));
	}

	public String config(String text) throws ComponentException {
		int eq = text.indexOf('=');
		String name = (eq < 0 ? text : text.substring(0, eq)).trim();
		if (!settings.containsKey(name)) {
			throw new ComponentException(607, "Unknown setting: " + name);
		}
		if (eq < 0) {
			return settings.get(name);
		}
		settings.put(name, text.substring(eq + 1).trim());
		return "";
	}

	protected static int checkPort(int port) throws ComponentException {
		if (port < 0 || port > 65535) {
			throw new ComponentException(201, "Invalid port: " + port);
		}
		return port;
	}
}
