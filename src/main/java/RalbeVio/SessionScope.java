/*
 * The MySQL system variables of the remoting server: the global scope is seeded with the defaults
 * clients read (version, character sets, packet size, ...); each session gets a local scope that
 * starts as a copy of the globals. contains tells which names are system variables; set logs the
 * change.
 */
package RalbeVio;

import java.util.Map;
import java.util.TreeMap;

public class SessionScope {
	public static final String MAX_CONNECTIONS = "max_connections";
	public static final String MAX_SESSIONS = "max_sessions";
	public static final String ENABLED = "cache_enabled";
	public static final String DIRTY = "cache_dirty";

	private static final String[] DEFAULTS = { "version", "5.7.30", "version_comment", "Spark SQL JDBC remoting",
			"max_allowed_packet", "67108864", "net_buffer_length", "16384", "character_set_client", "utf8",
			"character_set_connection", "utf8", "character_set_results", "utf8", "character_set_server", "utf8",
			"character_set_database", "utf8", "character_set_system", "utf8", "collation_connection", "utf8_general_ci",
			"collation_server", "utf8_general_ci", "collation_database", "utf8_general_ci", "autocommit", "1",
			"sql_mode", "", "time_zone", "SYSTEM", "system_time_zone", "UTC", "tx_isolation", "REPEATABLE-READ",
			"transaction_isolation", "REPEATABLE-READ", "tx_read_only", "0", "lower_case_table_names", "1",
			"max_connections", "25", "max_sessions", "25", "wait_timeout", "28800", "interactive_timeout", "28800",
			"net_write_timeout", "60", "auto_increment_increment", "1", "init_connect", "", "sql_auto_is_null", "0",
			"query_cache_type", "OFF", "query_cache_size", "0", "performance_schema", "0", "license", "" };

	private final LogHandler log;
	private final SessionScope globals;
	private final Map<String, String> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	public SessionScope(LogHandler log) {
		this.log = log;
		this.globals = null;
		for (int i = 0; i < DEFAULTS.length; i += 2) {
			values.put(DEFAULTS[i], DEFAULTS[i + 1]);
		}
	}

	/** A session's local scope over the globals. */
	public SessionScope(SessionScope globals, LogHandler log) {
		this.log = log;
		this.globals = globals;
		values.putAll(globals.values);
	}

	public SessionScope getGlobals() {
		return globals == null ? this : globals;
	}

	public boolean contains(String name) {
		return values.containsKey(name);
	}

	/** The variables and their values, by name. */
	public Map<String, String> values() {
		return values;
	}

	public String get(String name) {
		return values.get(name);
	}

	public void set(String name, String value) {
		values.put(name, value);
		log.log("SET", name + "=" + value);
	}

	public int getInt(ServerOption option, int defaultValue) {
		String v = values.get(option.variable);
		return v == null ? defaultValue : Integer.parseInt(v.trim());
	}

	public boolean getBoolean(String name, boolean defaultValue) {
		String v = values.get(name);
		return v == null ? defaultValue : "1".equals(v) || "ON".equalsIgnoreCase(v) || "TRUE".equalsIgnoreCase(v);
	}
}
