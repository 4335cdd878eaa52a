/*
 * Keyed token storage with read and write, plus acquireLock with a timeout and releaseLock on the
 * same key; every method may throw.
 */
package cdata.jdbc.sparksql;

public interface ITokenStore {
    String readToken(String storeKey) throws Exception;

    void writeToken(String storeKey, String token) throws Exception;

    void acquireLock(String storeKey, int timeout) throws Exception;

    void releaseLock(String storeKey) throws Exception;
}
