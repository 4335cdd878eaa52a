/*
 * Rewrites the select list of each select in a query so that shorthand items become explicit
 * columns. expandSelect recurses through unions and runs ColumnRewriter2 over the node. It then
 * builds a new item list in which bare stars, table stars and stars of non-expandable derived
 * sources are replaced by concrete entries, and installs that list with setColumns. Star
 * expansion against table metadata needs both expandStars and a QueryContext.
 */
package RalbeVio;

import java.util.HashMap;
import java.util.List;

final class ColumnExpander extends BaseVisitor
{
  /**
   * When false, stars are kept as they are and column refs are collected only when an item needs
   * them.
   */
  private final boolean expandStars;

  public ColumnExpander(BaseVisitor parent, List<Exception> errors)
  {
    this(parent, errors, false);
  }

  public ColumnExpander(BaseVisitor parent, List<Exception> errors, boolean expandStars) {
    super(parent, errors);
    this.expandStars = expandStars;
  }

  /**
   * Appends the expansion of one item to columnSet: one entry per select item for a non-expandable
   * derived source, one per table column for a star, otherwise the item itself.
   */
  private void expandColumn(ParamExpression columns, ExprList<Expression> columnSet, QueryContext context, ExprList<TableRef> columnRefs)
    throws Exception
  {
    // A star with no table adds nothing, so it is absent from the rebuilt list.
    if (columns.getTable() == null) return;
    // The FROM table the star's qualifier names (the qualifier itself carries only the name).
    TableRef source = columns.getTable();
    for (int i = 0; columnRefs != null && i < columnRefs.size(); i++) {
      TableRef t = (TableRef)columnRefs.get(i);
      if (PropertyUtils.equalsIgnoreCase(columns.getTableName(), t.getAlias() != null ? t.getAlias() : t.getName())) source = t;
    }

    if ((source.isSubquery()) && (!((SelectNode) source.getQuery()).isExpandable()))
    {
      ExprList columnItems = ((SelectNode) source.getQuery()).getColumns();

      ExprList columnList = new ExprList();

      // If UniqueNameChecker places any item in columnList, the source's column names count as
      // ambiguous, and the first such item is named in the error.
      ColumnCollector.collectInto(columnItems, columnList, new UniqueNameChecker());
      if (columnList.size() > 0) {
        throw new CoreException("Column '" + ((Expression)columnList.get(0)).getName() + "' is ambiguous.");
      }

      for (int i = 0; i < columnItems.size(); i++) {
        Expression item = (Expression)columnItems.get(i);
        columnSet.add(new ParamExpression(columns.getTableName(), item.hasAlias() ? item.getAlias() : item.getName(), null));
      }
      return;
    }
    if ((context != null) && (this.expandStars)) {
      TableRef ref = source;

      // The star's alias, or its table name when it has no alias, is matched case-insensitively
      // against the collected refs, so the metadata
      // lookup uses a ref that carries database, schema and table. Without a match, the star's own
      // ref is used.
      if (columnRefs != null) {
        for (int i = 0; i < columnRefs.size(); i++) {
          TableRef temp = (TableRef)columnRefs.get(i);
          if (PropertyUtils.equalsIgnoreCase(ref.getAlias() != null ? ref.getAlias() : ref.getName(), temp.getAlias() != null ? temp.getAlias() : temp.getName())) {
            ref = temp;
            break;
          }

        }

      }

      Column[] all = context.findColumns(ref.getCatalog(), ref.getSchema(), ref.getName());

      for (int i = 0; i < all.length; i++) {
        {
          columnSet.add(new ParamExpression(columns.getTableName(), all[i].getColumnName(), null));
        }
      }
      // A table the metadata does not list keeps its star.
      if (all.length > 0) return;
    }
    columnSet.add(columns);
  }

  @Override
  public void visit(QueryNode node, QueryContext context, ScopeContext scopeContext) throws Exception
  {
    if ((node instanceof UnionNode)) {
      visit(((UnionNode)node).getLeft(), context, scopeContext);
      visit(((UnionNode)node).getRight(), context, scopeContext);
      return;
    }

    ColumnRewriter2 qr = new ColumnRewriter2(this, this.errors, context, scopeContext);
    qr.rewrite(node);

    SelectNode select = (SelectNode)node;
    // Selects over a table function, or with no star, keep their rewritten items
    // unchanged.
    if ((node.getTable() != null) && (node.getTable().isTableFunction())) return;
    if (!select.isExpandable()) return;
    // A FROM table with no name to qualify its columns by leaves the stars as they are.
    for (TableRef t : select.getChildren()) {
      if (t.getAlias() == null && t.getName() == null) return;
    }
    ExprList columnRefs = null;
    if (this.expandStars) {
      columnRefs = select.getChildren();
    }
    ExprList items = select.getColumns();
    int size = items.size();
    ExprList newItems = new ExprList();

    for (int i = 0; i < size; i++) {
      Expression col = (Expression)items.get(i);

      if (!"*".equals(col.getName())) {
        newItems.add(col);
      }else if (col.getTable() == null)
      {
        if (null == columnRefs) {
          columnRefs = select.getChildren();
        }

        int columnCount = columnRefs.size();
        if (columnCount == 0) {
          newItems.add(col);
        }
        else {
          for (int j = 0; j < columnCount; j++) {
            TableRef ref = (TableRef)columnRefs.get(j);
            ParamExpression newColumn = new ParamExpression(ref.getAlias() != null ? ref.getAlias() : ref.getName(), "*", null);

            // Refs from hidden tables are not expanded. A lone hidden ref becomes a bare star;
            // otherwise the table star is kept.
            if (!FilterApplier.isHidden(ref.getAlias() != null ? ref.getAlias() : ref.getName(), scopeContext))
            {
              expandColumn(newColumn, newItems, context, columnRefs);
            }
            else if (columnCount == 1) {
              newItems.add(new ParamExpression((TableRef) null, "*"));
            }
            else
            {
              newItems.add(newColumn);
            }
          }

        }

      }
      else if (FilterApplier.isHidden(((ParamExpression)col).getTableName(), scopeContext)) {
        newItems.add(col);
      }
      else
      {
        expandColumn((ParamExpression)col, newItems, context, columnRefs);
      }
    }

    select.setColumns(newItems);
  }

  /**
   * Reports 0 for a name already seen and -1 for a first occurrence, a null item or a null name.
   * Names are compared case-sensitively by the HashMap.
   */
  class UniqueNameChecker<T extends Expression>
  implements ItemMatcher<T>
  {
    private HashMap<String, String> seenNames = new HashMap();

    public UniqueNameChecker() {
    }
    @Override
    public int isDuplicate(T item) {
      if (null == item) return -1;
      if (null == item.getName()) return -1;
      if (this.seenNames.containsKey(item.getName())) {
        return 0;
      }
      this.seenNames.put(item.getName(), item.getName());
      return -1;
    }
  }
}
