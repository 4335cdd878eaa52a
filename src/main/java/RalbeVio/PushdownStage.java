package RalbeVio;

import java.sql.SQLException;
import java.util.List;

// Checks that the providers' row evaluator, which runs the whole query, can evaluate each part of it: the query is
// tried on one row of nulls. A column the table lacks is refused as MySQL does (1054), any other part as unsupported.
final class PushdownStage extends QueryPipeline {
	PushdownStage(QueryPipeline previous) {
		super(previous);
	}

	@Override
	protected void apply(QueryPlan query) throws Exception {
		Column[] columns = table().columns;
		String[] names = new String[columns.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = columns[i].getColumnName();
		}
		try {
			ProviderRegistry.select(query.getSelect(), names, List.<Object[]>of(new Object[names.length]));
		} catch (IllegalArgumentException e) {
			boolean column = e.getMessage().startsWith("Unknown column");
			throw new SQLException(e.getMessage(), column ? "42S22" : "42000", column ? 1054 : 1235);
		}
	}
}
