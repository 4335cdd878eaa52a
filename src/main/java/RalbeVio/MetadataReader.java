/*
 * The metadata of the INFORMATION_SCHEMA provider's internal connection: its tables (system views,
 * and DUAL), their columns from the factory's cache, no keys and no procedures. Patterns are SQL
 * LIKE patterns; null matches all.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;

class MetadataReader extends BaseMetaDataProvider {
	private final ProviderConnection connection;

	MetadataReader(ProviderConnection connection, RequestContext live) {
		super(connection, live);
		this.connection = connection;
	}

	@Override
	public Table[] getTables(String catalog, String schema, String table, String[] types) throws Exception {
		List<Table> out = new ArrayList<>();
		for (String name : connection.getFactory().tables()) {
			Table t = connection.getFactory().entry(name).table;
			boolean typed = types == null;
			for (int i = 0; types != null && i < types.length; i++) {
				typed |= t.getTableType().endsWith(types[i]);
			}
			if (typed && matches(catalog, t.getCatalogName()) && matches(schema, t.getSchemaName()) && matches(table, name)) {
				out.add(t);
			}
		}
		return out.toArray(new Table[0]);
	}

	@Override
	public Column[] getColumns(String catalog, String schema, String table, String column) throws Exception {
		List<Column> out = new ArrayList<>();
		for (Table t : getTables(catalog, schema, table, null)) {
			for (Column c : connection.getFactory().entry(t.getTableName()).columns) {
				if (matches(column, c.getColumnName())) {
					out.add(c);
				}
			}
		}
		return out.toArray(new Column[0]);
	}

	Index[] getPrimaryKeys(String catalog, String schema, String table) {
		return new Index[0];
	}

	@Override
	public Procedure[] getProcedures(String catalog, String schemaPattern, String procedureNamePattern) {
		return new Procedure[0];
	}

	private static boolean matches(String pattern, String value) {
		return pattern == null || value != null && ProviderRegistry.matches(pattern, value);
	}
}
