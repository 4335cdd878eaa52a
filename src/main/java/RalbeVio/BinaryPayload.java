/*
 * Holds a name and an ordered list of byte chunks, and reads or writes them as one record: first
 * the name, then a list of chunks.
 */
package RalbeVio;

import java.util.Vector;

 // A named list of binary chunks.
class BinaryPayload
{
  public String name = "";
  public Vector<byte[]> chunks = new Vector<>();
  
  public void read(InputHandle input)
  {
    input.beginSequence();

    name = input.readString();

    input.beginSequence();

    // Chunks are appended to the existing list, so reading into a used payload keeps the earlier
    // chunks.
    while (input.hasMore())
    {
      byte[] chunk = input.readBytes();
      chunks.add(chunk);
    }

    input.endSequence();

    input.endSequence();
  }
  
  public void write(OutputHandle output)
  {
    output.beginSequence();

    output.writeString(name);

    output.beginSequence();

    for (int i = 0; i < chunks.size(); i++)
      output.writeBytes(chunks.get(i));

    output.endSequence();

    output.endSequence();
  }

  @Override
  public String toString() { return name; }
}
