package RalbeVio;

// Where a provider reads its connection properties.
public interface ProviderContext {
	String getProperty(String name);
}
