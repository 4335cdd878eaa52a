package RalbeVio;

// The listener a SqlClientWrapper forwards its client's events to; the same events as ClientListener.
public interface ClientCallback extends ClientListener {
}
