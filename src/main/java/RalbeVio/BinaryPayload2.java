/*
 * Holds a byte array and an int offset, read in that order from one sequence.
 */
package RalbeVio;

class BinaryPayload2 {
	public byte[]	data = new byte[0];
	public int		offset = 0;

	public void readFrom(InputHandle i) {
		i.beginSequence();
		data = i.readBytes();
		offset = i.readInt();
		i.endSequence();
	}

}
