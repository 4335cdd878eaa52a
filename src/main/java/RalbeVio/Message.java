package RalbeVio;

// Base of the messages.
public abstract class Message {
}
