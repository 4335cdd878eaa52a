/*
 * Encodes the header, then the body, into a scratch writer, finishes it with message type 48 and
 * copies the bytes out.
 */
package RalbeVio;

class CompositeMessage extends MessageBase {
	
	MessagePart header = new MessagePart();
	MessagePart		body = new MessagePart();

	public CompositeMessage() {
		messageType = 48;
	}

	@Override
	public void encode(MessageWriter dmp_out) throws MessageException {
		MessageWriter tmp_out = new MessageWriter();

		header.encode(tmp_out);
		body.encode(tmp_out);

  		tmp_out.finish(messageType);
  		dmp_out.writeBytes(tmp_out.toByteArray());
	}

	@Override
	protected int decodeContent(byte[] c, int offset) {
		// Decoding stops at the first part that reports itself invalid and returns the offset
		// reached; the trailer is read only when both parts are valid.
		offset = header.decode(c, offset);
		if(!header.valid) return offset;
			
		offset = body.decode(c, offset);
		if(!body.valid) return offset;
			
		offset = decodeTrailer(c, offset);
		return offset;
	}

}
