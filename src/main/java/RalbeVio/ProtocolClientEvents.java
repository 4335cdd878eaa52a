package RalbeVio;

// The event sink a ProtocolClient reports to; the same events as ProtocolClientListener.
public interface ProtocolClientEvents extends ProtocolClientListener {
}
