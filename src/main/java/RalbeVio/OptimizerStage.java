package RalbeVio;

import java.util.List;

// Last stage: the engine's normalization rules that the provider settings list (MinimizeCriteria and the like) run
// on the query; a rule that fails is logged and leaves the query as the rules before it left it.
final class OptimizerStage extends QueryPipeline {
	OptimizerStage(QueryPipeline previous) {
		super(previous);
	}

	@Override
	protected void apply(QueryPlan query) throws Exception {
		Object options = SparkSqlConfig.settings.getProperty(ConnectionProperty.NormalizationOptions);
		List<Exception> errors = QueryNormalizer.normalize(query, options, new QueryContext(catalog, catalog));
		for (Exception e : errors) {
			if (listener != null) {
				listener.log(2, catalog, "A normalization rule was skipped: " + PropertyUtils.getMessage(e));
			}
		}
	}
}
