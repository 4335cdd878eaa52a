package RalbeVio;

// The shape of a row set: its row and column counts, in a record of their own.
class RowSetInfo {
	public int rowCount;
	public int columnCount;

	public void read(FrameReader reader) {
		reader.beginRecord();
		rowCount = reader.readInt();
		columnCount = reader.readInt();
		reader.endRecord();
	}

	public void write(FrameWriter writer) {
		writer.beginRecord();
		writer.writeInt(rowCount);
		writer.writeInt(columnCount);
		writer.endRecord();
	}
}
