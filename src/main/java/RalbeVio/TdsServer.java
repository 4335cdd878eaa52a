/*
 * STAND-IN for the TDS remoting server: no TDS front end exists in the files and none is served.
 * It lets a start with -t TDS run as far as the MySQL one (the same settings and the same licence
 * gate); a client that connects is disconnected at once.
 */
package RalbeVio;

import java.io.InputStream;
import java.io.OutputStream;

class TdsServer extends MySqlServer {
	@Override
	protected Session createSession(String id) {
		return new Session(id) {
			@Override
			public void serve(InputStream in, OutputStream out) {
			}
		};
	}
}
