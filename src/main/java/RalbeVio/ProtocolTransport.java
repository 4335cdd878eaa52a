package RalbeVio;

/**
 * Byte channel under a protocol.
 */
public abstract class ProtocolTransport {

  public abstract boolean isOpen();

  public abstract void open() throws TException;

  public abstract void close();

  public abstract int read(byte[] buf, int off, int len) throws TException;

  public abstract void write(byte[] buf, int off, int len) throws TException;

  public abstract void flush() throws TException;
}
