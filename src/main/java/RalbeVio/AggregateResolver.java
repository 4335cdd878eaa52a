/*
 * Puts the expression of a derived table's computed select item (a function or aggregate) in place
 * of a column of the outer query that names that item.
 */
package RalbeVio;

final class AggregateResolver implements ValuePairOperator {
  private final TableRef derived;

  AggregateResolver(TableRef derived) {
    this.derived = derived;
  }

  private Expression item(Expression column) {
    for (Expression item : ((SelectNode) derived.getQuery()).getColumns()) {
      String name = item.hasAlias() ? item.getAlias() : item.getName();
      if (item instanceof FunctionCall && PropertyUtils.equalsIgnoreCase(name, column.getName())) return item;
    }
    return null;
  }

  @Override
  public boolean matches(Expression column, Expression other) {
    return column instanceof ParamExpression && item(column) != null;
  }

  @Override
  public Expression combine(Expression column, Expression other) {
    Expression formula = (Expression) item(column).clone();
    formula.setAlias(column.getAlias());
    return formula;
  }
}
