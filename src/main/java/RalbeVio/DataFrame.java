/*
 * Builds and reads a data frame whose body may start with a one-byte pad length and end with that
 * many zero bytes. encode writes the pad length, data and padding into the body, sets type 0 and
 * the padded flag when padding is used, then passes framing to the superclass. decode lets the
 * superclass parse the frame first, then uses the padded flag to strip the padding.
 */
package RalbeVio;

/**
 * DATA frame, flags PADDED | END_STREAM
 */
class DataFrame extends Frame {
   private int padLength = 0;
   private byte[] data = null;

   /**
    * Copies the slice into a fresh array so later changes to the caller's buffer do not reach the
    * frame, and a zero length gives an empty array.
    */
   public void setPayload(byte[] payload, int offset, int length) {
      byte[] buf = new byte[length];
      if (length > 0)
         System.arraycopy(payload, offset, buf, 0, length);

      data = buf;
   }
   
   public int getPadLength() {
      return padLength;
   }

   public byte[] getData() {
      return data;
   }

   /**
    * @Return true if the END_STREAM flag is set
    */
   public boolean isEndStream() {
      return (getFlags() & 0x01) == 0x01;
   }
   
   /**
    * Set the END_STREAM flag
    */
   public void setEndStream() {
      int flag = getFlags();
      flag |= 0x01;
      setFlags(flag);
   }

   @Override
   public byte[] encode() {
      FrameBuffer writer = new FrameBuffer();
      if (padLength > 0) {
         writer.writeByte((byte) padLength);
         int flag = getFlags();
         setFlags(flag | 0x08);
      }
      writer.writeBytes(data);
      
      if (padLength > 0) {
         byte [] pad = new byte[padLength];
         writer.writeBytes(pad);
      }
      setType(0);
      byte[] buf = writer.toByteArray();
      setBody(buf);

      byte[] frame = super.encode();
      return frame;
   }

   @Override
   public void decode(byte[] frames) {
      super.decode(frames);
      FrameBuffer rdr = new FrameBuffer(getBody());
      int dataLen = getLength();
      
      // PADDED
      if ((getFlags() & 0x08) == 0x08) {
         // Masking with 0xFF reads the pad byte as 0 to 255 rather than as a negative value.
         padLength = (rdr.readByte()) & 0xFF;
         // The data excludes the pad-length byte and the padding, so a length of 10 with pad 4
         // leaves 10 - 1 - 4 = 5 data bytes.
         dataLen = dataLen - 1 - padLength;

         if (getPadLength() >= getLength())
            throw new FrameException(
               1,
               "PROTOCOL_ERROR: Receive Data Frame with PadLength " + getPadLength() + " more than dataLen " + dataLen + "."
            );
      }
      
      data = rdr.readBytes(dataLen);
   }
};
