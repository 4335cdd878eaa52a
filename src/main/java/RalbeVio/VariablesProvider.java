/*
 * The provider of the server's variables tables. Smallest form.
 */
package RalbeVio;

class VariablesProvider extends ProviderBase {
	VariablesProvider(MySqlServer server) {
		super(server.catalog, server.settings);
	}
}
