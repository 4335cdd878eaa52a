/*
 * The provider of the server's user tables. Smallest form.
 */
package RalbeVio;

class UserProvider extends ProviderBase {
	UserProvider(MySqlServer server) {
		super(server.catalog, server.settings);
	}
}
