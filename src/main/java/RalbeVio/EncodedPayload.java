/*
 * Pairs a string with a byte array and moves both through one tagged field, text first and then
 * data, so readFrom must mirror writeTo's order. New instances hold empty text and
 * RuntimeOptions.emptyBytes.
 */
package RalbeVio;

class EncodedPayload {
   public String text = "";
   public byte[] data;

   public EncodedPayload() {
      this.data = RuntimeOptions.emptyBytes;
   }

   public void readFrom(InputHandle input, int tag) {
      input.beginField(tag);
      this.text = input.readString();
      this.data = input.readBytes();
      input.endField();
   }

   public void writeTo(OutputHandle output, int tag) {
      output.beginField(tag);
      output.writeString(this.text);
      output.writeBytes(this.data);
      output.endField();
   }
}
