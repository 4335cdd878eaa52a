/*
 * Database metadata that reports fixed driver and product names and version numbers and leaves all
 * other metadata to BaseDatabaseMetaData.
 */
package cdata.jdbc.sparksql;

import RalbeVio.ConnectionHandle;
import RalbeVio.BaseDatabaseMetaData;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

public class SparkSQLDatabaseMetaData extends BaseDatabaseMetaData implements DatabaseMetaData {
    public SparkSQLDatabaseMetaData(ConnectionHandle impl) { super(impl); }

    @Override
    public String getDriverName() throws SQLException { return "Example JDBC Driver for Spark SQL 2026"; }

    @Override
    public String getDatabaseProductName() throws SQLException { return "Spark SQL"; }

    @Override
    public String getDatabaseProductVersion() throws SQLException { return "26.0.9655"; }

    /**
     * Major 26 and minor 0 match the first two parts of the getDriverVersion string.
     */
    @Override
    public int getDriverMajorVersion() { return 26; }

    @Override
    public int getDriverMinorVersion() { return 0; }

    @Override
    public String getDriverVersion() throws SQLException { return "26.0.9655.0"; }
}
