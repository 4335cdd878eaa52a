/*
 * Encodes a named byte payload as a sequence of a string name, an optional boolean flag and a byte
 * string, and reads and writes vectors of them inside a constructed element. The list helpers
 * default to tag 48 and call each item's read or write in order.
 */
package RalbeVio;

import java.util.Vector;

class NamedBlob {
   public String name = "";
   public boolean flag = false;
   public byte[] data = Constants.EMPTY_BYTES;

   public void read(InputHandle input) {
      input.beginSequence();
      this.name = input.readString();
      // the flag is optional and only present when the next element is of type 1
      if(input.peekTag() == 1) {
         this.flag = input.readBoolean();
      } else {
         this.flag = false;
      }

      this.data = input.readBytes();
      input.endSequence();
   }

   public void write(OutputHandle output) {
      output.beginSequence();
      output.writeString(this.name);
      // Only a true flag is written, so false and absent encode identically and both read back as
      // false.
      if(this.flag) {
         output.writeBoolean(true);
      }

      output.writeBytes(this.data);
      output.endSequence();
   }

   public static void readList(InputHandle input, Vector<NamedBlob> items) {
      readList(input, 48, items);
   }

   /**
    * Items are appended to the caller's vector, which is not cleared first; reading stops when the
    * constructed element has no more content.
    */
   public static void readList(InputHandle input, int tag, Vector<NamedBlob> items) {
      input.beginSequence(tag);

      while(input.hasMore()) {
         NamedBlob item = new NamedBlob();
         item.read(input);
         items.add(item);
      }

      input.endSequence();
   }

   public static void writeList(Vector<NamedBlob> items, OutputHandle output) {
      writeList(items, 48, output);
   }

   public static void writeList(Vector<NamedBlob> items, int tag, OutputHandle output) {
      output.beginSequence(tag);

      for(int i = 0; i < items.size(); ++i) {
         items.get(i).write(output);
      }

      output.endSequence();
   }
}
