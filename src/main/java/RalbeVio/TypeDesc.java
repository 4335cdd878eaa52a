package RalbeVio;

import java.util.List;

/**
 * TTypeDesc: {1: required list<TTypeEntry> types}; types[0] is the column's type.
 */
public class TypeDesc extends TaggedStruct<TypeDesc> {
  private static final TField TYPES_DESC = new TField("types", (byte) 15, (short) 1);
  public List<TypeEntry> types;

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    if (!is(f, 1, 15)) {
      return false;
    }
    types = readStructList(p, TypeEntry::new);
    return true;
  }

  @Override
  protected void writeFields(ProtocolBase p) throws TException {
    writeStructList(p, TYPES_DESC, types);
  }

  @Override
  protected Object[] fields() {
    return new Object[] {types};
  }

  @Override
  public void validate() throws TException {
    require(types, "types");
  }
}
