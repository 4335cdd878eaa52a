/*
 * Exposes typed access to numbered slots of a FieldRecord, converting booleans and longs with the
 * base class helpers and passing false or 0 as the fallback when reading. Slots are addressed by
 * index: 0 is written by setEnabledFlag, 1 is written by setTimeout and read by getMaxRows, 2 is
 * read by getMaxBytes and tested by hasTimeout, 3 holds the verbose flag, 4 the options and 5 the
 * compress flag.
 */
package RalbeVio;

class ConnectionSettings2 extends FieldRecord
{
  public boolean getVerboseFlag()
  {
    boolean bool = toBoolean(getField(3), false);

    return bool;
  }

  public long getMaxRows()
  {
    long l = toLong(getField(1), 0L);

    return l;
  }

  public long getMaxBytes()
  {
    long l = toLong(getField(2), 0L);

    return l;
  }

  /**
   * Builds a new RejectedMessage and passes slot 4's current value to its checkSettable before
   * returning it.
   */
  public RejectedMessage newOptions()
  {
    RejectedMessage message = new RejectedMessage();
    message.checkSettable(String.valueOf(getField(4)));
    return message;
  }

  public boolean hasTimeout()
  {
    boolean bool = hasField(2);

    return bool;
  }

  public void setEnabledFlag(boolean enabled)
  {
    setField(fromBoolean(enabled), 0);
  }

  public void setTimeout(long timeout)
  {
    setField(fromLong(timeout), 1);
  }

  public void setVerboseFlag(boolean verbose)
  {
    setField(fromBoolean(verbose), 3);
  }

  public void setOptions(RejectedMessage options)
  {
    setField(options, 4);
  }

  public void setCompressFlag(boolean compress)
  {
    setField(fromBoolean(compress), 5);
  }

  /**
   * Fixes the message id from 21 and the flags to 192, then sets slot 5 so compression starts
   * enabled.
   */
  public ConnectionSettings2()
  {
    setMessageId(idValue(21L));
    setFlags(192);

    setCompressFlag(true);
  }
}
