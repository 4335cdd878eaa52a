/*
 * Runs a server whose sessions are MySqlSession objects, keeping some option values and session
 * defaults in a private SessionScope. setOption routes named settings to the base class setters,
 * copying a few into that scope. createSession builds each session and configures it from the
 * scope, the listener and the catalog. registerDatabases registers metadata providers and builds
 * INFORMATION_SCHEMA and mysql databases in the catalog, while checkLicense rejects editions
 * outside a fixed list.
 */
package RalbeVio;

public class MySqlServer extends ServerBase implements LicenseChecker
{
    /**
     * Built with a logger that discards every message; it stores some option values and supplies
     * the flags and globals createSession reads.
     */
    private SessionScope metadataStore;

    public MySqlServer() {
        super("MySQL");
        this.metadataStore = new SessionScope(new NullLogger());
    }

    @Override
    public void shutdown() throws Exception {
        // Repeated calls return at once; stopped is set only after resources are released, so if
        // releaseResources throws, stopped stays false and a later call tries again.
        if (stopped) {
            return;
        }
        if (listener != null) {
            listener.close();
        }
        this.releaseResources();
        stopped = true;
    }

    @Override
    public void setOption(final String s, final Object anObject) throws Exception {
        // Names are matched ignoring case; most branches cast the value to the setter's type, so a
        // value of another type throws ClassCastException, and null throws NullPointerException in
        // the int and boolean branches.
        if (StringUtils.equalsIgnoreCase("ListeningPort", s)) {
            this.setListeningPort((int)anObject);
        }
        else if (StringUtils.equalsIgnoreCase("SSLAuthenticateClients", s)) {
            this.setSslAuthenticateClients((boolean)anObject);
        }
        else if (StringUtils.equalsIgnoreCase("KeepAlive", s)) {
            this.setKeepAlive((boolean)anObject);
        }
        else if (StringUtils.equalsIgnoreCase("KeepAliveTime", s)) {
            // Setting a keep-alive time also turns keep-alive on.
            this.setKeepAliveTime((int)anObject);
            this.setKeepAlive(true);
        }
        else if (StringUtils.equalsIgnoreCase("KeepAliveInterval", s)) {
            this.setKeepAliveInterval((int)anObject);
        }
        else if (StringUtils.equalsIgnoreCase("MaxConnections", s)) {
            this.setMaxConnections((int)anObject);
            // The value is also copied into the scope as text, so 50 is stored as "50".
            this.metadataStore.set(SessionScope.MAX_CONNECTIONS, anObject + "");
        }
        else if (StringUtils.equalsIgnoreCase("MaxThreads", s)) {
            this.setMaxThreads((int)anObject);
        }
        else if (StringUtils.equalsIgnoreCase("SessionTimeout", s)) {
            // These two take the value's text instead of casting it, so any object is passed on
            // through its toString.
            this.setSessionTimeout(StringUtils.parseLong(anObject.toString(), 7200000L));
        }
        else if (StringUtils.equalsIgnoreCase("IdleTcpTimeout", s)) {
            this.setIdleTcpTimeout(StringUtils.parseLong(anObject.toString(), 10000L));
        }
        else if (StringUtils.equalsIgnoreCase(s, "max_sessions")) {
            this.setMaxSessions((int)anObject);
            this.metadataStore.set(SessionScope.MAX_SESSIONS, anObject + "");
        }
        else if (StringUtils.equalsIgnoreCase(s, "max_users")) {
            this.setMaxUsers((int)anObject);
        }
        else if (StringUtils.equalsIgnoreCase(s, "max_databases")) {
            this.setMaxDatabases((int)anObject);
        }
        else if (StringUtils.equalsIgnoreCase(s, "allowed_ipaddresses")) {
            this.setAllowedIpAddresses((String)anObject);
        }
        else if (StringUtils.equalsIgnoreCase(s, "OutBufferSize")) {
            this.setOutBufferSize((int)anObject);
        }
        else if (StringUtils.equalsIgnoreCase(s, "SslCipherSuites")) {
            this.setSslCipherSuites((String)anObject);
        }
        else if (StringUtils.equalsIgnoreCase(s, "SslProtocols")) {
            this.setSslProtocols((int)anObject);
        }
        else if (StringUtils.equalsIgnoreCase(s, "DynamicIPBlocking")) {
            this.setDynamicIpBlocking((boolean)anObject);
        }
        else if (this.metadataStore.contains(s) && anObject != null) {
            this.metadataStore.set(s, anObject + "");
        }
        else {
            super.setCustomOption(s + "=" + anObject);
        }
    }

    @Override
    public void checkLicense(final String s, final String s2) throws Exception {
        // Only the five listed edition codes pass; any other first argument, null included,
        // throws, with the second argument placed into the message.
        if (!"PRO".equals(s) && !"ENT".equals(s) && !"SRRF".equals(s) && !"1SRV".equals(s) && !"NXRF".equals(s)) {
            throw ExceptionFactory.newException(new ErrorInfo(Messages.format("The MySQL Remoting feature is only available with a server license of the {0}.", new Object[] { s2 })));
        }
    }

    @Override
    protected Session createSession(final String s) {
        // Each session gets its own context holder: enabled needs the scope flag (default true)
        // and a non-null getStore(), dirty defaults to false, and the listener and catalog become
        // the two configs.
        SessionBase mySQLSession = new MySqlSession(this, s, this.settings, this.providers);
        final ContextHolder2 contextHolder2 = new ContextHolder2();
        contextHolder2.enabled = (this.metadataStore.getBoolean(SessionScope.ENABLED, true) && this.getStore() != null);
        contextHolder2.dirty = this.metadataStore.getBoolean(SessionScope.DIRTY, false);
        contextHolder2.globalContext = this.metadataStore.getGlobals();
        contextHolder2.primaryConfig = this.listener;
        contextHolder2.secondaryConfig = this.catalog;
        mySQLSession.configure(contextHolder2);
        return mySQLSession;
    }

    public void registerDatabases() {
        // Providers are registered first, because the INFORMATION_SCHEMA tables are then created
        // from this.providers.
        this.providers.register("ProviderBase", new ProviderBase(this.catalog, this.settings));
        this.providers.register(new VariablesProvider(this));
        this.providers.register(new StatusProvider(this));
        this.providers.register(new ProcessListProvider(this));
        this.providers.register(new UserProvider(this));
        this.providers.register(new CharsetProvider(this));
        // Each database is added only when the catalog lacks it, so repeated calls do not
        // duplicate them; a failure while building tables is rethrown unchecked with its message.
        if (this.catalog.find("INFORMATION_SCHEMA") == null) {
            final Database infoSchema = new Database();
            try {
                infoSchema.setTables(this.providers.createTables(infoSchema));
            }
            catch (Exception e) {
                throw new RuntimeException(StringUtils.getMessage(e), e);
            }
            this.catalog.add(infoSchema);
        }
        if (this.catalog.find("mysql") == null) {
            final Database mysqlDatabase = new Database("mysql");
            // mysql reuses the table list of INFORMATION_SCHEMA, which the previous step has just
            // ensured is in the catalog.
            mysqlDatabase.setTables(this.catalog.find("INFORMATION_SCHEMA").getTables());
            this.catalog.add(mysqlDatabase);
        }
    }

    /**
     * Log sink that ignores every message, used only by the scope built in the constructor.
     */
    class NullLogger implements LogHandler
    {
        private NullLogger() {
        }

        @Override
        public void log(final String s, final String s2) {
        }
    }
}
