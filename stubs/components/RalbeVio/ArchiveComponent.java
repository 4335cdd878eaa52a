// Stand-in (stubs/components) for the archive component of ArchiveEventForwarder, from a third-party component library that is not part of this program.
package RalbeVio;

// The settings of an archive component; its events go to the given ArchiveComponentEvents.
class ArchiveComponent extends SettingsComponent {
	private final ArchiveComponentEvents events;

	ArchiveComponent(ArchiveComponentEvents events, Object owner) {
		super(owner);
		this.events = events;
	}

	public void setEnabled(boolean value) {
		set("Enabled", value);
	}

	public void setArchiveName(String value) {
		set("ArchiveName", value);
	}

	public void setLevel(int value) {
		set("Level", value);
	}

	public void setMode(int value) {
		set("Mode", value);
	}

	public void setPassword(String value) {
		set("Password", value);
	}

	public void setSourcePath(String value) {
		set("SourcePath", value);
	}

	public void setTargetPath(String value) {
		set("TargetPath", value);
	}

	// Reads a setting back by name, or sets it with "name=value".
	public String decodeString(String text) throws ComponentException {
		return config(text);
	}
}
