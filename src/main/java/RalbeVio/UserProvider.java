/*
 * USER (mysql.user): the daemon's users that may log in.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;

class UserProvider extends ProviderBase {
	UserProvider(MySqlServer server) {
		super(server.catalog, server.settings);
		table("USER", "Host", "User");
	}

	@Override
	public List<Object[]> rows(String table, MySqlSession session) {
		List<Object[]> rows = new ArrayList<>();
		for (String user : settings.getUsers()) {
			rows.add(new Object[] { "%", user });
		}
		return rows;
	}
}
