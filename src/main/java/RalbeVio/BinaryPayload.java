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
    input.beginRecord();

    name = input.readString();

    input.beginList();

    // Chunks are appended to the existing list, so reading into a used payload keeps the earlier
    // chunks.
    while (input.hasNext())
    {
      byte[] chunk = input.readBytes();
      chunks.add(chunk);
    }

    input.endList();

    input.endRecord();
  }
  
  public void write(OutputHandle output)
  {
    output.beginRecord();

    output.writeString(name);

    output.beginList();

    for (int i = 0; i < chunks.size(); i++)
      output.writeBytes(chunks.get(i));

    output.endList();

    output.endRecord();
  }

  @Override
  public String toString() { return name; }
}
