package RalbeVio;

// The header of a TransportFrame: a version and flags, in a record of its own.
class FrameHeader {
	public int version;
	public int flags;

	public void read(FrameReader reader) {
		reader.beginRecord();
		version = reader.readInt();
		flags = reader.readInt();
		reader.endRecord();
	}
}
