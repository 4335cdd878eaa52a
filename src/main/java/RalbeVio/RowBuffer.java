/*
 * Collects string values into rows: a(String) appends a value to the current row, and a() closes
 * the row and starts a new one.
 */
package RalbeVio;

import java.util.Vector;

class RowBuffer implements RowListener 
{
   private Vector<Vector> rows;
   private Vector currentRow;

   /**
    * The current row is created on the first value after each close.
    */
   @Override
   public void a(String value) {
      if (this.currentRow == null) {
         this.currentRow = new Vector<>();
      }

      this.currentRow.add(value);
   }

   @Override
   public void a() {
      if (this.rows == null) {
         this.rows = new Vector<>();
      }

      // Calling a() with no value since the last close adds a null row.
      this.rows.add(this.currentRow);
      this.currentRow = null;
   }

   /**
    * Returns null until a() has been called at least once.
    */
   public Vector<Vector> getRows() {
      return this.rows;
   }
}
