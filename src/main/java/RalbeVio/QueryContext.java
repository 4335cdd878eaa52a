/*
 * What the normalization rules know about the connection: the current catalog and schema, used
 * for names the statement leaves unqualified, and the columns of its tables.
 */
package RalbeVio;

public class QueryContext {
    private final String catalog;
    private final String schema;
    private final Connection2 connection;

    public QueryContext(String catalog, String schema) {
        this(catalog, schema, null);
    }

    public QueryContext(String catalog, String schema, Connection2 connection) {
        this.catalog = catalog;
        this.schema = schema;
        this.connection = connection;
    }

    /**
     * The columns of a table, as the connection's metadata lists them; none without a connection,
     * or when the table is unknown or found in several schemas.
     */
    public Column[] findColumns(String catalog, String schema, String table) throws Exception {
        if (connection == null || table == null) return new Column[0];
        String in = schema == null ? this.schema : schema;
        java.util.Map<String, Column> found = new java.util.LinkedHashMap<String, Column>();
        for (Column c : connection.getColumns(in, table)) {
            if (!table.equalsIgnoreCase(c.getTableName()) || in != null && c.getSchemaName() != null && !in.equalsIgnoreCase(c.getSchemaName())) continue;
            // a column listed twice: the name stands for tables of several schemas
            if (found.put(c.getColumnName().toLowerCase(), c) != null) return new Column[0];
        }
        return found.values().toArray(new Column[0]);
    }

    public String getCatalog() {
        return catalog;
    }

    public String getSchema() {
        return schema;
    }
}
