package RalbeVio;

// The protection of one direction of GSS tokens: whether this side is the acceptor, and whether
// messages are sealed (confidential) or only signed (integrity).
class TokenState {
	final boolean acceptor;
	boolean confidential;
	boolean integrity;

	TokenState(boolean acceptor) {
		this.acceptor = acceptor;
	}

	void setConfidential(boolean confidential) {
		this.confidential = confidential;
	}

	void setIntegrity(boolean integrity) {
		this.integrity = integrity;
	}
}
