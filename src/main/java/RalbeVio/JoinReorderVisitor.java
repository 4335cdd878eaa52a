/*
 * Rewrites a select's FROM clause into a left-deep chain of inner joins, moving each WHERE
 * comparison that links two tables into the ON condition of the join it connects. Union nodes are
 * walked on both sides. A select changes only when it has a table, every join is comma, inner or
 * natural over a plain table, and WHERE yields at least one join comparison. Comparisons left
 * unused go back into WHERE with the other filters.
 */
package RalbeVio;

import java.util.List;

public class JoinReorderVisitor extends BaseVisitor {

  public JoinReorderVisitor(BaseVisitor parent, List<Exception> errors) {
    super(parent, errors);
  }

 @Override
 public void visit(QueryNode queryNode, QueryContext queryContext, ScopeContext scopeContext) throws Exception {
    if (queryNode instanceof UnionNode) {
      visit(((UnionNode)queryNode).getLeft(), queryContext, scopeContext);
      visit(((UnionNode)queryNode).getRight(), queryContext, scopeContext);
    } else {
      SelectNode query = (SelectNode)queryNode;
      if (query.getTable() == null) return;

      ColumnRewriter2 columnRewriter = new ColumnRewriter2(this, errors, queryContext, scopeContext);
      columnRewriter.rewrite(query);

      boolean canReorder = true;
      ExprList<JoinFilter> filters = query.getJoins();
      ExprList<TableRef> tableRefs = new ExprList<TableRef>();
      // Each table is rebuilt from catalog, schema, name and alias with no join, so the chain
      // starts from bare references.
      TableRef aStartingRef = query.getTable();
      tableRefs.add(TableRef.builder(aStartingRef.getCatalog(), aStartingRef.getSchema(),
         aStartingRef.getName()).alias(aStartingRef.getAlias()).join((JoinFilter) null).build());
      ExprList<Expression> userConditions = new ExprList<Expression>();

      // only chains of comma, inner or natural joins over plain tables can be reordered
      for (JoinFilter aFilter : filters) {
        if ((aFilter.getJoinType() == JoinType.INNER || aFilter.getJoinType() == JoinType.NATURAL
              || aFilter.getJoinType() == JoinType.COMMA) && !aFilter.getTableRef().isSubquery()) {
          TableRef aRef = aFilter.getTableRef();
          tableRefs.add(TableRef.builder(aRef.getCatalog(), aRef.getSchema(), aRef.getName()).alias(
            aRef.getAlias()).join((JoinFilter) null).build());
          // userConditions entry i holds the ON condition of the join that adds tableRefs entry i
          // + 1, and the chaining loop relies on this.
          userConditions.add(aFilter.getCondition());
        } else {
          canReorder = false;
          break;
        }
      }

      if (!canReorder) return;

      ExprList<ComparisonPredicate> joinConditions = new ExprList<ComparisonPredicate>();
      ExprList<Expression> filterConditions = new ExprList<Expression>();
      FilterApplier.split(queryNode.getWhere(), joinConditions, filterConditions);

      // A single table has nothing to reorder, and without join comparisons no ON condition could
      // be gained, so the query is left as it was.
      if (tableRefs.size() < 2) {
        return;
      } else {
        if (joinConditions.size() == 0) return;
      }

      TableRef current = tableRefs.get(0);
      // Step i joins table i + 1 onto the chain. For A, B, C, the first step links B to A, and the
      // second looks for a comparison linking C to A, then to B.
      for (int i = 0; i < tableRefs.size() - 1; i++) {
        Expression newJoinCondition = FilterApplier.combine(
          userConditions.get(i), findJoinCondition(joinConditions, 0, i, (i + 1), tableRefs));
        current = FilterApplier.join(current, tableRefs.get(i + 1), JoinType.INNER, false,
          false, newJoinCondition);
      }

      Expression newRemainingFilter = null;
      // Comparisons no step used go back after the plain filters, and all are ANDed left to right,
      // so F, G, H become (F AND G) AND H. If none remain, WHERE is cleared.
      filterConditions.addAll(joinConditions);

      for (Expression filterCondition : filterConditions) {
        if (newRemainingFilter == null) {
           newRemainingFilter = filterCondition;
        } else {
         newRemainingFilter = new AndExpression(newRemainingFilter, LogicalOp.And, filterCondition);
        }
      }

      queryNode.setTable(current);
      queryNode.setWhere(newRemainingFilter);
    }
  }

  private ComparisonPredicate findJoinCondition(ExprList<ComparisonPredicate> joinConditions, int startIndex, int endIndex, int currentTable, ExprList<TableRef> tableRefs) {
    TableRef current = tableRefs.get(currentTable);
    // Earlier tables are tried first, so a comparison to table 0 wins over one to a later table.
    for (int i = startIndex; i <= endIndex; i++) {
      TableRef tableRef = tableRefs.get(i);
      ComparisonPredicate condition = removeMatchingCondition(joinConditions, tableRef, current);
      if (condition != null) return condition;
    }
    return null;
  }

  private ComparisonPredicate removeMatchingCondition(ExprList<ComparisonPredicate> joinConditions, TableRef tableRef1, TableRef tableRef2) {
    int indexToRemoveAt = -1;
    // A condition matches in either orientation, comparing each side's table alias
    // case-insensitively, and both sides must be ParamExpression. The first match is removed so it
    // can't be used twice or reach WHERE again.
    for (int i = 0; i < joinConditions.size(); i++) {
      ComparisonPredicate joinCondition = joinConditions.get(i);
      TableRef joinLHSTableRef = ((ParamExpression)joinCondition.getLeft()).getTable();
      TableRef joinRHSTableRef = ((ParamExpression)joinCondition.getRight()).getTable();

      if (PropertyUtils.equalsIgnoreCase(joinLHSTableRef.getAlias(), referenceName(tableRef1)) &&
              PropertyUtils.equalsIgnoreCase(joinRHSTableRef.getAlias(), referenceName(tableRef2))) {
        indexToRemoveAt = i;
        break;
      }

      if (PropertyUtils.equalsIgnoreCase(joinLHSTableRef.getAlias(), referenceName(tableRef2)) &&
              PropertyUtils.equalsIgnoreCase(joinRHSTableRef.getAlias(), referenceName(tableRef1))) {
        indexToRemoveAt = i;
        break;
      }
    }

    ComparisonPredicate result = null;
    if (indexToRemoveAt != -1) {
      result = (ComparisonPredicate)joinConditions.get(indexToRemoveAt);
      joinConditions.remove(indexToRemoveAt);
    }

    return result;
  }

  // a column names a table of the FROM by its alias, or by its name when it has none
  private static String referenceName(TableRef tableRef) {
    return tableRef.getAlias() != null ? tableRef.getAlias() : tableRef.getName();
  }
}
