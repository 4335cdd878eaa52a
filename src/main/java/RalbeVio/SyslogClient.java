/*
 * Wraps a receiver engine to send messages and resolve host names, and relays every engine
 * callback to an optional listener. The constructor sets initializing on the engine while it
 * configures it, leaving the engine inactive and unsecured with the same port on both ends, and
 * then clears the flag. Send and resolve calls turn the engine's checked ComponentException into
 * an unchecked ComponentRuntimeException. Each callback is dropped silently when no listener is
 * set.
 */
package RalbeVio;

public class SyslogClient
        implements SyslogCallback
{
    /**
     * Created in the constructor with this object as its callback, so engine events come back
     * through the on-methods below.
     */
    private SyslogReceiver engine = null;
    private SyslogListener listener = null;

    public SyslogClient()
    {
        this(null);
    }

    public SyslogClient(final SyslogListener listener)
    {
        this(listener, null);
    }

    public SyslogClient(final SyslogListener listener, final Object target)
    {
        this.listener = listener;
        try {
            // When no target is given, the client itself is passed as the target.
            engine = new SyslogReceiver(this, (target != null) ? target : this);
            engine.initializing = true;
            engine.setSecure(false);
            engine.setLocalPort(514);
            engine.setRemoteHost("255.255.255.255");
            engine.setRemotePort(514);
            engine.setActive(false);
        }
        catch (ComponentException e) {
        }
        // Reached even when configuration threw a ComponentException, because the empty handler
        // above drops that exception.
        engine.initializing = false;
    }

    public void sendMessage(final String msg)
    {
        try {
            // Only the text is given here; sendFacilityMessage also passes facility, date string
            // and severity.
            engine.send(new SyslogMessage(msg));
        }
        catch (ComponentException ex) {
            throw new ComponentRuntimeException(ex);
        }
    }

    public void sendFacilityMessage(final int facility, final String withDate, final String severity, final String msg)
    {
        try {
            engine.send(new SyslogMessage(facility, withDate, severity, msg));
        }
        catch (ComponentException ex) {
            throw new ComponentRuntimeException(ex);
        }
    }

    public String resolve(final String addr)
    {
        try {
            // The engine's answer is returned unchanged; a resolution failure surfaces as
            // ComponentRuntimeException.
            return engine.resolveHost(addr);
        }
        catch (ComponentException e) {
            throw new ComponentRuntimeException(e);
        }
    }

    @Override
    public void onEvent(final String sender, final int facility, final int level, final String msg)
    {
        // Every callback passes its arguments through unchanged and returns without doing anything
        // when no listener is set.
        if (listener != null) {
            listener.onEvent(sender, facility, level, msg);
        }
    }

    @Override
    public void onNotice(final String sender, final int facility, final String facDescr)
    {
        if (listener != null) {
            listener.onNotice(sender, facility, facDescr);
        }
    }

    @Override
    public void onWarning(final String sender, final int priority, final int part1, final String part2)
    {
        if (listener != null) {
            listener.onWarning(sender, priority, part1, part2);
        }
    }

    @Override
    public void onCode(final int part1, final String part2)
    {
        if (listener != null) {
            listener.onCode(part1, part2);
        }
    }

    @Override
    public void onRecord(final int facility, final String hostname, final int priority, final String code, final String tag, final String trigger, final String msgID, final boolean badFrame, final byte[] stBuffer, final String facTxt, final int fac)
    {
        if (listener != null) {
            listener.onRecord(facility, hostname, priority, code, tag, trigger, msgID, badFrame, stBuffer, facTxt, fac);
        }
    }

    @Override
    public void onBlob(final String sender, final int syslogLvl, final byte[] recPacket, final String fnVector, final String fnMeta, final String fnTemp, final boolean[] signature)
    {
        if (listener != null) {
            listener.onBlob(sender, syslogLvl, recPacket, fnVector, fnMeta, fnTemp, signature);
        }
    }

    @Override
    public void onChunk(final String sender, final int syslogLvl, final byte[] recPacket, final String fnVector, final String fnMeta, final String fnTemp, final boolean[] signature)
    {
        if (listener != null) {
            listener.onChunk(sender, syslogLvl, recPacket, fnVector, fnMeta, fnTemp, signature);
        }
    }

    @Override
    public void onText(final String sender, final int syslogLvl, final String fileName)
    {
        if (listener != null) {
            listener.onText(sender, syslogLvl, fileName);
        }
    }
}
