/*
 * Pooled variant of SparkSQLDataSource: each getPooledConnection opens a new physical connection
 * through the inherited getConnection and wraps it in SparkSQLPooledConnection. It keeps no pool
 * of its own.
 */
package cdata.jdbc.sparksql;

import RalbeVio.DriverUtils;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

public class SparkSQLConnectionPoolDataSource extends SparkSQLDataSource implements ConnectionPoolDataSource {
    public SparkSQLConnectionPoolDataSource() { }

    public SparkSQLConnectionPoolDataSource(String url) { super(url); }

    @Override
    public PooledConnection getPooledConnection() throws SQLException {
        // Null credentials mean no user or password property is sent to the driver.
        return getPooledConnection(null, null);
    }

    @Override
    public PooledConnection getPooledConnection(String user, String password) throws SQLException {
        Connection physicalConnection = this.getConnection(user, password);
        // JDBC drivers return null from connect for a URL they do not accept, so null is turned
        // into an SQLException here instead of being wrapped.
        if (null == physicalConnection) {
            throw DriverUtils.newSQLException("Invalid physical connection.");
        }

        return new SparkSQLPooledConnection(physicalConnection);
    }
}
