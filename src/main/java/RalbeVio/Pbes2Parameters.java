package RalbeVio;

// PBES2-params (RFC 8018): the key derivation function and the encryption scheme.
class Pbes2Parameters {
	AlgorithmIdentifier keyDerivationFunc = new AlgorithmIdentifier();
	AlgorithmIdentifier encryptionScheme = new AlgorithmIdentifier();

	void decode(InputHandle in) {
		in.beginSequence();
		keyDerivationFunc.decode(in);
		encryptionScheme.decode(in);
		in.endSequence();
	}

	void encode(OutputHandle out) {
		out.beginSequence();
		keyDerivationFunc.encode(out);
		encryptionScheme.encode(out);
		out.endSequence();
	}
}
