package RalbeVio;

// Makes the metadata cache context of a connection.
public class MetaCacheContextFactory {
	public MetaCacheContext create(ConnectionProperties connection) {
		return new MetaCacheContext();
	}
}
