package cdata.jdbc.sparksql;

import RalbeVio.Connection2;
import RalbeVio.DriverUtils;
import RalbeVio.ScopeGuard;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

// The JDBC driver: URL jdbc:sparksql: followed by Name=Value; pairs named as in the connection property table.
public class SparkSQLDriver implements Driver {
    private static volatile String rtk;

    static {
        try {
            DriverManager.registerDriver(new SparkSQLDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    // The runtime key, passed to every connection as its RTK property.
    public static void setRTK(String key) {
        rtk = key;
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        try (ScopeGuard ignored = ScopeGuard.enter()) {
            Properties props = DriverUtils.parseURL(url, info);
            if (rtk != null && props.getProperty("RTK") == null) {
                props.setProperty("RTK", rtk);
            }
            Connection2 core = new Connection2(props);
            core.open();
            return new SparkSQLConnection(core);
        } catch (Exception e) {
            throw DriverUtils.toSQLException(e);
        }
    }

    @Override
    public boolean acceptsURL(String url) throws SQLException {
        return DriverUtils.acceptsURL(url);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        return DriverUtils.getPropertyInfo(acceptsURL(url) ? DriverUtils.parseURL(url, info) : new Properties());
    }

    @Override
    public int getMajorVersion() {
        return 26;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException("java.util.logging is not used.");
    }
}
