/*
 * Queries a driver SQL exception by error source, code or property name, formats its error records
 * as text, accepts a visitor and exposes the underlying DriverError.
 */
package cdata.jdbc.sparksql;

import RalbeVio.DriverError;

public interface IDriverSQLException {
    boolean containsErrorSource(String source);

    int getErrorCodeFromSource(String source);

    boolean containsErrorCode(int errorCode);

    String findErrorProperty(String name);

    String formatErrorRecords();

    void visit(Object visitorObject) throws Exception;

    DriverError unwrap();
}
