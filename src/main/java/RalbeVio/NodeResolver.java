/*
 * Walks a query tree and resolves names. For each plain query it resolves column references
 * through ColumnRewriter2, then qualifies the FROM table and every joined table with the catalog
 * and schema from the QueryContext. Unions are resolved branch by branch. Subquery, join and
 * filter nodes have their own table resolved before the visit descends into the query they wrap.
 * Changed table references are rebuilt with TableRef.builder, spliced back into the join chain and
 * stored with setFrom.
 */
package RalbeVio;

import java.util.List;

public class NodeResolver extends BaseVisitor {
   public NodeResolver(BaseVisitor base, List<Exception> exceptions) {
      super(base, exceptions);
   }

   @Override
   public void visit(QueryNode query, QueryContext context, ScopeContext scope) throws Exception {
      // UnionNode is tested inside the ColumnContext branch, so any other ColumnContext reaching
      // the else branch is cast to HiveQuery.
      if (query instanceof ColumnContext) {
         if (query instanceof UnionNode) {
            this.visit(((UnionNode) query).getLeft(), context, scope);
            this.visit(((UnionNode) query).getRight(), context, scope);
         } else {
            HiveQuery q= (HiveQuery) query;
            ColumnRewriter2 rewriter = new ColumnRewriter2(this, exceptions, context, scope);
            rewriter.resolve(query);
            // Column resolution still runs without a context; only table qualification needs one.
            if (context == null) {
               return;
            }

            TableRef source = q.getFrom();
            if (source == null) {
               return;
            }
            if (source.isVirtual()) {
               return;
            }

            // resolveTable returns the same instance when it changes nothing. The identity test
            // below relies on this, so a join is rebuilt only when its table actually changed.
            TableRef ref = resolveTable(source, context);
            TableRef table;
            // The next join hangs off the resolved table, not off the original one.
            for (JoinFilter joinFilter = ref.getJoin(); joinFilter != null; joinFilter = table.getJoin()) {
               table = resolveTable(joinFilter.getTable(), context);
               if (table != joinFilter.getTable()) {
                  JoinFilter newJoinFilter = new JoinFilter(joinFilter.getJoinType(), table, joinFilter.getCondition(), joinFilter.getUsing(), joinFilter.getHints());
                  // ref is reassigned to the chain returned by replaceJoin, so later replacements
                  // build on the earlier ones.
                  ref = FilterApplier.replaceJoin(ref, joinFilter, newJoinFilter);
               }
            }
            q.setFrom(ref);
         }
      } else if (query instanceof SubqueryNode || query instanceof JoinNode || query instanceof FilterNode) {
         query.setFrom(this.resolveTable(query.getFrom(), context));
         ColumnContext cc;
         if (query instanceof SubqueryNode) {
            cc = ((SubqueryNode) query).getSubquery();
         } else if (query instanceof JoinNode) {
            cc = ((JoinNode) query).getQuery();
         } else {
            cc = ((FilterNode) query).getQuery();
         }

         if (cc != null) {
            this.visit(cc, context, scope);
         }
      }
   }

   // Resolves nested tables and fills in a missing catalog or schema from the context.
   private TableRef resolveTable(TableRef table, QueryContext context) throws Exception {
      if (table.hasInnerTable()) {

         // A nested table is resolved by wrapping it in a throwaway HiveQuery with an empty select
         // list and visiting that. This qualifies the nested table and its joins recursively.
         HiveQuery wrapper = new HiveQuery(null);
         wrapper.setFrom(table.getInnerTable());
         wrapper.setSelectList(new ExprList<Expression>());
         this.visit(wrapper, context, ScopeContext.of(wrapper));
         // Only a changed inner table leads to a rebuilt reference. The rebuild keeps the name,
         // alias and join, but leaves catalog and schema null and clears the query and parameters.
         if (table.getInnerTable() != wrapper.getFrom()) {
            table = TableRef.builder(null, null, table.getName())
                    .alias(table.getAlias())
                    .join(table.getJoin())
                    .innerTable(wrapper.getFrom())
                    .query((ColumnContext) null)
                    .parameters((ParameterGroup) null)
                    .build();
         }
      } else if (!table.isLocal() && (table.getCatalog() == null || table.getSchema() == null)) {
         // Parts already present are kept and only the missing ones are filled from the context.
         // For example, table t with schema s and context catalog c becomes catalog c, schema s,
         // name t, with the same alias and join.
         String catalog = table.getCatalog();
         String schema = table.getSchema();
         if (catalog == null) {
            catalog = context.getCatalog();
         }

         if (schema == null) {
            schema = context.getSchema();
         }

         table = TableRef.builder(catalog, schema, table.getName())
                 .alias(table.getAlias())
                 .join(table.getJoin())
                 .build();
      }

      return table;

   }
}
