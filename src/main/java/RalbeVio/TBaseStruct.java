package RalbeVio;

/**
 * Base of the generated structs. T is the struct itself, F its field type (unused here).
 */
public abstract class TBaseStruct<T, F> implements StructBase {

  public abstract void read(ProtocolBase protocol) throws TException;

  public abstract void write(ProtocolBase protocol) throws TException;

  /**
   * Throws when a required field is missing; structs with required fields override it.
   */
  public void validate() throws TException {
  }

  public void clear() {
  }
}
