/*
 * Holds one optional double and serializes it through a ProtocolBase. A primitive double cannot be
 * null, so a bit in setFieldsBitmask records whether value was assigned. Equality, hashing,
 * toString and both wire formats check that bit. The read and write methods choose a scheme per
 * protocol: the standard scheme writes tagged fields and skips unknown ones, while the tuple
 * scheme writes a presence bitset followed by the value.
 */
package RalbeVio;

public class DoubleValueStruct extends TBaseStruct<DoubleValueStruct, Object> {
  /**
   * Field descriptor that the standard scheme writes before the value; readers match on its id 1
   * and its type code.
   */
  private static final TField VALUE_FIELD = new TField("value", (byte) 4, (short) 1);
  public double value;
  private static DoubleValueStandardScheme standardSchemeInstance;
  private static DoubleValueTupleScheme tupleSchemeInstance;
  /**
   * Bit 0 marks value as set. It starts cleared, so a new struct reads as unset even though value
   * holds 0.0.
   */
  private byte setFieldsBitmask = 0;

  /**
   * Both scheme singletons are created on first use and then shared by all instances.
   */
  private static DoubleValueStandardScheme standardScheme() {
    if (standardSchemeInstance == null) {
      standardSchemeInstance = new DoubleValueStandardScheme();
    }
    return standardSchemeInstance;
  }

  private static DoubleValueTupleScheme tupleScheme() {
    if (tupleSchemeInstance == null) {
      tupleSchemeInstance = new DoubleValueTupleScheme();
    }
    return tupleSchemeInstance;
  }

  public double getValue() {
    return value;
  }

  public boolean isSetValue() {
    return BitFieldUtils.testBit(setFieldsBitmask, 0);
  }


  public void setValueIsSet(boolean flat) {
    setFieldsBitmask = BitFieldUtils.setBit(setFieldsBitmask, 0, flat);
  }

  @Override
  public boolean equals(Object iException) {
    if (iException == null) {
      return false;
    }
    if (iException instanceof DoubleValueStruct) {
      return isEqualTo((DoubleValueStruct) iException);
    }
    return false;
  }

  /**
   * Two instances are equal when neither has value set, or when both have it set with equal
   * values; if only one is set they are never equal.
   */
  public boolean isEqualTo(DoubleValueStruct tdoublevalue) {
    if (tdoublevalue == null) {
      return false;
    }
    if (this == tdoublevalue) {
      return true;
    }
    boolean isThisSetValue = isSetValue();
    boolean isTdoublevalueSetValue = tdoublevalue.isSetValue();
    if (isThisSetValue || isTdoublevalueSetValue) {
      if (!(isThisSetValue && isTdoublevalueSetValue)) {
        return false;
      }
      // Uses primitive comparison, so NaN never matches anything and 0.0 matches -0.0.
      if (value != tdoublevalue.value) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    int hashCode = 1;

    // Mixes in a marker for the set state before the value, so set and unset instances hash
    // differently; for an unset value the result is 1 * 8191 + 524287 = 532478.
    hashCode = hashCode * 8191 + ((isSetValue()) ? 131071 : 524287);
    if (isSetValue())
      hashCode = hashCode * 8191 + ThriftUtils.hashDouble(value);

    return hashCode;
  }


  @Override
  public void read(ProtocolBase iprot) throws TException {
    getScheme(iprot).read(iprot, this);
  }


  @Override
  public void write(ProtocolBase oprot) throws TException {
    getScheme(oprot).write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("HDoubleValue(");
    boolean first = true;

    if (isSetValue()) {
      sb.append("value:");
      sb.append(this.value);
      first = false;
    }

    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }


  /**
   * Protocols whose usesStandardScheme returns true, which is the ProtocolBase default, get the
   * tagged format; all others get the tuple format.
   */
  public Scheme<DoubleValueStruct> getScheme(ProtocolBase iprot) {
    return (iprot.usesStandardScheme()) ? standardScheme() : tupleScheme();
  }

  /**
   * Compact format that writes no field ids: one presence bit, then the double only if that bit is
   * set.
   */
  static class DoubleValueTupleScheme extends SchemeBase {

    private DoubleValueTupleScheme() {
    }

    public void write(ProtocolBase iprot, DoubleValueStruct struct) throws TException {
      // The cast requires a TTupleProtocol; any other protocol sent here throws
      // ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) iprot;
      TBitSet optionals = new TBitSet();
      if (struct.isSetValue()) {
        optionals.set(0);
      }
      // Writes exactly one bit, and read consumes it with readBitSet(1); both sides must agree on
      // this width.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetValue()) {
        oprot.writeDouble(struct.value);
      }
    }

    public void read(ProtocolBase oprot, DoubleValueStruct struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) oprot;
      TBitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.value = iprot.readDouble();
        struct.setValueIsSet(true);
      }
    }

    /**
     * Generic overloads that dispatch to the typed methods above; each one casts, so a struct of
     * another class throws ClassCastException.
     */
    @Override
    public void write(ProtocolBase prot, StructBase struct) throws TException {
      write(prot, (DoubleValueStruct) struct);
    }

    @Override
    public void read(ProtocolBase prot, StructBase struct) throws TException {
      read(prot, (DoubleValueStruct) struct);
    }

    @Override
    public void read(ProtocolBase prot, Object struct) throws TException {
      read(prot, (DoubleValueStruct) struct);
    }

    @Override
    public void write(ProtocolBase prot, Object struct) throws TException {
      write(prot, (DoubleValueStruct) struct);
    }
  }

  static class DoubleValueStandardScheme extends StandardSchemeBase {

    private DoubleValueStandardScheme() {
    }

    /**
     * Reads fields until a header of type 0. Id 1 with the matching type fills value and sets its
     * bit; other ids or mismatched types are skipped, so unknown fields are tolerated.
     */
    public void read(ProtocolBase iprot, DoubleValueStruct struct) throws TException {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id) {
          case 1: // VALUE
            if (schemeField.type == 4) {
              struct.value = iprot.readDouble();
              struct.setValueIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // validate has an empty body, so a message without the value is accepted as unset.
      struct.validate();
    }

    public void write(ProtocolBase oprot, DoubleValueStruct struct) throws TException {
      struct.validate();

      oprot.writeStructBegin();
      // An unset value produces no field, only the stop marker, so readers see the value as
      // absent.
      if (struct.isSetValue()) {
        oprot.writeFieldBegin(DoubleValueStruct.VALUE_FIELD);
        oprot.writeDouble(struct.value);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    @Override
    public void write(ProtocolBase prot, StructBase struct) throws TException {
      write(prot, (DoubleValueStruct) struct);
    }

    @Override
    public void read(ProtocolBase prot, StructBase struct) throws TException {
      read(prot, (DoubleValueStruct) struct);
    }

    @Override
    public void read(ProtocolBase prot, Object struct) throws TException {
      read(prot, (DoubleValueStruct) struct);
    }

    @Override
    public void write(ProtocolBase prot, Object struct) throws TException {
      write(prot, (DoubleValueStruct) struct);
    }
  }

}
