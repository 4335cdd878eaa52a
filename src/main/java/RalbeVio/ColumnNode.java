/*
 * A column of a select list as the column filters (ColumnFilter) see it: selected marks the
 * columns picked in it, false until a caller sets it. Expression extends it, so every select item
 * is a ColumnNode.
 */
package RalbeVio;

public abstract class ColumnNode {
    public boolean selected;
}
