package RalbeVio;

/*
 * A provider of protocol sessions (not one of the server's data providers, ProviderBase): it holds its
 * settings and proxy, and each subclass says which session it creates.
 */
abstract class SessionProviderBase {
	protected final Object settings;
	protected final Object proxy;

	protected SessionProviderBase(Object settings, Object proxy) {
		this.settings = settings;
		this.proxy = proxy;
	}

	public ProtocolSession openSession() {
		return createSession();
	}

	protected abstract ProtocolSession createSession();
}
