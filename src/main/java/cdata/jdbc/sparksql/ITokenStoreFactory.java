/*
 * Returns the ITokenStore for a given store name; the lookup may throw.
 */
package cdata.jdbc.sparksql;

public interface ITokenStoreFactory {
    ITokenStore getStore(String storeName) throws Exception;
}
