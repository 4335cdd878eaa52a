/*
 * Answers catalog, schema, table, column, index, procedure, function and parameter metadata
 * requests from a metadata cache, going to the live source only on a miss and storing what it
 * returns. The eight getters share one tiered path: skip straight to the live source when the
 * per-kind flag built in the constructor is off, try a lock-free read if the cache context offers
 * one, read again under that kind's lock, then recheck under the shared "ROOT" lock before calling
 * the live source and writing under a write lock. A DriverException accepted by
 * CacheErrorUtil.isParentMissing counts as a miss, and at the last tier makes the write link the
 * new entry under its parent kind first. open() has to run before any cached read, because it
 * creates the cache context that every tier dereferences.
 */
package RalbeVio;

@SuppressWarnings({"Duplicates", "SynchronizationOnLocalVariableOrMethodParameter", "deprecation"})
public class CachingMetaDataProxy extends BaseMetaDataProvider {

	// Connection settings: supplies the cache flags, properties, logger and the object the cache
	// context is created from.
	private ConnectionProperties connection;
	// Null until open() assigns it; every cached tier dereferences it, so open() is a precondition
	// for any getter whose cache flag is on.
	private MetaCacheContext cacheContext;
	// Live metadata source, consulted on every miss and whenever a kind's cache flag is off;
	// open() refuses to start when it is null.
	private RequestContext liveMetaData;
	// Set in open(); tableTypeOf uses its type list to decide which table types count as tables,
	// and falls back to a plain "TABLE" check while it is null.
	private CacheSettings cacheSettings;
	// Built once in the constructor, so later property changes do not alter which kinds this
	// instance caches.
	private CacheFlags cacheFlags;

	// Only computes the per-kind cache flags here; the cache context itself is not created until
	// open().
	public CachingMetaDataProxy(ConnectionProperties connection, RequestContext liveMetaData) {
		super(connection, liveMetaData);
		this.connection = connection;
		this.liveMetaData = liveMetaData;
		this.cacheFlags = buildCacheFlags(connection);
	}

	// Catalog lookup, with catalogs read from liveMetaData.getSchemas() on a miss or when catalog
	// caching is off. The cached path makes up to three cache reads, lock-free, under the
	// "CATALOG" lock and under the "ROOT" lock, and returns the first non-null result; only the
	// last tier may call the live source, and it stores whatever the live source returned, null
	// included.
	@Override
	public Catalog[] getCatalogs() throws Exception {
		// With catalog caching off the cache context is never touched, so this path works even
		// before open().
		if (!cacheFlags.catalogs) {
			return liveMetaData.getSchemas();
		}
		Catalog[] result = null;
		// The field is read once into a local so every tier of this call uses the same context
		// instance.
		MetaCacheContext cacheContext = this.cacheContext;
		// The lock-free tier runs only when the context's flags include LOCK_FREE_READ; a
		// parent-missing error here is handed to loadCatalogsFromCache, which can fill the cache
		// itself, and any other DriverException propagates.
		if (hasCacheFlag(cacheContext, CacheCapability.LOCK_FREE_READ)) {
			try {
				result = cacheContext.getCatalogs();
			} catch (DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
				// A null from the helper lets control fall through to the locked tiers below.
				result = loadCatalogsFromCache();
			}
			if (result != null) {
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Retrieved catalog from MetaCache Success: {0} results", result.length)
				);
				return result;
			}
		}

		// Second read under the per-kind lock; a parent-missing error is swallowed, leaving result
		// null so the "ROOT" tier below handles the load.
		synchronized (cacheContext.lockFor("CATALOG", null, null, null)) {
			try {
				result = cacheContext.getCatalogs();
			} catch (DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
			}
		}
		if (result != null) {
			connection.log(
					2,
					LogCategory.METADATA,
					Messages.format("Retrieved catalog from MetaCache Success: {0} results", result.length)
			);
			return result;
		}

		// The "ROOT" lock is shared by the loads of every kind, so live loads run one at a time;
		// reading the cache again inside it lets a thread that waited here return what another
		// thread just stored instead of querying the live source again.
		synchronized (cacheContext.lockFor("ROOT", null, null, null)) {
			boolean needLink = false;
			try {
				result = cacheContext.getCatalogs();
			} catch (final DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
				// Records that the parent entry is missing, so the write below links the catalog
				// entry under "ROOT" before storing it.
				needLink = true;
			}
			if (result != null) {
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Retrieved catalog from MetaCache Success: {0} results", result.length)
				);
				return result;
			}

			// The result may be null; the logs then report 0 results and the null is still stored.
			result = liveMetaData.getSchemas();
			connection.log(
					2,
					LogCategory.METADATA,
					Messages.format("Retrieved catalog from LiveServer Success: {0} results", result == null ? 0 : result.length)
			);

