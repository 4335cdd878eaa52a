package RalbeVio;

// The listener a CallbackDelegate forwards its component's events to; the same events as ComponentListener.
public interface ComponentCallback extends ComponentListener {
}
