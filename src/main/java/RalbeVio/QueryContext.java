/*
 * What the normalization rules know about the connection: the current catalog and schema, used
 * for names the statement leaves unqualified.
 */
package RalbeVio;

public class QueryContext {
    private final String catalog;
    private final String schema;

    public QueryContext(String catalog, String schema) {
        this.catalog = catalog;
        this.schema = schema;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getSchema() {
        return schema;
    }
}
