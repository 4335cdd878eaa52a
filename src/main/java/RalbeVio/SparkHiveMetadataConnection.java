/*
 * Connects to a Hive or Spark SQL Thrift server and serves catalog metadata, query execution and
 * batched INSERT/DELETE writes for the surrounding connection layer. connect or open must run
 * first: loadConfiguration copies connection properties into the shared ConnectionConfig,
 * configureLogging may replace the server list from ZooKeeper, and a HiveClient is built and
 * opened. All later server work goes through that client, and the query paths lock on it while a
 * statement is submitted and its handle becomes a FastResultCursor or RowResultCursor, chosen by
 * protocolVersion. Metadata calls pick Thrift catalog requests or SHOW/DESCRIBE statements from
 * IS_SPARK and Use*Query flags. Batched rows collect in QueryBatch objects, which executeBatch
 * turns into statements, recording per-row success in a results array and failures in batchErrors.
 */
package RalbeVio;

import ZenveTia.org.apache.zookeeper.WatchedEvent;
import ZenveTia.org.apache.zookeeper.Watcher;
import ZenveTia.org.apache.zookeeper.ZooKeeper;
import ZenveTia.org.slf4j.Logger;
import ZenveTia.org.slf4j.LoggerFactory;
import ZenveTia.org.slf4j.impl.MyLogger;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SparkHiveMetadataConnection implements ConnectionMetadata, RequestContext, QueryExecutor {
  
  /**
   * Evaluates to true, because the literal lowercases to "sparksql", which starts with "spark".
   * Every metadata method tests it together with a Use*Query property to choose between Thrift
   * catalog calls and SHOW/DESCRIBE statements.
   */
  public static final boolean IS_SPARK = "SparkSQL".toLowerCase().startsWith("spark");
 
  protected HiveClient client;
  protected ConnectionConfig config;
  protected Connection2 settings;
  protected ConnectionSettings connectionProps;
  /**
   * Running row index across all batches since the last clearBatch. addBatchRow hands it to
   * QueryBatch.addRow as the row number and then increments it, and executeBatch sizes its results
   * array from it, so every recorded row range lies within [0, pendingCount).
   */
  private int pendingCount;
  /**
   * Batches in the order rows arrived. A new QueryBatch starts whenever the incoming plan is not
   * equal to the last batch's plan, so consecutive rows for the same statement share one batch.
   * Created lazily and set to null by clearBatch.
   */
  private ArrayList<QueryBatch> batches;
  /**
   * Maps each exception from a failed batch statement to the half-open row range [start, end) that
   * the statement covered. getUpdateStatus and getBatchError scan it by row index. Null until the
   * first failure and reset by clearBatch.
   */
  private Hashtable<Exception,Integer[]> batchErrors;
  /**
   * When true, drainResults reads every row of a side-effect statement (set, use) before closing
   * its cursor; when false the cursor is only closed.
   */
  private boolean drainEnabled;

  public SparkHiveMetadataConnection(SessionContext sessionContext) {
    // The session context must also be a ConnectionSettings, otherwise this cast throws
    // ClassCastException. It supplies the server and port settings that loadConfiguration and
    // updateFailoverHosts read and rewrite.
    this.connectionProps = (ConnectionSettings) sessionContext;
    this.settings = connectionProps.getConnection();
    this.config = new ConnectionConfig(10);
drainEnabled = CacheNameResolver.isDrainResults(sessionContext);
  }

  public Connection2 getConnection() {
    return settings;
  }

  @Override
public boolean isTransactional() throws Exception
{
return false;
}
 
  @Override
public void setReadOnly(boolean readOnly) throws Exception
{
}

  @Override
public void commit() throws Exception
{
}
 
  @Override
public void rollback() throws Exception
{
}

  @Override
public void reset() throws Exception
{
}

  @Override
public void setFetchSize(int fetchSize) throws Exception
{
}
  
  @Override
  public void flush() throws Exception {
  }

  
  @Override
  public Catalog[] getSchemas()  throws Exception {
// Only the connection's own catalog name is reported, as a single-element array.
String[] names=new String[1];
names[0]=this.settings.getCatalog();
    return Catalog.fromNames(names);
  }
  
  @Override
  public Schema[] getDatabases(String catalogName) throws Exception {
java.util.List list=new java.util.ArrayList();
// A configured database short-circuits enumeration: only that one schema is returned, under the
// connection catalog, and no server request is made. For example, database "sales" yields one
// Schema with name "sales".
if (!PropertyUtils.isNullOrEmpty(this.config.database))
{
list.add(new Schema(settings.getCatalog(),this.config.database,null));
return (Schema[])list.toArray(new Schema[list.size()]);
} else
{
boolean useShowDatabases=PropertyUtils.parseBoolean(settings.getProperty("UseShowDatabasesQuery"),false);
// Because IS_SPARK is true this condition is false, and the method continues at listDatabases
// below, which runs SHOW DATABASES.
if (!IS_SPARK&&!useShowDatabases){
        this.logMessage(2, "Executing Query: GetSchemasReq", new Object[0]);
        ResultCursor resultCursor = null;
        // The lock on the shared client keeps the catalog request, its metadata fetch and the row
        // reads from interleaving with other statements on the same client.
        synchronized (this.client) {
          QueryHandle queryHandle = null;
          try {
            queryHandle = this.client.getClient().getSchemas(catalogName, (String) null);
            ResultMetadata queryMetadata = this.client.getClient().getResultSetMetadata(queryHandle);
            // protocolVersion holds the ProtocolVersion property minus one, so the default of 10
            // gives 9 and selects FastResultCursor; a property value of 5 gives 4 and selects
            // RowResultCursor.
            if (this.config.protocolVersion >= 5) {
              resultCursor = new FastResultCursor(null, queryMetadata, queryHandle, this.client, this.config.pageSize, this.config.resultQueueSize, this.settings);
            } else {
              resultCursor = new RowResultCursor(null, queryMetadata, queryHandle, this.client, this.config.pageSize, this.config.resultQueueSize, this.settings);
            }
            while (resultCursor.next()) {
              String catalog = "";
              // Column 1 is read as the catalog only when the result has more than one column; a
              // missing or empty value falls back to the connection catalog, and column 0 always
              // supplies the schema name.
              if (resultCursor.getColumnCount() > 1) {
                catalog = (String)resultCursor.getValue(1, 12);
              }
              
              if (PropertyUtils.isNullOrEmpty(catalog)) {
                catalog = this.settings.getCatalog();
              }
              list.add(new Schema(catalog, (String)resultCursor.getValue(0, 12), null));
            }
            this.logMessage(2, "Executed Query: GetSchemasReq", new Object[0]);
          } catch (Exception ex) {
            // The operation is cancelled and closed before the error is rethrown as an SQL
            // exception, so a failed catalog request does not leave its server handle open.
            this.handleQueryFailure(queryHandle, this.client, ex);
            throw ExceptionFactory.asSqlException(ex, new ErrorInfo(PropertyUtils.getMessage(ex)));
          } finally {
            if (resultCursor != null) {
              resultCursor.close();
            } 
          } 
        } 
        return (Schema[])list.toArray(new Schema[list.size()]);
      } 
return this.listDatabases();
}
  }
  
  @Override
  public Column[] getColumns(String catalogName, String schemaPattern, String tablePattern, String columnNamePattern)
      throws Exception {
// UseDescTableQuery switches column discovery to parsing "DESC" output through
// DescribeTableParser; otherwise the Thrift column request in fetchColumns is used.
boolean useDescTable=PropertyUtils.parseBoolean(this.settings.getProperty("UseDescTableQuery"),false);
if (useDescTable){
        TableRef tableRef = TableRef.builder(catalogName, schemaPattern, tablePattern).build();
        TypeAttributeResolver typeInfoProvider = this.settings.getTypeInfoProvider();
        return new DescribeTableParser(this.client, this.config, typeInfoProvider, this).resolveColumns(tableRef);
      }
// A null schema pattern falls back to the configured database, so unqualified lookups resolve
// against the database the connection was told to use.
return this.fetchColumns(catalogName, (schemaPattern == null)? this.config.database : schemaPattern, tablePattern, columnNamePattern);
  }
  
  @Override
  public Procedure[] getProcedures(String catalogName, String schemaPattern, String procedureNamePattern) throws Exception {
    return null;
  }

 @Override
  public IndexInfo[] getIndexInfo(String catalogName, String schemaName, String tableName, int uniqueOnly)
      throws Exception {
    return new IndexInfo[0];
  }

 @Override
  public Table[] getTables(String catalogName, String schemaPattern, String tablePattern, String[] tableTypes) throws Exception {
boolean includeTables=false;
boolean includeViews=false;
// A null type filter means both tables and views; otherwise only the exact entries "TABLE" and
// "VIEW" matched by PropertyUtils.inArray enable each kind, and any other requested type yields
// nothing.
if (tableTypes==null){
includeTables=true;
includeViews=true;
}
else {
if (PropertyUtils.inArray(tableTypes,"TABLE")) {
includeTables=true;
}
if (PropertyUtils.inArray(tableTypes,"VIEW")) {
includeViews=true;
}
}
// Neither kind requested, for example a filter of {"SYSTEM TABLE"}, returns an empty array without
// contacting the server.
if (!includeTables&&!includeViews) {
return new Table[0];
}
java.util.List list=new java.util.ArrayList();
boolean useShowTables; 
useShowTables= PropertyUtils.parseBoolean(this.settings.getProperty("UseShowTablesQuery"),false);
// With IS_SPARK true this branch is skipped and collectTables builds the list from SHOW TABLES,
// optionally describing each table to tell views from tables.
if (!IS_SPARK&&!useShowTables){
if (includeTables){
addTables(list,this.queryTables(catalogName,schemaPattern,tablePattern,"TABLE"));
}
if (includeViews){
addTables(list,this.queryTables(catalogName,schemaPattern,tablePattern,"VIEW"));
}
}
else {
addTables(list,this.collectTables(catalogName,schemaPattern,tablePattern,includeTables,includeViews));
}
return (Table[])list.toArray(new Table[list.size()]);
  }
  
  @Override
  public Index[] describeTable(String catalogName, String schemaName, String tableName) throws Exception {
boolean useDescTable=PropertyUtils.parseBoolean(this.settings.getProperty("UseDescTableQuery"),false);
// Index information comes from CacheNameResolver only when both this test passes; otherwise an
// empty array is returned.
if (!IS_SPARK&&!useDescTable) {
return CacheNameResolver.getIndexes(this.settings,catalogName,schemaName,tableName);
}
return new Index[0];
  }
  
  @Override
  public FunctionInfo[] getRoutines(String catalogName, String schemaName, String procedureName)  throws Exception {
    return new FunctionInfo[0];
  }
  
  @Override
  public ProcedureColumn[] getRoutineColumns(String catalogName, String schemaName, String procedureName)  throws Exception {
    return new ProcedureColumn[0];
  }

  @Override
  public FunctionInfo[] getFunctions(String catalogName, String schemaName, String procedureName) throws Exception {
// Unlike the other catalog calls this request is not made under the client lock and has no failure
// cleanup; the cursor is closed only after it was built successfully.
QueryHandle queryHandle = this.client.getClient().getFunctions(catalogName,schemaName,procedureName);
ResultMetadata resultMetadata = this.client.getClient().getResultSetMetadata(queryHandle);
MetaResultCursor resultCursor;
if (this.config.protocolVersion>=5){
resultCursor=new FastResultCursor(null,resultMetadata,queryHandle,this.client,this.config.pageSize,this.config.resultQueueSize,this.settings);
} else 
{
resultCursor=new RowResultCursor(null,resultMetadata,queryHandle,this.client,this.config.pageSize,this.config.resultQueueSize,this.settings);
}
java.util.ArrayList arrayList=new java.util.ArrayList();
try {
     while (resultCursor.next()) {
          // Columns are located by their standard names rather than by position, so the order of
          // the server's function result set does not matter.
          String functionCatalog=(String)resultCursor.getValue(resultCursor.findColumn("FUNCTION_CAT"),12);
          String functionSchema=(String)resultCursor.getValue(resultCursor.findColumn("FUNCTION_SCHEM"),12);
          String functionName=(String)resultCursor.getValue(resultCursor.findColumn("FUNCTION_NAME"),12);
          String specificName=(String)resultCursor.getValue(resultCursor.findColumn("SPECIFIC_NAME"),12);
          String functionType=(String)resultCursor.getValue(resultCursor.findColumn("FUNCTION_TYPE"),12);
          String remarks=(String)resultCursor.getValue(resultCursor.findColumn("REMARKS"),12);
          arrayList.add(new FunctionInfo(functionCatalog,functionSchema,functionName,specificName,functionType,false,remarks,null));
           }
 } finally {
     resultCursor.close();
}
return (FunctionInfo[])arrayList.toArray(new FunctionInfo[arrayList.size()]);
  }
  
  @Override
  public ProcedureColumn[] getFunctionColumns(String catalogName, String schemaName, String procedureName)  throws Exception {
    return new ProcedureColumn[0];
  }

  @Override
  public StatementContext createExecution(ExecRequest request) throws Exception {
// A query of the form SELECT * FROM NativeQuery(...) is turned into a passthrough statement here;
// any other request becomes a regular SparkSqlConnection statement.
StatementContext nativeContext=tryNativeQuery(this.settings,request);
if (nativeContext!=null){
return nativeContext;
}
return new SparkSqlConnection(this.settings, request);
  }

  @Override
  public PlanHandle getExtensions(StatementContext statement) throws Exception {
return null;
  }
  
  @Override
  public ResultCursor executeQuery(StatementContext statement, FilterContext filterValues, int executionCapacity) throws Exception {
// Routes by plan shape: passthrough SQL is filter-substituted and sent unwaited; SELECT goes
// through executeSelect; INSERT with literal rows is rebuilt as VALUES or STACK SQL; anything else
// is regenerated from the parsed plan after filter values are applied.
QueryPlan statementPlan=statement.getOwner().getQueryPlan();
// Passthrough is on when either the connection-wide QueryPassthrough property or the individual
// statement asks for it, and also whenever the plan has no parsed statement.
boolean passthrough=this.config.queryPassthrough||statement.isPassthrough();
if (!passthrough&&statementPlan.getStatement()!=null){
SqlBuilder sqlBuilder=new SqlBuilder(this.client);
SqlOptions sqlOptions=SqlBuilder.SqlFormat.defaultOptions();
sqlBuilder.setOptions(sqlOptions);
if (statementPlan.getSelect()!=null) {
return this.executeSelect(this.client,this.config,statementPlan,filterValues,sqlBuilder);
}
// An INSERT whose source is not a subquery is rebuilt by buildSelectSql so that its values are
// laid out in the table's column order; INSERT ... SELECT falls through to plain regeneration.
if (statementPlan.getInsert()!=null&&statementPlan.getInsert().getQuery()==null) {
return this.runQuery(this.client,this.config,this.buildSelectSql(statementPlan,filterValues),true);
}
// Filter values are substituted into the SQL text and the result reparsed before regeneration, so
// the regenerated statement carries concrete values.
if (filterValues!=null&&filterValues.size()>0) {
statementPlan=this.applyFilter(statementPlan,filterValues);
}
sqlBuilder.setStatement(statementPlan.getStatement());
return this.runQuery(this.client,this.config,sqlBuilder.toSql(),true);
}
// Passthrough text is used as written apart from filter substitution, and executeStatement does
// not wait for the operation to finish before building the cursor.
String sql=WhereBuilder.apply(statementPlan.getSql(),filterValues);
return this.executeStatement(this.client,this.config,sql);
  }
  
  @Override
  public void open() throws Exception { 
// An already-open client is only checked with a DBMS_NAME info request; any failure there
// propagates without the ClusterError wrapping used below.
boolean connected=this.client!=null&&this.client.isConnected();
if (connected){
this.client.getClient().getInfo(InfoType.DBMS_NAME);
return;
}
// Configuration must be loaded before logging setup, because ZooKeeper discovery in
// configureLogging builds its connect string from the server and port set here.
this.loadConfiguration();
this.configureLogging();
try {
this.client=new HiveClient(new ConnectionFactory.Options(this.settings,this.config));
this.client.getClient().open();
this.client.getClient().getInfo(InfoType.DBMS_NAME); 
}
catch(Exception ex){
// Any open or info failure is reported as a ClusterError carrying the original exception as its
// cause.
throw ExceptionFactory.createExceptionWithCause(new ErrorInfo("ClusterError:"+PropertyUtils.getMessage(ex)),ex);
} finally 
{
// The finally block closes the underlying client whether or not the open and info request
// succeeded, so this path checks that the server is reachable and leaves the transport closed
// afterwards.
if (this.client!=null){
this.client.getClient().close();
}
}
}
 
  @Override
  public void connect()  throws Exception {
// Same setup order as open: properties first, then logging and optional ZooKeeper discovery, then
// the client is built from the resulting server list.
this.loadConfiguration();
this.configureLogging();
try {
    this.client=new HiveClient(new ConnectionFactory.Options(this.settings, this.config));
    this.client.getClient().open();

    // Server type and version are recorded before any session statement runs, and fetchColumns
    // later compares that version against 2.1.0.
    this.detectServerType();
// ServerConfigurations is a comma-separated list run as individual set statements; for example
// "a=1,b=2" sends "set a=1" and then "set b=2", each drained and closed before the next.
if (!PropertyUtils.isNullOrEmpty(this.settings.getProperty("ServerConfigurations"))){
for (String setting : PropertyUtils.split(this.settings.getProperty("ServerConfigurations"),",")){
this.drainResults(this.executeStatement(this.client,this.config,"set "+setting));
}
}
// The configured database becomes the session default through a "use" statement on a quoted
// identifier, so later unqualified names resolve against it.
if (!PropertyUtils.isNullOrEmpty(this.config.database)) {
String database=SqlBuilder.SqlFormat.quoteIdentifier(this.config.database);
this.drainResults(this.executeStatement(this.client,this.config,"use "+database));
}
return;
}
catch (MetaDataException ex){
// Only MetaDataException is logged and wrapped as a ClusterError here; any other exception from
// the steps above propagates unchanged.
String message=PropertyUtils.getMessage(ex);
this.logMessage(1,message,new Object[0]);
throw ExceptionFactory.createExceptionWithCause(new ErrorInfo("ClusterError:"+message),ex);
}
}

  @Override
  public void disconnect() throws Exception {
 // With no client there is nothing to close and the call does nothing; a close failure is logged
 // with the user connection id and rethrown as an SQL exception.
 if (this.client != null) {
      try {
        this.client.getClient().close();
      } catch (Exception ex) {
        this.settings.log(1,LogCategory.GENERAL.withName("CoreException"),"Connection ['{0}'] disconnect failed. Message ['{1}']", this.config.userConnection, PropertyUtils.getMessage(ex));
        throw ExceptionFactory.ensureSqlException(ex);
      } 
    }

}

  @Override
  public RequestContext getCursor() throws Exception {
    return null;
  }
  
  @Override
  public void cancel(StatementContext statement) throws Exception {
  }
 
  @Override
  public void addBatch(StatementContext statement, QueryPlan queryPlan) throws Exception {
this.addBatchRow(statement,queryPlan,null);
  }
  
  @Override
  public void addBatchRow(StatementContext statement, QueryPlan queryPlan, FilterContext filterValues) throws Exception {
// Only INSERT and DELETE plans can be batched; any other operation reaches the exception at the
// end of the method.
if (queryPlan.getOperation() == OperationType.INSERT || queryPlan.getOperation() == OperationType.DELETE){
QueryBatch queryStatementBuilder=null;if (this.batches==null){this.batches=new ArrayList<>();}
if (this.batches.size()>0){
queryStatementBuilder=this.batches.get(this.batches.size()-1);
}
// The last batch is reused only when its plan equals the incoming one; a different plan starts a
// new batch, so alternating statements produce one batch per run of equal plans.
if (queryStatementBuilder==null){
queryStatementBuilder=new QueryBatch(queryPlan,this.settings,this.config,this.client);
this.batches.add(queryStatementBuilder);
} else if (!queryStatementBuilder.getStatement().equals(queryPlan)){
queryStatementBuilder=new QueryBatch(queryPlan,this.settings,this.config,this.client);
this.batches.add(queryStatementBuilder);
}
// DELETE rows are combined as OR-joined conditions under one WHERE clause instead of as value
// tuples.
if (queryPlan.getOperation()==OperationType.DELETE){
queryStatementBuilder.setMultiRow(true);
}
// The row is recorded under the current running index before that index advances, so row numbers
// are assigned in call order starting at zero.
queryStatementBuilder.addRow(this.pendingCount,filterValues);
this.pendingCount++;
return;
}
throw ExceptionFactory.newException(new ErrorInfo("Only the INSERT and DELETE operation supported."));
  }
  
  @Override
  public void clearBatch() throws Exception {
    // Resets the running row index and drops batches and recorded errors, so later row numbers
    // start again at zero and getBatchSize reports 0.
    this.pendingCount = 0;
    if (this.batches != null) {
      this.batches.clear();
      this.batches = null;
    } 
    if (this.batchErrors != null) {
      this.batchErrors.clear();
      this.batchErrors = null;
    } 
  }
  
  @Override
  public int[] executeBatch() throws Exception {
     // With no batched rows the result is a single zero count rather than an empty array.
     if (this.batches == null||this.batches.size()==0) {
      return new int[] { 0 };
    }
// One slot per batched row, filled by row index; for example three batched rows give a
// three-element array.
int[] results=new int[this.pendingCount];
StringBuilder query= new StringBuilder();
for (int i=0;i<this.batches.size();i++){
Exception exception=null;
QueryBatch batch=this.batches.get(i);
// Closing the open segment first moves each batch's remaining SQL into its queue so that
// hasPending sees every row.
batch.closeSegment(this.pendingCount);
// Each queued segment runs as its own statement; a failed segment does not stop later segments or
// batches.
while (batch.hasPending()){
exception=null;
query.setLength(0);
// The shared builder is cleared above so each statement starts empty, and the returned range is
// the half-open span of row indexes this statement covers.
Integer[] range=batch.buildNextQuery(query);
try {
this.executeStatement(this.client,this.config,query.toString());
}
catch (Exception ex) {
exception=ex;
if (this.batchErrors==null){
this.batchErrors=new Hashtable<>();
}
this.batchErrors.put(ex,range);
} finally {
// Marks every row in [range[0], range[1]) as 1 on success or 0 on failure; for example a failed
// segment [3, 6) sets rows 3, 4 and 5 to 0.
for (int index=range[0];index<range[1].intValue();index++){
results[index]=(exception==null)?1:0;
}
}
}
}
return results;
  }
  
  @Override
  public int getUpdateStatus(int statementIndex) {
	  // Without recorded errors every index is reported as 1; otherwise 0 is returned when the
	  // index falls inside any failed half-open range, and 1 for all other indexes, including ones
	  // outside the batch.
	  if (this.batchErrors == null) {
      return 1;
    }
Enumeration enumeration=this.batchErrors.keys();
while (enumeration.hasMoreElements()){
Integer[] range=this.batchErrors.get((Exception)enumeration.nextElement());
if (range!=null&&range.length==2){
if (statementIndex>=range[0].intValue()&&statementIndex<range[1].intValue()) return 0;
}
}
return 1;
  }
  
  @Override
  public Exception getBatchError(int statementIndex) {
  // Returns the exception whose recorded range contains the index, or null when no failure covers
  // it; range checks are half-open, so index 6 is not covered by [3, 6).
  if (this.batchErrors == null) {
      return null;
    }
Enumeration enumeration=this.batchErrors.keys();
while (enumeration.hasMoreElements()){
Exception error=(Exception)enumeration.nextElement();
Integer[] range=this.batchErrors.get(error);
if (range!=null&&range.length==2){
if (statementIndex>=range[0].intValue()&&statementIndex<range[1].intValue()) return error;
}
}
return null;
  }
  
  @Override
  public int getBatchSize() {
    // Reports 0 once the batches are cleared, otherwise the number of rows added since the last
    // clear.
    if (this.batches == null) {
      return 0;
    }
return this.pendingCount;
  }
  
  @Override
  public boolean canRecover(Exception exception) {
// Returns true unless a reconnect attempt fails with something other than ClientException; errors
// that need no reconnect also return true.
boolean recovered=true;
boolean reconnect=false;
// A connection error triggers reconnection when its message contains "Invalid SessionHandle"
// (case-insensitive) or its code is "Transport"; a transaction error always triggers it.
if (ExceptionFactory.isConnectionError(exception)||ExceptionFactory.asConnectionError(exception)!=null){
if (PropertyUtils.contains(ExceptionFactory.getMessageText(exception),"Invalid SessionHandle",true))
reconnect=true;
// For a transport failure the client is closed first, ignoring close errors, so the open below
// starts a fresh transport.
if (PropertyUtils.equalsIgnoreCase(ExceptionFactory.getCodeText((MetaDataException)exception),"Transport")){
reconnect=true;
try {
this.client.getClient().close();
}
catch(Exception ex){}
}
}
else if (ExceptionFactory.isTransactionError(exception)||ExceptionFactory.asTransactionError(exception)!=null) reconnect=true;
// A ClientException from reopening is swallowed and still counts as recovered; any other exception
// makes the method return false.
if (reconnect){
try {
this.client.getClient().open();
}
catch (ClientException ignored){} catch (Exception ex){
recovered=false;
}
}
return recovered;
  }
  
  @Override
  public void onError(Exception exception) {
  }
 
 protected Schema[] listDatabases() throws Exception {
  java.util.List list=new java.util.ArrayList();
  // SHOW DATABASES runs without waiting for completion, and each row's first column becomes a
  // schema under the connection catalog.
  ResultCursor resultCursor = this.executeStatement(this.client, this.config, "SHOW DATABASES");
  try {
     while (resultCursor.next()) {
       String schemaName = (String)resultCursor.getValue(0, 12);
       list.add(new Schema(this.settings.getCatalog(), schemaName, null));
         }
   } finally {
        if (resultCursor!= null) {
        resultCursor.close();
     }
     }
  return (Schema[])list.toArray(new Schema[list.size()]);
}
  
  /**
   * Appends every element of the array in order; a null array adds nothing.
   */
  private static void addTables(List<Table> tables, Table[] tablesList) {
  if (tablesList!=null){
       Table[] source=tablesList;
      for (int i=0;i<source.length;i++){
       Table table=source[i];
      tables.add(table);
   }
   }
  }
  
  /**
   * Fetches one table type at a time through the Thrift table request; getTables calls it
   * separately for "TABLE" and "VIEW" and concatenates the results.
   */
  private Table[] queryTables(String catalogName, String schemaPattern, String tablePattern, String tableType) throws Exception
  {
this.logMessage(2,"Executing Query: GetTablesReq ['{0}']",new Object[] { tableType });
ResultCursor resultCursor=null;
java.util.List arrayList=new java.util.ArrayList();
// The whole request, metadata fetch and row loop run under the client lock, like the schema
// request in getDatabases.
synchronized (this.client){
QueryHandle queryHandle=null;
try {
queryHandle=this.client.getClient().getTables(catalogName,schemaPattern,tablePattern,tableType);
ResultMetadata resultMetadata=this.client.getClient().getResultSetMetadata(queryHandle);
if (this.config.protocolVersion>=5){
resultCursor=new FastResultCursor(null,resultMetadata,queryHandle,this.client,this.config.pageSize,this.config.resultQueueSize,this.settings);
}
else {
resultCursor=new RowResultCursor(null,resultMetadata,queryHandle,this.client,this.config.pageSize,this.config.resultQueueSize,this.settings);
}
while (resultCursor.next()){
// Columns are read by position: catalog, schema, name, type, and column 4 as the remarks; an empty
// catalog falls back to the connection catalog.
String catalog=(String)resultCursor.getValue(0,12);
if (PropertyUtils.isNullOrEmpty(catalog)) {
catalog=this.settings.getCatalog();
}
arrayList.add(new Table(catalog,(String)resultCursor.getValue(1,12),(String)resultCursor.getValue(2,12),(String)resultCursor.getValue(3,12),null,(String)resultCursor.getValue(4,12),false,null));
}
this.logMessage(2,"Executed Query: GetTablesReq ['{0}']",new Object[] { tableType });
} catch (Exception ex) {
// Outside Spark mode the failure cleans up the handle and is rethrown; in Spark mode it is only
// logged and the rows read so far are returned.
if (!IS_SPARK) {
this.handleQueryFailure(queryHandle,this.client,ex);
throw ExceptionFactory.asSqlException(ex,new ErrorInfo(PropertyUtils.getMessage(ex)));
}
this.logMessage(0,"Error [GetTablesReq]: '{0}'", new Object[]{PropertyUtils.getMessage(ex)});
} finally {
if (resultCursor!=null){
resultCursor.close();
}
}
}
return (Table[])arrayList.toArray(new Table[arrayList.size()]);
}
  
  /**
   * Enumerates table names per database with SHOW TABLES and, in Spark mode with view detection
   * on, describes each table to learn whether it is a view.
   */
  private Table[] collectTables(String catalogName, String schemaPattern, String tablePattern, boolean includeTables, boolean includeViews) throws Exception {
    java.util.List list = new java.util.ArrayList();
    java.util.List tables = new java.util.ArrayList();
      {
       Schema[] databaseNames;
      // An empty schema pattern means every database from getDatabases; a non-empty pattern is
      // used as a single literal database name, not as a wildcard.
      if (PropertyUtils.isNullOrEmpty(schemaPattern)){
      databaseNames = this.getDatabases(catalogName);
      for (int i = 0;i < databaseNames.length;i++) {
      list.add(databaseNames[i].getSchemaName());
      }
      }
      else {list.add(schemaPattern);}
      for (int i=0;i<list.size();i++) {
       String schemaName= (String)list.get(i);
       List<String> tableNames = this.listTableNames(schemaName,tablePattern);
       // With view detection off, every name is reported as TABLE and no views are listed;
       // addTableEntries instead issues one DESCRIBE per table.
       if (IS_SPARK&&this.config.detectView)
       this.addTableEntries(catalogName,schemaName,tableNames,tables,includeTables,includeViews);
       else if (includeTables)
       for (String tableName : tableNames){
         tables.add(new Table(catalogName,schemaName,tableName,"TABLE",null,null,false,null));
         }
       }
    }
    return (Table[])tables.toArray(new Table[tables.size()]);
  }
  
  private java.util.List<String> listTableNames(String schemaName, String tablePattern) throws Exception
  {
// The database name is quoted as an identifier, so names containing special characters still form
// a valid statement.
ResultCursor resultCursor = this.executeStatement(this.client,this.config,"SHOW TABLES IN "+SqlBuilder.SqlFormat.quoteIdentifier(schemaName));
java.util.List arrayList=new java.util.ArrayList();
try {
       // The name column is found by header (tablename, col_name or result) because the layout of
       // SHOW TABLES output varies; column 0 is used when none matches.
       int nameIndex=((Integer)findNameColumnIndex(resultCursor.getColumns())[0]).intValue();
       while (resultCursor.next()){
         String tableName=(String)resultCursor.getValue(nameIndex,12);
         // The pattern is compared with case-insensitive equality, so "ORDERS" keeps only "orders"
         // and "ord%" matches nothing; an empty pattern keeps every name.
         if (!PropertyUtils.isNullOrEmpty(tablePattern)){
         if (PropertyUtils.equalsIgnoreCase(tableName,tablePattern)) arrayList.add(tableName);
         }
         else arrayList.add(tableName);
       }
      }
finally {
       if (resultCursor!=null){resultCursor.close();}
     }
return arrayList;
  }

  private void addTableEntries(String catalogName, String schemaName, java.util.List<String> tableNames, java.util.List<Table> list, boolean includeTables, boolean includeViews)
      throws Exception {
    for (int i = 0; i < tableNames.size(); i++) {
      String tableType = null;
      String comment = null;
      String tableName = (String)tableNames.get(i);
      // A null result means the DESCRIBE failed, and such a table is left out of the list
      // entirely.
      Hashtable hashtable = this.getTableInfo(schemaName, tableName);
      if (hashtable != null) {
        if (hashtable.containsKey("TableType")) {
          String detectedType = (String)hashtable.get("TableType");
          if (PropertyUtils.equalsIgnoreCase(detectedType, "TABLE")) tableType = "TABLE";
          else if (PropertyUtils.equalsIgnoreCase(detectedType, "VIEW")) tableType = "VIEW";
        }
        if (hashtable.containsKey("Comment")) comment = (String)hashtable.get("Comment");
        // A table whose type could not be determined is still listed as a table, with a null type,
        // when tables are requested.
        if (includeTables && (tableType == null || PropertyUtils.equalsIgnoreCase("TABLE", tableType)))
          list.add(new Table(catalogName, schemaName, tableName, tableType, null, comment, false, null));
        // A view is listed only when DESCRIBE output explicitly identified it as VIEW, so an
        // undetected view is never reported as a view.
        if (includeViews && !PropertyUtils.isNullOrEmpty(tableType) && PropertyUtils.equalsIgnoreCase(tableType, "VIEW"))
          list.add(new Table(catalogName, schemaName, tableName, tableType, null, comment, false, null));
      }
    }
  }
  
  /**
   * Runs "<describeCommand> FORMATTED schema.table" and reduces its name/value rows to at most two
   * keys, TableType and Comment; it returns null when the statement fails.
   */
  private Hashtable getTableInfo(String schemaName, String tableName) throws Exception
  {
StringBuilder query=new StringBuilder();
// The describe verb comes from the DescribeCommand property, defaulting to DESCRIBE, so the
// statement reads like DESCRIBE FORMATTED `db`.`t`.
query.append(this.config.describeCommand).append(" FORMATTED ").append(SqlBuilder.SqlFormat.quoteIdentifier(schemaName)).append(".").append(SqlBuilder.SqlFormat.quoteIdentifier(tableName));
ResultCursor resultCursor=null;
// A statement failure is logged and turned into a null result rather than an exception, so one
// table that cannot be described does not abort table listing.
try {
         resultCursor=this.executeStatement(this.client,this.config,query.toString());
       }
catch (Exception ex) {
         Logger2 logWriter=this.settings.getLogWriter();
         if (logWriter!=null) {
             logWriter.log(2,LogCategory.GENERAL.forConnection(this.config.userConnection),PropertyUtils.format(" Failed to query table information, table name: {0}.{1}, error: {2}",new String [] {schemaName,tableName,PropertyUtils.getMessage(ex)}));
         }
        // Returning null here lets addTableEntries skip just this table.
        return null;
         }
Hashtable hashtable=new Hashtable();
try {
          // When the output has a single "result" column, the value is taken from that same column
          // instead of the column to its right.
          Object[] nameColumn=findNameColumnIndex(resultCursor.getColumns());
          int nameIndex=((Integer)nameColumn[0]).intValue();
          boolean singleColumn=((Boolean)nameColumn[1]).booleanValue();
          while (resultCursor.next()){
          String name=(String)resultCursor.getValue(nameIndex,12);
          // For two-column output the value sits immediately after the name column; for example
          // name "Table Type:" with value "VIEW".
          String value=singleColumn?name:(String)resultCursor.getValue(nameIndex+1,12);
          String tableType=resolveTableType(name,value);
          // Later matching rows overwrite earlier ones, so the last row that resolves a type
          // decides TableType.
          if (tableType!=null) hashtable.put("TableType",tableType);
          if (PropertyUtils.equalsIgnoreCase(name,"Comment")) hashtable.put("Comment",value);
        }
    }finally {
        if (resultCursor!=null) resultCursor.close();
}
return hashtable;
    }
  
  /**
   * Maps one DESCRIBE row to a table type, or null when the row says nothing about the type.
   */
  private String resolveTableType(String name, String value) throws Exception {
    String tableType = null;
    // A "Table Type:" or "Type" row gives VIEW when its value contains "view" in any case and
    // TABLE otherwise; for example "VIRTUAL_VIEW" becomes VIEW and "MANAGED_TABLE" becomes TABLE.
    if (PropertyUtils.contains(name, "Table Type:", true) || PropertyUtils.equalsIgnoreCase(name, "Type")) {
      if (PropertyUtils.contains(value, "VIEW", true)) tableType = "VIEW";
      else tableType = "TABLE";
    } else if (PropertyUtils.contains(name, "Provider", true) && PropertyUtils.contains(value, "delta", true)) tableType = "TABLE";
    return tableType;
  }
  
  // Returns the index of the name column and whether the result has a single "result" column.
  private static Object[] findNameColumnIndex(Column[] columns) throws Exception
{
// The first column named tablename, col_name or result wins and stops the scan; if none matches,
// index 0 is returned with the flag false.
int nameIndex=0;
boolean flag=false;
for (int i=0;i<columns.length;i++){
String string=columns[i].getColumnName();
if (PropertyUtils.equalsIgnoreCase(string,"tablename")){
nameIndex=i;
break;
}
if (PropertyUtils.equalsIgnoreCase(string,"col_name")){
nameIndex=i;
break;
}
if (PropertyUtils.equalsIgnoreCase(string,"result")){
flag=true;
nameIndex=i;
break;
}
}
return new Object[] { Integer.valueOf(nameIndex), Boolean.valueOf(flag) };
}
  
  /**
   * Returns a cursor over the server's primary-key rows, or null when schema or table is empty or
   * the request produced no result set; the caller must close the cursor.
   */
  private MetaResultCursor queryPrimaryKeys(String catalogName, String schemaName, String tableName)  throws Exception {
if (PropertyUtils.isNullOrEmpty(schemaName)||PropertyUtils.isNullOrEmpty(tableName)){
this.logMessage(2,"Get primary keys failed as the schema or table is empty.",new Object[] {});
return null;
}
else {
QueryHandle queryHandle=null;
try {
        queryHandle=this.client.getClient().getPrimaryKeys(catalogName,schemaName,tableName);
        // A handle without a result set is closed at once so no server operation is left open.
        if (!queryHandle.hasResultSet()){
this.client.getClient().closeOperation(queryHandle,true,null);
return null;
}
ResultMetadata resultMetadata=this.client.getClient().getResultSetMetadata(queryHandle);
if (this.config.protocolVersion>=5){
return new FastResultCursor(null,resultMetadata,queryHandle,this.client,this.config.pageSize,this.config.resultQueueSize,this.settings);
}
return new RowResultCursor(null,resultMetadata,queryHandle,this.client,this.config.pageSize,this.config.resultQueueSize,this.settings);
}
catch (Exception ex){
this.handleQueryFailure(queryHandle,this.client,ex);
throw ExceptionFactory.asSqlException(ex,new ErrorInfo(PropertyUtils.getMessage(ex)));
}
}
  }

  @SuppressWarnings("resource")
  private MetaResultCursor queryForeignKeys(String catalogName, String schemaName, String tableName) throws Exception {

    QueryHandle queryHandle = null;
    try {
      // The cross-reference request is made with only the foreign-key side's catalog, schema and
      // table; an empty result set closes the handle and returns null.
      queryHandle = this.client.getClient().getCrossReference(catalogName, schemaName, tableName);
      if (!queryHandle.hasResultSet()) {
        this.client.getClient().closeOperation(queryHandle, true, null);
        return null;
      }
      ResultMetadata resultMetadata = this.client.getClient().getResultSetMetadata(queryHandle);
      MetaResultCursor resultCursor = null;

      if (this.config.protocolVersion >= 5) {
        resultCursor = new FastResultCursor(null, resultMetadata, queryHandle, this.client, this.config.pageSize, this.config.resultQueueSize, this.settings);
      } else {
        resultCursor = new RowResultCursor(null, resultMetadata, queryHandle, this.client, this.config.pageSize, this.config.resultQueueSize, this.settings);
      }

      return resultCursor;
    } catch (Exception ex) {
      this.handleQueryFailure(queryHandle, this.client, ex);
      throw ExceptionFactory.asSqlException(ex, new ErrorInfo(PropertyUtils.getMessage(ex)));
    }
  }

  /**
   * Builds Column objects from the Thrift column request, enriched with primary-key membership and
   * foreign-key references when key lookup is enabled.
   */
  @SuppressWarnings("resource")
  private Column[] fetchColumns(String catalogName, String schemaName, String tableName, String columnName)
      throws Exception {
    Hashtable htPrimaryKeys = new Hashtable();
    Hashtable htForeignKeys = new Hashtable();
    // Key lookup runs only when EnablePrimaryKeys is on and the recorded server version compares
    // at or above 2.1.0, for example "3.1.2" but not "1.2.1".
    if (this.config.enablePrimaryKeys && PropertyUtils.compareVersion(this.client.getServerVersion(), "2.1.0") >= 0) {
      MetaResultCursor existingResultCursor = null;
      // The schema is already defaulted by getColumns, so this second fallback only applies when
      // the caller passed null and no database is configured.
      String schemaNameForQuery = schemaName == null ? this.config.database : schemaName;
      existingResultCursor = this.queryPrimaryKeys(catalogName, schemaNameForQuery, tableName);
      if (existingResultCursor != null) {
        // Records each primary-key column name against its constraint name; only the key's
        // presence is used later, to set the primary flag.
        while (existingResultCursor.next()) {
          int columnIndex = existingResultCursor.findColumn("COLUMN_NAME");
          String strColumnName = (String) existingResultCursor.getValue(columnIndex, 12);
          columnIndex = existingResultCursor.findColumn("PK_NAME");
          String strPKName = (String) existingResultCursor.getValue(columnIndex, 12);
          htPrimaryKeys.put(strColumnName, strPKName);
        }
        existingResultCursor.close();
      }
      existingResultCursor = this.queryForeignKeys(catalogName, schemaNameForQuery, tableName);
      if (existingResultCursor != null) {
        while (existingResultCursor.next()) {
          int columnIndex = existingResultCursor.findColumn("FKCOLUMN_NAME");
          String strColumnName = (String) existingResultCursor.getValue(columnIndex, 12);
          columnIndex = existingResultCursor.findColumn("FK_NAME");
          String strFKName = (String) existingResultCursor.getValue(columnIndex, 12);
          columnIndex = existingResultCursor.findColumn("PKTABLE_SCHEM");
          String strPKSchemaName = (String) existingResultCursor.getValue(columnIndex, 12);
          columnIndex = existingResultCursor.findColumn("PKTABLE_NAME");
          String strPKTableName = (String) existingResultCursor.getValue(columnIndex, 12);
          columnIndex = existingResultCursor.findColumn("PKCOLUMN_NAME");
          String strPKColumnName = (String) existingResultCursor.getValue(columnIndex, 12);
          // Each reference is rendered as "[fk]=[catalog].[schema].[table].[column]", using the
          // connection catalog for the referenced table.
          String strFKInfo = PropertyUtils.format("[{0}]=[{1}].[{2}].[{3}].[{4}]", new String[] { strFKName, this.settings.getCatalog(), strPKSchemaName,
              strPKTableName, strPKColumnName });
          // A column in several foreign keys accumulates comma-separated entries, for example
          // "[fk1]=[c].[s].[t1].[id],[fk2]=[c].[s].[t2].[id]".
          if (htForeignKeys.containsKey(strColumnName)) {
            StringBuilder sb = new StringBuilder();
            sb.append(htForeignKeys.get(strColumnName)).append(",").append(strFKInfo);
            htForeignKeys.remove(strColumnName);
            htForeignKeys.put(strColumnName, sb.toString());
          } else {
            htForeignKeys.put(strColumnName, strFKInfo);
          }
        }
        existingResultCursor.close();
      }
    }
    ResultMetadata resultMetadata = null;
    QueryHandle queryHandle = null;
    MetaResultCursor resultCursor = null;
    try {
      queryHandle = this.client.getClient().getColumns(catalogName, schemaName, tableName, columnName);
      // A request without a result set yields an empty array, while a cursor without column
      // metadata below yields null.
      if (!queryHandle.hasResultSet()) {
        this.client.getClient().closeOperation(queryHandle, true, null);
        return new Column[0];
      }
      resultMetadata = this.client.getClient().getResultSetMetadata(queryHandle);

      if (this.config.protocolVersion >= 5) {
        resultCursor = new FastResultCursor(null, resultMetadata, queryHandle, this.client, this.config.pageSize, this.config.resultQueueSize, this.settings);
      } else {
        resultCursor = new RowResultCursor(null, resultMetadata, queryHandle, this.client, this.config.pageSize, this.config.resultQueueSize, this.settings);
      }
      if (resultCursor.getColumns() == null) {
        return null;
      }
      ArrayList arrCols = new ArrayList();
      TypeAttributeResolver typeInfoProvider = this.settings.getTypeInfoProvider();
      TypeInfo columnTypeInfo = null;
      while (resultCursor.next()) {
        int colIndex = resultCursor.findColumn("TABLE_CAT");
        String strTableCatalog = (String) resultCursor.getValue(colIndex, 12);
        if (PropertyUtils.isNullOrEmpty(strTableCatalog)) {
          strTableCatalog = this.settings.getCatalog();
        }
        colIndex = resultCursor.findColumn("TABLE_SCHEM");
        String strTableSchem = (String) resultCursor.getValue(colIndex, 12);
        colIndex = resultCursor.findColumn("TABLE_NAME");
        String strTableName = (String) resultCursor.getValue(colIndex, 12);
        colIndex = resultCursor.findColumn("COLUMN_NAME");
        String strColumnName = (String) resultCursor.getValue(colIndex, 12);
        colIndex = resultCursor.findColumn("DATA_TYPE");
        int colType = ((Integer) resultCursor.getValue(colIndex, 4)).intValue();
        // Complex and other types are reported as VARCHAR
        if ((colType == 2003) || (colType == 2000) || (colType == 2002)
            || (colType == 1111) || (colType == 1)) {
          colType = 12;
        }
        // Size, precision and scale are resolved after the type code is remapped above, so the
        // remapped code decides which attributes are forwarded.
        columnTypeInfo = this.getColumnTypeInfo(resultCursor, colType, typeInfoProvider);
        colIndex = resultCursor.findColumn("NULLABLE");
        String str_nullable = (String) resultCursor.getValue(colIndex, 12);
        boolean isNullable = PropertyUtils.parseBoolean(str_nullable, false);
        colIndex = resultCursor.findColumn("REMARKS");
        String strRemarks = (String) resultCursor.getValue(colIndex, 12);
        // Falls back to the zero-based position in the result when ORDINAL_POSITION is missing or
        // not an Integer; a server value of 3 becomes position 2.
        int iOrdinalPosition = arrCols.size();
        colIndex = resultCursor.findColumn("ORDINAL_POSITION");
        Object objOrdinalPosition = resultCursor.getValue(colIndex, 4);
        if (objOrdinalPosition != null && objOrdinalPosition instanceof Integer) {
          iOrdinalPosition = ((Integer) objOrdinalPosition).intValue() - 1;
        }
        colIndex = resultCursor.findColumn("IS_AUTO_INCREMENT");
        String isAutoIncrement = (String) resultCursor.getValue(colIndex, 12);
        boolean blnAutoIncrement = PropertyUtils.parseBoolean(isAutoIncrement, false);
        String strDefaultValue = null;
        // Keys are matched by column name only, so a name found among the primary keys is marked
        // primary regardless of table.
        boolean isPrimary = htPrimaryKeys.containsKey(strColumnName);
        // The foreign-key description is carried in the column's default-value slot, the only
        // place this code passes it on.
        if (htForeignKeys.containsKey(strColumnName)) {
          strDefaultValue = (String) htForeignKeys.get(strColumnName);
        }
        Hashtable displayDataType = null;
        // With SupportNativeDataType on, the server's TYPE_NAME text, such as "array<int>",
        // travels alongside as displayDataType while the reported type code stays remapped.
        if (this.config.supportNativeDataType) {
          colIndex = resultCursor.findColumn("TYPE_NAME");
          String t = (String) resultCursor.getValue(colIndex, 12);
          if (!PropertyUtils.isNullOrEmpty(t)) {
            displayDataType = new Hashtable();

            displayDataType.put("displayDataType", t);
          }
        }

        // Table name and column name are each passed twice, and the auto-increment flag fills
        // three positions of the constructor.
        arrCols.add(new Column(iOrdinalPosition, strTableCatalog, strTableSchem, strTableName, strTableName, strColumnName, strColumnName,

        colType, columnTypeInfo.length, columnTypeInfo.precision, columnTypeInfo.scale, blnAutoIncrement, blnAutoIncrement,

        false, isNullable, false, isPrimary, blnAutoIncrement, strRemarks, strDefaultValue, displayDataType));
      }
      return (Column[]) arrCols.toArray(new Column[arrCols.size()]);
    } catch (Exception ex) {
      this.handleQueryFailure(queryHandle, this.client, ex);
      throw ExceptionFactory.asSqlException(ex, new ErrorInfo(PropertyUtils.getMessage(ex)));
    } finally {
      if (resultCursor != null) {
        resultCursor.close();
      }
    }
  }
  
  /**
   * Logs under the QUERY category at the given level; arguments fill the {0}-style placeholders of
   * the format.
   */
  private void logMessage(int logLevel, String format, Object... argument) {
    this.settings.log(logLevel, LogCategory.QUERY, format, argument);
  }
  
  /**
   * Classifies the server from its DBMS_NAME: any value containing "spark" in any case becomes
   * SparkSQL, anything else Hive.
   */
  private void detectServerType() throws Exception {
 try {
 String stringValue = this.client.getClient().getInfo(InfoType.DBMS_NAME).getStringValue();
 if (PropertyUtils.contains(stringValue,"spark",true)){
        this.client.setServerType("SparkSQL");
        this.logMessage(2,"Server Type: Spark ('{0}')",new Object[] { stringValue });
}
else {
        this.client.setServerType("Hive");
        this.logMessage(2,"Server Type: Hive ('{0}')",new Object[] { stringValue });
        }
// The version is stored on the client for version checks and published as the _ServerType and
// _ServerVersion properties for other components.
String version=this.client.getClient().getInfo(InfoType.DBMS_VERSION).getStringValue();
this.client.setServerVersion(version);
this.settings.setProperty("_ServerType",this.client.getServerType());
this.settings.setProperty("_ServerVersion",this.client.getServerVersion());
this.logMessage(2,"Server Version: '{0}'",new Object[] { version });
}
catch(Exception ex){
throw ExceptionFactory.ensureSqlException(ex);
}
  }
  
  /**
   * Reads COLUMN_SIZE and DECIMAL_DIGITS from the current row and forwards to the resolver only
   * the attributes that apply to each group of type codes.
   */
  private TypeInfo getColumnTypeInfo(MetaResultCursor resultCursor, int colType, TypeAttributeResolver typeInfoProvider) throws Exception
  {
Object columnSize=resultCursor.getValue(resultCursor.findColumn("COLUMN_SIZE"),4);
Object decimalDigits=resultCursor.getValue(resultCursor.findColumn("DECIMAL_DIGITS"),4);
TypeInfo columnTypeInfo;
// Each group sends a different subset: size alone in either the second or third argument, size
// together with DECIMAL_DIGITS, or nothing at all; unlisted codes also send nothing.
switch (colType){
      case 5:
      case 6:
      case -6:
      case -5:
      case 4:
      case 8:
        columnTypeInfo=typeInfoProvider.resolve(colType, null, columnSize,null);
        break;
      case -2:
      case 12:
        columnTypeInfo=typeInfoProvider.resolve(colType, columnSize,null, null);
        break;
      case 3:
        columnTypeInfo=typeInfoProvider.resolve(colType, null, columnSize,decimalDigits);
        break;
      case 91:
      case 16:
        columnTypeInfo=typeInfoProvider.resolve(colType, null, null,null);
        break;
      case 93:
        columnTypeInfo=typeInfoProvider.resolve(colType, columnSize,null, decimalDigits);
        break;
      default:
        columnTypeInfo=typeInfoProvider.resolve(colType, null, null,null);
        break;
      }
return columnTypeInfo;
}
  
  /**
   * Substitutes filter values into the plan's SQL text and reparses it; with null or empty filters
   * the plan is returned unchanged.
   */
  private QueryPlan applyFilter(QueryPlan queryPlan,FilterContext filterValues) throws Exception {
if (filterValues!=null&&!filterValues.isEmpty()){
queryPlan=QueryPlan.parse(WhereBuilder.apply(queryPlan.getSql(),filterValues));
}
return queryPlan;
}

    /**
     * Normalizes the select list, applies filters and then always runs the result through
     * runStatement, which waits for completion and attaches the plan to the cursor.
     */
    private ResultCursor executeSelect(HiveClient hiveClient, ConnectionConfig connectionConfig, QueryPlan queryPlan,
            FilterContext filterValues, SqlBuilder queryBuilder) throws Exception {
 // In non-Spark mode order-by items are first bound to matching select-list expressions by
 // ColumnRewriter; with IS_SPARK true this step is skipped.
 if (!IS_SPARK){
 ColumnRewriter columnRewriter=new ColumnRewriter();
        columnRewriter.rewrite(queryPlan);
}
        return this.runStatement(hiveClient,this.applyFilter(rewriteQuery(queryPlan,queryBuilder),filterValues),connectionConfig);
  }
  
  /**
   * Rewrites aggregate calls in the select list in place and regenerates SQL from the select's
   * columns, WHERE and GROUP BY, then reparses it into a new plan.
   */
  protected static QueryPlan rewriteQuery(QueryPlan queryPlan, SqlBuilder queryBuilder) throws Exception {
SelectNode columnContext=queryPlan.getSelect();
ExprList fieldList=columnContext.getColumns();
for (int i=0;i<fieldList.size();i++){
Expression field=(Expression)fieldList.get(i);
if (field instanceof FunctionCall){
// count_distinct(x) becomes count(distinct(x)), a nested call the SQL builder can render.
if (PropertyUtils.equalsIgnoreCase("count_distinct",field.getName())){
FunctionCall distinctFunc=new FunctionCall("distinct",((FunctionCall)field).getArguments());
ExprList arguments=new ExprList<>();
arguments.add(distinctFunc);
fieldList.set(i,new FunctionCall("count",arguments));
continue;
}
else if (FunctionUtils.isAggregate(field.getName())){
fieldList.set(i, new FunctionCall(field.getName(), 
                  field.getAlias(), ((FunctionCall)field).getArguments(), true, null));
}
}
}

// The builder is fed the same select node whose column list was just modified, so the regenerated
// SQL reflects the rewritten calls.
queryBuilder.setStatement((QueryNode) columnContext);
queryBuilder.setColumns(fieldList);
queryBuilder.setWhere(columnContext.getWhere());
queryBuilder.setGroupBy(columnContext.getGroupBy());
queryPlan=QueryPlan.parse(queryBuilder.toSql(),(StatementOptions) null);

return queryPlan;
  }
  
  /**
   * Runs SQL without waiting for completion before building the cursor; used for metadata
   * statements and session commands.
   */
  protected ResultCursor executeStatement(HiveClient hiveClient,ConnectionConfig connectionConfig,String sql) throws Exception {
    return this.runQuery(hiveClient,connectionConfig,sql,false);
}
  
  /**
   * Submits SQL under the client lock and wraps the handle in a cursor; the getResults flag is
   * passed to the server call and also decides whether to poll until the operation finishes.
   */
  protected ResultCursor runQuery(HiveClient hiveClient, ConnectionConfig connectionConfig, String sql, boolean getResults) throws Exception{
 // The lock only covers submission and cursor creation; rows are fetched later through the
 // returned cursor after the lock is released.
 synchronized (hiveClient){
QueryHandle queryHandle=null;
try {
        queryHandle=hiveClient.getClient().executeStatement(sql,getResults);
        this.logMessage(2,"Executing Query: '{0}'",new Object[] { sql });
        if (getResults) this.waitForOperation(queryHandle);
        // Statements without a result set, such as set or use, have their handle closed at once
        // and get an empty cursor.
        if (!queryHandle.hasResultSet()){
        hiveClient.getClient().closeOperation(queryHandle,true,null);
        this.logMessage(2,"Executed Query (Empty ResultSet): '{0}'",new Object[] { sql });
        return new EmptyResultBuilder(this.settings,null).empty().toCursor();
}
        ResultMetadata resultMetadata=hiveClient.getClient().getResultSetMetadata(queryHandle);
        this.logMessage(2,"Executed Query: '{0}'",new Object[] { sql });
// Same cursor choice as elsewhere: protocolVersion 5 or higher, the default, selects the fast
// cursor.
if (connectionConfig.protocolVersion>=5){
        return new FastResultCursor(null,resultMetadata,queryHandle,hiveClient,connectionConfig.pageSize,connectionConfig.resultQueueSize,this.settings);
}
return new RowResultCursor(null,resultMetadata,queryHandle,hiveClient,connectionConfig.pageSize,connectionConfig.resultQueueSize,this.settings);
}       
catch (Exception ex){
        this.handleQueryFailure(queryHandle,hiveClient,ex);
        throw ExceptionFactory.asSqlException(ex,new ErrorInfo(PropertyUtils.getMessage(ex)));
       }
}
}

  /**
   * Executes a parsed plan, always waiting for completion, and passes the plan to the cursor so it
   * can interpret the rows against the query.
   */
  protected ResultCursor runStatement(HiveClient hiveClient, QueryPlan queryPlan, ConnectionConfig cfg) throws Exception {
QueryHandle queryHandle=null;
      synchronized (hiveClient) {
try {
            this.logMessage(2,"Executing Query: '{0}'",new Object[] { queryPlan.getSql() });
            queryHandle=hiveClient.getClient().executeStatement(queryPlan.getSql(),true);
            // Polling here means server-side errors surface as exceptions before any cursor
            // exists.
            this.waitForOperation(queryHandle);
            if (!queryHandle.hasResultSet()){
            hiveClient.getClient().closeOperation(queryHandle,true,null);
            this.logMessage(2,"Executed Query (Empty ResultSet): '{0}'",new Object[]{queryPlan.getSql()});
            // The empty result gets columns from getColumnsFromProvider, which with a null source
            // returns an empty array, so the cursor has neither columns nor rows.
            return new EmptyResultBuilder(this.settings,null).withData(this.getColumnsFromProvider((ConnectionProperties)(this.settings),(QueryNode) null),new Vector<Vector>()).toCursor();
        }
        ResultMetadata resultMetadata=hiveClient.getClient().getResultSetMetadata(queryHandle);
        this.logMessage(2,"Executed Query: '{0}'",new Object[] { queryPlan.getSql() });
if (cfg.protocolVersion>=5){
        return new FastResultCursor(queryPlan,resultMetadata,queryHandle,hiveClient,cfg.pageSize,cfg.resultQueueSize,this.settings);
}
return new RowResultCursor(queryPlan,resultMetadata,queryHandle,hiveClient,cfg.pageSize,cfg.resultQueueSize,this.settings);
}
catch (Exception ex){
this.handleQueryFailure(queryHandle,hiveClient,ex);
throw ExceptionFactory.asSqlException(ex,new ErrorInfo(PropertyUtils.getMessage(ex)));
}
}
  }
  
   /**
    * Polls the operation status until it reports FINISHED, throwing on CANCELED, ERROR or CLOSED,
    * or once the configured deadline has passed.
    */
   private void waitForOperation(QueryHandle queryHandle) throws MetaDataException {
     OperationStatus operationStatus;
     long timeoutStamp = 0L;
     long startTime = System.currentTimeMillis();

     // asyncQueryTimeout is in milliseconds; the default 300 seconds gives a deadline 300000 ms
     // after the start, and zero or a negative value means no deadline.
     if (this.config.asyncQueryTimeout > 0) {
       timeoutStamp = startTime + this.config.asyncQueryTimeout;
     }
     do {
       operationStatus = this.client.getClient().getOperationStatus(queryHandle);
       // The server's error message and SQL state are carried into the thrown exception so callers
       // see the original failure.
       if (operationStatus.state == OperationState.CANCELED || operationStatus.state == OperationState.ERROR || operationStatus.state == OperationState.CLOSED) 
         throw ExceptionFactory.newException(new ErrorInfo("Error performing operation: " + operationStatus.errorMessage).param("exception.sqlstate", operationStatus.sqlState));
      // The timeout is checked only while unfinished, so an operation that reports FINISHED after
      // the deadline still returns normally.
      if (operationStatus.state != OperationState.FINISHED && timeoutStamp > 0L && System.currentTimeMillis() > timeoutStamp) {
        throw ExceptionFactory.newException(new ErrorInfo("Performing operation timeout"));
      }
    } while (operationStatus.state != OperationState.FINISHED);
  }
  
  /**
   * Copies connection properties into the shared ConnectionConfig with defaults, validates server
   * and credentials, and merges failover hosts unless ZooKeeper discovery will supply them.
   */
  private void loadConfiguration() throws Exception {
this.config.transportMode=PropertyUtils.defaultIfEmpty(this.settings.getProperty("TransportMode"),"BINARY").toUpperCase();
this.config.server=this.connectionProps.getSetting("server");
// Server is mandatory; an empty value fails before any network activity.
if (PropertyUtils.isNullOrEmpty(this.config.server)){
throw ExceptionFactory.newException(new ErrorInfo(ErrorType.DATA_SOURCE,327683,"The connection property Server cannot be empty"));
}
// A missing or unparsable port falls back to 10000.
this.config.port=PropertyUtils.parseInt(this.connectionProps.getSetting("port"),10000);
this.config.httpPath=PropertyUtils.defaultIfEmpty(this.settings.getProperty("HTTPPath"),"cliservice");
this.config.user=this.settings.getProperty("user");
this.config.password=this.settings.getProperty("password");
this.config.database=this.settings.getProperty("database");
this.config.userConnection=this.settings.getProperty("_userconnection");
this.config.pageSize=PropertyUtils.parseInt(this.settings.getProperty("PageSize"),10000);
this.config.useSsl=PropertyUtils.parseBoolean(this.settings.getProperty("UseSSL"),false);
this.config.sslEnabledProtocols=PropertyUtils.parseInt(this.settings.getProperty("SSLEnabledProtocols"),-1);
this.config.queryPassthrough=PropertyUtils.parseBoolean(this.settings.getProperty("QueryPassthrough"),false);
this.config.useInsertSelectSyntax=PropertyUtils.parseBoolean(this.settings.getProperty("UseInsertSelectSyntax"),false);
this.config.authScheme=PropertyUtils.defaultIfEmpty(this.settings.getProperty("AuthScheme"),"PLAIN");
// The property is stored minus one, so the default 10 becomes 9 and a value of 5 becomes 4, which
// selects RowResultCursor.
this.config.protocolVersion=PropertyUtils.parseInt(this.settings.getProperty("ProtocolVersion"),10)-1;
// Anonymous authentication overrides any configured user and password with the fixed value
// "anonymous".
if (PropertyUtils.equalsIgnoreCase(this.config.authScheme,"Anonymous")){
this.config.user="anonymous";
this.config.password="anonymous";
}else if (PropertyUtils.equalsIgnoreCase(this.config.authScheme,"PLAIN")||PropertyUtils.equalsIgnoreCase(this.config.authScheme,"LDAP")){
if (PropertyUtils.isNullOrEmpty(this.config.user)) {
throw ExceptionFactory.newException(new ErrorInfo(ErrorType.DATA_SOURCE,327683,"The connection property User cannot be empty when AuthScheme is set to "+this.config.authScheme+"."));
}
if (PropertyUtils.isNullOrEmpty(this.config.password)) {
throw ExceptionFactory.newException(new ErrorInfo(ErrorType.DATA_SOURCE,327683,"The connection property Password cannot be empty when AuthScheme is set to "+this.config.authScheme+"."));
}
}
this.config.resultQueueSize=PropertyUtils.parseInt(this.settings.getProperty("ResultQueueSize"),5);
this.config.describeCommand=PropertyUtils.defaultIfEmpty(this.settings.getProperty("DescribeCommand"),"DESCRIBE");
this.config.detectView=PropertyUtils.parseBoolean(this.settings.getProperty("DetectView"),true);
this.config.enablePrimaryKeys=PropertyUtils.parseBoolean(this.settings.getProperty("EnablePrimaryKeys"),true);
this.config.maxSqlLength=PropertyUtils.parseInt(this.settings.getProperty("MaxSQLLength"),4194304);
// The property is given in seconds and stored as milliseconds, for example 60 becomes 60000.
this.config.asyncQueryTimeout=PropertyUtils.parseInt(this.settings.getProperty("AsyncQueryTimeout"),300)*1000;
this.config.supportNativeDataType=PropertyUtils.parseBoolean(this.settings.getProperty("SupportNativeDataType"),false);
this.config.useSsh=PropertyUtils.parseBoolean(this.settings.getProperty("UseSSH"),false);
this.config.sshAuthMode=this.settings.getProperty("SSHAuthMode");
this.config.sshUser=this.settings.getProperty("SSHUser");
this.config.sshPassword=this.settings.getProperty("SSHPassword");
this.config.sshServer=this.settings.getProperty("SSHServer");
this.config.sshPort=this.settings.getProperty("SSHPort");
this.config.sshServerFingerprint=this.settings.getProperty("SSHServerFingerPrint");
this.config.sshClientCert=this.settings.getProperty("SSHClientCert");
this.config.sshClientCertType=this.settings.getProperty("SSHClientCertType");
this.config.sshClientCertSubject=this.settings.getProperty("SSHClientCertSubject");
this.config.sshClientCertPassword=this.settings.getProperty("SSHClientCertPassword");
this.config.failOverHosts=this.settings.getProperty("FailOverHosts");
// Without ZooKeeper discovery, FailOverHosts are merged now behind the primary server; with
// discovery, configureLogging replaces the whole list instead.
boolean useZooKeeperDiscovery = PropertyUtils.parseBoolean(this.settings.getProperty("UseZooKeeperDiscovery"),false);
if (!useZooKeeperDiscovery) {
this.updateFailoverHosts(this.config.failOverHosts, true, this.connectionProps);
}
}
  
  /**
   * Binds the library logger to this connection's log writer when it is a MyLogger, then performs
   * ZooKeeper discovery at most once per connection settings.
   */
  private void configureLogging() throws Exception {
    Logger clazzLogger = LoggerFactory.getLogger(SparkHiveMetadataConnection.class);
    if (clazzLogger != null && clazzLogger instanceof MyLogger) {
      ((MyLogger) clazzLogger).setLogger(this.settings.getLogWriter());
      ((MyLogger) clazzLogger).setLoggerLevel(PropertyUtils.parseInt(this.settings.getProperty("Verbosity"), 0));
      ((MyLogger) clazzLogger).setUserConnectionId(this.settings.getProperty("_userconnection"));
    } 
    // ZooKeeperTimeout is given in seconds, default 40, and stored as milliseconds for the connect
    // wait.
    int zooKeeperTimeout = PropertyUtils.parseInt(this.settings.getProperty("ZooKeeperTimeout"),40)*1000;
    boolean hasDiscovery = PropertyUtils.parseBoolean(this.settings.getProperty("HasDiscoveryFromZooKeeper"), false);

    // HasDiscoveryFromZooKeeper is set after a successful discovery, so repeated connects on the
    // same settings reuse the discovered server list.
    if (PropertyUtils.parseBoolean(this.settings.getProperty("UseZooKeeperDiscovery"),false) && !hasDiscovery) {
      String namespace = this.settings.getProperty("ZooKeeperNamespace");
      // The configured server and any failover hosts form the ZooKeeper connect string, for
      // example "zk1:2181,zk2:2181".
      String hosts = this.config.server + ":" + this.config.port + ",";
      String failoverHosts = this.settings.getProperty("FailoverHosts");
      if (!PropertyUtils.isNullOrEmpty(failoverHosts)) {
        hosts += failoverHosts;
      }
      // Discovered addresses replace the server list outright, because isDefault is false and the
      // configured server is not prepended.
      hosts = this.discoverFromZooKeeper(hosts, namespace, zooKeeperTimeout);
      this.updateFailoverHosts(hosts, false, this.connectionProps);
     this.settings.setProperty("HasDiscoveryFromZooKeeper", "true");
    }
  }

  /**
   * Connects to ZooKeeper, lists the child nodes under "/namespace" and turns each into a
   * "host:port" entry, returning them comma-terminated, for example "h1:10000,h2:10001,".
   */
  private String discoverFromZooKeeper(String connectString, final String namespace, int timeout) throws Exception {
    ZooKeeper zookeeper = null;
    StringBuilder sb = new StringBuilder();
    try {
      // The watcher releases the latch on SyncConnected, so the wait below ends as soon as the
      // session is usable or after the timeout.
      final CountDownLatch countDownLatch = new CountDownLatch(1);
      zookeeper = new ZooKeeper(connectString, timeout, new Watcher() {
        @Override
        public void process(WatchedEvent watchedevent) {
          if (watchedevent.getState() == Watcher.Event.KeeperState.SyncConnected) countDownLatch.countDown();
        }

      });
      // The latch result is ignored and the client state is checked instead, so reaching the
      // timeout without a connection raises the error below.
      countDownLatch.await((long) timeout, TimeUnit.MILLISECONDS);
      if (zookeeper.getState() != ZooKeeper.States.CONNECTED) {
        throw ExceptionFactory.newException(new ErrorInfo("Timeout: Failed to connect ZooKeeper"));
      }
      List<String> list = zookeeper.getChildren("/" + namespace, false);
      for (int i = 0; i < list.size(); ++i) {
        String serverNode = (String) list.get(i);
        StringBuilder sb2 = new StringBuilder();
        this.logMessage(3, "ZooKeeper Hive Server: '{0}'", new Object[] { serverNode });
        // A node name is read as ";"-separated key=value pairs, and a serverUri entry with exactly
        // one ":" supplies the address; for example "serverUri=hostA:10000;x=y" gives
        // "hostA:10000".
        String[] sa = serverNode.split(";");
        for (String entry : sa) {
            String[] keyValue = entry.split("=");
            if (keyValue != null && keyValue.length == 2 && PropertyUtils.equalsIgnoreCase("serverUri", keyValue[0])) {
                String[] server_info = keyValue[1].split(":");
                if (server_info != null && server_info.length == 2) {
                  sb2.append(server_info[0]).append(":").append(server_info[1]);
                }
            }
        }
        // When the name holds no usable serverUri, the node's data is read and parsed for host and
        // port properties instead.
        if (sb2.length() == 0) {
          if (zookeeper.exists("/" + namespace + "/" + serverNode, true) != null) {
            byte[] data = zookeeper.getData("/" + namespace + "/" + serverNode, null, null);
            this.logMessage(3, "ZooKeeper Hive Data: '{0}'", new Object[] { PropertyUtils.bytesToString(data) });
            String address = this.parseHiveServerAddress(PropertyUtils.bytesToString(data));
            if (!PropertyUtils.isNullOrEmpty(address)) {
              sb.append(address).append(",");
              this.logMessage(1, "ZooKeeper Hive Connection String Details: '{0}'",new Object[] { address });
            }
          }
        } else {
          sb.append(sb2.toString()).append(",");
        }
      }
    } catch (InterruptedException interruptedexception) {
      // On interruption the interrupt flag is restored and whatever addresses were collected so
      // far are returned.
      InterruptUtils.restoreInterrupt(interruptedexception);
    } finally {
      if (zookeeper != null) {
        zookeeper.close();
      }
    }
    // The ZooKeeper client is closed in every case before the collected list is returned.
    return sb.toString();
  }

  /**
   * Scans ";"-separated key=value pairs for hive.server2.thrift.bind.host and
   * hive.server2.thrift.port and returns "host:port", or null when either is missing.
   */
  private String parseHiveServerAddress(String data) throws MetaDataException {
    String host = null;
    String port = null;
    // The whole data string is lowercased before splitting, so keys match in any case and the
    // returned host name is lowercase too.
    String[] vars = data.toLowerCase().split(";");
    for (String s : vars) {
      String key = "";
      String value = "";
      String[] strings = s.split("=");
      if (strings != null && strings.length == 2) {
        key = strings[0].toLowerCase();
        value = strings[1];
        if (key.equals("hive.server2.thrift.bind.host"))
          host = value;
        else if (key.equals("hive.server2.thrift.port")) port = value;
      }
    }
    return (PropertyUtils.isNullOrEmpty(host)|| PropertyUtils.isNullOrEmpty(port)) ? null: host + ":" + port;
  }
  
  /**
   * Rewrites the server and port settings as parallel comma-separated lists from "host:port"
   * tokens and refreshes config.server and config.port from them.
   */
  private void updateFailoverHosts(String hosts, boolean isDefault, ConnectionSettings connectionSettings) throws Exception {

    if (!PropertyUtils.isNullOrEmpty(hosts)) {
      StringBuilder server = new StringBuilder();
      StringBuilder port = new StringBuilder();
      String[] arHosts = PropertyUtils.tokenize(hosts, true, ",");
      // For configured failover hosts the primary server and port lead each list; for example
      // server "s", port 10000 and hosts "h1:1,h2:2" give servers "s,h1,h2" and ports "10000,1,2".
      if (arHosts.length > 0 && isDefault) {
        server.append(this.config.server).append(",");
        port.append(this.config.port).append(",");
      } 
      for (int i = 0; i < arHosts.length; i++) {
        String[] arHost = PropertyUtils.tokenize(arHosts[i], true, ":");
        // Tokens that do not split into exactly host and port are skipped.
        if (arHost.length == 2) {
          server.append(arHost[0]);
          port.append(arHost[1]);
          if (i + 1 < arHosts.length) {
            server.append(",");
            port.append(",");
          } 
        } 
      } 
      // Writing the lists back into the connection settings makes the later client construction
      // see the merged server set.
      connectionSettings.setSetting("server", server.toString());
      connectionSettings.setSetting("port", port.toString());
      this.config.server = connectionSettings.getSetting("server");
      this.config.port = PropertyUtils.parseInt(connectionSettings.getSetting("port"), 10000);
    } 
  }
  
  /**
   * Collects every column of every column-list builder registered for the source; an empty array
   * results when the settings are not a Connection2 or the source is null.
   */
  private Column[] getColumnsFromProvider(ConnectionProperties connectionProperties, QueryNode fromSource) throws Exception
  {
 Column[] columns = new Column[0];
 Connection2 connection2=null;
if (connectionProperties instanceof Connection2) connection2=(Connection2)connectionProperties;
// Columns are gathered in the Hashtable's key enumeration order.
if (connection2!=null&&fromSource!=null) {
Hashtable hashtable=connection2.getColumnBuilders(fromSource);
Enumeration enumeration=hashtable.keys();
 java.util.List arrayList=new ArrayList();
while (enumeration.hasMoreElements()){
 ColumnListBuilder columnListBuilder=(ColumnListBuilder)hashtable.get((String)enumeration.nextElement());
for (int i = 0;i<columnListBuilder.getCount();i++){
arrayList.add(columnListBuilder.getColumn(i));
}
}
Column[] result=new Column[arrayList.size()];
for (int i = 0;i<result.length;i++) result[i]=(Column)arrayList.get(i);
return result;
}
return columns;
}

/**
 * Builds a complete INSERT for literal rows: the prefix from appendPrefix followed by either a
 * one-row STACK select or VALUES tuples in table column order.
 */
private String buildSelectSql(QueryPlan plan, FilterContext filterValues) throws Exception {
StringBuilder sb=new StringBuilder();
appendPrefix(plan,this.config,sb,this.client);
TableRef tableRef=plan.getStatement().getTable();
// The schema defaults to the Database property and then to "default", so an unqualified table
// resolves like the session default.
Column[] columns=CacheNameResolver.getColumns((SessionContext) this.settings,
tableRef.getCatalog(),
PropertyUtils.defaultIfEmpty(tableRef.getSchema(),PropertyUtils.defaultIfEmpty(this.settings.getProperty("Database"),"default")),
tableRef.getName());
if (filterValues!=null) 
{
// Filter values are bound into the plan before the values are formatted, so parameter markers
// become concrete values.
CacheNameResolver.bindValues(plan,filterValues,this.settings.getValueContext());
}
// With UseInsertSelectSyntax the statement reads "<insert head> SELECT T.* FROM ( SELECT STACK (1,
// v1, v2, ...)) AS T", where the count 1 says the list holds one row.
if (this.config.useInsertSelectSyntax){
String rows=new SqlBuilder(this.client).formatList(mergeColumns(filterValues,columns,plan.getInsert()));
sb.append("( SELECT STACK (").append("1").append(", ").append(rows).append(")) AS T");
} else{
// Otherwise the VALUES list is built from the plan's literal rows rather than from the merged
// parameter values.
sb.append(buildValuesRows(columns,plan.getInsert(),new SqlBuilder(this.client)));
}
return sb.toString();
  }
  
/**
 * Appends one row's values for a batched INSERT: a flat list for STACK syntax, or a parenthesized
 * tuple such as "(v1, v2)" for VALUES syntax.
 */
private static void appendValues(QueryPlan plan,Column[] columns,SqlBuilder sqlBuilder,FilterContext filterValues,StringBuilder sb,
        ConnectionConfig config, ValueContext valueContext) throws Exception {
    if (filterValues!=null) {
      CacheNameResolver.bindValues(plan,filterValues,valueContext);
    }
    ExprList tokens=mergeColumns(filterValues,columns,plan.getInsert());
    // STACK takes all rows' values as one flat list, so no parentheses separate rows in that mode.
    if (config.useInsertSelectSyntax) {
        sqlBuilder.appendList(tokens,sb);
        } else {
        sb.append("(");
        sqlBuilder.appendList(tokens,sb);
        sb.append(")");
    }
  }

  /**
   * Appends one DELETE row as " (condition) " with this row's bound values; QueryBatch joins such
   * rows with " OR ".
   */
  private static void appendSelectList(QueryPlan plan, SqlBuilder sqlBuilder, FilterContext filterValues, StringBuilder sb,
      ValueContext valueContext) throws Exception {
    if (filterValues != null)
      CacheNameResolver.bindValues(plan, filterValues, valueContext);

    sb.append(" (");
    sb.append(sqlBuilder.formatCondition(plan.getDelete().getWhere()));
    sb.append(") ");
  }
  
  /**
   * Produces the INSERT head for the plan's table in write mode, then either "SELECT T.* FROM " or
   * "VALUES ", matching how rows are appended.
   */
  private static void appendPrefix(QueryPlan plan, ConnectionConfig config, StringBuilder sb, HiveClient session)
      throws Exception {
    SqlBuilder builder = new SqlBuilder(session);
    SqlOptions qo = SqlBuilder.SqlFormat.defaultOptions();
    qo.setWriteMode(true);
    builder.setOptions(qo);
    QueryNode fs = plan.getStatement();
    builder.setStatement(new ValuesClause(null));
    builder.setTable(fs.getTable());
    sb.append(builder.toSql());
    if (config.useInsertSelectSyntax) {
      sb.append("SELECT T.* FROM ");
    } else {
      sb.append("VALUES ");
    } 
  }
  
  /**
   * Produces the head of a DELETE for the plan's table followed by " WHERE ", to which the batched
   * OR-joined conditions are appended.
   */
  private static void appendWhereClause(QueryPlan plan, StringBuilder sb, HiveClient session)
      throws Exception {
    SqlBuilder builder = new SqlBuilder(session);
    QueryNode fs = plan.getStatement();
    builder.setStatement(new WhereContext(null));
    builder.setTable(fs.getTable());
    sb.append(builder.toSql());
    sb.append(" WHERE ");
  }
  
  /**
   * Formats literal INSERT rows as comma-separated tuples; with an explicit column list each tuple
   * is reordered to the table's column order.
   */
  protected static String buildValuesRows(Column[] columns, ValuesClause  clause, SqlBuilder sqlBuilder) throws Exception{
ExprList values=clause.getColumns();
StringBuilder sb=new StringBuilder();
// Without a column list each row is emitted in its given order, for example "(1, 'a'),(2, 'b')".
if (values.size()==0){
ExprList rows=clause.getRows();
for (int i=0;i<rows.size();i++){
Expression[] tokens=(Expression[])rows.get(i);
if (sb.length()>0)
sb.append(",");
sb.append("(");
for (int j=0;j<tokens.length;j++){
if (j!=0)
sb.append(", ");
sb.append(sqlBuilder.formatValue(tokens[j]));
}
sb.append(")");
}
return sb.toString();
} else {
// With a column list, names are matched case-insensitively and missing columns get NULL; for table
// columns (id, name, age) and INSERT (name, id) VALUES ('x', 1) the tuple becomes (1, 'x', NULL).
Hashtable keys=new Hashtable();
ExprList rows=clause.getRows();
for (int i=0;i<rows.size();i++){
Expression[] tokens=(Expression[])rows.get(i);
keys.clear();
for (int j=0;j<tokens.length;j++){
String name=((Expression)values.get(j)).getName().toLowerCase();
keys.put(name,tokens[j]);
}
if (sb.length()>0)
sb.append(", ");
sb.append("(");
for (int j=0;j<columns.length;j++){
if (j!=0) sb.append(", ");
String name=columns[j].getColumnName().toLowerCase();
if (keys.containsKey(name)){
sb.append(sqlBuilder.formatValue((Expression)keys.get(name)));
} else {
sb.append("NULL");
}
}
sb.append(")");
}
return sb.toString();
}
  }
  
  /**
   * Produces one expression per table column in table order, taking values from positional
   * parameters, literal rows or an explicit column list, and NULL for any column without a value.
   */
  protected static ExprList<Expression> mergeColumns(FilterContext filterValues,Column[] columns,ValuesClause clause) {
  ExprList results=new ExprList<>();
Hashtable keys=new Hashtable();
ExprList values=clause.getColumns();
if (values.size()==0){
// Positional parameters are used only when their count equals the column count; for example three
// parameters for a three-column table map in order.
if (filterValues!=null&&filterValues.size()==columns.length){
for (int i=0;i<columns.length;i++){
ParamDescriptor param=filterValues.get(i);
Column column=columns[i];
String key=column.getColumnName().toLowerCase();
keys.put(key,new ParamExpression(column.getColumnName(),new LiteralValue(new ValueAccessor(param.getType(),param.getValue(),null))));
}
} else if (clause.getRows().size()>0){
// Row values are matched to columns by position, and each later row overwrites the earlier one's
// keys, so the last row's values win.
ExprList rows=clause.getRows();
for (int i=0;i<rows.size();i++){
Expression[] tokens=(Expression[])rows.get(i);
for (int j=0;j<columns.length;j++){
String key=columns[j].getColumnName().toLowerCase();
keys.put(key,new ParamExpression(columns[j].getColumnName(),tokens[j]));
}
}
}
} else {
for (int i=0;i<values.size();i++){
Expression token=(Expression)values.get(i);
String key=token.getName().toLowerCase();
// A parameter-bearing entry becomes a literal of the parameter's value, keyed and named by the
// lowercased column name.
if (token.hasParameter()){
keys.put(key,new ParamExpression(key, new LiteralValue(token.getParameter().getValue())));
} else {
keys.put(key,token);
}
}
}
// Output follows the table's column order; for table columns (id, name) and input name only, the
// result is [name value, NULL literal].
for (int i=0;i<columns.length;i++){
String key=columns[i].getColumnName().toLowerCase();
if (keys.containsKey(key)){
results.add(keys.get(key));
} else {
results.add(new ParamExpression(columns[i].getColumnName(),new LiteralValue(new ValueAccessor(ValueType.NULL,"NULL"))));
}
}
return results;
    }
  
     /**
      * Recognizes SELECT * FROM NativeQuery(arg) and turns it into a passthrough statement for the
      * argument's SQL; returns null for anything else so normal handling continues.
      */
     private static StatementContext tryNativeQuery(SessionContext sessionContext, ExecRequest execRequest) throws Exception {
QueryPlan queryPlan=execRequest.getQueryPlan();
if (queryPlan==null||queryPlan.getSelect()==null) {
return null;
}
SelectNode columnContext=queryPlan.getSelect();
if (columnContext.getTable()==null||
!columnContext.getTable().isTableFunction()) {
return null;
}
if (!PropertyUtils.equalsIgnoreCase("NativeQuery",columnContext.getTable().getName())) {
return null;
}
// Any extra clause, such as a column list, WHERE, GROUP BY, ORDER BY, JOIN, HAVING or LIMIT, is
// rejected instead of being silently ignored.
if (columnContext.getColumns().size()!=1||
!"*".equals(((Expression)columnContext.getColumns().get(0)).getName())||
columnContext.getWhere()!=null||
columnContext.getGroupBy()!=null&&columnContext.getGroupBy().size()!=0||
columnContext.getOrderBy()!=null&&columnContext.getOrderBy().size()!=0||
columnContext.getJoins()!=null&&columnContext.getJoins().size()!=0||
columnContext.getHaving()!=null||
columnContext.getLimit()!=null) {
throw ExceptionFactory.newException(new ErrorInfo("The query cannot be executed. When NativeQuery is used, only SELECT * FROM NativeQuery() is allowed."));
}
QueryPlan nativePlan;
ExecRequest nativeRequest;
TableRef tr=columnContext.getTable();
// A literal argument's text is used as the plan directly, without parsing; any other expression is
// evaluated to a string, empty when it has no value, and parsed.
if  (tr.getTableFunction().getArguments().get(0) instanceof LiteralValue) {
nativePlan=new QueryPlan(((LiteralValue)tr.getTableFunction().getArguments().get(0)).getText());
} else {
nativePlan=QueryPlan.parse(((Expression)tr.getTableFunction().getArguments().get(0)).getValue().asString(""));
}
nativeRequest=new ExecRequest(nativePlan,execRequest.getParameters(),execRequest.getOptions(),execRequest.getContext());
SparkSqlConnection nativeStatement=new SparkSqlConnection(sessionContext,nativeRequest);
// Passthrough makes executeQuery send the SQL without regenerating it from a parsed plan.
nativeStatement.setPassthrough(true);
return nativeStatement;
    }
    
  /**
   * Cancels and then closes the failed operation, ignoring errors from both steps so the caller
   * rethrows the original exception rather than a cleanup failure.
   */
  private void handleQueryFailure(QueryHandle queryHandle, HiveClient hiveClient, Exception exception) throws Exception {
if (queryHandle!=null){
try {
hiveClient.getClient().cancelOperation(queryHandle);
}
catch (Exception ex){
}
}
try {
// The original exception is handed to the close call, which runs even when no handle exists.
hiveClient.getClient().closeOperation(queryHandle,true,exception);
}
catch (Exception ex){
}
  }
  
  /**
   * Optionally consumes every row of a command's result when drainEnabled is set, and always
   * closes the cursor, even if reading fails.
   */
  private void drainResults(ResultCursor resultCursor) throws Exception {
try {
if (this.drainEnabled){
while (resultCursor.next());
}
} finally {
if (resultCursor!=null){
resultCursor.close();
}
}
  }
 
  /**
   * Binds ORDER BY references to matching select-list expressions, so ordering by a name reuses
   * the exact expression from the select list.
   */
  class ColumnRewriter extends QueryRewriter
  {
   @Override
   protected OrderItem rewriteColumn(OrderItem reference) throws Exception
  {
ExprList tokens=this.query.getColumns();
Expression value=reference.getExpression();
// Only plain column references are rebound; expressions and other order items are returned
// unchanged.
if (!(value instanceof ParamExpression)) return reference;
int index=-1;
ParamExpression param=(ParamExpression)value;
for (int j=0;j<tokens.size();j++){
String tableName=null;
TableRef table=((Expression)tokens.get(j)).getTable();
if (table!=null) tableName=table.getName();
String name=((Expression)tokens.get(j)).getName();
// When both sides carry a table, the table name and column name must both match; otherwise a
// case-insensitive name match suffices, and the first match stops the scan.
if (tableName!=null&&param.getTable()!=null){
if (PropertyUtils.equalsIgnoreCase(tableName,param.getTableName())&&PropertyUtils.equalsIgnoreCase(name,param.getName())) index=j;
}
else if (PropertyUtils.equalsIgnoreCase(name,param.getName())) index=j;
if (index!=-1) break;
}
// The new item keeps the original direction, null ordering and collation and swaps in the
// select-list expression.
if (index!=-1){
return new OrderItem((Expression)tokens.get(index),reference.getDirection(),reference.getNullOrder(),reference.getCollation());
}
return reference;
  }
  }
  
  /**
   * Collects batched rows for one statement plan as SQL fragments and splits them into segments,
   * each later run as one statement covering a half-open row range.
   */
  class QueryBatch {
    private QueryPlan statement;
    /**
     * Fragment text of the current, still-open segment; replaced by a fresh builder whenever a
     * segment is queued.
     */
    private StringBuilder sql;
    /**
     * True for DELETE batches: rows become OR-joined conditions and queries start with a WHERE
     * head instead of an INSERT head.
     */
    private boolean multiRow = false;
    /**
     * Row index of the first row in the current segment, set by the first addRow and moved forward
     * whenever a segment is split off.
     */
    private int segmentStart;
    /**
     * One past the last row added; -1 means no row has been added yet, which closeSegment uses to
     * fall back to its argument.
     */
    private int rowEnd = -1;
    /**
     * Queue of finished segments consumed in order by buildNextQuery, so statements run in row
     * order.
     */
    private LinkedList<BatchSegment> segments;
    /**
     * Table columns looked up once on the first row and reused for every later row's value
     * ordering.
     */
    private Column[] columns;
    private SqlBuilder generator;
    private HiveClient session;
    private ConnectionConfig config;
    private Connection2 settings;

    /**
     * Sets up a write-mode SQL generator tied to the shared client; rows are added later through
     * addRow.
     */
    public QueryBatch(QueryPlan statement, Connection2 connection, ConnectionConfig config, HiveClient session) {
      this.statement = statement;
      this.config = config;
      this.settings = connection;
      this.sql = new StringBuilder();
      this.segments = new LinkedList<BatchSegment>();
      this.session = session;
      this.generator = new SqlBuilder(session);
      SqlOptions qo = SqlBuilder.SqlFormat.defaultOptions();
      qo.setWriteMode(true);
      this.generator.setOptions(qo);
    }

    public QueryPlan getStatement() {
      return this.statement;
    }

    /**
     * Appends one row's fragment to the current segment, first queuing that segment when its text
     * has grown past maxSqlLength.
     */
    public void addRow(int row, FilterContext filterValues) throws Exception {
      // Only the first row sets the segment start; later rows extend rowEnd.
      if (this.rowEnd < 0) {
        this.segmentStart = row;
      }
      this.rowEnd = row + 1;
      if (this.columns == null) {
        TableRef ref = this.statement.getStatement().getTable();
        this.columns = CacheNameResolver.getColumns((SessionContext) this.settings, ref.getCatalog(), ref.getSchema(),
            ref.getName());
      }

      // Start a new statement once the current one exceeds the maximum SQL length
      if (this.sql.length() > this.config.maxSqlLength) {
        // The length is checked before the new row is appended, so a segment can exceed the limit
        // by one row. For example with a limit of 100 and 120 characters after rows 0 to 4, row 5
        // queues segment [0, 5) and starts a new one.
        int end = row;
        this.segments.addLast(new BatchSegment(this.sql, new Integer[] { Integer.valueOf(this.segmentStart), Integer.valueOf(end) }));

        this.segmentStart = end;
        this.sql = new StringBuilder();
      } else if (this.sql.length() > 0) {
        if (this.multiRow) {
          this.sql.append(" OR ");
        } else
          this.sql.append(", ");
      }

      if (this.multiRow)
        appendSelectList(this.statement, this.generator, filterValues, this.sql, this.settings.getValueContext());
      else
        appendValues(this.statement, this.columns, this.generator, filterValues, this.sql, this.config, this.settings.getValueContext());
    }

    /**
     * Queues whatever is in the current segment as its final piece, covering up to rowEnd, or up
     * to the given end when no row was added.
     */
    public void closeSegment(int end) {
      this.segments.addLast(new BatchSegment(this.sql, new Integer[] { Integer.valueOf(this.segmentStart), Integer.valueOf(this.rowEnd < 0 ? end : this.rowEnd) }));

      this.sql = new StringBuilder();
    }

    public boolean hasPending() {
      return this.segments.size() > 0;
    }

    /**
     * Takes the oldest segment, prepends the statement head and returns its row range so
     * executeBatch can mark those rows.
     */
    public Integer[] buildNextQuery(StringBuilder query) throws Exception {
      BatchSegment segment = this.segments.poll();
      Integer[] range = segment.range;
      if (this.multiRow)
        appendWhereClause(this.statement, query, this.session);
      else
        appendPrefix(this.statement, this.config, query, this.session);
      // The STACK count is the segment's row count; for example range [0, 5) gives "( SELECT STACK
      // (5, ...)) AS T".
      if (this.config.useInsertSelectSyntax)
        query.append("( SELECT STACK (").append(segment.range[1] - segment.range[0]).append(", ").append(segment.sql.toString()).append(")) AS T");
      else
        query.append(segment.sql.toString());
      return range;
    }

    /**
     * Set for every DELETE row, switching the batch to OR-joined WHERE conditions.
     */
    public void setMultiRow(boolean multiRow) {
      this.multiRow = multiRow;
    }
  }

  /**
   * Supplies columns to DescribeTableBase by parsing "DESC [schema.]table" output; getColumnCount
   * runs the DESC and caches the result that getColumn then indexes.
   */
  class DescribeTableParser extends DescribeTableBase {
    private HiveClient session;
    private ConnectionConfig conf;
    private FieldSchema columns;
    private TypeAttributeResolver typeInfo;
    private SparkHiveMetadataConnection outer;

    public DescribeTableParser(HiveClient session, ConnectionConfig conf, TypeAttributeResolver typeInfo,
        SparkHiveMetadataConnection outer) {
      this.session = session;
      this.conf = conf;
      this.typeInfo = typeInfo;
      this.outer = outer;
    }

    /**
     * Any failure while describing is reported as zero columns instead of an exception.
     */
    @Override
    protected int getColumnCount(TableRef tableRef) {
      try {
        this.columns = describeColumns(tableRef);
      } catch (Exception exception) {
        return 0;
      }
      return this.columns.getCount();
    }

    /**
     * Reads from the list cached by getColumnCount, so it must be called after getColumnCount for
     * the same table.
     */
    @Override
    protected FieldSchema getColumn(TableRef tableRef, int index) {
      return this.columns.get(index);
    }

    /**
     * Reads name, type and comment from the first three columns of each row and converts each into
     * a FieldSchema, stopping at the partition section.
     */
    private FieldSchema describeColumns(TableRef tableRef) throws Exception {
      String tableName = tableRef.getName();
      String schemaName = tableRef.getSchema();
      StringBuilder sb = new StringBuilder();
      ResultCursor resultCursor = null;
      sb.append("DESC ");
      if (!PropertyUtils.isNullOrEmpty(schemaName))
        sb.append(SqlBuilder.SqlFormat.quoteIdentifier(schemaName)).append(".");
      sb.append(SqlBuilder.SqlFormat.quoteIdentifier(tableName));
      // The list is reset before querying, so a second describe does not mix in columns from an
      // earlier one.
      this.columns = FieldSchema.create(tableName);
      FieldSchema tableDescription = null;
      resultCursor = this.outer.executeStatement(this.session, this.conf, sb.toString());
      try {
        while (resultCursor.next()) {
          String colName = (String) resultCursor.getValue(0, 12);
          String colTypeName = (String) resultCursor.getValue(1, 12);
          String comment = (String) resultCursor.getValue(2, 12);
          // Rows from the partition header onward are not read, so only the columns listed before
          // it are returned.
          if (PropertyUtils.equalsIgnoreCase(colName, "# Partition Information")
              || PropertyUtils.equalsIgnoreCase(colName, "# Partitioning"))
            break;
          // Rows lacking either a name or a type are skipped.
          if (!PropertyUtils.isNullOrEmpty(colName) && !PropertyUtils.isNullOrEmpty(colTypeName)) {
            tableDescription = TypeParser.parseType(colName, colTypeName, comment, tableRef, this.typeInfo);
            // A type the parser cannot resolve is exposed as the string type, keeping the original
            // type text as displayDataType.
            if (tableDescription.isResolved())
              this.columns.add(tableDescription);
            else {
              // Unresolved types are exposed as strings
              int colType = TypeIds.fromName("string");
              Hashtable<String, String> displayDataType = null;
              String displayDataTypeString = tableDescription.getDisplayType();
              if (!PropertyUtils.isNullOrEmpty(displayDataTypeString)) {
                displayDataType = new Hashtable<String, String>();
                displayDataType.put("displayDataType", displayDataTypeString);
              }
              TypeInfo columnTypeInfo = this.typeInfo.resolve(colType, null, null, null);
              this.columns.add(FieldSchema.of(colName, new Column(0, tableRef.getCatalog(), tableRef.getSchema(), tableName,
                  colName, colType, columnTypeInfo.length, columnTypeInfo.precision,
                  columnTypeInfo.scale, false, true, false, true, false,
                  false, false, comment, null, displayDataType)));
            }
          }
        }
      } catch (Exception e) {
        throw ExceptionFactory.ensureSqlException(e);
      } finally {
        if (resultCursor != null) {
          resultCursor.close();
        }
      }

      return this.columns;
    }
  }
  
  /**
   * Pairs a segment's SQL fragment text with the half-open row range [start, end) it covers.
   */
  class BatchSegment {
    public StringBuilder sql;
    public Integer[] range;

    public BatchSegment(StringBuilder sql, Integer[] range) {
      this.range = range;
      this.sql = sql;
    }
  }
}
