/*
 * The system variables: GLOBAL_VARIABLES and SESSION_VARIABLES (VARIABLE_NAME, VARIABLE_VALUE),
 * from the session's scopes.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class VariablesProvider extends ProviderBase {
	VariablesProvider(MySqlServer server) {
		super(server.catalog, server.settings);
		table("GLOBAL_VARIABLES", "VARIABLE_NAME", "VARIABLE_VALUE");
		table("SESSION_VARIABLES", "VARIABLE_NAME", "VARIABLE_VALUE");
	}

	@Override
	public List<Object[]> rows(String table, MySqlSession session) {
		SessionScope scope = table.startsWith("GLOBAL") ? session.scope.getGlobals() : session.scope;
		List<Object[]> rows = new ArrayList<>();
		for (Map.Entry<String, String> e : scope.values().entrySet()) {
			rows.add(new Object[] { e.getKey(), e.getValue() });
		}
		return rows;
	}
}
