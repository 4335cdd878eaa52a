/*
 * Wraps a Session and relays every SessionCallback it receives to an optional SessionListener. The
 * constructor builds the session with this handler as its callback and applies fixed defaults.
 * sendText, sendCommand and getText then pass work to that session and turn a ServiceException
 * into the unchecked SparkSqlException. Callbacks are dropped when no listener is set.
 */
package RalbeVio;

/**
 * Forwards session callbacks to an optional listener.
 */
public class ForwardingHandler implements CommandSessionEvents {
    private SessionListener listener = null;
    private CommandSession session = null;

    public ForwardingHandler() {
        this(null);
    }
    
    public ForwardingHandler(SessionListener listener) {
        this(listener, null);
    }

    public ForwardingHandler(SessionListener listener, Object parentAtb) {
        this.listener = listener;
        // The defaults are: disabled, empty name and prefix, mode 0, logging off, level 0 and
        // timeout 60. A ServiceException from any setter is swallowed, so the settings after the
        // failing one are not applied.
        try {
            // Without a parentAtb, the handler also passes itself as the second argument.
            session = new CommandSession(this, parentAtb == null ? this : parentAtb);
            // The initializing flag is raised while the defaults are applied and lowered
            // afterwards, even when a setter fails.
            session.initializing = true;
            session.setEnabled(false);
            session.setName("");
            session.setMode(0);
            session.setPrefix("");
            session.setLogging(false);
            session.setLevel(0);
            session.setTimeout(60);
        } catch(ServiceException e) {
            //initialisation errors are ignored
        }
        session.initializing = false;
    }

    /**
     * Each send wraps the text, or the four values, in a Command and executes it on the session.
     */
    public void sendText(String message) {
        try {
            session.execute(new ExecuteRequest(message));
        } catch(ServiceException e) {
            throw new SparkSqlException(e);
        }
    }

    public void sendCommand(int message, String message2, String message3, String message4) {
        try {
            session.execute(new ExecuteRequest(message, message2, message3, message4));
        } catch(ServiceException e) {
            throw new SparkSqlException(e);
        }
    }

    /**
     * The parameter shadows the session field, which is why the field is reached through this.
     */
    public String getText(String session) {
        try {
            return this.session.request(session);
        } catch(ServiceException e) {
            throw new SparkSqlException(e);
        }
    }

    @Override
    public void onStatus(int state) {
        // Every callback follows this pattern: it is forwarded with unchanged arguments when a
        // listener exists and silently dropped otherwise, as with the no-argument constructor.
        if(listener != null)
            listener.onStatus(state);
    }

    @Override
    public void onMessage(int type, String text) {
        if(listener != null)
            listener.onMessage(type, text);
    }

    @Override
    public void onRequest(int id, int length, boolean[] selectedBytes) {
        if(listener != null)
            listener.onRequest(id, length, selectedBytes);
    }

    @Override
    public void onProperty(String message, String message3) {
        if(listener != null)
            listener.onProperty(message, message3);
    }

    @Override
    public void onError(int status, String error, String code) {
        if(listener != null)
            listener.onError(status, error, code);
    }

    @Override
    public void onProgress(int length, long current, long maximum, int unit) {
        if(listener != null)
            listener.onProgress(length, current, maximum, unit);
    }

    @Override
    public void onData(byte[] buffer, String length, String current, String maximum, boolean[] status) {
        if(listener != null)
            listener.onData(buffer, length, current, maximum, status);
    }

    @Override
    public void onText(String message) {
        if(listener != null)
            listener.onText(message);
    }

    @Override
    public void onFinished(int length) {
        if(listener != null)
            listener.onFinished(length);
    }

    @Override
    public void onBlock(int current, long maximum, int unit, byte[] buffer) {
        if(listener != null)
            listener.onBlock(current, maximum, unit, buffer);
    }
}
