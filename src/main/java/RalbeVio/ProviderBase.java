/*
 * A data provider of the server's system databases, over its catalog and settings. Smallest form.
 */
package RalbeVio;

public class ProviderBase {
	protected final DatabaseCatalog catalog;
	protected final ServerConfig settings;

	public ProviderBase(DatabaseCatalog catalog, ServerConfig settings) {
		this.catalog = catalog;
		this.settings = settings;
	}
}
