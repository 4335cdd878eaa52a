package RalbeVio;

// The events common to the frame-level listeners.
public interface BaseListener {
}
