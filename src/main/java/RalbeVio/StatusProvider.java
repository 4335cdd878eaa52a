/*
 * The server's status: GLOBAL_STATUS and SESSION_STATUS (VARIABLE_NAME, VARIABLE_VALUE): uptime and
 * the clients connected.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;

class StatusProvider extends ProviderBase {
	private final MySqlServer server;
	private final long started = System.currentTimeMillis();

	StatusProvider(MySqlServer server) {
		super(server.catalog, server.settings);
		this.server = server;
		table("GLOBAL_STATUS", "VARIABLE_NAME", "VARIABLE_VALUE");
		table("SESSION_STATUS", "VARIABLE_NAME", "VARIABLE_VALUE");
	}

	@Override
	public List<Object[]> rows(String table, MySqlSession session) {
		List<Object[]> rows = new ArrayList<>();
		rows.add(new Object[] { "Threads_connected", String.valueOf(server.getSessions().size()) });
		rows.add(new Object[] { "Uptime", String.valueOf((System.currentTimeMillis() - started) / 1000) });
		return rows;
	}
}
