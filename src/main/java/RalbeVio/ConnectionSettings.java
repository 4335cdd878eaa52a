package RalbeVio;

// A provider session: its core connection, and settings that the provider may rewrite (server and port lists).
public interface ConnectionSettings extends SessionContext {
	Connection2 getConnection();

	String getSetting(String name);

	void setSetting(String name, String value);
}
