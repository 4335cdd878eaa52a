/*
 * Wraps a StatementClient, sends commands and option lookups to it, and relays every frame event
 * the client reports to an optional StatementListener. The constructor creates the client with
 * this proxy as event target, and with the given owner or, when that is null, the proxy itself as
 * owner. It then applies default settings while the client's configuring flag is set. Command
 * calls wrap client failures in SparkSqlException, and callbacks are passed through unchanged or
 * ignored when no listener is set.
 */
package RalbeVio;

public class StatementProxy implements StatementListener
{
    /**
     * May be null; every callback then does nothing.
     */
    private StatementListener listener = null;
    private StatementClient client = null;

    public StatementProxy()
    {
        this(null);
    }

    public StatementProxy(StatementListener listener)
    {
        this(listener, null);
    }

    public StatementProxy(StatementListener listener, Object cbOwner)
    {
        this.listener = listener;

        try
        {
            // A null cbOwner falls back to this proxy, so the client never gets a null owner.
            client = new StatementClient(this, (cbOwner == null) ? this : cbOwner);
            // The flag stays set only while the defaults are applied and is cleared after the try
            // block.
            client.configuring = true;
            // Setters run in order; if one throws, the remaining defaults are skipped.
            client.setConnected (false);
            client.setRemotePort (0);
            client.setLocalHost("");
            client.setLocalPort (0);
            client.setTimeout (60);
        }
        catch (ComponentException e) {};

        client.configuring = false;
    }

    public void sendMessage(String msg)
    {
        // The one-argument request carries only the message text; client failures surface as
        // SparkSqlException.
        try { client.execute(new ExecuteRequest(msg)); }
        catch (ComponentException e) {throw new SparkSqlException(e); }
    }

    public void sendRequest(int nCookie, String command, String args,
        String param)
    {
        // Cookie, command, arguments and parameter travel together in one request to the client.
        try { client.execute(new ExecuteRequest(nCookie,
            command, args, param)); }
        catch (ComponentException e) {throw new SparkSqlException(e); }
    }

    public String getOption(String command)
    {
        // The option value comes straight from the client's config lookup, and failures are
        // wrapped the same way.
        try { return client.config(command); }
        catch (ComponentException e) {throw new SparkSqlException(e); }
    }

    @Override
    public void onText(int sequence, String text)
    {
        // Callbacks below only forward their arguments and neither inspect nor copy them, so
        // arrays such as data and flags reach the listener as the same objects.
        if (listener != null) listener.onText(sequence, text);
    }

    @Override
    public void onNamedText(int sequence, String name)
    {
        if (listener != null) listener.onNamedText(sequence, name);
    }

    @Override
    public void onData(int sequence, String type, int size,
                       byte [] data, boolean set, boolean download)
    {
        if (listener != null)
            listener.onData(sequence, type, size, data, set, download);
    }

    @Override
    public void onNamedData(int sequence, String type, int size,
                            byte [] data, boolean set, boolean download)
    {
        if (listener != null)
            listener.onNamedData(sequence, type, size, data, set, download);
    }

    @Override
    public void onReset()
    {
        if (listener != null) listener.onReset();
    }

    @Override
    public void onCodedText(int sequence, String text)
    {
        if (listener != null) listener.onCodedText(sequence, text);
    }

    @Override
    public void onStatus(String text, int nCookie, String expect)
    {
        if (listener != null) listener.onStatus(text, nCookie, expect);
    }

    @Override
    public void onTriple(int cookie, String that_or__wc, String expect)
    {
        if (listener != null) listener.onTriple(cookie, that_or__wc, expect);
    }

    @Override
    public void onQuad(int wc, int pc, int vc, int vl)
    {
        if (listener != null) listener.onQuad(wc, pc, vc, vl);
    }

    @Override
    public void onVerify(byte [] name, String content, String objType,
                         String objName, boolean [] flags)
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
    public void onRange(String name, int start, int end)
    {
        if (listener != null) listener.onRange(name, start, end);
    }

    @Override
    public void onValue(String name, int value)
    {
        if (listener != null) listener.onValue(name, value);
    }
}
