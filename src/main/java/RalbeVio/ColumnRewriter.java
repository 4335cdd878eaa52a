/*
 * Rewrites column expressions against the select list of the derived table a TableRef names,
 * attaching that reference's name as the qualifier. matches accepts column expressions and
 * excludes a COUNT function paired with a query reference. combine returns the column unchanged
 * when the referenced query groups or is distinct, substitutes a matching select item by name, and
 * routes function-valued items through a lazily built AggregateResolver.
 */
package RalbeVio;

import java.util.Iterator;

final class ColumnRewriter implements ValuePairOperator
{
  private final TableRef catalog;
  /**
   * Created on the first function-valued match and then reused for later calls on this instance.
   */
  private AggregateResolver helper;

  public ColumnRewriter(TableRef catalog) { this.catalog = catalog; }

  @Override
  public boolean matches(Expression parameters, Expression parameterValues) {
    // COUNT over a query reference is not rewritten
    if (((parameters instanceof ParamExpression && "*".equals(parameters.getName()))) && ((parameterValues instanceof FunctionCall))) {
      FunctionCall function = (FunctionCall)parameterValues;
      if (PropertyUtils.equalsIgnoreCase("COUNT", function.getName())) {
        return false;
      }
    }
    return parameters instanceof ParamExpression;
  }

  @Override
  public Expression combine(Expression expression, Expression other)
  {
    // With GROUP BY or DISTINCT, select items cannot be swapped in for the column, so the
    // expression is returned as is.
    if ((((SelectNode) this.catalog.getQuery()).getGroupBy().size() > 0) || (((SelectNode) this.catalog.getQuery()).isDistinct())) {
      return expression;
    }
    ParamExpression col = (ParamExpression)expression;
    String key = this.catalog.getName();
    // When a second expression is supplied, the column is only requalified and the select list is
    // not searched.
    if (other != null) {
      return qualified(col, key);
    }

    Iterator iterator = ((SelectNode) this.catalog.getQuery()).getColumns().iterator();
    while (iterator.hasNext()) {
      Expression ci = (Expression)iterator.next();
      // Names are compared without regard to case, and the first matching select item wins.
      if (!PropertyUtils.equalsIgnoreCase(col.getName(), ci.getName())) {
        continue;
      }
      if ((ci instanceof FunctionCall)) {
        if (this.helper == null)
          this.helper = new AggregateResolver(this.catalog);
        return this.helper.matches(col, other) ? this.helper.combine(col, other) : col;
      }
      return qualified(ci, key);
    }

    // A column with no matching select item keeps its own definition but gains the reference's
    // qualifier.
    return qualified(col, key);
  }

  /** The column of that name, qualified by the derived table's name, keeping the column's alias. */
  private static Expression qualified(Expression column, String key) {
    ParamExpression e = new ParamExpression(TableRef.builder(null, null, key).build(), column.getName());
    e.setAlias(column.getAlias());
    return e;
  }
}
