package RalbeVio;

// The properties of a core connection, as a provider factory receives them.
public interface ConnectionProperties extends SessionContext {
}
