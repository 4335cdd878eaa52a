/*
 * Inspects a parsed query once, at construction, and records each clause that stops it being a
 * plain select: unions, derived or correlated columns, joins, unpushable filters, grouping,
 * having, ordering, limit and offset. Every finding is stored under its ClauseType and drops the
 * status from Partial to None, so a query with none of them keeps Partial. getItems and getParams
 * always return null.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

class ClauseAnalyzer
  implements ClauseSource
{
  /**
   * Starts at Partial. analyze only ever passes None to updateStatus, so this ends as either
   * Partial or None.
   */
  private CompletenessLevel status = CompletenessLevel.Partial;

  /**
   * Maps each clause kind found to the clause objects behind it. A kind can be present with an
   * empty list when only the kind itself was recorded, as for Union, Where and Having.
   */
  Hashtable<ClauseType, List<Object>> clauses = new Hashtable();

  public ClauseAnalyzer(QueryRef queryRef)
  {
    analyze(queryRef);
  }

  @Override
  public CompletenessLevel getStatus()
  {
    return this.status;
  }

  @Override
  public List<Object> getItems() {
    return null;
  }

  @Override
  public Hashtable<Object, Object> getParams() {
    return null;
  }

  @Override
  public Hashtable<ClauseType, List<Object>> getClauses()
  {
    return this.clauses;
  }

  private void analyze(QueryRef queryRef)
  {
    QueryNode2 node = queryRef.getNode();
    if ((queryRef == null) || (node.getSelect() == null)) {
      return;
    }
    SelectBase select = node.getSelect();

    if ((select instanceof UnionNode)) {
      updateStatus(CompletenessLevel.None);
      addClause(null, ClauseType.Union);
    }
    else if ((select instanceof SelectNode)) {
      SelectNode selectNode = (SelectNode)select;
      List<ColumnRef>columns = selectNode.getColumns();
      for (ColumnRef column : columns) {
        if (!isPlainColumn(column)) {
          updateStatus(CompletenessLevel.None);
          addClause(column, ClauseType.SubSelect);
        }
      }
    }
    else if (!isPlainColumn(select.getFrom())) {
      updateStatus(CompletenessLevel.None);
      addClause(select.getFrom(), ClauseType.SubSelect);
    }

    List<JoinFilter> joins = select.getJoins();
    for (JoinFilter join : joins)
    {
      updateStatus(CompletenessLevel.None);
      addClause(join, ClauseType.Join);
    }

    Condition where = select.getWhere();
    // An unpushable where is recorded by kind only, but isPushable may already have added the
    // offending IN comparison to the same list.
    if ((where != null) && (!isPushable(where))) {
      updateStatus(CompletenessLevel.None);
      addClause(null, ClauseType.Where);
    }

    ExprList<Expression> grouping = select.getGroupBy();
    if (grouping != null) {
      for (Expression expr : grouping) {
        updateStatus(CompletenessLevel.None);
        addClause(expr, ClauseType.Grouping);
      }

    }

    if ((select instanceof SelectNode)) {
      SelectNode selectNode = (SelectNode)select;
      Condition having = selectNode.getHaving();
      if (having != null) {
        updateStatus(CompletenessLevel.None);
        addClause(null, ClauseType.Having);
      }

    }

    ExprList<OrderItem> order = select.getOrderBy();
    if (order != null) {
      for (OrderItem orderItem : order) {
        updateStatus(CompletenessLevel.None);
        addClause(orderItem, ClauseType.OrderBy);
      }
    }

    if (select.getLimit() != null) {
      updateStatus(CompletenessLevel.None);
      addClause(select.getLimit(), ClauseType.Limit);
    }

    if (select.getOffset() != null) {
      updateStatus(CompletenessLevel.None);
      addClause(select.getOffset(), ClauseType.Offset);
    }
  }

  private boolean isPlainColumn(ColumnRef column)
  {
    if (column.isDerived()) {
      return false;
    }

    if (column.isCorrelated()) {
      return false;
    }

    return true;
  }

  /**
   * Walks AND trees recursively and checks only operands that are conditions. A comparison passes
   * when it is IN against a literal or parameter, or uses EQUAL or LIKE, or its function name is
   * "PREDICT TRUE". Any other kind of condition also passes. Example: a = 1 AND b IN (?) passes,
   * while a > 1 fails.
   */
  private boolean isPushable(Condition condition)
  {
    if ((condition instanceof AndExpression)) {
      AndExpression and = (AndExpression)condition;

      Expression left = and.getLeft();
      if (((left instanceof Condition)) && 
        (!isPushable((Condition)left))) {
        return false;
      }

      Expression right = and.getRight();
      if (((right instanceof Condition)) && 
        (!isPushable((Condition)right))) {
        return false;
      }

    }
    else if ((condition instanceof ComparisonPredicate)) {
      ComparisonPredicate comparison = (ComparisonPredicate)condition;
      if (CompareOperator.IN == comparison.getOperator()) {
        Expression value = comparison.getRight();

        if ((value instanceof Literal)) return true;
        if ((value instanceof Parameter)) {
          return true;
        }
        // Only the IN case records the comparison itself; other failing comparisons show up only
        // through the Where kind that analyze adds.
        addClause(comparison, ClauseType.Where);
        return false;
      }if ((CompareOperator.EQUAL != comparison.getOperator()) && 
        (CompareOperator.LIKE != comparison.getOperator()) && 
        (!"PREDICT TRUE".equals(comparison.getFunctionName()))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Lets the level only stay or move down. None is always taken, Partial is ignored once status is
   * None, and Complete is ignored unless status is already Complete.
   */
  private void updateStatus(CompletenessLevel newStatus) {
    if (newStatus == CompletenessLevel.Partial) {
      if (this.status == CompletenessLevel.None) {
        return;
      }
    }
    else if (newStatus == CompletenessLevel.Complete) {
      if ((this.status == CompletenessLevel.None) || (this.status == CompletenessLevel.Partial)) {
        return;
      }
    }

    this.status = newStatus;
  }

  /**
   * Creates the list for a kind on first use even when clause is null, so containsKey on the map
   * tells whether that kind occurred. Null clauses are never stored in the list.
   */
  private void addClause(Object clause, ClauseType type) {
    List items = null;
    if (!this.clauses.containsKey(type)) {
      items = new ArrayList();
      this.clauses.put(type, items);
    } else {
      items = (List)this.clauses.get(type);
    }
    if (clause != null)
      items.add(clause);
  }
}
