/*
 * A column definition of an ALTER TABLE ... ADD COLUMNS action: the name and the type as written.
 */
package RalbeVio;

public final class ColumnDef {
    public final String name;
    public final String typeName;

    public ColumnDef(String name, String typeName) {
        this.name = name;
        this.typeName = typeName;
    }
}
