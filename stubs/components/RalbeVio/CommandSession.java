// Stand-in (stubs/components) for the engine of ForwardingHandler, from a third-party component library that is not part of this program.
package RalbeVio;

// Stand-in engine (see RequestComponent): settings and requests of ForwardingHandler.
class CommandSession extends RequestComponent {
	CommandSession(CommandSessionEvents events, Object owner) {
		super(events, owner);
	}

	public void setEnabled(boolean value) {
		set("Enabled", value);
	}

	public void setName(String value) {
		set("Name", value);
	}

	public void setMode(int value) {
		set("Mode", value);
	}

	public void setPrefix(String value) {
		set("Prefix", value);
	}

	public void setLogging(boolean value) {
		set("Logging", value);
	}

	public void setLevel(int value) {
		set("Level", value);
	}

	public void setTimeout(int value) {
		set("Timeout", value);
	}

	public String request(String name) throws ServiceException {
		return config(name);
	}
}
