/*
 * Rewrites query nodes so that join conditions which FilterApplier says cannot stay in their join
 * move into the WHERE condition, and then rewrites the selected columns. visit walks unions and
 * skips queries with no table or with any non-inner join. rewriteJoins rebuilds the join chain,
 * and splitConditions takes the removable comparisons out of AND trees. Arrays of length one act
 * as in-out parameters between these steps. The candidates set lives on the instance, so tables
 * registered by earlier visits stay available to later column rewrites.
 */
package RalbeVio;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

class WhereClauseRewriter extends BaseVisitor {
    /**
     * Grows with every rewritten query and is never cleared here, so by the time a union's right
     * side is processed it already holds the table added for the left side.
     */
    private TableSet candidates = new TableSet();

    public WhereClauseRewriter(BaseVisitor parent, List<Exception> errors) {
        super(parent, errors);
    }

    @Override
    public void visit(QueryNode node, QueryContext context, ScopeContext scopeContext) throws Exception {
        // Only queries are handled: a UnionNode is recursed into, and every other query is a
        // SelectNode.
        if(!(node instanceof SelectNode) && !(node instanceof UnionNode))
            return;
        if(node instanceof UnionNode) {
            visit(((UnionNode) node).getLeft(), context, scopeContext);
            visit(((UnionNode) node).getRight(), context, scopeContext);
            return;
        }
        SelectNode query = (SelectNode)node;

        //rewrite the expressions first
        new ColumnRewriter2(this, errors, context, scopeContext).rewrite(query);
        // The column rewrite runs first, so the columns and where read here already include its
        // changes.
        ExprList columns = query.getColumns();
        Expression where = query.getWhere();

        TableRef table = query.getTable();
        if(table == null)
            return;
        ExprList joins = query.getJoins();
        // A single non-inner join makes the whole query ineligible; inner joins alone let
        // conditions move between ON and WHERE without changing which rows are kept.
        boolean outerJoin = false;
        if(joins != null) {
            Iterator iterator = joins.iterator();
            while(iterator.hasNext()) {
                JoinFilter join = (JoinFilter)iterator.next();
                if(JoinType.INNER != join.getJoinType()) {
                    outerJoin = true;
                    break;
                }
            }
        }
        if(outerJoin)
            return;    //ignore outer joins
        if(JoinRules.isExcluded(table.getJoin()))
            return;

        //now rewrite the SelectNode
        TableRef[] tables = new TableRef[] { table };
        Expression[] conds = new Expression[] { where };

        rewriteJoins(tables, conds);

        // The candidate is a new reference built from the alias alone, not the rewritten table
        // itself.
        table = TableRef.builder(null, null, null).alias(tables[0].getAlias()).build();
        //register a copy of the rewritten table
        candidates.addTable(table);
        //rewrite the selected columns against the candidates
        for(int i = 0; i < columns.size(); i++) {
            Expression exp = (Expression)columns.get(i);
            Expression newexp = (Expression)FilterApplier.apply(exp, null, candidates);
            // The column slot is replaced only when FilterApplier returns a different object.
            if(newexp != exp)
                columns.set(i, newexp);
        }
        query.setColumns(columns);
        query.setWhere(conds[0]);
        query.setTable(tables[0]);
    }

