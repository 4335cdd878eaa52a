package cdata.jdbc.sparksql;

import RalbeVio.CommandLine;
import RalbeVio.Connection2;
import RalbeVio.ConnectionManager;
import RalbeVio.DaemonOutput;
import RalbeVio.DriverUtils;
import RalbeVio.RemotingServer;
import RalbeVio.ScopeGuard;
import RalbeVio.ServiceLauncher;
import licensestub.LicenseServer;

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

    // The remoting daemon (the jar's Main-Class): a MySQL-protocol server in front of the driver.
    public static void main(String[] args) {
        int code = remoting(args);
        if (code != 0) {
            System.exit(code);
        }
    }

    // Runs the daemon's command line: --version and --build print them, the licence options go to the
    // licence server, anything else starts the server (whose threads then keep the JVM running). 1 on failure.
    static int remoting(String[] args) {
        String product = "Spark SQL JDBC Driver";
        SparkSQLDriver driver = new SparkSQLDriver();
        String version = driver.getMajorVersion() + "." + driver.getMinorVersion();
        try {
            CommandLine cmd;
            try {
                cmd = RemotingServer.parseArguments(args);
            } catch (Exception e) {
                System.err.println(e.getMessage());
                new ServiceLauncher().a(product, RemotingServer.buildOptions());
                return 1;
            }
            if (cmd.a(RemotingServer.VERSION)) {
                System.out.println(product + " " + version);
                return 0;
            }
            if (cmd.a(RemotingServer.BUILD)) {
                String build = SparkSQLDriver.class.getPackage().getImplementationVersion();
                System.out.println(build != null ? build : version);
                return 0;
            }
            for (String request : new String[] { RemotingServer.LICENSE, RemotingServer.TRIAL, RemotingServer.KEY, RemotingServer.NODE_ID }) {
                if (cmd.a(request)) {
                    System.out.println(LicenseServer.request(request, product));
                    return 0;
                }
            }
            DaemonOutput output = new DaemonOutput();
            RemotingServer.startServer(output, cmd, product);
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try {
                    output.f();
                } catch (Exception e) {
                }
            }));
            return 0;
        } catch (Exception e) {
            System.err.println(e.getMessage());
            return 1;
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
            Connection2 core = ConnectionManager.getInstance().getConnection(props);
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
