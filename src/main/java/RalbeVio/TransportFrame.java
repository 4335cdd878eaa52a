/*
 * Frame read from a FrameReader as one record: an int code, a header block, extension data and a
 * byte payload, always in that order.
 */
package RalbeVio;

class TransportFrame
{
    public int code = 0;
    public FrameHeader headerBlock = new FrameHeader();
    public ExtensionData extras = new ExtensionData();
    /**
     * Starts as the shared empty array, so a frame that has not been read still has a non-null
     * payload.
     */
    public byte[] payload = SharedConstants.EMPTY;

    public void read(FrameReader reader)
    {
        reader.beginRecord();
        code = reader.readInt();
        headerBlock.read(reader);
        extras.read(reader);
        payload = reader.readBytes();
        reader.endRecord();
    }
}
