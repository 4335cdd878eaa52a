package RalbeVio;

// Where RequestRetryHandler reads its settings (RetryWaitTime, MaximumRequestRetries): the core connection.
public interface PropertySource {
	String getProperty(String name) throws MetaDataException;
}
