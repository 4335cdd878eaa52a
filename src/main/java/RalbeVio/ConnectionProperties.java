package RalbeVio;

// The properties of a core connection, as a provider factory receives them.
public interface ConnectionProperties extends SessionContext {
	// A setting of the provider (ProviderSettings), or null: a bare property source has none.
	default Object getProperty(ConnectionProperty property) {
		return null;
	}

	default boolean getBooleanProperty(ConnectionProperty property, boolean dflt) {
		Object v = getProperty(property);
		return v instanceof Boolean ? (Boolean) v : PropertyUtils.parseBoolean(v == null ? null : v.toString(), dflt);
	}

	default boolean getBooleanProperty(String name, boolean dflt) {
		return PropertyUtils.parseBoolean(getProperty(name), dflt);
	}

	// The connection's one instance of a helper class (made on first use); a bare property source makes a new one.
	default Object getInstance(Class<?> type) throws Exception {
		return type.getDeclaredConstructor().newInstance();
	}

	default Logger2 getLogger() {
		return null;
	}

	default void log(int level, LogCategory category, String format, Object... args) {
		Logger2 logger = getLogger();
		if (logger != null)
			logger.log(level, category, format, args);
	}

	// The format of date-time literals the driver writes: DateTimeStringFormat, else yyyy-MM-dd HH:mm:ss.
	default java.time.format.DateTimeFormatter getDateFormat() {
		String f = getProperty("DateTimeStringFormat");
		return java.time.format.DateTimeFormatter.ofPattern(PropertyUtils.isNullOrEmpty(f) ? "yyyy-MM-dd HH:mm:ss" : f);
	}
}
