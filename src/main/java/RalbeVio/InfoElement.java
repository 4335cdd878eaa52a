package RalbeVio;

// rsb:info: what a script declares about itself.
public class InfoElement {
	private final ScriptInfo info;

	public InfoElement(ScriptInfo info) {
		this.info = info;
	}

	public ScriptInfo toInfo() {
		return info;
	}
}
