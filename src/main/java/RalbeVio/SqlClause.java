/*
 * Lists the clause kinds a SQL query can have, plus NONE.
 */
package RalbeVio;

public enum SqlClause {
  NONE,
  COLUMNS,
  TABLE,
  CRITERIA,
  GROUPBY,
  WITH,
  HAVING,
  ORDERBY,
  NESTED_QUERY,
  OFFSET,
  LIMIT,
  VALUES;
}
