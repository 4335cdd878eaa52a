/*
 * Serialization exception that carries an integer error code along with the message and an
 * optional cause; the message-only constructor leaves the code at 0.
 */
package RalbeVio;

/**
 * Adds an error code.
 */
public class CodedException extends TException
{
    protected int errorCode = 0;

    public CodedException(String message)
    {
        super(message);
    }

    public CodedException(int code, String message)
    {
        super(message);
        errorCode = code;
    }

    public CodedException(int code, String message, Throwable cause)
    {
        super(message, cause);
        errorCode = code;
    }
}
