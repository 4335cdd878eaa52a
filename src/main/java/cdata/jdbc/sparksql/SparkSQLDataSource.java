/*
 * JDBC DataSource that stores a connection URL and opens each connection by calling
 * SparkSQLDriver.connect with a fresh Properties holding the optional user and password. Being
 * Referenceable, it records its concrete class name and URL in a JNDI Reference, which
 * SparkSQLDataSourceObjectFactory later reads to rebuild the same type. The log writer is only
 * stored. The login timeout is ignored and reported as 0, and getParentLogger returns null.
 */
package cdata.jdbc.sparksql;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.StringRefAddr;
import javax.sql.DataSource;

public class SparkSQLDataSource implements Referenceable, DataSource {
    /**
     * This factory is named in every Reference, so a JNDI lookup rebuilds the data source through
     * SparkSQLDataSourceObjectFactory.
     */
    private static final String factoryClassName = SparkSQLDataSourceObjectFactory.class.getName();
    // Reference properties
    public static final String REF_NAME_CLASS = "class";
    /**
     * The object factory reads these same keys back when it rebuilds the data source.
     */
    public static final String REF_NAME_URL = "_url";
    // Property names
    public static final String PROPERTY_NAME_USER = "user";
    /**
     * Property keys passed to SparkSQLDriver.connect.
     */
    public static final String PROPERTY_NAME_PWD = "password";
    // Variables
    private String url;
    private PrintWriter logWriter;

    /**
     * A null URL is allowed here, and connect receives it unless setUrl or setURL is called first.
     */
    public SparkSQLDataSource() { this(null); }

    public SparkSQLDataSource(String url) { this.url = url; }

    @Override
    public Connection getConnection() throws SQLException { return getConnection(null, null); }

    @Override
    public Connection getConnection(String user, String password) throws SQLException {
        // Only non-null arguments are added, so the no-argument getConnection passes an empty
        // Properties.
        Properties properties = new Properties();
        if (null != password) {
            properties.setProperty(PROPERTY_NAME_PWD, password);
        }
        if (null != user) {
            properties.setProperty(PROPERTY_NAME_USER, user);
        }

        // A new SparkSQLDriver is created on each call. A null result for a rejected URL is
        // returned as is here, and the pooled subclass checks for it.
        return new SparkSQLDriver().connect(this.url, properties);
    }

    /**
     * Delegates to the static SparkSQLDriver.setRTK, so nothing is stored on this instance.
     */
    public void setRTK(String rtkey) {
        SparkSQLDriver.setRTK(rtkey);
    }

    @Override
    public PrintWriter getLogWriter() throws SQLException { return this.logWriter; }

    @Override
    public void setLogWriter(PrintWriter logWriter) throws SQLException { this.logWriter = logWriter; }

    // LoginTimeout
    @Override
    public void setLoginTimeout(int seconds) throws SQLException { }

    @Override
    public int getLoginTimeout() throws SQLException { return 0; }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException { return null; }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Succeeds when iface is this class or one of its supertypes, such as DataSource;
        // otherwise it throws SQLException.
        if (iface.isAssignableFrom(this.getClass())) {
            return iface.cast(this);
        }

        throw new SQLException("Cannot unwrap to " + iface.getName());
    }

    @Override
    public boolean isWrapperFor(java.lang.Class<?> iface) throws SQLException { return iface.isInstance(this); }

    @Override
    public Reference getReference() {
        // Both the Reference class name and the class address use getClass(), so a pooled subclass
        // is recorded and restored under its own name.
        Reference ref = new Reference(this.getClass().getName(), factoryClassName, null);
        ref.add(new StringRefAddr(REF_NAME_CLASS, this.getClass().getName()));
        // A null URL is stored as is, but the object factory rejects a null or empty URL when it
        // rebuilds.
        ref.add(new StringRefAddr(REF_NAME_URL, this.url));
        return ref;
    }

    public String getUrl() { return url; }

    /**
     * setUrl and setURL write the same field, as do getUrl and getURL for reading.
     */
    public void setUrl(String url) { this.url = url; }

    public String getURL() { return this.url; }

    public void setURL(String url) { this.url = url; }
}
