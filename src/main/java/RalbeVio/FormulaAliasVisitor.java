/*
 * A FormulaAlias rewrite pass that applies only to SelectBase nodes with at least one child. Each
 * node it visits goes to a new AliasResolver, which reports into the shared error list.
 */
package RalbeVio;

import java.util.List;

final class FormulaAliasVisitor extends QueryRewriteVisitor {
   public FormulaAliasVisitor(QueryContext context, List<Exception> errors) {
      super(RewriteKind.FormulaAlias, context, errors);
   }

   @Override
   public void visit(QueryNode node, ScopeContext scope) {
      new AliasResolver(null, this.errors).resolve(node, this.context, scope);
   }

   @Override
   protected boolean isApplicable(QueryNode node) {
      if(!(node instanceof SelectBase)) {
         return false;
      } else {
         return node.getChildren().size() != 0;
      }
   }
}
