package RalbeVio;

// The session a provider works in (the core connection, or the session built on it).
public interface SessionContext extends ProviderContext {
}
