/*
 * Keeps the state of the last statement run on a connection: the statement, its metadata and
 * results, and the result info rows with a result id and a fetch index. setResult records a new
 * result and clears the done flag. reset closes any open results and clears most fields. Result
 * infos can also be read back from the connection's session state under "LastResultInfo".
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;

public class LastResultTracker {
   private Connection2 connection;
   private TableRef lastStmt;
   private TableRef lastQuery;
   private ResultMetadata lastMeta;
   private QueryResult lastResults;
   private QueryResult partialResults;
   private List<ResultInfo> resultInfos;
   private int fetchIndex;
   private String resultId;
   private boolean hasResults;

   /**
    * A fetch index of -1 means no result has been recorded; reset restores it.
    */
   public LastResultTracker(Connection2 conn) {
      this.connection = conn;
      this.fetchIndex = -1;
   }

   /**
    * The SQL text, type and id are kept in the catalog, schema and name slots of the stored
    * TableRef.
    */
   public String getSqlText() {
      return this.lastQuery == null ? null : this.lastQuery.getCatalog();
   }

   public String getSqlType() {
      return this.lastQuery == null ? null : this.lastQuery.getSchema();
   }

   public String getSqlId() {
      return this.lastQuery == null ? null : this.lastQuery.getName();
   }

   public TableRef getStatement() {
      return this.lastQuery;
   }

   public ResultMetadata getMeta() {
      return this.lastMeta;
   }

   public String getResultId() {
      return this.resultId;
   }

   public List<ResultInfo> getResultInfos() {
      return this.resultInfos;
   }

   /**
    * Returns the cached list when present. Otherwise it reads session state on each call, without
    * storing the loaded list.
    */
   public List<ResultInfo> fetchResultInfos() throws Exception {
      return this.resultInfos != null ? this.resultInfos : this.loadResultInfos();
   }

   /**
    * Copies the stored array into a new list. Returns null when the session has no
    * "LastResultInfo" entry.
    */
   public List<ResultInfo> loadResultInfos() throws Exception {
      PropertyBag props = this.connection.getSessionState();
      if (props.has("LastResultInfo")) {
         ResultInfo[] entries = props.getResultInfos("LastResultInfo");
         List lastResults = new ArrayList();

         for (ResultInfo e : entries) {
            lastResults.add(e);
         }

         return lastResults;
      } else {
         return null;
      }
   }

   public int getFetchIndex() {
      return this.fetchIndex;
   }

   public List<ResultInfo> logResults(String sqlId) {
      List lastResults = this.resultInfos;
      // The cached infos are returned only when sqlId is non-empty, the list has entries, and
      // sqlId matches the current SQL id by sameText. Otherwise the result is null.
      if (!PropertyUtils.isNullOrEmpty(sqlId) && lastResults != null && lastResults.size() > 0 && PropertyUtils.sameText(sqlId, this.getSqlId())) {
         int logLevel = this.connection.getLogLevel();
         String traceFile = this.connection.getLogFile();
         // At log level 5 or above with a trace file set, the last row is logged as "name : value"
         // pairs joined by " ; ". For example, fields a=1 and b=2 give "a : 1 ; b : 2".
         if (logLevel >= 5 && !PropertyUtils.isNullOrEmpty(traceFile)) {
            try {
               String fields = "";
               ResultInfo row = (ResultInfo)lastResults.get(lastResults.size() - 1);
               String[] nms = row.getFieldNames();

               for(int i = 0; i < nms.length; ++i) {
                  if (fields.length() > 0) {
                     fields = fields + " ; ";
                  }

                  fields = fields + nms[i] + " : " + row.getValue(nms[i], 0);
               }

               this.connection.log(5, LogCategory.EXECUTION, "[LastResults] {0}\r\n", fields);
            } catch (MetaDataException ignored) {
            }
         }

         return lastResults;
      } else {
         return null;
      }
   }

   public QueryResult getPartialResults() {
      return this.partialResults;
   }

   public boolean hasResults() {
      return this.hasResults;
   }

   /**
    * Sets the hasResults flag that hasResults() reports.
    */
   public void setDone(boolean done) {
      this.hasResults = done;
   }

   public void track(TableRef stmt, ResultMetadata meta, QueryResult results) {
      this.lastStmt = stmt;
      this.lastMeta = meta;
      this.lastResults = results;
   }

   public void setResult(TableRef query, String resultId, List<ResultInfo> resultInfos, int fetchIndex) {
      this.lastQuery = query;
      this.resultId = resultId;
      this.resultInfos = resultInfos;
      this.fetchIndex = fetchIndex;
      this.setDone(false);
   }

   /**
    * Close failures are ignored so the fields are always cleared. lastQuery and the hasResults
    * flag are kept, so the SQL getters still report the previous statement.
    */
   public void reset() {
      if (this.lastResults != null) {
         try {
            this.lastResults.close();
         } catch (Exception ignored) {
         }
      }

      if (this.partialResults != null) {
         try {
            this.partialResults.close();
         } catch (Exception ignored) {
         }
      }

      this.lastStmt = null;
      this.lastMeta = null;
      this.lastResults = null;
      this.resultInfos = null;
      this.partialResults = null;
      this.fetchIndex = -1;
      this.resultId = null;
   }
}
