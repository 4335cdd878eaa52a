/*
 * Rewrites column expressions against the select list of the query that a ColumnRef points to,
 * attaching that reference's name as the qualifier. matches accepts column expressions and
 * excludes a COUNT function paired with a query reference. combine returns the column unchanged
 * when the referenced query groups or is distinct, substitutes a matching select item by name, and
 * routes function-valued items through FilterApplier with a lazily built AggregateResolver.
 */
package RalbeVio;

import java.util.Iterator;

final class ColumnRewriter implements ValuePairOperator
{
  private final ColumnRef catalog;
  /**
   * Created on the first function-valued match and then reused for later calls on this instance.
   */
  private AggregateResolver helper;

  public ColumnRewriter(ColumnRef catalog) { this.catalog = catalog; }

  @Override
  public boolean matches(Expression parameters, Expression parameterValues) {
    // COUNT over a query reference is not rewritten
    if (((parameters instanceof QueryRef2)) && ((parameterValues instanceof FunctionCall))) {
      FunctionCall function = (FunctionCall)parameterValues;
      if (PropertyUtils.equalsIgnoreCase("COUNT", function.getFunctionName())) {
        return false;
      }
    }
    return parameters instanceof ColumnExpr;
  }

  @Override
  public Expression combine(Expression expression, Expression other)
  {
    // With GROUP BY or DISTINCT, select items cannot be swapped in for the column, so the
    // expression is returned as is.
    if ((this.catalog.getQuery().getGroupBy().size() > 0) || (this.catalog.getQuery().isDistinct())) {
      return expression;
    }
    ColumnExpr col = (ColumnExpr)expression;
    String key = this.catalog.getName();
    // When a second expression is supplied, the column is only requalified and the select list is
    // not searched.
    if (other != null) {
      return new ColumnExprBuilder().withColumn(col).withQualifier(ColumnRef.forName(key).qualifier()).build();
    }

    Iterator iterator = this.catalog.getQuery().getSelectItems().iterator();
    while (iterator.hasNext()) {
      ColumnItem ci = (ColumnItem)iterator.next();
      // Names are compared without regard to case, and the first matching select item wins.
      if (!PropertyUtils.equalsIgnoreCase(col.getName(), ci.getName())) {
        continue;
      }
      if ((ci instanceof FunctionCall)) {
        if (this.helper == null)
          this.helper = new AggregateResolver(this.catalog);
        return FilterApplier.apply(col, other, this.helper);
      }
      return new ColumnExprBuilder().withColumn(ci).withQualifier(ColumnRef.forName(key).qualifier()).build();
    }

    // A column with no matching select item keeps its own definition but gains the reference's
    // qualifier.
    return new ColumnExprBuilder().withColumn(col).withQualifier(ColumnRef.forName(key).qualifier()).build();
  }
}
