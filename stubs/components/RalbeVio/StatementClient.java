// Stand-in (stubs/components) for the engine of StatementProxy, from a third-party component library that is not part of this program.
package RalbeVio;

// Stand-in engine (see RequestComponent): settings and requests of StatementProxy.
class StatementClient extends RequestComponent {

	StatementClient(StatementListener events, Object owner) {
		super(events, owner);
	}

	public void setConnected(boolean value) {
		set("Connected", value);
	}

	public void setRemotePort(int value) {
		set("RemotePort", value);
	}

	public void setLocalHost(String value) {
		set("LocalHost", value);
	}

	public void setLocalPort(int value) {
		set("LocalPort", value);
	}

	public void setTimeout(int value) {
		set("Timeout", value);
	}
}
