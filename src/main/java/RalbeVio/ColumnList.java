/*
 * Fixed, array-backed column list whose get rejects indexes outside 0 to size-1 with
 * DriverException code 3; e.g. size 3 accepts 0 to 2 and throws for 3 or -1.
 */
package RalbeVio;

class ColumnList extends ColumnCollection {
   private ColumnInfo[] items;

   public ColumnList(ColumnInfo[] items) {
      this.items = items;
   }

   public int size() {
      return this.items.length;
   }

   public ColumnInfo get(int index) throws DriverException {
      if (index > -1 && index < this.size()) {
         return this.items[index];
      } else {
         throw new DriverException(3, Messages.format("The index '{0}' is out of range.", index));
      }
   }
}
