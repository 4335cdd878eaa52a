/*
 * One client connection of a remoting server: serve runs the protocol on the connection's streams
 * until the client leaves; close ends it from outside (shutdown).
 */
package RalbeVio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class Session {
	protected final String id;
	protected volatile Socket socket;
	protected String host = "localhost";

	protected Session(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public abstract void serve(InputStream in, OutputStream out) throws Exception;

	/** Serves a connected socket and closes it at the end. */
	public void serve(Socket socket) throws Exception {
		this.socket = socket;
		this.host = socket.getInetAddress().getHostAddress();
		try (Socket s = socket) {
			serve(s.getInputStream(), s.getOutputStream());
		}
	}

	public void close() {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
		}
	}
}
