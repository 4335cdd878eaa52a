/*
 * A table in a FROM, INSERT, UPDATE or DELETE, or the table qualifier of a column. It names a
 * catalog.schema.table, a derived table (getQuery) or a table function (getTableFunction), with an
 * optional alias. The next join of a FROM hangs off it (getJoin), so a FROM is one chain.
 */
package RalbeVio;

public class TableRef {
    private String catalog;
    private String schema;
    private String name;
    private String alias;
    private JoinFilter join;
    private QueryNode query;
    private FunctionCall tableFunction;

    private TableRef() {
    }

    public static Builder builder(String catalog, String schema, String name) {
        Builder b = new Builder();
        b.ref.catalog = catalog;
        b.ref.schema = schema;
        b.ref.name = name;
        return b;
    }

    public String getCatalog() { return catalog; }
    public String getSchema() { return schema; }
    public String getName() { return name; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public JoinFilter getJoin() { return join; }
    public void setJoin(JoinFilter join) { this.join = join; }
    public QueryNode getQuery() { return query; }
    public FunctionCall getTableFunction() { return tableFunction; }
    public boolean isTableFunction() { return tableFunction != null; }
    public boolean isSubquery() { return query != null; }

    public static final class Builder {
        private final TableRef ref = new TableRef();

        public Builder alias(String alias) { ref.alias = alias; return this; }
        public Builder join(JoinFilter join) { ref.join = join; return this; }
        public Builder query(QueryNode query) { ref.query = query; return this; }
        public Builder tableFunction(FunctionCall function) {
            ref.tableFunction = function;
            ref.name = function.getName();
            return this;
        }
        public TableRef build() { return ref; }
    }
}
