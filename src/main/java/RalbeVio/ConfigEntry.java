package RalbeVio;

/**
 * One configuration text as a component's config method takes it: "Name" or "Name[index]" asks for a
 * value, "Name=value" or "Name[index]=value" sets one.
 */
class ConfigEntry {
	private final String name;
	private final int index;
	private final String value;

	ConfigEntry(String text) {
		int eq = text.indexOf('=');
		String key = (eq < 0 ? text : text.substring(0, eq)).trim();
		value = eq < 0 ? null : text.substring(eq + 1).trim();
		int open = key.indexOf('[');
		if (open > 0 && key.endsWith("]")) {
			index = parseIndex(key.substring(open + 1, key.length() - 1));
			key = key.substring(0, open).trim();
		} else {
			index = 0;
		}
		name = key;
	}

	private static int parseIndex(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			throw new ComponentException(201, "Invalid index: " + text);
		}
	}

	String getName() {
		return name;
	}

	boolean matches(String settingName) {
		return name.equalsIgnoreCase(settingName);
	}

	boolean isQuery() {
		return value == null;
	}

	String getValue() {
		return value;
	}

	int getIndex() {
		return index;
	}

	boolean getBoolean() {
		return "true".equalsIgnoreCase(value) || "1".equals(value);
	}

	int getInt() {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			throw new ComponentException(201, "Invalid number for " + name + ": " + value);
		}
	}
}
