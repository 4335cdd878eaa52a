package RalbeVio;

// Stand-in engine (see RequestComponent): settings and requests of ProgressReporter.
class SessionEngine extends RequestComponent {
	boolean initializing;

	SessionEngine(ProgressHandler events, Object owner) {
		super(events, owner);
	}

	public void setEnabled(boolean value) {
		put("Enabled", value);
	}

	public void setLevel(int value) {
		put("Level", value);
	}

	public void setMode(int value) {
		put("Mode", value);
	}

	public void setName(String value) {
		put("Name", value);
	}

	public void setPrimaryData(byte[] value) {
		put("PrimaryData", value.length);
	}

	public void setData(byte[] value) {
		put("Data", value.length);
	}

	public void setExtraData(byte[] value) {
		put("ExtraData", value.length);
	}

	public void setPath(String value) {
		put("Path", value);
	}

	public void setLabel(String value) {
		put("Label", value);
	}

	public void setStrict(boolean value) {
		put("Strict", value);
	}

	public void setLimit(int value) {
		put("Limit", value);
	}

	public void setActive(boolean value) {
		put("Active", value);
	}

	// Takes the value as a request and hands it back unchanged; no conversion is configured here.
	public String convert(String value) throws ServiceException {
		execute(new ExecuteRequest(value));
		return value;
	}
}
