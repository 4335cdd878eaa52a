package RalbeVio;

import java.util.Hashtable;

// Reads connection strings for the remoting daemon.
public class CacheNameResolver {
	// The Name=Value; pairs of a connection string (values may be quoted with ' or ").
	public static Hashtable<String, String> b(String connection) {
		Hashtable<String, String> props = new Hashtable<>();
		int i = 0;
		while (connection != null && i < connection.length()) {
			int eq = connection.indexOf('=', i);
			if (eq < 0) {
				break;
			}
			String name = connection.substring(i, eq).trim();
			int j = eq + 1;
			while (j < connection.length() && connection.charAt(j) == ' ') {
				j++;
			}
			int end;
			String value;
			char q = j < connection.length() ? connection.charAt(j) : ';';
			if ((q == '\'' || q == '"') && connection.indexOf(q, j + 1) > 0) {
				value = connection.substring(j + 1, connection.indexOf(q, j + 1));
				end = connection.indexOf(';', connection.indexOf(q, j + 1));
			} else {
				end = connection.indexOf(';', j);
				value = connection.substring(j, end < 0 ? connection.length() : end).trim();
			}
			if (!name.isEmpty()) {
				props.put(name, value);
			}
			i = end < 0 ? connection.length() : end + 1;
		}
		return props;
	}
}
