package RalbeVio;

/**
 * Field header: name (not on the binary wire), type code and field id.
 */
public class TField {
  public final String name;
  public final byte type;
  public final short id;

  public TField(String name, byte type, short id) {
    this.name = name;
    this.type = type;
    this.id = id;
  }
}
