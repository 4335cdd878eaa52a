/*
 * Wraps a ScriptComponent so callers can run source text through it with execute. As a
 * ComponentListener it receives the component's error, known-key and audit notifications and
 * forwards them to an optional ComponentCallback. The constructors all chain down to the
 * two-argument form, which stores the callback and builds the component before any call can be
 * made.
 */
package RalbeVio;

public class CallbackDelegate
implements ComponentListener
{

    private ScriptComponent bridge = null;

    private ComponentCallback callback = null;

    public CallbackDelegate()
    {

        this(null);

    }

    public CallbackDelegate(ComponentCallback cb)
    {

        this(cb, null); 

    }

    public CallbackDelegate(ComponentCallback cb,
                            Object subject)
    {

        callback = cb;

        try
        {

            // Without a subject the delegate passes itself, so the component always gets a
            // non-null subject.
            bridge = new ScriptComponent(this, (subject != null) ? subject : this);
            // The setup calls run with initializing set to true. A ServiceException among them is
            // ignored and skips the remaining setup calls, and the flag is cleared afterwards
            // either way.
            bridge.initializing = true;
            bridge.e(false);
            bridge.b(0);
            bridge.c("");

        }
        catch(ServiceException e)
        {}

        bridge.initializing = false;

    }

    public String execute(String source)
    {

        try
        {

            return bridge.run(source);

        }
        catch(ServiceException e)
        {

            // The method declares no checked exception, so SparkSqlException must be unchecked;
            // callers need no try block for run failures.
            throw new SparkSqlException(e);

        }
    }
    @Override
    public void onError(int errorCode, String errorData)
    {

        if (callback != null) callback.onError(errorCode, errorData);

    }
    @Override
    public void onKnownKey(byte[] knownKeyData)
    {

        if (callback != null) callback.onKnownKey(knownKeyData); 

    }
    @Override
    public void onAudit(int errorCode,
                       String subSystem,
                       int severity,
                       String address,
                       String message,
                       String fix,
                       int exposureInfo)
    {

        if (callback != null) 
        {

            callback.onAudit(errorCode, 
                               subSystem,
                               severity,
                               address,
                               message,
                               fix,
                               exposureInfo);

        }

    }
}
