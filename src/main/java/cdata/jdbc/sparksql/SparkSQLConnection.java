/*
 * Driver-level JDBC Connection that wraps a Connection2 core connection and adds hooks for schema
 * sources, connection properties, function registration and pool clearing. Because it implements
 * PrivilegedExceptionAction, run can be passed to Subject.doAs; it obtains a Kerberos SPNEGO token
 * for the configured SPN and stores it on the core connection as the kerberostoken property. The
 * static methods act on the shared FunctionRegistry and ConnectionManager instead of on one
 * connection. Instance methods reach the core connection either through the constructor's field or
 * through getImpl.
 */
package cdata.jdbc.sparksql;

import RalbeVio.ConnectionDelegate;
import RalbeVio.Connection2;
import RalbeVio.ErrorFormatter;
import RalbeVio.FunctionRegistry;
import RalbeVio.DriverUtils;
import RalbeVio.StringUtils;
import RalbeVio.SchemaDefinitionAdapter;
import RalbeVio.BaseConnection;
import RalbeVio.ScopeGuard;
import RalbeVio.ReflectiveSchemaAdapter;
import RalbeVio.ConnectionHandle;
import RalbeVio.SchemaSource;
import RalbeVio.FunctionDefinition;
import RalbeVio.ConnectionManager;
import RalbeVio.LogCategory;

import java.security.PrivilegedExceptionAction;
import java.sql.Connection;
import java.sql.SQLException;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

public class SparkSQLConnection extends BaseConnection implements PrivilegedExceptionAction<Boolean>, Connection {
    /**
     * This is the core connection given at construction. testConnection and the ISchemaDefinition
     * overload use this field, while the other instance methods fetch the core connection through
     * getImpl.
     */
    private Connection2 connection;

    public SparkSQLConnection(Connection2 connection) {
        super(new ConnectionDelegate(connection));
        this.connection = connection;
    }

    public void testConnection() throws Exception {
        // try-with-resources closes the ScopeGuard even when testConnection throws.
        try (ScopeGuard ignored = ScopeGuard.enter()) {
            connection.testConnection();
        }
    }

    public void setSchemaDefinition(ISchemaDefinition schemaDefinition) {
        if (schemaDefinition == null) {
            // Null clears the schema source; the cast fixes the argument type for overload
            // resolution.
            connection.setSchemaSource((SchemaSource) null);
            return;
        }

        SchemaSource schemaSource = new SchemaDefinitionAdapter(schemaDefinition);
        connection.setSchemaSource(schemaSource);
    }

    @Override
    public Boolean run() throws Exception {
        try (ScopeGuard ignored = ScopeGuard.enter()) {
            // The cast throws ClassCastException if getImpl does not return a ConnectionHandle.
            Connection2 connection = ((ConnectionHandle) this.getImpl()).getCoreConnection();
            try {
                // A missing kerberosspn property becomes an empty string, making the service name
                // just "HTTP@". With spn "host1" the name is "HTTP@host1".
                String spn = StringUtils.defaultIfNull(connection.getProperty("kerberosspn"), "");

                // Request a SPNEGO token for the HTTP service principal
                GSSName serverName = GSSManager.getInstance().createName("HTTP@" + spn, GSSName.NT_HOSTBASED_SERVICE, new Oid("1.3.6.1.5.5.2"));
                // Null credentials make JGSS use the default credentials of the current context,
                // such as a Subject under doAs.
                GSSContext gssContext = GSSManager.getInstance().createContext(serverName, new Oid("1.3.6.1.5.5.2"), null, GSSContext.DEFAULT_LIFETIME);

                // Flags only take effect when requested before the first initSecContext call, so
                // all five are set here first.
                gssContext.requestMutualAuth(true);
                gssContext.requestConf(true);
                gssContext.requestInteg(true);
                gssContext.requestReplayDet(true);
                gssContext.requestSequenceDet(true);

                // An empty input token starts the exchange. Only this first output token is kept,
                // and no server reply is processed here.
                byte[] tokenBytes = gssContext.initSecContext(new byte[0], 0, 0);

                connection.setProperty("kerberostoken", StringUtils.encodeBytes(tokenBytes));

                if (connection.getLogger() != null) {
                    // Level 3 is the same number MyLogger uses for INFO, and spn fills the {0}
                    // placeholder.
                    connection.getLogger().log(3, LogCategory.KERBEROS,
                            "Successfully obtained Kerberos Token. KerberosSPN={0}", spn);
                }

                return true;
            } catch (Exception e) {
                if (connection.getLogger() != null) {
                    // The failure is logged at the same level and rethrown unchanged to the caller
                    // of run.
                    connection.getLogger().log(3, LogCategory.KERBEROS, e);
                }
                throw e;
            }

        }
    }

    /**
     * The property goes to the core connection behind getImpl; the cast throws if getImpl is not a
     * ConnectionHandle.
     */
    public void setConnectionProperty(String name, Object value) {
        Connection2 conn = ((ConnectionHandle) getImpl()).getCoreConnection();
        conn.setProperty(name, value);
    }

    /**
     * The ISchemaDefinition overload is more specific, so this one is chosen only when the
     * argument's static type is not ISchemaDefinition. A null literal resolves to the other
     * overload.
     */
    public void setSchemaDefinition(Object obj) {
        Connection2 conn = ((ConnectionHandle) getImpl()).getCoreConnection();
        if (obj == null) {
            conn.setSchemaSource((SchemaSource) null);
        } else {
            ReflectiveSchemaAdapter adapter = new ReflectiveSchemaAdapter(obj);
            conn.setSchemaSource(adapter);
        }
    }

    /**
     * Any failure from the shared registry is formatted by ErrorFormatter and rethrown as
     * SQLException.
     */
    public static void registerFunction(FunctionDefinition function) throws SQLException {
        try {
            FunctionRegistry.register(function);
        } catch (Exception e) {
            throw DriverUtils.newSQLException(ErrorFormatter.format(e));
        }
    }

    /**
     * Clears only the pool keyed by this connection's pool key. A null handle, or a handle with no
     * core connection, does nothing.
     */
    public static void clearPool(ConnectionHandle conn) throws SQLException {
        try {
            if (conn != null && conn.getCoreConnection() != null)
                ConnectionManager.getInstance().clearPool(conn.getCoreConnection().getPoolKey());
        } catch (Exception e) {
            throw DriverUtils.toSQLException(e);
        }
    }

    public static void clearPool(Connection conn) throws SQLException {
        // The cast throws if unwrapConnection returns something other than a ConnectionHandle.
        ConnectionHandle ch = (ConnectionHandle) DriverUtils.unwrapConnection(conn);
        clearPool(ch);
    }

    /**
     * Clears every pool known to ConnectionManager.getInstance(), wrapping any failure as
     * SQLException.
     */
    public static void clearAllPools() throws SQLException {
        try {
            ConnectionManager.getInstance().clearAllPools();
        } catch (Exception e) {
            throw DriverUtils.toSQLException(e);
        }
    }
}
