/*
 * Record of row-set info, extension data and a blob payload. read and write visit these parts in
 * the same order inside one record, so that read can consume exactly what write emits.
 */
package RalbeVio;

class HeaderBlock
{
    public RowSetInfo rowSet = new RowSetInfo();
    public ExtensionData extras = new ExtensionData();
    public byte[] payload = SharedConstants.EMPTY;

    public void read(FrameReader reader)
    {
        reader.beginRecord();
        rowSet.read(reader);
        extras.read(reader);
        // The payload starts as the shared empty array and is replaced here by whatever blob the
        // reader returns.
        payload = reader.readBlob();
        reader.endRecord();
    }

    public void write(FrameWriter writer)
    {
        writer.beginRecord();
        rowSet.write(writer);
        extras.write(writer);
        writer.writeBlob(payload);
        writer.endRecord();
    }

}
