package RalbeVio;

// Base of the cache-database driver entries (CacheDriver names one by its driver class).
public abstract class DriverDefinition implements DatabaseDriver {
}
