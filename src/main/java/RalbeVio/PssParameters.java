package RalbeVio;

/*
 * RSASSA-PSS-params (RFC 8017): [0] hash algorithm (SHA-1), [1] mask generation (MGF1 with SHA-1),
 * [2] salt length (20), [3] trailer field (1); fields at their defaults are left out when encoding.
 */
class PssParameters {
	AlgorithmIdentifier hashAlgorithm = null;
	AlgorithmIdentifier maskGenAlgorithm = null;
	int saltLength = 20;
	int trailerField = 1;

	void decode(InputHandle in) {
		in.beginSequence();
		while (in.hasMore()) {
			int tag = in.peekTag();
			in.beginSequence(tag);
			switch (tag) {
			case 0xa0:
				(hashAlgorithm = new AlgorithmIdentifier()).decode(in);
				break;
			case 0xa1:
				(maskGenAlgorithm = new AlgorithmIdentifier()).decode(in);
				break;
			case 0xa2:
				saltLength = in.readInt();
				break;
			case 0xa3:
				trailerField = in.readInt();
				break;
			default:
				break;
			}
			in.endSequence();
		}
		in.endSequence();
	}

	void encode(OutputHandle out) {
		out.beginSequence();
		if (hashAlgorithm != null) {
			out.beginSequence(0xa0);
			hashAlgorithm.encode(out);
			out.endSequence();
		}
		if (maskGenAlgorithm != null) {
			out.beginSequence(0xa1);
			maskGenAlgorithm.encode(out);
			out.endSequence();
		}
		if (saltLength != 20) {
			out.beginSequence(0xa2);
			out.writeInt(saltLength);
			out.endSequence();
		}
		if (trailerField != 1) {
			out.beginSequence(0xa3);
			out.writeInt(trailerField);
			out.endSequence();
		}
		out.endSequence();
	}
}
