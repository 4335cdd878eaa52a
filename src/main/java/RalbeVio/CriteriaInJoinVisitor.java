/*
 * Rule visitor that, for column-context nodes only, hands each node to a new
 * WhereClauseRewriter (the join criteria translator), which records problems in the shared errors list.
 */
package RalbeVio;

import java.util.List;

final class CriteriaInJoinVisitor extends RuleBase {

  public CriteriaInJoinVisitor(QueryContext context, List<Exception> exceptions) {
    super(NormalizationKind.CriteriaInJoin, context, exceptions);
  }

  @Override
  public void apply(QueryNode node, ScopeContext previousResult) throws Exception {
    WhereClauseRewriter translator = new WhereClauseRewriter(null, errors);
    translator.visit(node, context, previousResult);
  }

  @Override
  protected boolean matches(QueryNode node) {
    return isColumnContext(node);
  }

}
