package RalbeVio;

// Makes the metadata tables (sys_*) that ConnectionWrapper serves, by name, and runs the driver's SELECTs on them.
public class MetadataRegistry {
	public MetadataEntry createEntry(String catalog, String schema, String table, MetadataSettings settings) throws Exception {
		switch (table.replace("`", "").toLowerCase()) {
		case "sys_catalogs":
			return new CatalogsTable();
		case "sys_schemas":
			return new SchemasTable();
		case "sys_tables":
			return new TablesTable();
		case "sys_tablecolumns":
			return new TableColumnsTable();
		case "sys_connection_hierarchy":
			return new ConnectionHierarchyTable();
		default:
			throw FunctionErrors.create(400, Messages.format("The metadata table {0} does not exist.", table));
		}
	}

	// True for a SELECT whose FROM is a table named sys_*.
	static boolean isMetadataQuery(QueryPlan plan) {
		TableRef table = plan.getSelect() == null ? null : plan.getSelect().getTable();
		return table != null && !table.isSubquery() && table.getName() != null
				&& table.getName().replace("`", "").toLowerCase().startsWith("sys_");
	}

	// Runs a SELECT on a metadata table through a ConnectionWrapper of the connection. Of the clauses it leaves to
	// the engine, the WHERE, ORDER BY, LIMIT and OFFSET run on the rows (MetadataResultSet); the others are refused.
	static MetaResultCursor query(Connection2 connection, QueryPlan plan, FilterContext params) throws Exception {
		ConnectionWrapper wrapper = new ConnectionWrapper(connection);
		ExecRequest request = new ExecRequest(plan, params, null, connection);
		for (ClauseType type : wrapper.fetchResults(request).getClauses().keySet())
			if (type != ClauseType.Where && type != ClauseType.OrderBy && type != ClauseType.Limit && type != ClauseType.Offset)
				throw FunctionErrors.create(400, Messages.format("{0} is not supported on metadata tables.", type));
		return (MetadataResultSet) wrapper.executeStatement(wrapper.createStatement(request), params, 0);
	}
}
