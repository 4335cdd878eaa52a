/*
 * Keeps a Vector of TagEntry objects in step with the "entry" children of a TagTable. Each change
 * is applied to the table first and then to the Vector.
 */
package RalbeVio;

import java.util.Vector;

class EntryVector extends Vector implements Cloneable {
   TagTable table;

   EntryVector(TagTable table) {
      this.table = table;
   }

   // Position of the first "entry" child in the table, or 0 if there is none.
   private int findEntryStart() {
      int index = 0;
      int count = this.table.getChildCount();
      for(; index < count && !this.table.getChild(index).getName().equals("entry"); ++index) {
         ;
      }

      if (index == count) {
         index = 0;
      }

      return index;
   }

   @Override
   public void add(int index, Object element) {
      // List index i maps to table child start + i, which assumes the entries form one run. With
      // no entry children present, the insert goes at absolute position index.
      int start = this.findEntryStart();
      this.table.insertChild(((TagEntry)element).getNode(), start + index);
      super.add(index, element);
   }

   @Override
   public boolean add(Object element) {
      // Appends at the end of the table's children, not just after the last entry.
      this.table.addChild(((TagEntry)element).getNode());
      return super.add(element);
   }

   @Override
   public void clear() {
      // Removes every "entry" child, including any not held in this list.
      while(this.table.findChild("entry") != null) {
         this.table.removeChildNamed("entry");
      }

      super.clear();
   }

   @Override
   public boolean remove(Object element) {
      this.table.removeChild(((TagEntry)element).getNode());
      return super.remove(element);
   }

   @Override
   public Object remove(int index) {
      int start = this.findEntryStart();
      this.table.removeChildAt(start + index);
      return super.remove(index);
   }

   @Override
   public Object set(int index, Object element) {
      // Built from remove and add, so the table node is replaced at the same position as the list
      // element.
      Object previous = this.remove(index);
      this.add(index, element);
      return previous;
   }
}
