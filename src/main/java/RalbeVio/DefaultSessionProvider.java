/*
 * Session provider that passes null and the given proxy to its base and creates plain BasicSession
 * objects.
 */
package RalbeVio;

class DefaultSessionProvider extends SessionProviderBase
{
    public DefaultSessionProvider(Object proxy)
    {
        super(null, proxy);
    }

    @Override
    protected ProtocolSession createSession()
    {
        BasicSession s = new BasicSession(false, this);
        return s;
    }
}
