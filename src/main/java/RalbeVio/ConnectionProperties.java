package RalbeVio;

// The properties of a core connection, as a provider factory receives them.
public interface ConnectionProperties extends SessionContext {
	// The format of date-time literals the driver writes: DateTimeStringFormat, else yyyy-MM-dd HH:mm:ss.
	default java.time.format.DateTimeFormatter getDateFormat() {
		String f = getProperty("DateTimeStringFormat");
		return java.time.format.DateTimeFormatter.ofPattern(PropertyUtils.isNullOrEmpty(f) ? "yyyy-MM-dd HH:mm:ss" : f);
	}
}
