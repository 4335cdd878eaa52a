/*
 * Reads optional limit, offset and count integers from one struct on an input handle, checking for
 * field ids 2, 128 and 129 in that fixed order.
 */
package RalbeVio;

class OptionsHeader
{
  public int limitValue = 0;
  public int offsetValue = 0;
  public int countValue = 0;

  public void readOptions(InputHandle inputHandle)
  {
    inputHandle.beginSequence();
    // A value whose id check fails keeps its default of 0.
    if ((inputHandle.hasMore()) && (inputHandle.peekTag() == 2))
    {
      this.limitValue = inputHandle.readInt();
    }

    if ((inputHandle.hasMore()) && (inputHandle.peekTag() == 128))
    {
      this.offsetValue = inputHandle.readInt();
    }

    if ((inputHandle.hasMore()) && (inputHandle.peekTag() == 129))
    {
      this.countValue = inputHandle.readInt();
    }
    inputHandle.endSequence();
  }
}
