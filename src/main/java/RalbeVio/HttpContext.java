package RalbeVio;

/**
 * The HTTP exchange a script runs in, when it runs behind an HTTP server: the user, the request's
 * resource path and the response status.
 */
public class HttpContext {
	public static class Request {
		private final String resourcePath;
		// the token that authenticates the caller, the SSL protocols outgoing calls may use (null: the
		// JDK's), and whether an item pushed to a call is kept after the call has handled it
		public String authToken;
		public String[] sslProtocols;
		public boolean retainRows;

		public Request(String resourcePath) {
			this.resourcePath = resourcePath;
		}

		public String getResourcePath() {
			return resourcePath;
		}
	}

	public static class Response {
		private int status = 200;
		private String reason = "OK";
		private boolean committed;

		public void setStatus(int status, String reason) {
			this.status = status;
			this.reason = reason;
		}

		public int getStatus() {
			return status;
		}

		public String getReason() {
			return reason;
		}

		public void commit() {
			committed = true;
		}

		public boolean isCommitted() {
			return committed;
		}
	}

	private final Request request;
	private final Response response = new Response();
	private final String user;

	public HttpContext(Request request, String user) {
		this.request = request;
		this.user = user;
	}

	public Request getRequest() {
		return request;
	}

	public Response getResponse() {
		return response;
	}

	public String getUser() {
		return user;
	}

	public boolean isAuthenticated() {
		return user != null && !user.isEmpty();
	}
}
