/*
 * Walks a query tree and resolves names. For each plain query it resolves column references
 * through ColumnRewriter2, then qualifies the FROM table and every joined table with the catalog
 * and schema from the QueryContext. Unions are resolved branch by branch. INSERT, UPDATE and
 * DELETE have their own table resolved before the visit descends into the query an INSERT takes.
 * Changed table references are rebuilt with TableRef.builder, spliced back into the join chain and
 * stored with setTable.
 */
package RalbeVio;

import java.util.List;

public class NodeResolver extends BaseVisitor {
   public NodeResolver(BaseVisitor base, List<Exception> exceptions) {
      super(base, exceptions);
   }

   @Override
   public void visit(QueryNode query, QueryContext context, ScopeContext scope) throws Exception {
      // UnionNode is tested inside the query branch, so any other query reaching the else branch
      // is cast to SelectNode.
      if (query instanceof SelectNode || query instanceof UnionNode) {
         if (query instanceof UnionNode) {
            this.visit(((UnionNode) query).getLeft(), context, scope);
            this.visit(((UnionNode) query).getRight(), context, scope);
         } else {
            SelectNode q= (SelectNode) query;
            ColumnRewriter2 rewriter = new ColumnRewriter2(this, errors, context, scope);
            rewriter.resolve(query);
            // Column resolution still runs without a context; only table qualification needs one.
            if (context == null) {
               return;
            }

            TableRef source = q.getTable();
            if (source == null) {
               return;
            }
            // resolveTable returns the same instance when it changes nothing. The identity test
            // below relies on this, so a join is rebuilt only when its table actually changed.
            TableRef ref = resolveTable(source, context);
            TableRef table;
            // The next join hangs off the resolved table, not off the original one.
            for (JoinFilter joinFilter = ref.getJoin(); joinFilter != null; joinFilter = table.getJoin()) {
               table = resolveTable(joinFilter.getTableRef(), context);
               if (table != joinFilter.getTableRef()) {
                  JoinFilter newJoinFilter = new JoinFilter(joinFilter.getJoinType(), table, joinFilter.getCondition(), joinFilter.getUsing());
                  // ref is reassigned to the chain returned by replaceJoin, so later replacements
                  // build on the earlier ones.
                  ref = FilterApplier.replaceJoin(ref, joinFilter, newJoinFilter);
               }
            }
            q.setTable(ref);
         }
      } else if (query.getTable() != null && context != null) {
         query.setTable(this.resolveTable(query.getTable(), context));
         QueryNode cc = query instanceof ValuesClause ? ((ValuesClause) query).getQuery() : null;

         if (cc != null) {
            this.visit(cc, context, scope);
         }
      }
   }

   // Resolves nested tables and fills in a missing catalog or schema from the context.
   private TableRef resolveTable(TableRef table, QueryContext context) throws Exception {
      // A derived table's own tables are qualified when ColumnRewriter2 runs this visitor on it.
      if (!table.isSubquery() && !table.isTableFunction() && (table.getCatalog() == null || table.getSchema() == null)) {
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