			// Every write lock in this class is taken while the "ROOT" lock is already held, which
			// keeps one lock order across all loads.
			synchronized (cacheContext.writeLockFor("CATALOG", null, null, null)) {
				if (needLink) {
					cacheContext.linkToParent(null, null, null, "ROOT", "CATALOG");
				}
				cacheContext.putCatalogs(result);
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Inserted catalog into MetaCache Success: {0} results", result == null ? 0 : result.length)
				);
			}
			return result;
		}
	}

	// Schema lookup for one catalog, filled on a miss from liveMetaData.getDatabases(catalog);
	// same tiers as getCatalogs, with locks keyed by the catalog and a missing parent linked under
	// "CATALOG". A null catalog is passed through as a key and logged as "<NULL>".
	@Override
	public Schema[] getSchemas(String catalog) throws Exception {
		if (!cacheFlags.schemas) {
			return liveMetaData.getDatabases(catalog);
		}

		Schema[] result = null;
		MetaCacheContext cacheContext = this.cacheContext;
		// Lock-free read; on a parent-missing error loadSchemasFromCache retries and may load from
		// the live source itself.
		if (hasCacheFlag(cacheContext, CacheCapability.LOCK_FREE_READ)) {
			try {
				result = cacheContext.getSchemas(catalog);
			} catch (DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
				result = loadSchemasFromCache(catalog);
			}
			if (result != null) {
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Retrieved schema from MetaCache: [{0}] Success: {1} results", catalog == null ? "<NULL>" : catalog, result.length)
				);
				return result;
			}
		}
		// Locked re-read keyed by the catalog; a parent-missing error leaves result null for the
		// "ROOT" tier.
		synchronized (cacheContext.lockFor("SCHEMA", catalog, null, null)) {
			try {
				result = cacheContext.getSchemas(catalog);
			} catch (DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
			}
		}
		if (result != null) {
			connection.log(
					2,
					LogCategory.METADATA,
					Messages.format("Retrieved schema from MetaCache: [{0}] Success: {1} results", catalog == null ? "<NULL>" : catalog, result.length)
			);
			return result;
		}

		synchronized (cacheContext.lockFor("ROOT", null, null, null)) {
			boolean needLink = false;
			try {
				result = cacheContext.getSchemas(catalog);
			} catch (final DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
				needLink = true;
			}
			if (result != null) {
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Retrieved schema from MetaCache: [{0}] Success: {1} results", catalog == null ? "<NULL>" : catalog, result.length)
				);
				return result;
			}
			// Live load under the "ROOT" lock; the write that follows stores the result, null
			// included, under the same catalog key.
			result = liveMetaData.getDatabases(catalog);
			connection.log(
					2,
					LogCategory.METADATA,
					Messages.format("Retrieved schema from LiveServer: [{0}] Success: {1} results", catalog == null ? "<NULL>" : catalog, result == null ? 0 : result.length)
			);

			synchronized (cacheContext.writeLockFor("SCHEMA", catalog, null, null)) {
				if (needLink) {
					cacheContext.linkToParent(catalog, null, null, "CATALOG", "SCHEMA");
				}
				cacheContext.putSchemas(catalog, result);
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Inserted schema into MetaCache: [{0}] Success: {1} results", catalog == null ? "<NULL>" : catalog, result == null ? 0 : result.length)
				);
			}
			return result;
		}
	}

	// Table lookup. Tables of the information schema short-circuit to an empty array before any
	// flag check. The cache is keyed by catalog, schema, table and cache_types, which can differ
	// from the requested types; whenever the cache was read without the caller's type list, the
	// result is narrowed with filterTablesByType before it is returned.
	@Override
	public Table[] getTables(String catalog, String schema, String table, String[] types) throws Exception {
		if (InformationSchemaUtil.isInformationSchema(table)) {
			return new Table[0];
		}

		// With table caching off the live call receives the caller's arguments unchanged, type
		// list included.
		if (!cacheFlags.tables) {
			return liveMetaData.getTables(catalog, schema, table, types);
		}

		// cache_types keeps the caller's array only when it holds exactly one type, full metadata
		// is not requested for both Tables and Views, and PushAllTableTypesForSchema is off;
		// otherwise it is null and the cache entry covers all types. Example: types
		// {"TABLE","VIEW"} gives null, so all tables are read and then narrowed to those two
		// types; types {"TABLE"} keeps the same array and no narrowing runs.
		final String[] cache_types = (types != null && (!isFullMetadataRequested("Tables") || !isFullMetadataRequested("Views")) && !connection.getBooleanProperty(ConnectionProperty.PushAllTableTypesForSchema, false)) ?
				(types.length == 1 ? types : null) :
				null;

		Table[] result = null;

		MetaCacheContext cacheContext = this.cacheContext;

		if (hasCacheFlag(cacheContext, CacheCapability.LOCK_FREE_READ)) {
			try {
				result = cacheContext.getTables(catalog, schema, table, cache_types);
			} catch (DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
				// loadTablesFromCache receives cache_types, so its result is narrowed by type
				// below just like a direct hit.
				result = loadTablesFromCache(catalog, schema, table, cache_types);
			}
			if (result != null) {
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Retrieved table schema from MetaCache: Table: [{0}] TableType: [{1}] Success: {2} results",
								table == null ? "<NULL>" : table, cache_types == null ? "<NULL>" : cache_types[0], result.length)
				);
				// The reference test is true only when cache_types was set to null for a non-null
				// types, since cache_types is either types itself or null.
				if (cache_types != types) {
					result = filterTablesByType(result, types);
				}
				return result;
			}
		}

		// The log reads cache_types[0] only when it is non-null, and then it has exactly one
		// element.
		synchronized (cacheContext.lockFor("TABLE", catalog, schema, table)) {
			try {
				result = cacheContext.getTables(catalog, schema, table, cache_types);
			} catch (DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
			}
		}
		if (result != null) {
			connection.log(
					2,
					LogCategory.METADATA,
					Messages.format("Retrieved table schema from MetaCache: Table: [{0}] TableType: [{1}] Success: {2} results",
							table == null ? "<NULL>" : table, cache_types == null ? "<NULL>" : cache_types[0], result.length)
			);
			if (cache_types != types) {
				result = filterTablesByType(result, types);
			}
			return result;
		}

		// Table loads queue on the same "ROOT" lock as the loads of every other kind.
		synchronized (cacheContext.lockFor("ROOT", null, null, null)) {
			boolean needLink = false;
			try {
				result = cacheContext.getTables(catalog, schema, table, cache_types);
			} catch (final DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
				needLink = true;
			}
			if (result != null) {
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Retrieved table schema from MetaCache: Table: [{0}] TableType: [{1}] Success: {2} results",
								table == null ? "<NULL>" : table, cache_types == null ? "<NULL>" : cache_types[0], result.length)
				);
				if (cache_types != types) {
					result = filterTablesByType(result, types);
				}
				return result;
			}

			// real_* are the names actually sent to the live source and used for linking and
			// storing; real_table starts null, so by default the whole schema is read.
			String real_catalog = catalog;
			String real_schema = schema;
			String real_table = null;

			// The table name is passed on only if the connection declares an exact table filter or
			// a PseudoTableProvider setting is present.
			boolean supportsExactTableFilter = connection.getBooleanProperty(ConnectionProperty.SupportsMetadataTableExactFilter, false);
			boolean hasPseudoTableDecl = SparkSqlConfig.settings.getProperty(ConnectionProperty.PseudoTableProvider) != null;
			if (supportsExactTableFilter || hasPseudoTableDecl) {
				real_table = table;
			}
			// When shouldSkipLiveLookup holds, every name filter is dropped and the live call
			// fetches tables across all catalogs and schemas for cache_types.
			if (shouldSkipLiveLookup(types)) {
				real_catalog = null;
				real_schema = null;
				real_table = null;
			}
			// The live call uses cache_types, not the caller's types, so the stored entry matches
			// the key later cache reads use.
			result = liveMetaData.getTables(real_catalog, real_schema, real_table, cache_types);
			// The write lock is keyed by the requested names, while linking and storing use the
			// real_* names that were queried.
			synchronized (cacheContext.writeLockFor("TABLE", catalog, schema, table)) {
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Retrieved table schema from LiveServer: Table: [{0}] TableType: [{1}] Success: {2} results",
								table == null ? "<NULL>" : table, cache_types == null ? "<NULL>" : cache_types[0], result == null ? 0 : result.length)
				);
				if (needLink) {
					cacheContext.linkToParent(real_catalog, real_schema, real_table, "SCHEMA", "TABLE");
				}
				cacheContext.putTables(real_catalog, real_schema, real_table, cache_types, result);
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Inserted table schema into MetaCache: Table: [{0}] TableType: [{1}] Success: {2} results",
								table == null ? "<NULL>" : table, cache_types == null ? "<NULL>" : cache_types[0], result == null ? 0 : result.length)
				);
			}
			// the whole schema was read and cached: the caller gets the table it asked for
			if (real_table == null && table != null && result != null) {
				result = filterTablesByName(result, table);
			}
		}

		// The live path also ends here: a result read without the caller's type list is narrowed
		// to it.
		if (cache_types != types) {
			result = filterTablesByType(result, types);
		}
		return result;
	}


	// Column lookup. Information schema tables are answered from InformationSchemaUtil's provider
	// without touching cache or live source. The cache is keyed by catalog, schema and table only,
	// so a column name is applied afterwards with filterColumnsByName on every cached tier.
	@Override
	public Column[] getColumns(String catalog, String schema, String table, String column) throws Exception {
		if (InformationSchemaUtil.isInformationSchema(table)) {
			return InformationSchemaUtil.getProvider().getColumns();
		}
		if (!cacheFlags.columns) {
			return liveMetaData.getColumns(catalog, schema, table, column);
		}

		Column[] result = null;

		MetaCacheContext cacheContext = this.cacheContext;

		if (hasCacheFlag(cacheContext, CacheCapability.LOCK_FREE_READ)) {
			try {
				result = cacheContext.getColumns(catalog, schema, table);
			} catch (DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
				result = loadColumnsFromCache(catalog, schema, table, column);
			}
			if (result != null) {
				// Filtering builds a new array, so the cached column array itself is not narrowed.
				if (!StringUtils.isEmpty(column)) {
					result = filterColumnsByName(result, column);
				}
				if (connection.getLogger() != null) {
					connection.log(
							2,
							LogCategory.METADATA,
							Messages.format("Retrieved column schema from MetaCache: [{0}] Success: {1} results", table == null ? "<NULL>" : table, result.length)
					);
				}
				return result;
			}
		}

		// The lock and the full-metadata choice are fixed before locking; the flag is reused after
		// the "ROOT" tier to decide whether to re-read the cache.
		Object lock = cacheContext.lockFor("COLUMNS", catalog, schema, table);
		boolean fullMetadataRequestedForColumns = isFullMetadataRequested("Columns");
		synchronized (lock) {
			try {
				result = cacheContext.getColumns(catalog, schema, table);
			} catch (DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
			}
		}
		if (result != null) {
			if (!StringUtils.isEmpty(column)) {
				result = filterColumnsByName(result, column);
			}
			connection.log(
					2,
					LogCategory.METADATA,
					Messages.format("Retrieved column schema from MetaCache: [{0}] Success: {1} results", table == null ? "<NULL>" : table, result.length)
			);
			return result;
		}

		synchronized (cacheContext.lockFor("ROOT", null, null, null)) {
			boolean needLink = false;
			try {
				result = cacheContext.getColumns(catalog, schema, table);
			} catch (final DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
				needLink = true;
			}
			if (result != null) {
				if (!StringUtils.isEmpty(column)) {
					result = filterColumnsByName(result, column);
				}
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Retrieved column schema from MetaCache: [{0}] Success: {1} results", table == null ? "<NULL>" : table, result.length)
				);
				return result;
			}

			String real_catalog = catalog;
			String real_schema = schema;
			String real_table = table;
			// With full column metadata requested, every name is dropped, so the live call returns
			// columns for all tables and ignores the column name.
			if (fullMetadataRequestedForColumns) {
				real_catalog = null;
				real_schema = null;
				real_table = null;
			}
			// Without full metadata the live call also gets the column name, so its result may
			// cover only part of the table.
			result = liveMetaData.getColumns(real_catalog, real_schema, real_table, fullMetadataRequestedForColumns ? null : column);
			// Only an unfiltered result is stored: a live read narrowed by a column name holds
			// just part of the table's columns, so it is returned without caching.
			if (fullMetadataRequestedForColumns || StringUtils.isEmpty(column)) {
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Retrieved column schema from LiveServer: [{0}] Success: {1} results", table == null ? "<NULL>" : table, result == null ? 0 : result.length)
				);
				synchronized (cacheContext.writeLockFor("COLUMNS", catalog, schema, table)) {
					if (needLink) {
						// The link and the store use the real_* names, which are all null after a
						// full load.
						cacheContext.linkToParent(real_catalog, real_schema, real_table, "TABLE", "COLUMNS");
					}
					cacheContext.putColumns(real_catalog, real_schema, real_table, result);
					connection.log(
							2,
							LogCategory.METADATA,
							Messages.format("Inserted column schema into MetaCache: [{0}] Success: {1} results", real_catalog == null ? "<NULL>" : real_catalog, result == null ? 0 : result.length)
					);
				}
			}
		}
		// After a full load the result holds columns of every table, so the cache is read again
		// for the requested table and narrowed by column name; this re-read runs outside any lock,
		// and a DriverException from it propagates.
		if (fullMetadataRequestedForColumns) {
			result = cacheContext.getColumns(catalog, schema, table);
			if (!StringUtils.isEmpty(column)) {
				result = filterColumnsByName(result, column);
			}
		}
		return result;
	}


	// Index lookup, filled from liveMetaData.describeTable on a miss; same tiers as the other
	// getters, keyed by catalog, schema and table, with a missing parent linked under "TABLE".
	@Override
	public Index[] getIndexes(String catalog, String schema, String table) throws Exception {

		if (!cacheFlags.indexes) {
			return liveMetaData.describeTable(catalog, schema, table);
		}

		Index[] result = null;

		MetaCacheContext cacheContext = this.cacheContext;

		if (hasCacheFlag(cacheContext, CacheCapability.LOCK_FREE_READ)) {
			try {
				result = cacheContext.getIndexes(catalog, schema, table);
			} catch (DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
				result = loadIndexesFromCache(catalog, schema, table);
			}
			if (result != null) {
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Retrieved indexes schema from MetaCache: [{0}] Success: {1} results", table == null ? "<NULL>" : table, result.length)
				);
				return result;
			}
		}
		synchronized (cacheContext.lockFor("INDEXES", catalog, schema, table)) {
			try {
				result = cacheContext.getIndexes(catalog, schema, table);
			} catch (DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
			}
		}
		if (result != null) {
			connection.log(
					2,
					LogCategory.METADATA,
					Messages.format("Retrieved indexes schema from MetaCache: [{0}] Success: {1} results", table == null ? "<NULL>" : table, result.length)
			);
			return result;
		}

		synchronized (cacheContext.lockFor("ROOT", null, null, null)) {
			boolean needLink = false;
			try {
				result = cacheContext.getIndexes(catalog, schema, table);
			} catch (final DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
				needLink = true;
			}
			if (result != null) {
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Retrieved indexes schema from MetaCache: [{0}] Success: {1} results", table == null ? "<NULL>" : table, result.length)
				);
				return result;
			}
			// The live result is stored under the same three names used for the lock.
			result = liveMetaData.describeTable(catalog, schema, table);
			connection.log(
					2,
					LogCategory.METADATA,
					Messages.format("Retrieved indexes schema from LiveServer: [{0}] Success: {1} results", table == null ? "<NULL>" : table, result == null ? 0 : result.length)
			);
			synchronized (cacheContext.writeLockFor("INDEXES", catalog, schema, table)) {
				if (needLink) {
					cacheContext.linkToParent(catalog, schema, table, "TABLE", "INDEXES");
				}
				cacheContext.putIndexes(catalog, schema, table, result);
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Inserted indexes schema into MetaCache: [{0}] Success: {1} results", table == null ? "<NULL>" : table, result == null ? 0 : result.length)
				);
			}
			return result;
		}
	}


	// Procedure lookup; the schema and name patterns are passed unchanged both to the live source
	// and as cache keys, and a missing parent is linked under "SCHEMA".
	@Override
	public Procedure[] getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws Exception {
		if (!cacheFlags.procedures) {
			return liveMetaData.getProcedures(catalog, schemaPattern, procedureNamePattern);
		}

		Procedure[] result = null;

		MetaCacheContext cacheContext = this.cacheContext;

		if (hasCacheFlag(cacheContext, CacheCapability.LOCK_FREE_READ)) {
			try {
				result = cacheContext.getProcedures(catalog, schemaPattern, procedureNamePattern);
			} catch (DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
				result = loadProceduresFromCache(catalog, schemaPattern, procedureNamePattern);
			}

			if (result != null) {
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Retrieved procedure schema from MetaCache: [{0}] Success: {1} results", procedureNamePattern == null ? "<NULL>" : procedureNamePattern, result.length)
				);
				return result;
			}
		}

		synchronized (cacheContext.lockFor("PROCEDURE", catalog, schemaPattern, procedureNamePattern)) {
			try {
				result = cacheContext.getProcedures(catalog, schemaPattern, procedureNamePattern);
			} catch (DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
			}
		}

		if (result != null) {
			connection.log(
					2,
					LogCategory.METADATA,
					Messages.format("Retrieved procedure schema from MetaCache: [{0}] Success: {1} results", procedureNamePattern == null ? "<NULL>" : procedureNamePattern, result.length)
			);
			return result;
		}

		synchronized (cacheContext.lockFor("ROOT", null, null, null)) {
			boolean needLink = false;
			try {
				result = cacheContext.getProcedures(catalog, schemaPattern, procedureNamePattern);
			} catch (final DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
				needLink = true;
			}
			if (result != null) {
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Retrieved procedure schema from MetaCache: [{0}] Success: {1} results", procedureNamePattern == null ? "<NULL>" : procedureNamePattern, result.length)
				);
				return result;
			}

			result = liveMetaData.getProcedures(catalog, schemaPattern, procedureNamePattern);
			connection.log(
					2,
					LogCategory.METADATA,
					Messages.format("Retrieved procedure schema from LiveServer: [{0}] Success: {1} results", procedureNamePattern == null ? "<NULL>" : procedureNamePattern, result == null ? 0 : result.length)
			);

			synchronized (cacheContext.writeLockFor("PROCEDURE", catalog, schemaPattern, procedureNamePattern)) {
				if (needLink) {
					cacheContext.linkToParent(catalog, schemaPattern, procedureNamePattern, "SCHEMA", "PROCEDURE");
				}

				cacheContext.putProcedures(catalog, schemaPattern, procedureNamePattern, result);
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Inserted procedure schema into MetaCache: [{0}] Success: {1} results", procedureNamePattern == null ? "<NULL>" : procedureNamePattern, result == null ? 0 : result.length)
				);
			}
			return result;
		}
	}

	// Procedure parameter lookup, loaded live through getRoutineColumns and linked under
	// "PROCEDURE" when its parent is missing; the insert is logged at level 1 while the reads log
	// at level 2.
	@Override
	public ProcedureColumn[] getProcedureColumns(String catalog, String schemaPattern, String procedure) throws Exception {
		if (!cacheFlags.procedureParams) {
			return liveMetaData.getRoutineColumns(catalog, schemaPattern, procedure);
		}

		ProcedureColumn[] result = null;

		MetaCacheContext cacheContext = this.cacheContext;

		if (hasCacheFlag(cacheContext, CacheCapability.LOCK_FREE_READ)) {
			try {
				result = cacheContext.getProcedureParams(catalog, schemaPattern, procedure);
			} catch (DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
				result = loadProcedureParamsFromCache(catalog, schemaPattern, procedure);
			}
			if (result != null) {
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Retrieved procedure parameters schema from MetaCache: [{0}] Success: {1} results", procedure == null ? "<NULL>" : procedure, result.length)
				);
				return result;
			}
		}

		synchronized (cacheContext.lockFor("PARAMETERS", catalog, schemaPattern, procedure)) {
			try {
				result = cacheContext.getProcedureParams(catalog, schemaPattern, procedure);
			} catch (DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
			}
		}
		if (result != null) {
			connection.log(
					2,
					LogCategory.METADATA,
					Messages.format("Retrieved procedure parameters schema from MetaCache: [{0}] Success: {1} results", procedure == null ? "<NULL>" : procedure, result.length)
			);
			return result;
		}

		synchronized (cacheContext.lockFor("ROOT", null, null, null)) {
			boolean needLink = false;
			try {
				result = cacheContext.getProcedureParams(catalog, schemaPattern, procedure);
			} catch (final DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
				needLink = true;
			}
			if (result != null) {
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Retrieved procedure parameters schema from MetaCache: [{0}] Success: {1} results", procedure == null ? "<NULL>" : procedure, result.length)
				);
				return result;
			}

			result = liveMetaData.getRoutineColumns(catalog, schemaPattern, procedure);
			connection.log(
					2,
					LogCategory.METADATA,
					Messages.format("Retrieved procedure parameters schema from LiveServer: [{0}] Success: {1} results", procedure == null ? "<NULL>" : procedure, result == null ? 0 : result.length)
			);
			synchronized (cacheContext.writeLockFor("PARAMETERS", catalog, schemaPattern, procedure)) {
				if (needLink) {
					cacheContext.linkToParent(catalog, schemaPattern, procedure, "PROCEDURE", "PARAMETERS");
				}
				cacheContext.putProcedureParams(catalog, schemaPattern, procedure, result);
				connection.log(
						1,
						LogCategory.METADATA,
						Messages.format("Inserted procedure parameters schema into MetaCache: [{0}] Success: {1} results", procedure == null ? "<NULL>" : procedure, result == null ? 0 : result.length)
				);
			}
			return result;
		}
	}

	// Function lookup with the same tiers as getProcedures, loaded live through getFunctions and
	// linked under "SCHEMA".
	@Override
	public FunctionInfo[] getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws Exception {
		if (!cacheFlags.functions) {
			return liveMetaData.getFunctions(catalog, schemaPattern, functionNamePattern);
		}

		FunctionInfo[] result = null;

		MetaCacheContext cacheContext = this.cacheContext;

		if (hasCacheFlag(cacheContext, CacheCapability.LOCK_FREE_READ)) {
			try {
				result = cacheContext.getFunctions(catalog, schemaPattern, functionNamePattern);
			} catch (DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
				result = loadFunctionsFromCache(catalog, schemaPattern, functionNamePattern);
			}
			if (result != null) {
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Retrieved function schema from MetaCache: [{0}] Success: {1} results", functionNamePattern == null ? "<NULL>" : functionNamePattern, result.length)
				);
				return result;
			}
		}

		synchronized (cacheContext.lockFor("FUNCTION", catalog, schemaPattern, functionNamePattern)) {
			try {
				result = cacheContext.getFunctions(catalog, schemaPattern, functionNamePattern);
			} catch (DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
			}
		}

		if (result != null) {
			connection.log(
					2,
					LogCategory.METADATA,
					Messages.format("Retrieved function schema from MetaCache: [{0}] Success: {1} results", functionNamePattern == null ? "<NULL>" : functionNamePattern, result.length)
			);
			return result;
		}

		synchronized (cacheContext.lockFor("ROOT", null, null, null)) {
			boolean needLink = false;
			try {
				result = cacheContext.getFunctions(catalog, schemaPattern, functionNamePattern);
			} catch (final DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
				needLink = true;
			}
			if (result != null) {
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Retrieved function schema from MetaCache: [{0}] Success: {1} results", functionNamePattern == null ? "<NULL>" : functionNamePattern, result.length)
				);
				return result;
			}
			result = liveMetaData.getFunctions(catalog, schemaPattern, functionNamePattern);
			connection.log(
					2,
					LogCategory.METADATA,
					Messages.format("Retrieved function schema from LiveServer: [{0}] Success: {1} results", functionNamePattern == null ? "<NULL>" : functionNamePattern, result == null ? 0 : result.length)
			);

			synchronized (cacheContext.writeLockFor("FUNCTION", catalog, schemaPattern, functionNamePattern)) {
				if (needLink) {
					cacheContext.linkToParent(catalog, schemaPattern, functionNamePattern, "SCHEMA", "FUNCTION");
				}
				cacheContext.putFunctions(catalog, schemaPattern, functionNamePattern, result);
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Inserted function schema into MetaCache: [{0}] Success: {1} results", functionNamePattern == null ? "<NULL>" : functionNamePattern, result == null ? 0 : result.length)
				);
			}
			return result;
		}
	}

	// Function parameter lookup, stored as ProcedureColumn rows and linked under "FUNCTION"; its
	// lock kind is "FUNC_PARAMETERS", distinct from the procedure "PARAMETERS" kind.
	@Override
	public ProcedureColumn[] getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern) throws Exception {
		if (!cacheFlags.functionParams) {
			return liveMetaData.getFunctionColumns(catalog, schemaPattern, functionNamePattern);
		}

		ProcedureColumn[] result = null;

		MetaCacheContext cacheContext = this.cacheContext;

		if (hasCacheFlag(cacheContext, CacheCapability.LOCK_FREE_READ)) {
			try {
				result = cacheContext.getFunctionParams(catalog, schemaPattern, functionNamePattern);
			} catch (DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
				result = loadFunctionParamsFromCache(catalog, schemaPattern, functionNamePattern);
			}

			if (result != null) {
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Retrieved function parameters schema from MetaCache: [{0}] Success: {1} results", functionNamePattern == null ? "<NULL>" : functionNamePattern, result.length)
				);
				return result;
			}
		}

		synchronized (cacheContext.lockFor("FUNC_PARAMETERS", catalog, schemaPattern, functionNamePattern)) {
			try {
				result = cacheContext.getFunctionParams(catalog, schemaPattern, functionNamePattern);
			} catch (DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
			}
		}
		if (result != null) {
			connection.log(
					2,
					LogCategory.METADATA,
					Messages.format("Retrieved function parameters schema from MetaCache: [{0}] Success: {1} results", functionNamePattern == null ? "<NULL>" : functionNamePattern, result.length)
			);
			return result;
		}

		synchronized (cacheContext.lockFor("ROOT", null, null, null)) {
			boolean needLink = false;
			try {
				result = cacheContext.getFunctionParams(catalog, schemaPattern, functionNamePattern);
			} catch (final DriverException e) {
				if (!CacheErrorUtil.isParentMissing(e)) {
					throw e;
				}
				needLink = true;
			}
			if (result != null) {
				connection.log(
						2,
						LogCategory.METADATA,
						Messages.format("Retrieved function parameters schema from MetaCache: [{0}] Success: {1} results", functionNamePattern == null ? "<NULL>" : functionNamePattern, result.length)
				);
				return result;
			}

			result = liveMetaData.getFunctionColumns(catalog, schemaPattern, functionNamePattern);
			connection.log(
					2,
					LogCategory.METADATA,
					Messages.format("Retrieved function parameters schema from LiveServer: [{0}] Success: {1} results", functionNamePattern == null ? "<NULL>" : functionNamePattern, result == null ? 0 : result.length)
			);

			synchronized (cacheContext.writeLockFor("FUNC_PARAMETERS", catalog, schemaPattern, functionNamePattern)) {
				if (needLink) {
					cacheContext.linkToParent(catalog, schemaPattern, functionNamePattern, "FUNCTION", "FUNC_PARAMETERS");
				}
				cacheContext.putFunctionParams(catalog, schemaPattern, functionNamePattern, result);
				connection.log(
						1,
						LogCategory.METADATA,
						Messages.format("Inserted function parameters schema into MetaCache: [{0}] Success: {1} results", functionNamePattern == null ? "<NULL>" : functionNamePattern, result == null ? 0 : result.length)
				);
			}

			return result;
		}
	}


	// Creates and loads the cache context that the cached getters depend on. It fails at once when
	// there is no live source; on any error during setup it logs the stack trace under the cache
	// category at level 1 and rethrows, leaving the fields as far as they had been assigned.
	@Override
	public void open() throws Exception {
		// Checked first so nothing is created when there is no live source.
		if (liveMetaData == null) {
			throw ResourceException.create(ErrorType.METADATA, "There is no source DataContext!");
		}

		try {
			// Settings are fetched before the context is built, so tableTypeOf can use them even
			// if context creation then fails.
			this.cacheSettings = (CacheSettings) connection.getInstance(CacheSettings.class);
			MetaCacheContextFactory factory = new MetaCacheContextFactory();
			this.cacheContext = factory.create(connection);
			// load() runs after the context is assigned, so a failure here leaves cacheContext set
			// but not loaded.
			cacheContext.load();
		}
		catch (Exception e){
			Logger2 logger = connection.getLogger();
			// Without a logger the exception is still rethrown unchanged.
			if (logger != null){
				logger.log(1, LogCategory.CACHE.child("MetadataCacheContext"), StringUtils.stackTraceToString(e));

			}
			throw e;
		}

	}

	@Override
	public void close() throws Exception {
		// The null check lets close run when open was never called or failed before the context
		// was created.
		if (cacheContext != null) {
			cacheContext.close();
		}
	}

	// Maps each kind to its enable setting; catalogs follow the Schemas setting and views follow
	// the Tables setting, so they cannot be switched apart.
	public static CacheFlags buildCacheFlags(ConnectionProperties connection) {
		CacheFlags cacheFlags = new CacheFlags();
		// Chained assignment: both fields get the single Schemas result.
		cacheFlags.catalogs = cacheFlags.schemas = isCacheEnabled(CacheKind.Schemas, connection);
		cacheFlags.views = cacheFlags.tables = isCacheEnabled(CacheKind.Tables, connection);
		cacheFlags.columns = isCacheEnabled(CacheKind.Columns, connection);
		cacheFlags.procedures = isCacheEnabled(CacheKind.Procedures, connection);
		cacheFlags.functions = isCacheEnabled(CacheKind.Functions, connection);
		cacheFlags.procedureParams = isCacheEnabled(CacheKind.SpParameters, connection);
		cacheFlags.functionParams = isCacheEnabled(CacheKind.FunctionParameters, connection);
		cacheFlags.indexes = isCacheEnabled(CacheKind.Indexes, connection);
		return cacheFlags;
	}

	// Resolves one cache name per category through CacheNameResolver, using the category strings
	// shown.
	public static CacheNames buildCacheNames(ConnectionProperties connection) {
		CacheNames cacheNames = new CacheNames();
		cacheNames.catalogs = CacheNameResolver.resolve(connection, "Catalogs");
		cacheNames.schemas = CacheNameResolver.resolve(connection, "Schemas");
		cacheNames.tables = CacheNameResolver.resolve(connection, "Tables");
		cacheNames.views = CacheNameResolver.resolve(connection, "Views");
		cacheNames.columns = CacheNameResolver.resolve(connection, "Columns");
		cacheNames.procedures = CacheNameResolver.resolve(connection, "Procedures");
		cacheNames.procedureParams = CacheNameResolver.resolve(connection, "SPParameters");
		cacheNames.indexes = CacheNameResolver.resolve(connection, "Indexes");
		return cacheNames;
	}


	// Returns null until open() has assigned the context.
	public MetaCacheContext getCacheContext() {
		return cacheContext;
	}


	// Reads QueryFullMetadata as a string array of category names; an absent or empty array means
	// no category gets full metadata. Example: {"Tables","Columns"} makes "Tables" true and
	// "Views" false.
	protected boolean isFullMetadataRequested(String category) {
		String[] categories = (String[]) connection.getProperty(ConnectionProperty.QueryFullMetadata);
		if (categories != null && categories.length > 0) {
			return PropertyUtils.inArray(categories, category);
		}
		return false;
	}

	// Classes a table type as "T" or "V". With cache settings loaded, any type in their list
	// counts as a table; without them only "TABLE" does, ignoring case, so "table" gives "T" and
	// "VIEW" gives "V".
	protected String tableTypeOf(String value) {
		if (cacheSettings != null){
			return PropertyUtils.inArray(cacheSettings.getTypes(), value) ? "T" : "V";
		}

		return StringUtils.equalsIgnoreCase("TABLE", value) ? "T" : "V";
	}
	//region Private

	private static boolean isCacheEnabled(CacheKind kind, ConnectionProperties properties) {
		// For Schemas, Tables and Indexes a singular raw property wins over the plural one, which
		// wins over the typed property; a parse error falls back to the typed value. Example:
		// cachemetadatatable empty and cachemetadatatables "false" gives false. The other listed
		// kinds read one raw boolean key with the typed property as its default, and any kind not
		// listed is disabled.
		switch (kind) {
			case Catalogs:
			case Schemas: {
				String cachemetadataschema_value = properties.getProperty("cachemetadataschema");
				String cachemetadataschemas_value = properties.getProperty("cachemetadataschemas");
				// The typed property is read first because it is the fallback both for empty raw
				// values and for parse errors.
				boolean value = properties.getBooleanProperty(ConnectionProperty.CacheMetadataSchemas, true); // default enable
				try {
					if (!StringUtils.isEmpty(cachemetadataschema_value)) {
						return PropertyUtils.parseBoolean(cachemetadataschema_value, value);
					}
					if (StringUtils.isEmpty(cachemetadataschemas_value)) {
						return value;
					}
					return PropertyUtils.parseBoolean(cachemetadataschemas_value, value);
				} catch (Exception ignore) {
					return value;
				}
			}
			case Tables: {
				String cachemetadatatable_value = properties.getProperty("cachemetadatatable");
				String cachemetadatatables_value = properties.getProperty("cachemetadatatables");
				boolean value = properties.getBooleanProperty(ConnectionProperty.CacheMetadataTables, true); // default enable
				try {
					if (!StringUtils.isEmpty(cachemetadatatable_value)) {
						return PropertyUtils.parseBoolean(cachemetadatatable_value, value);
					}
					if (StringUtils.isEmpty(cachemetadatatables_value)) {
						return value;
					}
					return PropertyUtils.parseBoolean(cachemetadatatables_value, value);
				} catch (Exception ignore) {
					return value;
				}
			}
			case Columns:
				return properties.getBooleanProperty("cachemetadatatablecolumns", properties.getBooleanProperty(ConnectionProperty.CacheMetadataTableColumns, true)); // default enable

			case Procedures:
				return properties.getBooleanProperty("cachemetadataprocedures", properties.getBooleanProperty(ConnectionProperty.CacheMetadataProcedures, true)); // default enable

			case SpParameters:
				return properties.getBooleanProperty("cachemetadataprocedureparameters", properties.getBooleanProperty(ConnectionProperty.CacheMetadataProcedureParameters, true)); // default enable

			case Functions:
				return properties.getBooleanProperty("cachemetadatafunctions", properties.getBooleanProperty(ConnectionProperty.CacheMetadataFunctions, true)); // default enable

			case FunctionParameters:
				return properties.getBooleanProperty("cachemetadatafunctionparameters", properties.getBooleanProperty(ConnectionProperty.CacheMetadataFunctionParameters, true)); // default enable

			case Indexes: {
				String cachemetadataindex_value = properties.getProperty("cachemetadataindex");
				String cachemetadataindexes_value = properties.getProperty("cachemetadataindexes");
				boolean value = properties.getBooleanProperty(ConnectionProperty.CacheMetadataIndex, true); // default enable
				try {
					if (!StringUtils.isEmpty(cachemetadataindex_value)) {
						return PropertyUtils.parseBoolean(cachemetadataindex_value, value);
					}
					if (StringUtils.isEmpty(cachemetadataindexes_value)) {
						return value;
					}
					return PropertyUtils.parseBoolean(cachemetadataindexes_value, value);
				} catch (Exception ignore) {
					return value;
				}
			}
			default:
				return false;
		}
	}
	// Bit test on the context's flag word: true when any bit of the given mask is set in it.
	private static boolean hasCacheFlag(MetaCacheContext cacheContext, long MetaCacheFlag) {
		final long flags = cacheContext.getFlags();
		if ((flags & MetaCacheFlag) != 0) {
			return true;
		}
		return false;
	}


	// Fallback used by the lock-free tier after a parent-missing error. It re-reads under the
	// "CATALOG" lock; if the parent is still missing it loads catalogs live under "ROOT", links
	// them under "ROOT" and stores them, returning the live result. A plain cache miss returns
	// null so the caller continues with its locked tiers.
	private Catalog[] loadCatalogsFromCache() throws Exception {
		MetaCacheContext cacheContext = this.cacheContext;

		try {
			synchronized (cacheContext.lockFor("CATALOG", null, null, null)) {
				Catalog[] catalogs = cacheContext.getCatalogs();
				if (catalogs != null) {
					return catalogs;
				}
			}
		} catch (DriverException e) {
			// Only a parent-missing error reaches the live load; any other DriverException
			// propagates to the caller.
			if (!CacheErrorUtil.isParentMissing(e)) {
				throw e;
			}
			Catalog[] catalogs;
			synchronized (cacheContext.lockFor("ROOT", null, null, null)) {
				catalogs = liveMetaData.getSchemas();
				synchronized (cacheContext.writeLockFor("CATALOG", null, null, null)) {
					cacheContext.linkToParent(null, null, null, "ROOT", "CATALOG");
					cacheContext.putCatalogs(catalogs);
				}
			}
			return catalogs;
		}
		return null;
	}


	// Same fallback for schemas: a locked re-read keyed by the catalog, then on a missing parent a
	// live getDatabases load linked under "CATALOG"; the write lock here uses null keys instead of
	// the catalog.
	private Schema[] loadSchemasFromCache(String catalog) throws Exception {
		MetaCacheContext cacheContext = this.cacheContext;
		try {
			synchronized (cacheContext.lockFor("SCHEMA", catalog, null, null)) {
				Schema[] schemas = cacheContext.getSchemas(catalog);
				if (schemas != null) {
					return schemas;
				}
			}
		} catch (DriverException e) {
			if (!CacheErrorUtil.isParentMissing(e)) {
				throw e;
			}
			Schema[] schemas;
			synchronized (cacheContext.lockFor("ROOT", null, null, null)) {
				schemas = liveMetaData.getDatabases(catalog);
				synchronized (cacheContext.writeLockFor("SCHEMA", null, null, null)) {
					cacheContext.linkToParent(catalog, null, null, "CATALOG", "SCHEMA");
					cacheContext.putSchemas(catalog, schemas);
				}
			}
			return schemas;
		}
		return null;
	}

	// Columns fallback. A cached hit is narrowed by column name. On a missing parent it queries
	// live, with all names dropped when full column metadata is requested; a live result narrowed
	// by a column name is returned without linking or storing, while an unfiltered one is linked
	// under "TABLE", stored, and only then filtered for the caller.
	private Column[] loadColumnsFromCache(String catalog, String schema, String table, String column) throws Exception {
		MetaCacheContext cacheContext = this.cacheContext;
		try {
			synchronized (cacheContext.lockFor("COLUMNS", catalog, schema, table)) {
				Column[] cols = cacheContext.getColumns(catalog, schema, table);
				if (cols != null) {
					if (!StringUtils.isEmpty(column)) {
						cols = filterColumnsByName(cols, column);
					}
					return cols;
				}
			}
		} catch (DriverException e) {
			if (!CacheErrorUtil.isParentMissing(e)) {
				throw e;
			}
			// The full-metadata choice is made only on this path, after the cached read failed.
			boolean fullMetadataRequestedForColumns = isFullMetadataRequested("Columns");
			if (fullMetadataRequestedForColumns) {
				catalog = null;
				schema = null;
				table = null;
			}
			synchronized (cacheContext.lockFor("ROOT", null, null, null)) {
				Column[] cols = liveMetaData.getColumns(catalog, schema, table, fullMetadataRequestedForColumns ? null : column);
				if (!fullMetadataRequestedForColumns && !StringUtils.isEmpty(column)) {
					return filterColumnsByName(cols, column);
				}
				synchronized (cacheContext.writeLockFor("TABLE", null, null, null)) {
					cacheContext.linkToParent(catalog, schema, table, "TABLE", "COLUMNS");
					cacheContext.putColumns(catalog, schema, table, cols);
				}
				// With full metadata the stored list covers all tables, so the caller's column
				// filter applies only to the array returned.
				if (fullMetadataRequestedForColumns && !StringUtils.isEmpty(column)) {
					cols = filterColumnsByName(cols, column);
				}
				return cols;
			}
		}
		return null;
	}


	// Index fallback: a locked re-read, then on a missing parent a live describeTable load linked
	// under "TABLE" and stored; the write lock uses the "TABLE" kind with null keys.
	private Index[] loadIndexesFromCache(String catalog, String schema, String table) throws Exception {
		MetaCacheContext cacheContext = this.cacheContext;
		try {
			synchronized (cacheContext.lockFor("INDEXES", catalog, schema, table)) {
				Index[] result = cacheContext.getIndexes(catalog, schema, table);
				if (result != null) {
					return result;
				}
			}
		} catch (DriverException e) {
			if (!CacheErrorUtil.isParentMissing(e)) {
				throw e;
			}
			Index[] result;
			synchronized (cacheContext.lockFor("ROOT", null, null, null)) {
				result = liveMetaData.describeTable(catalog, schema, table);
				synchronized (cacheContext.writeLockFor("TABLE", null, null, null)) {
					cacheContext.linkToParent(catalog, schema, table, "TABLE", "INDEXES");
					cacheContext.putIndexes(catalog, schema, table, result);
				}
			}
			return result;
		}
		return null;
	}


	// Table fallback using the same real_* rules as getTables, except that here the live call runs
	// inside the write lock. When the whole schema was read but one table was asked for, the
	// result is narrowed to that name; type narrowing is left to the caller.
	private Table[] loadTablesFromCache(String catalog, String schema, String table, String[] cache_types) throws Exception {
		MetaCacheContext cacheContext = this.cacheContext;
		try {
			synchronized (cacheContext.lockFor("TABLE", catalog, schema, table)) {
				Table[] tables = cacheContext.getTables(catalog, schema, table, cache_types);
				if (tables != null) {
					return tables;
				}
			}
		} catch (DriverException e) {
			if (!CacheErrorUtil.isParentMissing(e)) {
				throw e;
			}
			Table[] tables;
			String real_catalog = catalog;
			String real_schema = schema;
			String real_table = null;
			boolean supportsExactTableFilter = connection.getBooleanProperty(ConnectionProperty.SupportsMetadataTableExactFilter, false);
			// Same switches as in getTables decide whether the table name reaches the live source.
			boolean hasPseudoTableDecl = SparkSqlConfig.settings.getProperty(ConnectionProperty.PseudoTableProvider) != null;
			if (supportsExactTableFilter || hasPseudoTableDecl) {
				real_table = table;
			}
			if (shouldSkipLiveLookup(cache_types)) {
				real_catalog = null;
				real_schema = null;
				real_table = null;
			}
			synchronized (cacheContext.lockFor("ROOT", null, null, null)) {
				synchronized (cacheContext.writeLockFor("TABLE", null, null, null)) {
					tables = liveMetaData.getTables(real_catalog, real_schema, real_table, cache_types);
					cacheContext.linkToParent(real_catalog, real_schema, real_table, "SCHEMA", "TABLE");
					cacheContext.putTables(real_catalog, real_schema, real_table, cache_types, tables);
				}
			}
			// Example: asked for table "orders" without an exact filter, the whole schema is
			// fetched and stored, then only the tables named "orders" are returned.
			return real_table == null && table != null && tables != null ? filterTablesByName(tables, table) : tables;
		}
		return null;
	}


	// Procedure fallback: a locked re-read, then a live getProcedures load linked under "SCHEMA"
	// and stored.
	private Procedure[] loadProceduresFromCache(String catalog, String schemaPattern, String procedureNamePattern) throws Exception {
		MetaCacheContext cacheContext = this.cacheContext;
		try {
			synchronized (cacheContext.lockFor("PROCEDURE", catalog, schemaPattern, procedureNamePattern)) {
				Procedure[] procs = cacheContext.getProcedures(catalog, schemaPattern, procedureNamePattern);
				if (procs != null) {
					return procs;
				}
			}
		} catch (DriverException e) {
			if (!CacheErrorUtil.isParentMissing(e)) {
				throw e;
			}
			Procedure[] procs;
			synchronized (cacheContext.lockFor("ROOT", null, null, null)) {
				procs = liveMetaData.getProcedures(catalog, schemaPattern, procedureNamePattern);
				synchronized (cacheContext.writeLockFor("PROCEDURE", null, null, null)) {
					cacheContext.linkToParent(catalog, schemaPattern, procedureNamePattern, "SCHEMA", "PROCEDURE");
					cacheContext.putProcedures(catalog, schemaPattern, procedureNamePattern, procs);
				}
			}
			return procs;
		}
		return null;
	}

	// Procedure parameter fallback; unlike the locked fallbacks it takes no lock for the re-read
	// or for the live load and store.
	private ProcedureColumn[] loadProcedureParamsFromCache(String catalog, String schemaPattern, String procedure) throws Exception {
		MetaCacheContext cacheContext = this.cacheContext;
		try {
			ProcedureColumn[] procparams = cacheContext.getProcedureParams(catalog, schemaPattern, procedure);
			if (procparams != null) {
				return procparams;
			}
		} catch (DriverException e) {
			if (!CacheErrorUtil.isParentMissing(e)) {
				throw e;
			}
			ProcedureColumn[] procparams;
			procparams = liveMetaData.getRoutineColumns(catalog, schemaPattern, procedure);
			cacheContext.linkToParent(catalog, schemaPattern, procedure, "PROCEDURE", "PARAMETERS");
			cacheContext.putProcedureParams(catalog, schemaPattern, procedure, procparams);
			return procparams;
		}
		return null;
	}


	// Function fallback: a locked re-read, then a live getFunctions load linked under "SCHEMA" and
	// stored.
	private FunctionInfo[] loadFunctionsFromCache(String catalog, String schemaPattern, String functionNamePattern) throws Exception {
		MetaCacheContext cacheContext = this.cacheContext;
		try {
			synchronized (cacheContext.lockFor("FUNCTION", catalog, schemaPattern, functionNamePattern)) {
				FunctionInfo[] funcs = cacheContext.getFunctions(catalog, schemaPattern, functionNamePattern);
				if (funcs != null) {
					return funcs;
				}
			}
		} catch (DriverException e) {
			if (!CacheErrorUtil.isParentMissing(e)) {
				throw e;
			}
			FunctionInfo[] funcs;
			synchronized (cacheContext.lockFor("ROOT", null, null, null)) {
				funcs = liveMetaData.getFunctions(catalog, schemaPattern, functionNamePattern);
				synchronized (cacheContext.writeLockFor("FUNCTION", null, null, null)) {
					cacheContext.linkToParent(catalog, schemaPattern, functionNamePattern, "SCHEMA", "FUNCTION");
					cacheContext.putFunctions(catalog, schemaPattern, functionNamePattern, funcs);
				}
			}
			return funcs;
		}
		return null;
	}

	// Function parameter fallback; like the procedure parameter one it runs without locks, and it
	// links under "FUNCTION".
	private ProcedureColumn[] loadFunctionParamsFromCache(String catalog, String schemaPattern, String functionNamePattern) throws Exception {
		MetaCacheContext cacheContext = this.cacheContext;
		try {
			ProcedureColumn[] funcparams = cacheContext.getFunctionParams(catalog, schemaPattern, functionNamePattern);
			if (funcparams != null) {
				return funcparams;
			}
		} catch (DriverException e) {
			if (!CacheErrorUtil.isParentMissing(e)) {
				throw e;
			}
			ProcedureColumn[] funcparams;
			funcparams = liveMetaData.getFunctionColumns(catalog, schemaPattern, functionNamePattern);
			cacheContext.linkToParent(catalog, schemaPattern, functionNamePattern, "FUNCTION", "FUNC_PARAMETERS");
			cacheContext.putFunctionParams(catalog, schemaPattern, functionNamePattern, funcparams);
			return funcparams;
		}
		return null;
	}


	// Keeps the tables whose type is in acceptedTypes, in their original order, and returns an
	// empty array when none match. Example: TABLE t1 and VIEW v1 with acceptedTypes {"TABLE"}
	// leave only t1.
	private Table[] filterTablesByType(Table[] tables, String[] acceptedTypes) {
		java.util.List<Table> builder = new java.util.ArrayList<>();
		for (int i = 0; i < tables.length; i++) {
			Table table = tables[i];
			// Membership uses PropertyUtils.inArray, the same check isFullMetadataRequested
			// applies to category names.
			if (PropertyUtils.inArray(acceptedTypes, table.getTableType())) {
				builder.add(table);
			}
		}
		return builder.toArray(new Table[0]);
	}

	// Keeps tables whose name matches filterTable by StringUtils.equalsIgnoreCase; used after a
	// whole-schema read to return only the requested table.
	private Table[] filterTablesByName(Table[] tables, String filterTable) {
		java.util.List<Table> builder = new java.util.ArrayList<>();
		for (int i = 0; i < tables.length; i++) {
			if (StringUtils.equalsIgnoreCase(filterTable, tables[i].getTableName())) {
				builder.add(tables[i]);
			}
		}
		return builder.toArray(new Table[0]);
	}

	// Column counterpart of filterTablesByName, matching getColumnName against the requested
	// column and building a new array rather than changing the input.
	private Column[] filterColumnsByName(Column[] cols, String filterColumn) {
		java.util.List<Column> builder = new java.util.ArrayList<>();
		for (int i = 0; i < cols.length; i++) {
			Column c = cols[i];
			if (StringUtils.equalsIgnoreCase(filterColumn, c.getColumnName())) {
				builder.add(c);
			}
		}
		return builder.toArray(new Column[0]);
	}


	// Decides whether a live table query should drop its catalog, schema and table filters. True
	// when full metadata is requested for both Tables and Views; with only one side requested,
	// true when types is null or every type maps to that side through tableTypeOf; false when
	// neither is requested.
	private boolean shouldSkipLiveLookup(String[] types) {
		boolean fullMetadataRequestedForTables = isFullMetadataRequested("Tables");
		boolean fullMetadataRequestedForViews = isFullMetadataRequested("Views");
		if (fullMetadataRequestedForTables && fullMetadataRequestedForViews) {
			return true;
		} else if (fullMetadataRequestedForTables) {
			if (types == null) {
				return true;
			}
			// An empty types array skips this loop and returns true. Example without cache
			// settings: Tables requested and types {"TABLE","VIEW"} stops at "VIEW", which maps to
			// "V", and returns false.
			for (int i = 0; i < types.length; i++) {
				String typ = tableTypeOf(types[i]);
				if (!StringUtils.equalsIgnoreCase("T", typ)) {
					return false;
				}
			}
			return true;
		} else if (fullMetadataRequestedForViews) {
			if (types == null) {
				return true;
			}
			for (int i = 0; i < types.length; i++) {
				String typ = tableTypeOf(types[i]);
				if (!StringUtils.equalsIgnoreCase("V", typ)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}
	//endregion
}
