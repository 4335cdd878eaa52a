/*
 * Immutable pair of a type byte and an id; size always equals id, and both default to zero.
 */
package RalbeVio;

public class TypedCode {
  public final byte type;
  public final int id;
  public final int size;

  public TypedCode() {
    this((byte)0, 0);
  }

  public TypedCode(byte type, int id) {
    this.type = type;
    this.id = id;
    this.size = id;
  }
}
