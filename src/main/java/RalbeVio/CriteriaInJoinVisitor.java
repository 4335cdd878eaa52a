/*
 * Rule visitor that, for column-context nodes only, hands each node to a new
 * JoinCriteriaTranslator, which records problems in the shared exceptions list.
 */
package RalbeVio;

import java.util.List;

final class CriteriaInJoinVisitor extends RuleVisitor {

  public CriteriaInJoinVisitor(QueryContext context, List<Exception> exceptions) {
    super(RuleType.CriteriaInJoin, context, exceptions);
  }

  @Override
  public void visit(QueryNode node, MarkResult previousResult) {
    JoinCriteriaTranslator translator = new JoinCriteriaTranslator(null, exceptions);
    translator.translate((ColumnContext) node, context, previousResult);
  }

  @Override
  protected boolean isApplicable(QueryNode node) {
    return isColumnContext(node);
  }

}
