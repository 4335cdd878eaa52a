package RalbeVio;

// Extension bytes carried in a record of their own.
class ExtensionData {
	public byte[] data = SharedConstants.EMPTY;

	public void read(FrameReader reader) {
		reader.beginRecord();
		data = reader.readBlob();
		reader.endRecord();
	}

	public void write(FrameWriter writer) {
		writer.beginRecord();
		writer.writeBlob(data);
		writer.endRecord();
	}
}
