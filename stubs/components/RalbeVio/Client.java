// Stand-in (stubs/components) for the engine of SqlClientWrapper, from a third-party component library that is not part of this program.
package RalbeVio;

// Stand-in engine (see RequestComponent): settings and requests of SqlClientWrapper.
class Client extends RequestComponent {
	Client(ClientListener events, Object owner) {
		super(events, owner);
	}

	public void setFirewallAutoDetect(boolean value) {
		set("FirewallAutoDetect", value);
	}

	public void setFirewallType(int value) {
		set("FirewallType", value);
	}

	public void setFirewallHost(String value) {
		set("FirewallHost", value);
	}

	public void setFirewallUser(String value) {
		set("FirewallUser", value);
	}

	public void setFirewallPassword(String value) {
		set("FirewallPassword", value);
	}

	public void setFirewallDomain(String value) {
		set("FirewallDomain", value);
	}

	public void setFirewallPort(int value) {
		set("FirewallPort", value);
	}

	public void setProxyHost(String value) {
		set("ProxyHost", value);
	}

	public void setProxyUser(String value) {
		set("ProxyUser", value);
	}

	public void setProxyPort(int value) {
		set("ProxyPort", value);
	}

	public void setProxyPassword(String value) {
		set("ProxyPassword", value);
	}

	public void setProxyDomain(String value) {
		set("ProxyDomain", value);
	}

	public void setProxySSLType(int value) {
		set("ProxySSLType", value);
	}

	public void setTimeout(int value) {
		set("Timeout", value);
	}

	public void setLocalHost(String value) {
		set("LocalHost", value);
	}

	public void send(ExecuteRequest request) throws ServiceException {
		execute(request);
	}

	public String getSetting(String key) throws ServiceException {
		return config(key);
	}
}
