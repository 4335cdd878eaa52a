/*
 * For each node that isApplicable accepts, runs a fresh OffsetRewriter built on the whole root
 * tree, with that node. Any exception is recorded in the shared errors list instead of
 * being thrown, so one failing node does not stop the rest.
 */
package RalbeVio;

import java.util.List;

public class OffsetNormalizingVisitor extends RuleBase {
   private QueryNode rootNode;

   public OffsetNormalizingVisitor(QueryContext context, QueryNode rootNode, List<Exception> errors) {
      super(NormalizationKind.OffsetNormalizer, context, errors);
      this.rootNode = rootNode;
   }

   @Override
   public void apply(QueryNode node, ScopeContext scope) {
      try {
         OffsetRewriter rewriter = new OffsetRewriter(this.rootNode);
         rewriter.rewrite(node);
      } catch (Exception e) {
         this.errors.add(e);
      }

   }

   @Override
   protected boolean matches(QueryNode node) {
      return this.isApplicable(node);
   }
}
