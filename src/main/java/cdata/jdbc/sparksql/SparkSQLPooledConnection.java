package cdata.jdbc.sparksql;

import RalbeVio.DriverUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

// A physical connection for a pool manager: getConnection() hands out a logical handle whose close() returns the
// connection to the pool (connectionClosed event) instead of closing it.
public class SparkSQLPooledConnection implements PooledConnection {
    private final Connection physical;
    private final List<ConnectionEventListener> listeners = new CopyOnWriteArrayList<>();
    private Connection handle;

    public SparkSQLPooledConnection(Connection physical) {
        this.physical = physical;
    }

    @Override
    public synchronized Connection getConnection() throws SQLException {
        if (physical.isClosed()) {
            throw DriverUtils.newSQLException("The pooled connection is closed.");
        }
        if (handle != null) {
            handle.close();
        }
        boolean[] closed = new boolean[1];
        InvocationHandler ih = (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("isClosed")) {
                return closed[0] || physical.isClosed();
            }
            if (name.equals("close")) {
                if (!closed[0]) {
                    closed[0] = true;
                    for (ConnectionEventListener l : listeners) {
                        l.connectionClosed(new ConnectionEvent(this));
                    }
                }
                return null;
            }
            if (closed[0]) {
                throw DriverUtils.newSQLException("The connection handle is closed.");
            }
            try {
                Object result = method.invoke(physical, args);
                Class<?> type = method.getReturnType();
                if (result != null && (Statement.class.isAssignableFrom(type) || type == DatabaseMetaData.class)) {
                    return wrapWithOwner(result, type, (Connection) proxy);
                }
                return result;
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof SQLException && (physical.isClosed()
                        || String.valueOf(((SQLException) e.getCause()).getSQLState()).startsWith("08"))) {
                    for (ConnectionEventListener l : listeners) {
                        l.connectionErrorOccurred(new ConnectionEvent(this, (SQLException) e.getCause()));
                    }
                }
                throw e.getCause();
            }
        };
        handle = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] { Connection.class }, ih);
        return handle;
    }

    @Override
    public void close() throws SQLException {
        physical.close();
    }

    private static Object wrapWithOwner(Object target, Class<?> type, Connection owner) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
            if (m.getName().equals("getConnection") && m.getParameterCount() == 0) {
                return owner;
            }
            try {
                return m.invoke(target, a);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    @Override
    public void addConnectionEventListener(ConnectionEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeConnectionEventListener(ConnectionEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addStatementEventListener(StatementEventListener listener) {
    }

    @Override
    public void removeStatementEventListener(StatementEventListener listener) {
    }
}
