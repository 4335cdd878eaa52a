/*
 * Decodes and encodes a sequence of up to four context-tagged fields: two algorithm identifiers, a
 * timeout and an octet-string payload. readFrom accepts them in any order and passes over tags it
 * does not recognise; writeTo emits only fields that differ from their defaults, so a timeout of
 * 20 is left out and reads back as 20.
 */
package RalbeVio;

class ExtendedInfo {

	public AlgorithmIdentifier	primaryInfo = null;
	public AlgorithmIdentifier	secondaryInfo = null;
	public int			timeout = 20;
	public byte[]		payload = null;	

	public void readFrom(InputHandle i) {
		i.beginSequence();
		while(i.hasMore()) {
			// Each tag is peeked, entered, decoded and exited, so every case must read only within
			// its own tag.
			int tag = i.peekTag();
			i.beginSequence(tag);
			switch(tag) {
			case(0x00a0):	/* 0 */
				(primaryInfo = new AlgorithmIdentifier()).decode(i);
				break;
			case(0x00a1):	/* 1 */
				(secondaryInfo = new AlgorithmIdentifier()).decode(i);
				break;
			case(0x00a2):	/* 2 */
				timeout = i.readInt();
				break;
			case(0x00a3):	/* 3 */
				payload = i.readBytes();
				break;
			// Unrecognised tags are entered and exited without reading their content.
			default:
				break;
			}
			i.endSequence();
		}
		i.endSequence();
	}


    public void writeTo(OutputHandle out) {
        out.beginSequence();
        if(primaryInfo != null) {
            out.beginSequence(0x00a0);
            primaryInfo.encode(out);
            out.endSequence();
        }
        if(secondaryInfo != null) {
            out.beginSequence(0x00a1);
            secondaryInfo.encode(out);
            out.endSequence();
        }
        if(timeout != 20) {
            out.beginSequence(0x00a2);
            out.writeInt(timeout);
            out.endSequence();
        }
        if(payload != null) {
            out.beginSequence(0x00a3);
            out.writeBytes(2, payload);
            out.endSequence();
        }
        out.endSequence();
    }

}
