/*
 * A FormulaAlias rewrite pass that applies only to SelectNode nodes with at least one child. Each
 * node it visits goes to a new AliasResolver, which reports into the shared error list.
 */
package RalbeVio;

import java.util.List;

final class FormulaAliasVisitor extends RuleBase {
   public FormulaAliasVisitor(QueryContext context, List<Exception> errors) {
      super(NormalizationKind.FormulaAlias, context, errors);
   }

   @Override
   public void apply(QueryNode node, ScopeContext scope) throws Exception {
      new AliasResolver(null, this.errors).resolve(node, this.context, scope);
   }

   @Override
   protected boolean matches(QueryNode node) {
      if(!(node instanceof SelectNode)) {
         return false;
      } else {
         return ((SelectNode) node).getChildren().size() != 0;
      }
   }
}
