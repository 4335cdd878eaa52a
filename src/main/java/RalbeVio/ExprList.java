/*
 * The list type of the query model (select items, arguments, orderings, options, ...).
 */
package RalbeVio;

import java.util.ArrayList;

public class ExprList<T> extends ArrayList<T> {
}
