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
  private PushdownLevel status = PushdownLevel.Partial;

  /**
   * Maps each clause kind found to the clause objects behind it. A kind can be present with an
   * empty list when only the kind itself was recorded, as for Union, Where and Having.
   */
  Hashtable<ClauseType, List<Object>> clauses = new Hashtable();

  public ClauseAnalyzer(QueryPlan queryRef)
  {
    analyze(queryRef);
  }

  @Override
  public PushdownLevel getStatus()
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

  private void analyze(QueryPlan queryRef)
  {
    QueryPlan node = queryRef;
    if ((queryRef == null) || !(node.getStatement() instanceof SelectNode || node.getStatement() instanceof UnionNode)) {
      return;
    }
    QueryNode statement = node.getStatement();

    if ((statement instanceof UnionNode)) {
      updateStatus(PushdownLevel.None);
      addClause(null, ClauseType.Union);
      return;
    }
    SelectNode select = (SelectNode)statement;
    {
      SelectNode selectNode = select;
      List<Expression>columns = selectNode.getColumns();
      for (Expression column : columns) {
        if (!isPlainColumn(column)) {
          updateStatus(PushdownLevel.None);
          addClause(column, ClauseType.SubSelect);
        }
      }
    }
    if (!isPlainColumn(select.getTable())) {
      updateStatus(PushdownLevel.None);
      addClause(select.getTable(), ClauseType.SubSelect);
    }

    List<JoinFilter> joins = select.getJoins();
    for (JoinFilter join : joins)
    {
      updateStatus(PushdownLevel.None);
      addClause(join, ClauseType.Join);
    }

    Expression where = select.getWhere();
    // An unpushable where is recorded by kind only, but isPushable may already have added the
    // offending IN comparison to the same list.
    if ((where != null) && (!isPushable(where))) {
      updateStatus(PushdownLevel.None);
      addClause(null, ClauseType.Where);
    }

    ExprList<Expression> grouping = select.getGroupBy();
    if (grouping != null) {
      for (Expression expr : grouping) {
        updateStatus(PushdownLevel.None);
        addClause(expr, ClauseType.Grouping);
      }

    }

    if ((select instanceof SelectNode)) {
      SelectNode selectNode = (SelectNode)select;
      Expression having = selectNode.getHaving();
      if (having != null) {
        updateStatus(PushdownLevel.None);
        addClause(null, ClauseType.Having);
      }

    }

    ExprList<OrderItem> order = select.getOrderBy();
    if (order != null) {
      for (OrderItem orderItem : order) {
        updateStatus(PushdownLevel.None);
        addClause(orderItem, ClauseType.OrderBy);
      }
    }

    if (select.getLimit() != null) {
      updateStatus(PushdownLevel.None);
      addClause(select.getLimit(), ClauseType.Limit);
    }

    if (select.getOffset() != null) {
      updateStatus(PushdownLevel.None);
      addClause(select.getOffset(), ClauseType.Offset);
    }
  }

  private boolean isPlainColumn(Object column)
  {
    // a subquery, correlated or not, is derived
    if (column instanceof SubQuery || (column instanceof TableRef && ((TableRef) column).isSubquery())) {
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
  private boolean isPushable(Expression condition)
  {
    if ((condition instanceof AndExpression)) {
      AndExpression and = (AndExpression)condition;

      Expression left = and.getLeft();
      if (((left != null)) && 
        (!isPushable(left))) {
        return false;
      }

      Expression right = and.getRight();
      if (((right != null)) && 
        (!isPushable(right))) {
        return false;
      }

    }
    else if ((condition instanceof ComparisonPredicate)) {
      ComparisonPredicate comparison = (ComparisonPredicate)condition;
      if (CompareOperator.IN == comparison.getOperator()) {
        Expression value = comparison.getRight();

        if ((value instanceof LiteralValue) && !((LiteralValue) value).isBound()) return true;
        if ((value instanceof LiteralValue)) {
          return true;
        }
        // Only the IN case records the comparison itself; other failing comparisons show up only
        // through the Where kind that analyze adds.
        addClause(comparison, ClauseType.Where);
        return false;
      }if ((CompareOperator.EQUAL != comparison.getOperator()) && 
        (CompareOperator.LIKE != comparison.getOperator()) && 
        (!"PREDICT TRUE".equals(comparison.getName()))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Lets the level only stay or move down. None is always taken, Partial is ignored once status is
   * None, and Complete is ignored unless status is already Complete.
   */
  private void updateStatus(PushdownLevel newStatus) {
    if (newStatus == PushdownLevel.Partial) {
      if (this.status == PushdownLevel.None) {
        return;
      }
    }
    else if (newStatus == PushdownLevel.Complete) {
      if ((this.status == PushdownLevel.None) || (this.status == PushdownLevel.Partial)) {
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
