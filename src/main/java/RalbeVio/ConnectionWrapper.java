/*
 * Answers metadata queries for one session. Queries become SparkSqlConnection statements that are
 * read through ClauseAnalyzer, and SELECTs on metadata tables are served by a MetadataEntry found
 * by table name. Entries come from one lazily created MetadataRegistry and live in a static list
 * shared by every instance. The settings read from the session in the constructor or in setContext
 * therefore shape an entry only when it is first created.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectionWrapper extends BaseMetaDataProvider implements MetadataProvider
{
	/** Shared registry that creates the metadata entries. */
	private static MetadataRegistry sharedInstance;
	/**
	 * Guards only the creation of sharedInstance; entryCache is locked on itself.
	 */
	private static Object lock = new Object();
	/**
	 * Static and shared by every instance; one entry is appended for each new table name, and the
	 * shown code never removes entries.
	 */
	private static List<MetadataEntry> entryCache = new CopyOnWriteArrayList<MetadataEntry>();
	private Connection2 session;
	private MetadataSettings settings = new MetadataSettings();
	
	/** Creates a new instance. */
	public ConnectionWrapper(ProviderContext context)
	{
		super(context, null);
		
		// Only a ConnectionProperties context becomes the session and supplies the settings;
		// otherwise session stays null and settings keep their initial values.
		if(context instanceof ConnectionProperties)
		{
			this.session = (Connection2)context;
			this.configure((ConnectionProperties)context);
		}
	}

	/**
	 * A value that is not a Connection2 leaves the previous session in place, yet configure still
	 * runs, so settings are refreshed from that session or reset when it is null.
	 */
	@Override public void setContext(ProviderContext value)
	{
		if(value instanceof Connection2)
			this.session = (Connection2)value;
		
		this.configure(session);
	}	
	
	@Override public ClauseSource fetchResults(ExecRequest query) throws Exception
	{
		ClauseSource results;
		
		SqlStatement statement = new SparkSqlConnection(session, query);
		results = this.createResultSet(statement);	
		return results;
	}
	
	@Override public ClauseSource createResultSet(SqlStatement statement) throws Exception
	{
		return new ClauseAnalyzer(statement.getQuery());
	}
	
	@Override public ClauseSource createEmptyResults(ExecRequest query) throws Exception
	{
		return new EmptyResult(PushdownLevel.None);
	}
	
	public ProviderContext getSession()
	{
		return session;
	}
	
	/**
	 * Lookup is by table name alone; catalog, schema and settings matter only when a new entry is
	 * created, and filter is not used.
	 */
	@Override public Column[] fetchMetadata(String catalog, String schema, String table, String filter) throws Exception
	{
		MetadataEntry entry = ConnectionWrapper.findOrCreateEntry(catalog, schema, table, settings);
		Column[] columns    = entry.fetch(this);
		
		return columns;
	}
	
	@Override public QueryResult executeStatement(SqlStatement statement, FilterContext filter, int mode) throws Exception
	{
		QueryPlan table = statement.getQuery();
		
		// Only nodes with a column context are accepted, which the error message ties to SELECT
		// queries; others fail with code 400.
		if(table.getColumnContext() == null)
			throw FunctionErrors.create(400 ,Messages.get("Only SELECT queries can be executed on metadata tables."));
		
		CacheNameResolver.bindValues(table, filter, session.getValueContext());
		
		// Get the TableRef from the given table.
		ColumnContext ctx = table.getColumnContext();
		TableRef table2 = ctx.getTableRef();
		
		// Create table columns or finish early if this is a dummy fetch.
		Hashtable cols = new Hashtable();
		MetadataResultSet result;
		
		// If we have a table name create the columns.
		if(table2 != null && !StringUtils.isEmpty(table2.getName()))
		{
			Column[] columns = this.fetchMetadata(table2.getCatalog(), table2.getSchema(), table2.getName(), null);
			
			if(!StringUtils.isEmpty(ctx.getTableName()))
			{
				ColumnListBuilder columns2 = ColumnListBuilder.of(columns);
				cols.put(ctx.getTableName().toLowerCase(), columns2);
			}
		}
		
		// If we're not going to fetch anything then finish early and return the table columns only.
		if(ResultModes.isFetchSkipped(mode) || table2 == null)
		{
			ArrayList list = new ArrayList();
			result = new MetadataResultSet(session, ctx, list);
			result.setTableColumns(cols);
			return result;
		}
		
		MetadataEntry entry = ConnectionWrapper.findOrCreateEntry(table2.getCatalog(), table2.getSchema(), table2.getName(), settings);
		List list = entry.collect(this, ctx, filter);
		
		// The session counter grows by the row count only for table names that need quoting.
		if(IdentifierQuoter.needsQuoting(ctx.getTableName()))
			session.getCounters().add(list.size());
		
		result = new MetadataResultSet(session, ctx, list);
		result.setTableColumns(cols);
		return result;
	}
	
	/**
	 * The inherited factory gets the first chance; SparkSqlConnection is the fallback when there
	 * is no factory or it returns null.
	 */
	@Override public SqlStatement createStatement(ExecRequest query) throws Exception
	{
		SqlStatement result = null;
		if( this.factory != null )
			result = factory.createStatement(query);

		if( result == null )
			result = new SparkSqlConnection(session, query);

		return result;
	}	
	
	private void configure(ConnectionProperties config)
	{
		if(config != null)
		{
			settings.identifierCase       = CacheNameResolver.identifierCaseOf(config);
			settings.upperCaseIdentifiers = config.getBooleanProperty("UpperCaseIdentifiers", false);
		}
		else
		{
			settings.identifierCase       = IdentifierCase.None;
			settings.upperCaseIdentifiers = false;
		}
	}
	
	/**
	 * The unlocked check returns the registry once it exists; the second check under the lock
	 * means threads that pass the first check together still create only one.
	 */
	private static MetadataRegistry getSharedInstance()
	{
		if(sharedInstance != null)
			return sharedInstance;
		
		synchronized(lock)
		{
			if(sharedInstance == null)
				sharedInstance = new MetadataRegistry();
		}
		
		return sharedInstance;
	}
	
	private static MetadataEntry findOrCreateEntry(String catalog, String schema, String table, MetadataSettings settings) throws Exception
	{
		// First check cache for faster access.
		MetadataEntry result = null;
		
		// First pass, without the lock: an entry matches when its tableName equals table ignoring
		// case, or when its aliases contain table. Example: a request for COLUMNS reuses an entry
		// named columns.
		for(int i=0; i<entryCache.size(); i++)
		{
			MetadataEntry entry = entryCache.get(i);
			
			if(entry != null)
			{
				if(StringUtils.equalsIgnoreCase(entry.tableName, table))
				{
					result = entry;
					break;
				}
				else
				{
					String[] aliases = entry.getAliases();
					
					if(aliases != null && PropertyUtils.inArray(aliases, table))
					{
						result = entry;
						break;
					}
				}
			}
		}
		
		if(result != null)
			return result;
		
		// Repeats the search under the lock, so two threads missing the same table do not both
		// create and add an entry.
		synchronized(entryCache)
		{
			// Look again under the lock before creating a new entry.
			for(int i=0; i<entryCache.size(); i++)
			{
				MetadataEntry entry = entryCache.get(i);
				
				if(entry != null && StringUtils.equalsIgnoreCase(entry.tableName, table))
				{
					result = entry;
					break;
				}
				else
				{
					String[] aliases = entry.getAliases();
					
					if(aliases != null && PropertyUtils.inArray(aliases, table))
					{
						result = entry;
						break;
					}
				}
			}
			
			if(result == null)
			{
				result = ConnectionWrapper.getSharedInstance().createEntry(catalog, schema, table, settings);
				entryCache.add(result);
			}
		}
		
		return result;
	}
}
