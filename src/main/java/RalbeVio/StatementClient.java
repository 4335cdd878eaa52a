package RalbeVio;

// Stand-in engine (see RequestComponent): settings and requests of StatementProxy.
class StatementClient extends RequestComponent {

	StatementClient(StatementListener events, Object owner) {
		super(events, owner);
	}

	public void setConnected(boolean value) {
		put("Connected", value);
	}

	public void setRemotePort(int value) {
		put("RemotePort", value);
	}

	public void setLocalHost(String value) {
		put("LocalHost", value);
	}

	public void setLocalPort(int value) {
		put("LocalPort", value);
	}

	public void setTimeout(int value) {
		put("Timeout", value);
	}
}