    //moves join conditions that cannot stay in their join into the where condition
    private static void rewriteJoins(TableRef[] tables, Expression[] conditions) throws Exception {
        // With no joins, next stays the original table and the WHERE condition comes back
        // unchanged.
        TableRef table = tables[0];
        TableRef next = tables[0];
        Expression mainCond = conditions[0];
        // conditions[0] is cleared so that splitConditions can collect the removed predicates into
        // it; mainCond is put back at the end.
        conditions[0] = null;
        //rebuild the join chain so the join conditions can be filtered
        TableRef orig = table;
        Vector<TableRef> Query = new Vector<TableRef>();
        JoinFilter join = orig.getJoin();
        while(join != null) {
            Expression c1 = join.getCondition();
            // When a join condition cannot remain, the part that can stay (possibly null) replaces
            // it in a new JoinFilter, and the rest is ANDed into conditions[0].
            if(!FilterApplier.canRemain(c1)) {
                Expression[] cArray = new Expression[] { c1 };
                splitConditions(cArray, conditions);
                join = new JoinFilter(join.getJoinType(), join.getTableRef(), cArray[0], join.getUsing());
            }
            // Each copy keeps the original right-hand table, so the list entries still point into
            // the old chain until the loop below relinks them.
            next = TableRef.builder(orig.getCatalog(), orig.getSchema(), orig.getName()).alias(orig.getAlias()).join(join).query(orig.getQuery()).build();
            Query.add(next);
            orig = join.getTableRef();
            join = orig.getJoin();
        }
        if(Query.size() > 0) {
            //build a right-side join tree, starting from the innermost table
            next = (TableRef)Query.get(Query.size() - 1);
            for(int i = Query.size() - 1; i >= 1; i--) {
                TableRef r1 = (TableRef)Query.get(i-1);
                JoinFilter j1 = r1.getJoin();
                next = TableRef.builder(r1.getCatalog(), r1.getSchema(), r1.getName()).alias(r1.getAlias()).join(new JoinFilter(j1.getJoinType(), next, j1.getCondition(), j1.getUsing())).query(r1.getQuery()).build();
            }
        }
        tables[0] = next;
        // The original WHERE goes on the left, so WHERE x with a moved r becomes x AND r. With no
        // WHERE the moved part is used alone, and if nothing was moved the WHERE stays as it was.
        if(mainCond != null) {
            if(conditions[0] != null)
                conditions[0] = new AndExpression(mainCond, LogicalOp.And, conditions[0]);
            else
                conditions[0] = mainCond;
        }
    }

    //splits conditions[0] into the part that stays and the part collected in removeConditions[0]
    private static void splitConditions(Expression[] conditions, Expression[] removeConditions) throws Exception {
        // Only AND trees and comparison predicates are split; any other condition type stays in
        // place even when it cannot remain.
        Expression main = conditions[0];

        Expression mainResult = conditions[0];
        Expression remResult = removeConditions[0];

        if(main instanceof AndExpression) {
            boolean changed = false;
            Expression l1 = null;
            Expression r1 = null;
            Expression[] l2 = new Expression[1];
            AndExpression and = (AndExpression)conditions[0];
            l1 = and.getLeft();
            l2[0] = l1;
            // Each side that cannot remain is split recursively into the same removeConditions
            // slot, so removed predicates build up from left to right.
            if(!FilterApplier.canRemain(l1)) {
               splitConditions(l2, removeConditions);
               changed = true;
            }
            r1 = and.getRight();
            Expression[] r2 = new Expression[1];
            r2[0] = r1;
            if(!FilterApplier.canRemain(r1)) {
               splitConditions(r2, removeConditions);
               changed = true;
            }
            // Rebuilds the condition from whichever sides survived, using the original operator.
            // For example, a AND b where only b must move gives main a and removed b; if both
            // sides move, main becomes null.
            if(changed) {
                if(l2[0] != null && r2[0] != null) {
                    mainResult = new AndExpression(l2[0], and.getOperator(), r2[0]);
                    remResult = removeConditions[0];
                }
                else if(l2[0] != null) {
                    mainResult = l2[0];
                    remResult = removeConditions[0];
                }
                else if(r2[0] != null) {
                    mainResult = r2[0];
                    remResult = removeConditions[0];
                }
                else {
                    mainResult = null;
                    remResult = removeConditions[0];
                }
            }
        }
        else if(main instanceof ComparisonPredicate) {
            ComparisonPredicate predicate = (ComparisonPredicate)main;
            // A removable comparison empties the main part and is ANDed after anything already
            // collected.
            if(!FilterApplier.canRemain(predicate)) {
                mainResult = null;
                if(remResult != null)
                    remResult = new AndExpression(removeConditions[0], LogicalOp.And, predicate);
                else
                    remResult = predicate;
            }
        }
        conditions[0] = mainResult;
        removeConditions[0] = remResult;
    }
}
