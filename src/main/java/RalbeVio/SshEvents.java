package RalbeVio;

// The event sink an SshSessionImpl reports to; the same events as SshListener.
public interface SshEvents extends SshListener {
}
