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

    /** The columns of a table, as the connection's metadata lists them (none without a connection). */
    public Column[] findColumns(String catalog, String schema, String table) throws Exception {
        if (connection == null) return new Column[0];
        return connection.getColumns(schema == null ? this.schema : schema, table);
    }

    public String getCatalog() {
        return catalog;
    }

    public String getSchema() {
        return schema;
    }
}
