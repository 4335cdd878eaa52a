/*
 * The provider of the server's processlist tables. Smallest form.
 */
package RalbeVio;

class ProcessListProvider extends ProviderBase {
	ProcessListProvider(MySqlServer server) {
		super(server.catalog, server.settings);
	}
}
