/*
 * One MySQL client connection of the remoting server.
 */
package RalbeVio;

import java.io.InputStream;
import java.io.OutputStream;

class MySqlSession extends SessionBase {
	final MySqlServer server;
	final ServerConfig settings;
	final ProviderRegistry providers;

	MySqlSession(MySqlServer server, String id, ServerConfig settings, ProviderRegistry providers) {
		super(id);
		this.server = server;
		this.settings = settings;
		this.providers = providers;
	}

	@Override
	public void serve(InputStream in, OutputStream out) throws Exception {
	}
}
