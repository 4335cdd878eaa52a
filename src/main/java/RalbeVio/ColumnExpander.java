/*
 * Rewrites the select list of each select in a query so that shorthand items become explicit
 * columns. expandSelect recurses through unions and runs ColumnRewriter2 over the node. It then
 * builds a new item list in which items without a column ref, stars and refs to non-expandable
 * derived sources are replaced by concrete entries, and installs that list with setItems. Star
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
  private static final NullVisitor NO_OP_CHECKER = new ExpandingVisitor(false);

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
  private void expandColumn(ColumnRefItem columns, ExprList<ColumnItem> columnSet, QueryContext context, ExprList<ColumnRef> columnRefs)
    throws Exception
  {
    // An item with no column ref adds nothing, so it is absent from the rebuilt list.
    if (columns.getColumnRef() == null) return;

    if ((columns.getColumnRef().isDerived()) && (!columns.getColumnRef().getSource().isExpandable()))
    {
      ExprList columnItems = columns.getColumnRef().getSource().getSelectItems();

      ExprList columnList = new ExprList();

      // If UniqueNameChecker places any item in columnList, the source's column names count as
      // ambiguous, and the first such item is named in the error.
      ColumnCollector.collectInto(columnItems, columnList, new UniqueNameChecker());
      if (columnList.size() > 0) {
        throw ExceptionFactory.toRuntimeException(new ErrorBuilder.Builder().setNumber(0).setType(ErrorType.SQL).setMessage("Column '{0}' is ambiguous.", new Object[] { ((ColumnItem)columnList.get(0)).getName() }).setProperty("exception.code", "Column Ambiguous Exception").build()
        );
      }

      for (int i = 0; i < columnItems.size(); i++) {
        ColumnItem item = (ColumnItem)columnItems.get(i);
        columnSet.add(new ColumnExpr(columns.getColumnRef(), item.getName()));
      }
      return;
    }
    if ((columns.getColumnRef().isStar()) && (context != null) && (this.expandStars)) {
      ColumnRef ref = columns.getColumnRef();

      // The star's alias is matched case-insensitively against the collected refs, so the metadata
      // lookup uses a ref that carries database, schema and table. Without a match, the star's own
      // ref is used.
      if (columnRefs != null) {
        for (int i = 0; i < columnRefs.size(); i++) {
          ColumnRef temp = (ColumnRef)columnRefs.get(i);
          if (PropertyUtils.equalsIgnoreCase(ref.getAlias(), temp.getAlias())) {
            ref = temp;
            break;
          }

        }

      }

      Column[] all = context.findColumns(ref.getDatabase(), ref.getSchema(), ref.getTableName());

      for (int i = 0; i < all.length; i++) {
        if (!PropertyUtils.getBoolean(all[i].getProperty("IsPseudoColumn"), false))
        {
          columnSet.add(new ColumnExpr(columns.getColumnRef(), all[i].getName()));
        }
      }
      return;
    }
    columnSet.add(columns);
  }

  @Override
  public void expandSelect(QueryNode node, QueryContext context, ScopeContext scopeContext) throws Exception
  {
    if ((node instanceof UnionNode)) {
      expandSelect(((UnionNode)node).getLeft(), context, scopeContext);
      expandSelect(((UnionNode)node).getRight(), context, scopeContext);
      return;
    }

    ColumnRewriter2 qr = new ColumnRewriter2(this, this.errors, context, scopeContext);
    qr.rewrite(node);

    SelectNode select = (SelectNode)node;
    // Selects over a nested source, or marked not expandable, keep their rewritten items
    // unchanged.
    if ((node.getFrom() != null) && (node.getFrom().getNestedSource() != null)) return;
    if (!select.isExpandable()) return;
    ExprList columnRefs = null;
    if (this.expandStars) {
      columnRefs = ColumnCollector.collectColumns(node, NO_OP_CHECKER);
    }
    ExprList items = node.getSelectItems();
    int size = items.size();
    ExprList newItems = new ExprList();

    for (int i = 0; i < size; i++) {
      ColumnItem col = (ColumnItem)items.get(i);

      if (!(col instanceof ColumnRefItem)) {
        newItems.add(col);
      }else if (col.getColumnRef() == null)
      {
        if (null == columnRefs) {
          columnRefs = ColumnCollector.collectColumns(node, NO_OP_CHECKER);
        }

        int columnCount = columnRefs.size();
        if (columnCount == 0) {
          newItems.add(col);
        }
        else {
          for (int j = 0; j < columnCount; j++) {
            ColumnRef ref = (ColumnRef)columnRefs.get(j);
            ColumnRefItem newColumn = new ColumnRefItem(ref);

            // Refs from hidden tables are not expanded. A lone hidden ref becomes an empty
            // ColumnRefItem; otherwise the bare ref is kept.
            if (!FilterApplier.isHidden(ref.getTableName(), scopeContext))
            {
              expandColumn(newColumn, newItems, context, null);
            }
            else if (columnCount == 1) {
              newItems.add(new ColumnRefItem());
            }
            else
            {
              newItems.add(newColumn);
            }
          }

        }

      }
      else if (FilterApplier.isHidden(col.getQualifier(), scopeContext)) {
        newItems.add(col);
      }
      else
      {
        expandColumn((ColumnRefItem)col, newItems, context, columnRefs);
      }
    }

    select.setItems(newItems);
  }

  /**
   * Reports 0 for a name already seen and -1 for a first occurrence, a null item or a null name.
   * Names are compared case-sensitively by the HashMap.
   */
  class UniqueNameChecker<T extends ColumnItem>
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
