/*
 * Unchecked exception for provider failures. Built from a ProviderException, it copies that
 * message and error code; built any other way, the code stays 0.
 */
package RalbeVio;

public class SparkSqlException extends RuntimeException {
    private int errorCode;

    public SparkSqlException(ProviderException ex) {
        super(ex.getMessage(), ex);
        this.errorCode = ex.getErrorCode();
    }

    public SparkSqlException(String msg, Exception inner) {
        super(msg, inner);
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
