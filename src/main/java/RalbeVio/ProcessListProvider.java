/*
 * PROCESSLIST: one row per client session of the server (id, user, host, database).
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;

class ProcessListProvider extends ProviderBase {
	private final MySqlServer server;

	ProcessListProvider(MySqlServer server) {
		super(server.catalog, server.settings);
		this.server = server;
		table("PROCESSLIST", "ID", "USER", "HOST", "DB", "COMMAND", "TIME", "STATE", "INFO");
	}

	@Override
	public List<Object[]> rows(String table, MySqlSession session) {
		List<Object[]> rows = new ArrayList<>();
		List<Session> sessions = new ArrayList<>(server.getSessions());
		if (!sessions.contains(session)) {
			sessions.add(session);
		}
		for (Session s : sessions) {
			if (s instanceof MySqlSession && ((MySqlSession) s).user != null) {
				MySqlSession m = (MySqlSession) s;
				rows.add(new Object[] { m.getId(), m.user.getName(), m.user.getHost(), m.catalog == null ? null : m.catalog.getName(),
						m == session ? "Query" : "Sleep", "0", "", null });
			}
		}
		return rows;
	}
}
