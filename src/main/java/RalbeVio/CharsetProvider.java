/*
 * The provider of the server's charset tables. Smallest form.
 */
package RalbeVio;

class CharsetProvider extends ProviderBase {
	CharsetProvider(MySqlServer server) {
		super(server.catalog, server.settings);
	}
}
