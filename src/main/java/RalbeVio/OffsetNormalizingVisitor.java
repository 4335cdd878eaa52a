/*
 * For each node that isSupported accepts, runs a fresh OffsetRewriter built on the whole root
 * tree, with a handle to that node. Any exception is recorded in the shared errors list instead of
 * being thrown, so one failing node does not stop the rest.
 */
package RalbeVio;

import java.util.List;

public class OffsetNormalizingVisitor extends QueryNodeVisitor {
   private QueryTree rootNode;

   public OffsetNormalizingVisitor(QueryContext context, QueryTree rootNode, List<Exception> errors) {
      super(VisitorKind.OffsetNormalizer, context, errors);
      this.rootNode = rootNode;
   }

   @Override
   public void visit(QueryNode node, ScopeContext scope) {
      try {
         OffsetRewriter rewriter = new OffsetRewriter(this.rootNode);
         rewriter.rewrite(new QueryNodeHandle(node));
      } catch (Exception e) {
         this.errors.add(e);
      }

   }

   @Override
   protected boolean shouldVisit(QueryNode node) {
      return this.isSupported(node);
   }
}
