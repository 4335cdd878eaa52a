/*
 * Rule visitor that minimizes the criteria of queries and of UPDATE/DELETE filters with
 * InConditionSimplifier.
 */
package RalbeVio;

import java.util.List;
import java.util.Map;

final class MinimizeCriteriaVisitor extends RuleBase {

  private Map<String, String> queryConfig;

  public MinimizeCriteriaVisitor(QueryContext context, Map<String, String> queryConfig, List<Exception> exceptions) {
    super(NormalizationKind.MinimizeCriteria, context, exceptions);
    this.queryConfig = queryConfig;
  }

  @Override
  public void apply(QueryNode node, ScopeContext previousResult) {
    if (isColumnContext(node)) {
      try {
        // Case sensitivity is on only when the QueryEngineMode option equals "CaseSensitive"; a
        // null config leaves it off.
        boolean isCaseSensitive = false;
        if (queryConfig != null) {
          isCaseSensitive = StringUtils.isEqual("CaseSensitive", queryConfig.get("QueryEngineMode"));
        }
        new InConditionSimplifier(null, errors).visit(node, context, previousResult);
      } catch (Exception e) {
        errors.add(e);
      }
    } else if (isCriteriaNode(node)) {
      try {
        new InConditionSimplifier(null, errors).visit(node, context, previousResult);
      } catch (Exception e) {
        errors.add(e);
      }
    }
  }

  @Override
  protected boolean matches(QueryNode node) {
    return isColumnContext(node) || isCriteriaNode(node);
  }

}
