package RalbeVio;

// Stand-in engine (see RequestComponent): settings and requests of SqlClientWrapper.
class Client extends RequestComponent {
	boolean initializing;

	Client(ClientListener events, Object owner) {
		super(events, owner);
	}

	public void setFirewallAutoDetect(boolean value) {
		put("FirewallAutoDetect", value);
	}

	public void setFirewallType(int value) {
		put("FirewallType", value);
	}

	public void setFirewallHost(String value) {
		put("FirewallHost", value);
	}

	public void setFirewallUser(String value) {
		put("FirewallUser", value);
	}

	public void setFirewallPassword(String value) {
		put("FirewallPassword", value);
	}

	public void setFirewallDomain(String value) {
		put("FirewallDomain", value);
	}

	public void setFirewallPort(int value) {
		put("FirewallPort", value);
	}

	public void setProxyHost(String value) {
		put("ProxyHost", value);
	}

	public void setProxyUser(String value) {
		put("ProxyUser", value);
	}

	public void setProxyPort(int value) {
		put("ProxyPort", value);
	}

	public void setProxyPassword(String value) {
		put("ProxyPassword", value);
	}

	public void setProxyDomain(String value) {
		put("ProxyDomain", value);
	}

	public void setProxySSLType(int value) {
		put("ProxySSLType", value);
	}

	public void setTimeout(int value) {
		put("Timeout", value);
	}

	public void setLocalHost(String value) {
		put("LocalHost", value);
	}

	public void send(ExecuteRequest request) throws ServiceException {
		execute(request);
	}

	public String getSetting(String key) throws ServiceException {
		return config(key);
	}
}
