/*
 * Adapts a Connection2 to the AccessPlanner interface, so metadata lookups, statement preparation
 * and execution are all delegated to that connection and its statement factories. Table and column
 * lookups both go through findTables, with catalog-schema expansion taken from a connection
 * property and the matching cache setting. prepare creates a statement, probes its result columns
 * by running it in mode 2, and collects its parameter literals. Direct execution paths build
 * throwaway statements from DirectStatementFactory. executeQuery fills in missing parameter types
 * from the connection's parameter description before running SQL text.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ConnectionAdapter extends AccessPlanner {

    private Connection2 connection;

    public ConnectionAdapter(Connection2 connection, String hostName, String userName) {
        super(hostName, userName);
        this.connection = connection;
    }

    public void open() throws Exception {
        // Opening is skipped when the connection is already open, so repeated calls are harmless;
        // close is forwarded unconditionally.
        if(!connection.isOpen()) {
            connection.open();
        }
    }

    public void close() throws Exception {
        connection.close();
    }

    public Table[] getTables(String catalogName, String schemaName, String tableName) throws Exception {
        MetadataOptions options = new MetadataOptions();
        // Expansion of catalog schemas defaults to true when the property is not set.
        options.expandCatalogSchemas = connection.getBoolean(ConnectionProperty.ExpandCatalogSchemas.name(), true);
        options.enabled = true;
        CacheSettings cacheSettings = this.connection.getCacheSettings();
        return this.connection.findTables(catalogName, schemaName, tableName, cacheSettings.forTables(), options);
    }

    public Table[] getColumns(String catalogName, String schemaName, String tableName) throws Exception {
        MetadataOptions options = new MetadataOptions();
        options.expandCatalogSchemas = this.connection.getBoolean(ConnectionProperty.ExpandCatalogSchemas.name(), true);
        options.enabled = true;
        CacheSettings cacheSettings = this.connection.getCacheSettings();
        // Uses the same lookup as getTables; only the cache setting differs (forColumns instead of
        // forTables).
        return this.connection.findTables(catalogName, schemaName, tableName, cacheSettings.forColumns(), options);
    }

    public Column[] getPrimaryKeys(String catalogName, String schemaName, String tableName) throws Exception {
        // Delegates to the connection's column lookup for the given table.
        return connection.getColumns(schemaName, tableName);
    }

    public ProcedureColumn[] getIndexInfo(String catalogName, String schemaName, String tableName) throws Exception {
        return connection.getMetadata().getProcedureColumns(catalogName, schemaName, tableName);
    }

    public Procedure[] getTypeInfo(String catalogName, String schemaName) throws Exception {
        // Passes null for the third filter and false for the final flag, and returns the
        // collection as an array.
        return this.connection.getMetadata().getProcedures(catalogName, schemaName, null);
    }

    @Override
    public PreparedPlan prepare(QueryNode2 queryNode) throws Exception {
        StatementPlan statement = connection.getStatementFactory().createStatement(connection, queryNode);
        // Only SELECT statements are marked as producing results; every other statement type is
        // prepared as having none.
        boolean hasResults = queryNode.getStatementType() == StatementType.SELECT;
        PreparedPlan preparedStatement = new PreparedPlan(hasResults);
        preparedStatement.setStatement(statement);
        // Column descriptors are found by running the statement in its probing mode, which must
        // happen before any real execution since fetchSetKeys resets the mode to 0 afterwards.
        preparedStatement.setColumns(fetchSetKeys(statement));
        preparedStatement.setParameters(extractParameters(statement));
        return preparedStatement;
    }

    @Override
    public ResultCursor executeStatement(PreparedPlan preparedStatement, FilterContext parameterValues) throws Exception {
        return ((StatementPlan)preparedStatement.getStatement()).execute(parameterValues);
    }

    public ResultCursor executeQueryWithFetch(QueryNode2 queryNode, FilterContext parameterValues, int fetchSize) throws Exception {
        // Builds a fresh statement on each call instead of using the connection's statement
        // factory.
        return new DirectStatementFactory().createStatement(connection, queryNode).execute(parameterValues);
    }

    public int executeUpdate(QueryNode2 queryNode, FilterContext parameterValues) throws Exception {
        ResultCursor result = new DirectStatementFactory().createStatement(connection, queryNode).execute(parameterValues);
        // The cursor is closed in finally, so it is released whether or not reading the update
        // count throws.
        try {
            return result.getUpdateCount();
        } finally  {
            result.close();
        }
    }

    public ResultCursor executeQuery(String sql, FilterContext parameterValues) throws Exception {
        // SQL text is turned into a statement through the connection's factory with a fixed kind
        // of 4.
        StatementPlan result = connection.getStatementFactory().createStatement(connection, 4, sql);

        // Parameter description requires metadata information to be retrieved
        // only when there is a parameter passed
        ParameterMetadata metaData = null;
        // Types are looked up only for descriptors still lacking one, and the SQL is described at
        // most once per call, on the first such descriptor.
        if (parameterValues != null && parameterValues.size() > 0) {
            for (int i = 0; i < parameterValues.size(); i++) {
                ParamDescriptor parameterDescriptor = parameterValues.get(i);
                if (parameterDescriptor.getType() == java.sql.Types.JAVA_OBJECT) {
                    if (metaData == null) {
                        metaData = connection.describeParameters(null, null, sql);
                    }

                    // The descriptor's list position is used as the parameter index into the
                    // described metadata.
                    parameterDescriptor.setType(metaData.getParameterType(i));
                }
            }
        }

        return result.execute(parameterValues);
    }

    public QueryNode2 rewriteStatement(QueryNode2 queryNode, FilterContext parameterValues) throws Exception {
        // Statements pass through unchanged; no rewriting is done here.
        return queryNode;
    }

    /**
     * Executes the statement in mode 2 only to read its result metadata, then turns that into
     * column descriptors.
     */
    private static ColumnDescriptor[] fetchSetKeys(StatementPlan query) throws Exception {
        ResultCursor cursor = null;
        try {
            query.setMode(2);
            cursor = query.execute();
            return ColumnDescriptors.from(cursor.getColumns());
        } finally {
            // The finally block restores mode 0 and closes the cursor even when execution or
            // metadata reading throws, so the prepared statement is left ready for normal
            // execution.
            query.setMode(0);
            if (cursor != null) {
                cursor.close();
            }
        }
    }



    /**
     * A statement without a parse tree root yields an empty array rather than null.
     */
    private static ParamDescriptor[] extractParameters(StatementPlan query) throws Exception {
        if (query.getLiterals().isEmpty()) {
            return new ParamDescriptor[0];
        }
        List list = new ArrayList();
        Iterator iterator = query.getLiterals().iterator();

        while (iterator.hasNext())
        {
            LiteralValue literal = (LiteralValue)iterator.next();
            // Each parameter literal becomes a descriptor with its name and a null type, in
            // literal iteration order; executeQuery later fills such null types from described
            // metadata.
            if (literal.isBound()) {
                ParamDescriptor descriptor = new ParamDescriptor(literal.getParamName(), null);
                list.add(descriptor);
            }
        }

        return (ParamDescriptor[])list.toArray(new ParamDescriptor[0]);
    }

}
