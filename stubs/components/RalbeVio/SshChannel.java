// Stand-in (stubs/components) for the SSH channel of SshChannelAdapter, from a third-party component library that is not part of this program.
package RalbeVio;

// The channel behind SshChannelAdapter: it keeps its settings (setters and config) and reports to the events.
class SshChannel extends SettingsComponent {
	final SshChannelEvents events;
	final Object owner;

	SshChannel(SshChannelEvents events, Object owner) {
		this.events = events;
		this.owner = owner;
	}

	public void setAutoDetect(boolean autoDetect) throws ComponentException {
		set("AutoDetect", autoDetect);
	}

	public void setKeepAlive(boolean keepAlive) throws ComponentException {
		set("KeepAlive", keepAlive);
	}

	public void setVerbose(boolean verbose) throws ComponentException {
		set("Verbose", verbose);
	}
}
