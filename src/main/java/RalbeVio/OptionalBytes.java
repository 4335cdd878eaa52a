/*
 * Reads and writes a tagged group made of one required byte field followed by up to two optional
 * byte fields. On reading, the optional fields are recognised by the peeked tags 48 and 49. On
 * writing, they are emitted only when non-null, so a field absent on read stays null and is left
 * out on write.
 */
package RalbeVio;

class OptionalBytes {
  public byte[] data = Constants.EMPTY_BYTES;
  public byte[] dataTag0 = null;
  public byte[] dataTag1 = null;

  public void read(InputHandle decoder, int tag) {
    decoder.beginSequence(tag);
    this.data = decoder.readBytes();

    if (decoder.hasMore()) {
      if (decoder.peekTag() == (0 | 48)) {
        this.dataTag0 = decoder.readBytes();
      }
    }
    if (decoder.hasMore()) {
      if (decoder.peekTag() == (1 | 48)) {
        this.dataTag1 = decoder.readBytes();
      }
    }

    decoder.endSequence();
  }

  public void write(OutputHandle out, int tag) {
    out.beginSequence(tag);
    out.writeBytes(this.data);

    if (this.dataTag0 != null) {
      out.writeBytes(this.dataTag0);
    }
    if (this.dataTag1 != null) {
      out.writeBytes(this.dataTag1);
    }
    out.endSequence();
  }
}
