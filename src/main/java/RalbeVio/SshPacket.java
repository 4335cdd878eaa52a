/*
 * Gives typed access to a record whose slots are fixed by number: 0 string, 1 binary, 2 32-bit, 3
 * 16-bit, 4 64-bit and 9 hashtable. A reader and a writer must use the same slot for a value to
 * round-trip.
 */
package RalbeVio;

import java.util.Hashtable;

class SshPacket extends IndexedRecord {
   public long readUInt32() {
      return this.toLong(this.getField(2), 4294967295L);
   }

   public int readUInt16() {
      return this.toInt(this.getField(3), 65535);
   }

   public long readUInt64() {
      return this.toLong(this.getField(4), 0L);
   }

   public Hashtable readHashtable() {
      return this.toHashtable(this.getField(9));
   }

   public void writeString(String value) {
      this.setField(this.wrapString(value), 0);
   }

   public void writeBinary(String value) {
      this.setField(this.wrapString(value), 1);
   }

   public void writeUInt32(long value) {
      this.setField(this.wrapLong(value), 2);
   }

   public void writeUInt16(int value) {
      this.setField(this.wrapInt(value), 3);
   }

   public void writeUInt64(long value) {
      this.setField(this.wrapLong(value), 4);
   }

   public SshPacket() {
      // Every new packet starts with slot 4 filled from generateValue(16L) and flags set to 192,
      // before any caller writes to it.
      this.writeUInt64(this.generateValue(16L));
      this.setFlags(192);
   }
}
