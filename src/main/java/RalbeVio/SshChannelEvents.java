package RalbeVio;

// The event sink an SshChannel reports to; the same events as SshChannelListener.
public interface SshChannelEvents extends SshChannelListener {
}
