// Stand-in (stubs/components) for the engine of ProgressReporter, from a third-party component library that is not part of this program.
package RalbeVio;

// Stand-in engine (see RequestComponent): settings and requests of ProgressReporter.
class SessionEngine extends RequestComponent {
	SessionEngine(ProgressHandler events, Object owner) {
		super(events, owner);
	}

	public void setEnabled(boolean value) {
		set("Enabled", value);
	}

	public void setLevel(int value) {
		set("Level", value);
	}

	public void setMode(int value) {
		set("Mode", value);
	}

	public void setName(String value) {
		set("Name", value);
	}

	public void setPrimaryData(byte[] value) {
		set("PrimaryData", value.length);
	}

	public void setData(byte[] value) {
		set("Data", value.length);
	}

	public void setExtraData(byte[] value) {
		set("ExtraData", value.length);
	}

	public void setPath(String value) {
		set("Path", value);
	}

	public void setLabel(String value) {
		set("Label", value);
	}

	public void setStrict(boolean value) {
		set("Strict", value);
	}

	public void setLimit(int value) {
		set("Limit", value);
	}

	public void setActive(boolean value) {
		set("Active", value);
	}

	// Takes the value as a request and hands it back unchanged; no conversion is configured here.
	public String convert(String value) throws ServiceException {
		execute(new ExecuteRequest(value));
		return value;
	}
}
