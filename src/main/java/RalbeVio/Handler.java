package RalbeVio;

// Marker of the remoting server's handlers.
public interface Handler {
}
