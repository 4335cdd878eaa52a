package RalbeVio;

/*
 * A plain protocol session: its provider and whether it is secure.
 */
class BasicSession implements ProtocolSession {
	private final boolean secure;
	private final SessionProviderBase provider;

	BasicSession(boolean secure, SessionProviderBase provider) {
		this.secure = secure;
		this.provider = provider;
	}

	boolean isSecure() {
		return secure;
	}

	public SessionProviderBase getProvider() {
		return provider;
	}
}
