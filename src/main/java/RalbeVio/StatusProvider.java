/*
 * The provider of the server's status tables. Smallest form.
 */
package RalbeVio;

class StatusProvider extends ProviderBase {
	StatusProvider(MySqlServer server) {
		super(server.catalog, server.settings);
	}
}
