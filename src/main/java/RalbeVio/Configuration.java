package RalbeVio;

// The configuration a ContextHolder keeps; its callers read no member of it.
public class Configuration {
}
