/*
 * Driver definition that names the MariaDB JDBC driver class and creates fresh instances of
 * itself.
 */
package RalbeVio;

class MariaDbDriver extends DriverDefinition {
    @Override
    public String getDriverClassName() {
        return "org.mariadb.jdbc.Driver";
    }

    @Override
    public DatabaseDriver newInstance() {
        return new MariaDbDriver();
    }
}
