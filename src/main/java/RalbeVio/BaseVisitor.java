/*
 * Base of the visitors that rewrite a statement tree in place. A visitor is made for one pass,
 * with the visitor that started it (or null) and the list that collects the problems of the whole
 * normalization. Most visitors first hand the node to ColumnRewriter2, which runs the same visitor
 * on the queries nested in it.
 */
package RalbeVio;

import java.util.List;

public abstract class BaseVisitor {
    protected final BaseVisitor parent;
    protected final List<Exception> errors;

    protected BaseVisitor(BaseVisitor parent, List<Exception> errors) {
        this.parent = parent;
        this.errors = errors;
    }

    public abstract void visit(QueryNode node, QueryContext context, ScopeContext scope) throws Exception;
}
