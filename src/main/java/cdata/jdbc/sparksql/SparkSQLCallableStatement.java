/*
 * JDBC CallableStatement whose behaviour all comes from BaseCallableStatement. The constructor
 * passes the SQL text, the ConnectionHandle and the result set type, concurrency and holdability
 * straight through and adds nothing else.
 */
package cdata.jdbc.sparksql;

import RalbeVio.BaseCallableStatement;
import RalbeVio.ConnectionHandle;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class SparkSQLCallableStatement extends BaseCallableStatement implements CallableStatement {
    public SparkSQLCallableStatement(String sql, ConnectionHandle impl, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        super(sql, impl, resultSetType, resultSetConcurrency, resultSetHoldability);
    }

}
