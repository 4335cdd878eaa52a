package RalbeVio;

import java.math.BigInteger;

// X9.42 DomainParameters: p, g, q, optional j, optional validation parameters (kept encoded).
class DhDomainParameters {
	BigInteger p;
	BigInteger g;
	BigInteger q;
	BigInteger j;
	byte[] validationParams;

	void decode(InputHandle in) {
		in.beginSequence();
		p = new BigInteger(in.readBytes());
		g = new BigInteger(in.readBytes());
		q = new BigInteger(in.readBytes());
		if (in.hasMore() && in.peekTag() == 2) {
			j = new BigInteger(in.readBytes());
		}
		if (in.hasMore()) {
			validationParams = in.readElement();
		}
		in.endSequence();
	}

	void encode(OutputHandle out) {
		out.beginSequence();
		out.writeBytes(2, p.toByteArray());
		out.writeBytes(2, g.toByteArray());
		out.writeBytes(2, q.toByteArray());
		if (j != null) {
			out.writeBytes(2, j.toByteArray());
		}
		if (validationParams != null) {
			out.writeEncoded(validationParams);
		}
		out.endSequence();
	}
}
