/*
 * Builds an internal connection in its constructor and answers table, view, column, key and
 * procedure lookups through a metadata reader over that connection. planQuery answers DUAL
 * directly with a one-row plan. Every other query runs through a chain of planning stages, is
 * logged, and is then prepared and executed on the cursor provider. The connection, metadata
 * reader and factory are created together and kept for the provider's whole life; close releases
 * the reader first, then the cursor provider.
 */
package RalbeVio;

import java.util.Hashtable;

/**
 * Provider for the INFORMATION_SCHEMA database.
 */
final class InformationSchemaProvider
        extends DataProvider
{
    private final ProviderRegistry registry;

    /**
     * Handed to the factory in the constructor; Hashtable synchronizes each individual call.
     */
    private final Hashtable<String, CacheEntry> cache;

    private final String catalog;

    private CursorProvider connection;

    private ProviderConnection session;

    private ProviderFactory factory;

    private final MetadataReader metadata;

    private final LogListener errorHandler;

    public InformationSchemaProvider(final ServerConfig config, final ProviderRegistry registry, final String catalog, final LogListener listener) throws Exception {
        super("ProviderBase", "database=INFORMATION_SCHEMA");
        cache = new Hashtable<String, CacheEntry>();
        errorHandler = listener;
        this.registry = registry;
        this.catalog = catalog;
        // The order matters here. The factory is built from the session and attached before
        // initialize, and the properties are set before initialize as well. The metadata reader is
        // created only after initialize and then given to the factory, so the factory has no
        // metadata until that step.
        final ProviderConnection edbc = new ProviderConnection("MYSQL");
        session = edbc;
        factory = new ProviderFactory(session, config, registry, cache, catalog, errorHandler);
        edbc.setFactory(factory);
        edbc.setProperty("schema", "MYSQL");
        edbc.setProperty("TransportConnectOnOpen", "FALSE");
        edbc.setProperty("IncludeDualTable", "TRUE");
        edbc.initialize();
        metadata = new MetadataReader(session, null);
        factory.setMetadata(metadata);
        connection = edbc.getCursorProvider();
    }

    @Override
    public void register(final String prefix, final DataProvider factory) {
        // The factory parameter here is a DataProvider, registered on the shared registry; it is
        // unrelated to the factory field.
        registry.register(prefix, factory);
    }

    @Override
    public void close() throws Exception {
        metadata.close();
        // Connect does nothing, because the connection is fully set up in the constructor.
        connection.close();
    }

    @Override
    public void connect() throws Exception {
    }

    @Override
    public Table[] getTables(final String catalog, final String schemaPattern, final String tableNamePattern) throws Exception {
        // The one-element type array limits results to tables; getViews makes the same call with a
        // view filter instead.
        return metadata.getTables(catalog, schemaPattern, tableNamePattern, new String[]{"TABLE"});
    }

    @Override
    public Table[] getViews(final String catalog, final String schemaPattern, final String tableNamePattern) throws Exception {
        return metadata.getTables(catalog, schemaPattern, tableNamePattern, new String[]{"VIEW"});
    }

    @Override
    public Column[] getColumns(final String catalog, final String schemaPattern, final String tableNamePattern) throws Exception {
        // Passes null as the reader's last filter argument, so only the catalog, schema and table
        // patterns narrow the result.
        return metadata.getColumns(catalog, schemaPattern, tableNamePattern, (String)null);
    }

    @Override
    public Index[] getPrimaryKeys(final String catalog, final String schema, final String table) throws Exception {
        return metadata.getPrimaryKeys(catalog, schema, table);
    }

    @Override
    public Procedure[] getProcedures(final String catalog, final String schemaPattern) throws Exception {
        return metadata.getProcedures(catalog, schemaPattern, null);
    }

    @Override
    public QueryResult planQuery(final QueryPlan query, final FilterContext context, final int options) throws Exception {
        // DUAL is handled before any pipeline work, with a one-row plan tied to the session, which
        // must therefore implement Connection2.
        if (PropertyUtils.sameText("DUAL", query.getTable().getName())) {
            final DualTablePlan plan = new DualTablePlan();
            plan.setConnection((Connection2)session);
            plan.setQuery(query);
            plan.setRowCount(1);
            plan.build();
            return plan.getResult();
        }
        // Each stage wraps the stage built before it, and OptimizerStage is the outermost one. The
        // log line below prints the query's statement after processing has run.
        final StatementStage statementFactory = new StatementStage(null);
        final PlanFetchStage planGetTask = new PlanFetchStage(statementFactory, session);
        final ExpressionStage expressionContext = new ExpressionStage(planGetTask, factory);
        final BindStage bindTask = new BindStage(expressionContext);
        final PushdownStage pushdownTask = new PushdownStage(bindTask);
        final QueryPipeline pipeline = new OptimizerStage(pushdownTask);
        pipeline.setListener(errorHandler);
        pipeline.setCatalog(catalog);
        pipeline.process(query);
        if (errorHandler != null) {
            errorHandler.log(2, catalog, "The optimized query [" + SqlFormatter.format(new QueryPrinter().print(query.getStatement()) + "]"));
        }
        // The prepared statement is closed in finally, whether execute returns normally or throws.
        PreparedQuery preparedStatement = connection.prepare(new QueryRequest(query, 1));
        try {
            return connection.execute(preparedStatement, context, options);
        }
        finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        }
    }

    @Override
    public int estimateRows(final QueryPlan query, final FilterContext context) throws Exception {
        // Every query gets an estimate of 0 rows.
        return 0;
    }

    @Override
    public QueryResult findRoutine(final String catalogName, final FilterContext context) throws Exception {
        // No routine is ever found; callers receive null.
        return null;
    }

    @Override
    public QueryPlan rewrite(final QueryPlan query, final FilterContext context) throws Exception {
        // Queries are returned unchanged.
        return query;
    }

    @Override
    public void configure(final Settings settings) {
        // Settings apply to the internal session that the metadata reader and cursor provider were
        // built on.
        session.configure(settings);
    }
}
