package RalbeVio;

// The event sink an SftpClient reports to; the same events as SshClientListener.
public interface SshClientEvents extends SshClientListener {
}
