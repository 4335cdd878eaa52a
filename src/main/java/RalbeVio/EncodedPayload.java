/*
 * Pairs a string with a byte array and moves both through one tagged field, text first and then
 * data, so readFrom must mirror writeTo's order. New instances hold empty text and
 * Constants.EMPTY_BYTES.
 */
package RalbeVio;

class EncodedPayload {
   public String text = "";
   public byte[] data;

   public EncodedPayload() {
      this.data = Constants.EMPTY_BYTES;
   }

   public void readFrom(InputHandle input, int tag) {
      input.beginSequence(tag);
      this.text = input.readString();
      this.data = input.readBytes();
      input.endSequence();
   }

   public void writeTo(OutputHandle output, int tag) {
      output.beginSequence(tag);
      output.writeString(this.text);
      output.writeBytes(this.data);
      output.endSequence();
   }
}
