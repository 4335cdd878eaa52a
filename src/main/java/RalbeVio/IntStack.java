/*
 * Growable int stack over an array that doubles once it fills; clear only resets the count, so old
 * values stay in the array until overwritten.
 */
package RalbeVio;

class IntStack {
   private int[] values = new int[16];
   private int max = 16;
   private int index = 0;

   public void clear() {
      this.index = 0;
   }

   public void push(int v) {
      // Growing right after the push that fills the last slot keeps a free slot for the next push:
      // the 16th push grows the array to 32.
      this.values[this.index++] = v;
      if (this.index == this.max) {
         this.max *= 2;
         int[] newvalues = new int[this.max];
         System.arraycopy(this.values, 0, newvalues, 0, this.index);
         this.values = newvalues;
      }

   }

   /**
    * Needs count() > 0; on an empty stack the array index becomes -1 and the access throws.
    */
   public int pop() {
      return this.values[--this.index];
   }

   public int peek() {
      return this.values[this.index - 1];
   }

   public int count() {
      return this.index;
   }
}
