/*
 * A data provider of the server's system databases (INFORMATION_SCHEMA, mysql): the tables it
 * holds, each with its columns, and their rows as a session sees them. This one holds SCHEMATA,
 * TABLES and COLUMNS, filled from the catalog and the metadata of each database's driver
 * connection; the other providers extend it with their own tables.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProviderBase {
	protected final DatabaseCatalog catalog;
	protected final ServerConfig settings;
	/** Table name -> column names. */
	protected final Map<String, String[]> tables = new LinkedHashMap<>();

	public ProviderBase(DatabaseCatalog catalog, ServerConfig settings) {
		this.catalog = catalog;
		this.settings = settings;
		if (getClass() == ProviderBase.class) {
			table("SCHEMATA", "CATALOG_NAME", "SCHEMA_NAME", "DEFAULT_CHARACTER_SET_NAME", "DEFAULT_COLLATION_NAME", "SQL_PATH");
			table("TABLES", "TABLE_CATALOG", "TABLE_SCHEMA", "TABLE_NAME", "TABLE_TYPE", "ENGINE", "TABLE_ROWS", "TABLE_COMMENT");
			table("COLUMNS", "TABLE_CATALOG", "TABLE_SCHEMA", "TABLE_NAME", "COLUMN_NAME", "ORDINAL_POSITION", "COLUMN_DEFAULT",
					"IS_NULLABLE", "DATA_TYPE", "CHARACTER_MAXIMUM_LENGTH", "NUMERIC_PRECISION", "NUMERIC_SCALE", "COLUMN_TYPE",
					"COLUMN_KEY", "EXTRA", "COLUMN_COMMENT");
		}
	}

	protected void table(String name, String... columns) {
		tables.put(name, columns);
	}

	/** The rows of one of this provider's tables, as the session sees them. */
	public List<Object[]> rows(String table, MySqlSession session) throws Exception {
		List<Object[]> rows = new ArrayList<>();
		for (Database db : visible(session)) {
			if (table.equals("SCHEMATA")) {
				rows.add(new Object[] { "def", db.getName(), "utf8", "utf8_general_ci", null });
				continue;
			}
			for (String[] t : tables(db, session)) {
				if (table.equals("TABLES")) {
					rows.add(new Object[] { "def", db.getName(), t[1], isSystem(db) ? "SYSTEM VIEW" : "BASE TABLE", null, null, t[3] });
					continue;
				}
				int position = 1;
				for (ColumnDescriptor c : columns(db, t[1], session)) {
					String type = MySqlPackets.typeName(c.getType());
					rows.add(new Object[] { "def", db.getName(), t[1], c.getName(), position++, null, "YES", type, null, null, null,
							type, "", "", null });
				}
			}
		}
		return rows;
	}

	/** The databases the session's user may see: the system ones and those granted to the user. */
	static List<Database> visible(MySqlSession session) {
		List<Database> out = new ArrayList<>();
		for (Database db : session.server.catalog.all()) {
			if (isSystem(db) || session.settings.getConnection(db.getName()) == null
					|| session.settings.isGranted(db.getName(), session.user.getName())) {
				out.add(db);
			}
		}
		return out;
	}

	static boolean isSystem(Database db) {
		return db.getName().equalsIgnoreCase("INFORMATION_SCHEMA") || db.getName().equalsIgnoreCase("mysql");
	}

	/** {schema, name, type, remarks} of a database's tables. */
	static List<String[]> tables(Database db, MySqlSession session) throws Exception {
		List<String[]> out = new ArrayList<>();
		if (isSystem(db)) {
			for (String t : db.getTables()) {
				out.add(new String[] { db.getName(), t, "SYSTEM VIEW", "" });
			}
		} else if (session.settings.getConnection(db.getName()) != null) {
			Connection2 c = session.connection(db.getName());
			out.addAll(c.getTables(schema(c), "%", null));
		}
		return out;
	}

	/** The columns of a table of a database, empty when it has none. */
	static List<ColumnDescriptor> columns(Database db, String table, MySqlSession session) throws Exception {
		List<ColumnDescriptor> out = new ArrayList<>();
		if (isSystem(db)) {
			String[] names = session.providers.columns(table);
			for (int i = 0; names != null && i < names.length; i++) {
				out.add(new ColumnDescriptor(names[i], java.sql.Types.VARCHAR));
			}
		} else if (session.settings.getConnection(db.getName()) != null) {
			Connection2 c = session.connection(db.getName());
			for (Column col : c.getColumns(schema(c), table)) {
				out.add(new ColumnDescriptor(col.getColumnName(), col.getDataType()));
			}
		}
		return out;
	}

	/** The schema of the server a driver connection works in. */
	private static String schema(Connection2 c) {
		String s = c.getProperty("Database");
		return StringUtils.isEmpty(s) ? "default" : s;
	}
}
