package RalbeVio;

import java.sql.SQLException;
import java.util.List;

// Runs statement text: parses it into a plan (text the parser cannot read goes as written, and when the server
// rejects it too the parser's error, naming the position, reaches the caller), runs the normalization rules the
// provider settings list on it (a rule that fails leaves the plan as the rules before it left it), and has the
// iterator run it. An INSERT of VALUES rows counts its rows. A SELECT on a sys_* table is answered by the driver's
// metadata tables (MetadataRegistry, ConnectionWrapper) instead.
public class RowCursor implements CursorProvider {
	private final ProviderSettings environment;
	private final RowIterator iterator;

	public RowCursor(ProviderSettings environment, RowIterator iterator) {
		this.environment = environment;
		this.iterator = iterator;
	}

	@Override
	public MetaResultCursor execute(String sql, FilterContext params, int maxRows) throws Exception {
		Connection2 connection = iterator.getSession().getConnection();
		QueryPlan plan;
		SQLException parseError = null;
		try {
			plan = QueryPlan.parse(sql);
		} catch (SQLException e) {
			connection.log(3, LogCategory.QUERY, "The statement is sent as written: {0}", PropertyUtils.getMessage(e));
			plan = new QueryPlan(sql);
			parseError = e;
		}
		if (MetadataRegistry.isMetadataQuery(plan))
			return MetadataRegistry.query(connection, plan, params);
		Object options = environment == null ? null : environment.getProperty(ConnectionProperty.NormalizationOptions);
		QueryContext context = new QueryContext(connection.getCatalog(), connection.getProperty("Database"), connection);
		List<Exception> errors = QueryNormalizer.normalize(plan, options, context);
		// ExpandAsteriskColumn: the stars of a query become the columns the tables have
		if (environment != null && Boolean.TRUE.equals(environment.getProperty(ConnectionProperty.ExpandAsteriskColumn))
				&& plan.getSelect() != null) {
			try {
				new ColumnExpander(null, errors, true).visit(plan.getStatement(), context, ScopeContext.of(plan.getStatement()));
			} catch (Exception e) {
				errors.add(e);
			}
		}
		for (Exception e : errors)
			connection.log(3, LogCategory.QUERY, "A normalization rule was skipped: {0}", PropertyUtils.getMessage(e));
		MetaResultCursor cursor;
		try {
			cursor = PushdownPlanner.execute(iterator, environment, plan, params, maxRows);
		} catch (Exception e) {
			if (parseError == null)
				throw e;
			parseError.initCause(e);
			throw parseError;
		}
		if (cursor.getColumnCount() == 0 && plan.getInsert() != null && !plan.getInsert().getRows().isEmpty()) {
			cursor.close();
			return ListCursor.updated(plan.getInsert().getRows().size());
		}
		return cursor;
	}

	@Override
	public SparkHiveMetadataConnection getProvider() throws Exception {
		return iterator.getAccessor().getProvider();
	}

	@Override
	public void close() throws Exception {
		iterator.getAccessor().close();
	}
}
