package RalbeVio;

// Stand-in engine (see RequestComponent): settings and requests of ForwardingHandler.
class CommandSession extends RequestComponent {
	boolean initializing;

	CommandSession(CommandSessionEvents events, Object owner) {
		super(events, owner);
	}

	public void setEnabled(boolean value) {
		put("Enabled", value);
	}

	public void setName(String value) {
		put("Name", value);
	}

	public void setMode(int value) {
		put("Mode", value);
	}

	public void setPrefix(String value) {
		put("Prefix", value);
	}

	public void setLogging(boolean value) {
		put("Logging", value);
	}

	public void setLevel(int value) {
		put("Level", value);
	}

	public void setTimeout(int value) {
		put("Timeout", value);
	}

	public String request(String name) throws ServiceException {
		return config(name);
	}
}
