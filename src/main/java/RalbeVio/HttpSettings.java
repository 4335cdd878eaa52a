package RalbeVio;

/**
 * The HTTP settings a call hands its operation: credentials (authScheme 0 basic, 1 digest), an
 * auth token, the method, extra headers ("Name: value" lines), the proxy (proxyAuthScheme as
 * authScheme; proxySslType 0 automatic, 1 always, 2 never, 3 tunnel) and the SSL protocols.
 */
public class HttpSettings {
	public String operation;
	public String user;
	public String password;
	public String authToken;
	public String httpMethod;
	public int authScheme;
	public String headers;
	public String proxyHost;
	public int proxyPort;
	public String proxyUser;
	public String proxyPassword;
	public int proxyAuthScheme;
	public int proxySslType;
	public String[] sslProtocols;
}
