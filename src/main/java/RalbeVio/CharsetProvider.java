/*
 * CHARACTER_SETS and COLLATIONS: the character sets the server answers in (text goes out as UTF-8).
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;

class CharsetProvider extends ProviderBase {
	private static final Object[][] COLLATIONS = { { "utf8_general_ci", "utf8", "33", "Yes", "Yes", "1" },
			{ "utf8mb4_general_ci", "utf8mb4", "45", "Yes", "Yes", "1" }, { "binary", "binary", "63", "Yes", "Yes", "1" } };

	CharsetProvider(MySqlServer server) {
		super(server.catalog, server.settings);
		table("CHARACTER_SETS", "CHARACTER_SET_NAME", "DEFAULT_COLLATE_NAME", "DESCRIPTION", "MAXLEN");
		table("COLLATIONS", "COLLATION_NAME", "CHARACTER_SET_NAME", "ID", "IS_DEFAULT", "IS_COMPILED", "SORTLEN");
	}

	@Override
	public List<Object[]> rows(String table, MySqlSession session) {
		List<Object[]> rows = new ArrayList<>();
		for (Object[] c : COLLATIONS) {
			rows.add(table.equals("COLLATIONS") ? c : new Object[] { c[1], c[0], c[1], c[1].equals("utf8mb4") ? "4" : c[1].equals("utf8") ? "3" : "1" });
		}
		return rows;
	}
}
