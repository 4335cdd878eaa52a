package RalbeVio;

// The event sink a SyslogReceiver reports to when a SyslogClient owns it; the same events as SyslogListener.
public interface SyslogCallback extends SyslogListener {
}
