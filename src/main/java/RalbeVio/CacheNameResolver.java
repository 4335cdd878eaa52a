package RalbeVio;

// Helpers of the Spark executor that need the session: table columns, parameter binding.
public class CacheNameResolver {
	// Whether the results of session statements (set, use) are read to the end and closed: always.
	public static boolean isDrainResults(SessionContext context) {
		return true;
	}

	// The columns of a table, from the connection's metadata.
	public static Column[] getColumns(SessionContext context, String catalog, String schema, String table) throws Exception {
		Connection2 connection = context instanceof ConnectionSettings ? ((ConnectionSettings) context).getConnection() : (Connection2) context;
		return connection.getColumns(schema, table);
	}

	// Binds the parameter values, in order, to the placeholders of the plan.
	public static void bindValues(QueryPlan plan, FilterContext values, ValueContext valueContext) throws Exception {
		int i = 0;
		for (LiteralValue placeholder : plan.getParameters()) {
			if (i >= values.size())
				throw DriverUtils.newSQLException("No value specified for parameter " + (i + 1) + ".");
			ParamDescriptor p = values.get(i++);
			placeholder.bind(new ValueAccessor(p.getType(), p.getValue(), null));
		}
	}

	// The name of the metadata cache of a kind (Catalogs, Schemas, Tables, ...): the in-memory caches go by their kind.
	public static String resolve(ConnectionProperties connection, String kind) {
		return kind;
	}

	// Index columns of a table (Spark tables have no indexes).
	public static Index[] getIndexes(Connection2 connection, String catalog, String schema, String table) {
		return new Index[0];
	}
}
