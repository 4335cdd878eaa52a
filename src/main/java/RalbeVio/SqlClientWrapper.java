/*
 * Builds a Client with fixed connection defaults for sending SQL and reading settings.
 * ServiceException from sends and lookups becomes an unchecked SparkSqlException. As the client's
 * listener, it passes every event on to an optional ClientCallback.
 */
package RalbeVio;

public class SqlClientWrapper implements ClientListener {

    private Client client = null;
    private ClientCallback listener = null;

    public SqlClientWrapper() {
        this(null);
    }

    public SqlClientWrapper(ClientCallback _listener) {
        this(_listener, null);
    }

    public SqlClientWrapper(ClientCallback _listener, Object _state) {

        listener = _listener;
        try {
            // The client gets this wrapper as its listener and, when no state object is given, as
            // its state too.
            client = new Client(this, _state == null ? this : _state);

            // initializing is true only while these defaults are applied: no firewall or proxy,
            // empty hosts and credentials, proxy port -1 and a timeout of 60. It is cleared after
            // the try whether or not a setter threw.
            client.initializing = true;
            client.setFirewallAutoDetect(false);
            client.setFirewallType(0);
            client.setFirewallHost("");
            client.setFirewallUser("");
            client.setFirewallPassword("");
            client.setFirewallDomain("");
            client.setFirewallPort(0);
            client.setProxyHost("");
            client.setProxyUser("");
            client.setProxyPort(-1);
            client.setProxyPassword("");
            client.setProxyDomain("");
            client.setProxySSLType(0);
            client.setTimeout(60);
            client.setLocalHost("");
        } catch (ServiceException e) {
        }
        client.initializing = false;

    }

    public void sendSimple(String sql) {
        try {
            client.send(new ExecuteRequest(sql));
        } catch (ServiceException e) {
            throw new SparkSqlException(e);
        }
    }

    /**
     * commandType, catalog and schema go unchanged into the ExecuteRequest.
     */
    public void sendWithParams(int commandType, String sql, String catalog, String schema) {
        try {
            client.send(new ExecuteRequest(commandType, sql, catalog, schema));
        } catch (ServiceException e) {
            throw new SparkSqlException(e);
        }
    }

    public String fetchString(String key) {
        try {
            return client.getSetting(key);

        } catch (ServiceException e) {
            throw new SparkSqlException(e);
        }


    }

    @Override
    public void onEvent(int evtStatus, String evtText) {
        // Each callback is forwarded only when a listener was given; with none, events are
        // dropped.
        if (listener != null)
            listener.onEvent(evtStatus, evtText);
    }

    @Override
    public void onEventDetail(int evtStatus, String evtText, String detailedError) {
        if (listener != null)
            listener.onEventDetail(evtStatus, evtText, detailedError);
    }

    @Override
    public void onResult(String json, boolean[] b) {
        if (listener != null)
            listener.onResult(json, b);
    }

    @Override
    public void onBinaryResult(byte[] buffer, String key, String command, String sql, boolean[] b) {
        if (listener != null)
            listener.onBinaryResult(buffer, key, command, sql, b);
    }


    @Override
    public void onText(String text) {
        if (listener != null)
            listener.onText(text);
    }

}
