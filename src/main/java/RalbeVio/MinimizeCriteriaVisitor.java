/*
 * Rule visitor that minimizes criteria under column-context nodes and translates criteria nodes
 * with CriteriaTranslator.
 */
package RalbeVio;

import java.util.List;

final class MinimizeCriteriaVisitor extends RuleVisitor {

  private QueryOptions queryConfig;

  public MinimizeCriteriaVisitor(QueryContext context, QueryOptions queryConfig, List<Exception> exceptions) {
    super(RuleType.MinimizeCriteria, context, exceptions);
    this.queryConfig = queryConfig;
  }

  @Override
  public void visit(QueryNode node, MarkResult previousResult) {
    if (isColumnContext(node)) {
      try {
        // Case sensitivity is on only when the QueryEngineMode option equals "CaseSensitive"; a
        // null config leaves it off.
        boolean isCaseSensitive = false;
        if (queryConfig != null) {
          isCaseSensitive = StringUtils.isEqual("CaseSensitive", queryConfig.getOption("QueryEngineMode"));
        }
        new CriteriaMinimizer(isCaseSensitive).minimize(new NodeHolder(node));
      } catch (Exception e) {
        exceptions.add(e);
      }
    } else if (isCriteriaNode(node)) {
      new CriteriaTranslator(null, exceptions).translate(node, context, previousResult);
    }
  }

  @Override
  protected boolean isApplicable(QueryNode node) {
    return isColumnContext(node) || isCriteriaNode(node);
  }

}
