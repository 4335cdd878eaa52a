/*
 * Reads an optional boolean and an optional int from a sequence, keeping the defaults false and -1
 * when the sequence ends early.
 */
package RalbeVio;

class OptionalFlags {

	public boolean	enabled = false;
	public int		limit = -1;

	public void readFrom(InputHandle i) {
		i.beginSequence();
		if(i.hasMore()) enabled = i.readBoolean();
		if(i.hasMore()) limit = i.readInt();
		i.endSequence();
	}

}
