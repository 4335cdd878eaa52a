/*
 * Holds the per-statement state of one connection: provider context, owning request, filter
 * statement, plan, status, passthrough flag and an optional property table. Ids come from a
 * counter shared by the whole class. Most methods are plain accessors. getQuery reads the plan
 * from the owner, while getPlan returns the one stored through setPlan.
 */
package RalbeVio;

import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicLong;

public class SparkSqlConnection implements StatementContext, SqlStatement {
    private static AtomicLong nextIdCounter;
    private String connectionId;
    private int status;
    private ProviderContext context;
    private ExecRequest owner;
    private FilterContext statement;
    private QueryPlan plan;
    private boolean passthrough;
    private Hashtable<String, String> properties;
    private final ConnectionOptions options = new ConnectionOptions(null);

    static {
        nextIdCounter = new AtomicLong();
        nextIdCounter.set(0L);
    }

    public SparkSqlConnection(ProviderContext context, ExecRequest owner) {
        this.context = context;
        this.owner = owner;
        this.connectionId = nextConnectionId() + "";

        try {
            // False is passed as the default for the parse, and any exception during lookup or
            // parsing also leaves passthrough false.
            this.passthrough = PropertyUtils.parseBoolean(this.context.getProperty("QueryPassthrough"), false);
        } catch (Exception ex) {
            this.passthrough = false;
        }

    }

    /**
     * Ids start at 1 and rise across all instances. Once the counter reaches 2147483647 the
     * returned id is 0, and because only the local copy is reset, later calls return 0 as well.
     */
    private static long nextConnectionId() {
        long id = nextIdCounter.incrementAndGet();
        if (id >= 2147483647L) {
            id = 0L;
        }

        return id;
    }

    @Override
    public ProviderContext getContext() {
        return this.context;
    }

    @Override
    public String getConnectionId() {
        return this.connectionId;
    }

    @Override
    public void close() throws Exception {
    }

    @Override
    public ExecRequest getOwner() {
        return this.owner;
    }

    @Override
    public FilterContext getStatement() {
        return statement;
    }

    @Override
    public void setStatement(FilterContext statement) {
        this.statement = statement;
    }

    @Override
    public int getStatus() {
        return this.status;
    }

    @Override
    public void setStatus(int value) {
        this.status = value;
    }

    @Override
    public boolean isPassthrough() {
        return this.passthrough;
    }

    @Override
    public void setPassthrough(boolean value) {
        this.passthrough = value;
    }

    /**
     * Null or empty keys are ignored, and the table is created on first use. Keys are lower-cased,
     * so Timeout and TIMEOUT overwrite each other; a null value makes Hashtable.put throw
     * NullPointerException.
     */
    @Override
    public void setProperty(String key, String value) {
        if (!PropertyUtils.isNullOrEmpty(key)) {
            if (this.properties == null) {
                this.properties = new Hashtable();
            }

            key = key.toLowerCase();
            this.properties.put(key, value);
        }
    }

    @Override
    public ConnectionOptions getOptions() {
        return this.options;
    }

    void setPlan(QueryPlan value) {
        this.plan = value;
    }

    public QueryPlan getPlan() {
        return this.plan;
    }

    @Override
    public QueryPlan getQuery() {
        return this.owner.getQueryPlan();
    }
}
