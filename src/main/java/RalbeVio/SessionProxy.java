/*
 * Wraps a SessionClient so callers can send commands and read options through plain methods, while
 * the client's events come back through this object and go on to an optional SessionListener. The
 * constructor builds the client with this proxy as its event target and either the given callback
 * owner or the proxy itself as owner. It then applies default settings. Outgoing calls rethrow the
 * client's ComponentException wrapped in SparkSqlException, and incoming events are dropped when
 * no listener was given.
 */
package RalbeVio;

public class SessionProxy implements SessionEvents
{
    /**
     * Receives every forwarded event; it may stay null, and then each callback does nothing.
     */
    private SessionListener listener = null;
    private SessionClient client = null;

    public SessionProxy()
    {
        this(null);
    }

    public SessionProxy(SessionListener listener)
    {
        this(listener, null);
    }

    public SessionProxy(SessionListener listener, Object cbOwner)
    {
        this.listener = listener;

        try
        {
            // A null cbOwner falls back to this proxy, so the client always gets a non-null owner.
            client = new SessionClient(this, (cbOwner == null) ? this : cbOwner);
            // configuring stays true only while the defaults below are applied, and the line after
            // the try block sets it back to false.
            client.configuring = true;
            // Defaults are applied one setter at a time; if one throws, the remaining setters are
            // skipped.
            client.setConnected (false);
            client.setUser("");
            client.setPassword("");
            client.setPassive (false);
            client.setOverwrite (true);
            client.setLocalFile("");
            client.setRemoteFile("");
            client.setLocalHost("");
            client.setLocalPort (0);
            client.setSecurityMode (3);
            client.setTimeout (60);
            client.setRemotePath("");
        }
        catch (ComponentException e) {};

        client.configuring = false;
    }

    public void sendMessage(String msg)
    {
        // Sends the text as a one-argument ExecuteRequest; a ComponentException from the client
        // reaches the caller wrapped in SparkSqlException.
        try { client.execute(new ExecuteRequest(msg)); }
        catch (ComponentException e) {throw new SparkSqlException(e); }
    }

    public void sendRequest(int nCookie, String command, String args,
        String param)
    {
        // Same path as sendMessage, but the cookie, command, arguments and parameter all travel in
        // one request.
        try { client.execute(new ExecuteRequest(nCookie,
            command, args, param)); }
        catch (ComponentException e) {throw new SparkSqlException(e); }
    }

    public String getOption(String command)
    {
        // Returns whatever the client's config lookup reports for the named option, with failures
        // wrapped the same way.
        try { return client.config(command); }
        catch (ComponentException e) {throw new SparkSqlException(e); }
    }

    @Override
    public void onStatus(String text, int nCookie, String expect)
    {
        // Every callback below follows one rule: pass the arguments on unchanged when a listener
        // exists, otherwise ignore the event.
        if (listener != null) listener.onStatus(text, nCookie, expect);
    }

    @Override
    public void onEntry(String cmd, String res, boolean status,
                                  long serial, String param)
    {
        if (listener != null) listener.onEntry(cmd, res, status, serial, param);
    }

    @Override
    public void onStart(int nCookie)
    {
        if (listener != null) listener.onStart(nCookie);
    }

    @Override
    public void onMessage(int nSeq, String text)
    {
        if (listener != null) listener.onMessage(nSeq, text);

    }

    @Override
    public void onTrace(int nSeq, String text)
    {
        if (listener != null) listener.onTrace(nSeq, text);

    }

    @Override
    public void onVerify(
                           byte []	name,
                           String	content,
                           String	objType,
                           String	objName,
                           boolean []   flags)
    {
        if (listener != null)
            listener.onVerify(name, content, objType, objName, flags);
    }

    @Override
    public void onStatusText(String text)
    {
        if (listener != null) listener.onStatusText(text);
    }

    @Override
    public void onEnd(int nCookie)
    {
         if (listener != null) listener.onEnd(nCookie);
    }

    @Override
    public void onProgress(int nCol, long range, int lowCount,
                              byte [] sig)
    {
        if (listener != null)
            listener.onProgress(nCol, range, lowCount, sig);
    }
}
