/*
 * The listening socket of a remoting server; closing it ends the accept loop.
 */
package RalbeVio;

import java.io.IOException;
import java.net.ServerSocket;

public class ConfigState {
	final ServerSocket socket;

	ConfigState(ServerSocket socket) {
		this.socket = socket;
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	public void close() throws IOException {
		socket.close();
	}
}
