/*
 * Takes a map of authentication data and returns a new map from refreshToken, which may throw.
 */
package cdata.jdbc.sparksql;

import java.util.Map;

public interface IOAuthTokenRefresh {
    Map<String, String> refreshToken(Map<String, String> authenticationData) throws Exception;
}
