/*
 * Builds a list of column descriptions one at a time. startColumn creates the current ColumnDesc,
 * the apply methods and addEntry feed it from a DescContext or raw values, and endColumn finishes
 * it, appends it to columns and clears it.
 */
package RalbeVio;

import java.util.ArrayList;

class ColumnDescBuilder {

   private ColumnDescription currentColumn;
   private ArrayList<ColumnDescription> columns = new ArrayList<>();

   public void startColumn(DescContext ctx) {
      currentColumn = new ColumnDescription();
      currentColumn.start(ctx);
   }

   /**
    * Must follow startColumn. The same holds for the apply methods and addEntry, which all
    * dereference currentColumn and fail once it has been cleared.
    */
   public void endColumn(DescContext ctx) {
      currentColumn.finish(ctx);
      columns.add(currentColumn);
      currentColumn = null;
   }

   public void applyDetails(DescContext ctx) {
      currentColumn.applyDetails(ctx);
   }

   public void applyAttributes(DescContext ctx) {
      currentColumn.applyAttributes(ctx);
   }

   public void applyOptions(DescContext ctx) {
      currentColumn.applyOptions(ctx);
   }

   public void applyProperties(DescContext ctx) {
      currentColumn.applyProperties(ctx);
   }

   /**
    * Copies each argument into the field of the same name on a new ColumnEntry and hands the entry
    * to the current column.
    */
   public void addEntry(int key, String value, int column, String analyzed, String marker, String lblMarker, String column2, int columnColumn, int columnMarker, int lblWithSpace) {
      ColumnEntry incoming = new ColumnEntry();
      incoming.key = key;
      incoming.value = value;
      incoming.column = column;
      incoming.analyzed = analyzed;
      incoming.marker = marker;
      incoming.lblMarker = lblMarker;
      incoming.column2 = column2;
      incoming.columnColumn = columnColumn;
      incoming.lblWithSpace = lblWithSpace;
      incoming.columnMarker = columnMarker;
      currentColumn.addEntry(incoming);

   }

}
