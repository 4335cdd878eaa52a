package RalbeVio;

// An open session on the server, as the calls made in it name it.
public class ServerConnection {
	private final SessionHandle session;

	public ServerConnection(SessionHandle session) {
		this.session = session;
	}

	public SessionHandle getSessionHandle() {
		return session;
	}
}
