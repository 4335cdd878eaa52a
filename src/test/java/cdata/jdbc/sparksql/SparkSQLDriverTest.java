package cdata.jdbc.sparksql;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class SparkSQLDriverTest {
    @Test
    void urlPairsAndPropertiesFillThePropertyTable() throws SQLException {
        String url = "jdbc:sparksql:server=spark1; PORT = 10001;Database='a;b'";
        Driver driver = DriverManager.getDriver(url);
        assertInstanceOf(SparkSQLDriver.class, driver);
        assertFalse(driver.acceptsURL("jdbc:other:Server=x"));

        Properties info = new Properties();
        info.setProperty("user", "alice");
        Map<String, DriverPropertyInfo> props = Arrays.stream(driver.getPropertyInfo(url, info))
                .collect(Collectors.toMap(p -> p.name, p -> p));
        assertEquals("spark1", props.get("Server").value);
        assertEquals("10001", props.get("Port").value);
        assertEquals("a;b", props.get("Database").value);
        assertEquals("alice", props.get("User").value);
        assertEquals("Anonymous", props.get("AuthScheme").value);
        assertTrue(props.get("Server").required);
        assertArrayEquals(new String[] { "Anonymous", "Plain", "NOSASL", "LDAP", "Kerberos" }, props.get("AuthScheme").choices);
    }

    @Test
    void malformedUrlFailsWithADriverError() {
        SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:sparksql:Server='spark1;Port=1"));
        assertTrue(e.getMessage().contains("unclosed quote"), e.getMessage());
        IDriverSQLException de = assertInstanceOf(IDriverSQLException.class, e);
        assertTrue(de.formatErrorRecords().contains("unclosed quote"));
        assertEquals(e.getMessage(), de.unwrap().getMessage());
    }
}
