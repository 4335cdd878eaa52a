/*
 * The list type of the query model (select items, arguments, orderings, options, ...).
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.Collection;

public class ExprList<T> extends ArrayList<T> {
    public ExprList() {
    }

    public ExprList(Collection<? extends T> items) {
        super(items);
    }
}
