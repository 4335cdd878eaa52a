/*
 * Wraps an SSH session: the constructor applies a fixed default configuration, runCommand executes
 * commands through the session, and every session callback is forwarded to an optional listener.
 */
package RalbeVio;

public class SshClient implements SshEvents {
    // ------------------------- Public Methods -----------------------

    public SshClient() {
        // Constructors chain down to the three-argument form; when owner is null, the session's
        // owner is this client.
        this(null);
    }

    public SshClient(SshListener listener) {
        this(listener, null);
    }

    public SshClient(SshListener listener, Object owner) {
        this.listener = listener;
        // If any setter throws EncodingException, the exception is swallowed and the setters after
        // it in this list are skipped.
        try {
            ssh_ = new SshSessionImpl(this, owner == null ? this : owner);
            // The configuring flag stays true while defaults are applied and is cleared
            // afterwards.
            ssh_.configuring = true;
            ssh_.setKeepAlive(false);
            ssh_.setFlags(0);
            // Defaults are port 22, at most two channels, no retries, keep-alive off, flags 0, and
            // empty host, user and MAC list.
            ssh_.setMaxChannels(2);
            // Algorithm lists are comma-separated and given in order of preference, as SSH
            // negotiation expects.
            ssh_.setCompressionAlgorithms("none,zlib");
            ssh_
                    .setCipherAlgorithms("aes256-ctr,aes192-ctr,aes128-ctr," +
                                    "3des-ctr,aes256-gcm@openssh.com,aes128-gcm@openssh.com,chacha20-poly1305@openssh.com");
            ssh_.setMacAlgorithms("");
            ssh_.setHost("");
            ssh_.setPort(22);
            ssh_.setUser("");
            ssh_.setRetryCount(0);
        } catch (EncodingException e) {
        }
        ssh_.configuring = false;
    }

    /**
     * Returns whatever execute returns and rethrows EncodingException as the unchecked
     * SparkSqlException, so callers need no throws clause.
     */
    public String runCommand(String command) {
        try {
            return ssh_.execute(command);
        } catch (EncodingException e) {
            throw new SparkSqlException(e);
        }
    }

    @Override
    public void onInfo(int channelId, String msg) {
        // Each callback passes its arguments through unchanged when a listener is set; without a
        // listener, the event is dropped.
        if (listener != null)
            listener.onInfo(channelId, msg);
    }

    @Override
    public void onWarning(int channelId, String msg) {
        if (listener != null)
            listener.onWarning(channelId, msg);
    }

    @Override
    public void onError(int channelId, String msg) {
        if (listener != null)
            listener.onError(channelId, msg);
    }

    @Override
    public void onEvent(int nChannelId, String aEvent, String aMsg) {
        if (listener != null)
            listener.onEvent(nChannelId, aEvent, aMsg);
    }

    @Override
    public void onBanner(String[] lines) {
        if (listener != null)
            listener.onBanner(lines);
    }

    @Override
    public void onKeyboardInteractive(String aName, String aInstruction, String aLanguage, String[] aPrompt, boolean bShow) {
        if (listener != null)
            listener.onKeyboardInteractive(aName, aInstruction, aLanguage, aPrompt, bShow);
    }

    @Override
    public void onHostKeyVerify(byte[] aHost, String aType, String aAlg, String aFingerprint, String aBubble, String aKeyCommentand, boolean[] bAccept) {
        // Without a listener, the bAccept array is left exactly as the session passed it.
        if (listener != null)
            listener.onHostKeyVerify(aHost, aType, aAlg, aFingerprint, aBubble, aKeyCommentand, bAccept);
    }

    @Override
    public void onStatusText(String aMsg) {
        if (listener != null)
            listener.onStatusText(aMsg);
    }

    @Override
    public void onData(byte[] aData) {
        if (listener != null)
            listener.onData(aData);
    }

    @Override
    public void onExtendedData(byte[] aData) {
        if (listener != null)
            listener.onExtendedData(aData);
    }

    // ------------------------ Private Fields -------------------------

    private SshSessionImpl ssh_ = null;
    /**
     * Set only by the constructor and may be null, which is why every callback checks it.
     */
    private SshListener listener = null;
}
