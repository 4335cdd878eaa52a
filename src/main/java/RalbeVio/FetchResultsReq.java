/*
 * Holds one fetch-results request and converts it to and from a Thrift wire protocol. The two
 * object fields count as set when they are non-null. maxRows, fetchType and startRowOffset keep
 * their set state in the optionalBits flags, which equals, hashCode, toString and both schemes
 * consult. read and write hand off to a shared scheme, created on first use and chosen by the
 * protocol. The standard scheme writes tagged fields that a reader can skip, while the tuple
 * scheme writes values in a fixed order followed by a bit set for the optional ones. Both write
 * paths need operationHandle and orientation to be non-null.
 */
package RalbeVio;

public class FetchResultsReq extends TBaseStruct<FetchResultsReq, Object> implements StructBase {

   /**
    * Required field; null means unset, and validate rejects a request without it.
    */
   public OperationHandle operationHandle;

   /**
    * Required field; null means unset, and validate rejects a request without it.
    */
   public FetchOrientation orientation;

   /**
    * Required on the standard read path, which throws if field 3 never arrives; equals and both
    * writers treat it as present whatever its flag says.
    */
   public long maxRows;

   /**
    * Optional field, sent only when bit 1 of optionalBits is set, so assigning the field alone
    * does not put it on the wire.
    */
   public short fetchType;

   /**
    * Optional field, sent only when bit 2 of optionalBits is set; assigning it without
    * setStartRowOffsetSet(true) leaves it out of equals, hashCode and both writers.
    */
   public long startRowOffset;

   /**
    * Descriptors for the standard scheme: name, Thrift type code (12 struct, 8 i32, 10 i64, 6 i16)
    * and field id. StandardScheme.read checks the same ids and type codes, so the descriptors and
    * the read switch must change together.
    */
   private static final TField operationHandleField = new TField("operationHandle", (byte) 12, (short) 1);
   private static final TField orientationField = new TField("orientation", (byte) 8, (short) 2);
   private static final TField maxRowsField = new TField("maxRows", (byte) 10, (short) 3);
   private static final TField fetchTypeField = new TField("fetchType", (byte) 6, (short) 4);
   /**
    * Its id must match the case label in StandardScheme.read; the tuple scheme uses no ids at all.
    */
   private static final TField startRowOffsetField = new TField("startRowOffset", (byte) 10, (short) 1282);

   // Set flags: bit 0 maxRows, bit 1 fetchType, bit 2 startRowOffset
   private byte optionalBits = 0;

   private static StandardScheme standardSchemeInstance;

   private static TupleScheme tupleSchemeInstance;

   /**
    * Created on first use and then shared by every instance; getScheme chooses between this scheme
    * and the tuple scheme.
    */
   private static StandardScheme getStandardScheme() {
      if (FetchResultsReq.standardSchemeInstance == null)
         FetchResultsReq.standardSchemeInstance = new StandardScheme();
      return FetchResultsReq.standardSchemeInstance;
   }

   private static TupleScheme getTupleScheme() {
      if (FetchResultsReq.tupleSchemeInstance == null)
         FetchResultsReq.tupleSchemeInstance = new TupleScheme();
      return FetchResultsReq.tupleSchemeInstance;
   }

   /**
    * fetchType is given 0 here without its flag being set, so it is neither compared, hashed nor
    * written until setFetchTypeSet(true) is called.
    */
   public FetchResultsReq() {
      this.orientation = FetchOrientation.DEFAULT;
      this.fetchType = 0;
   }

   /**
    * Only maxRows gets its flag set here; fetchType and startRowOffset stay unset, and orientation
    * takes whatever is passed, including null.
    */
   public FetchResultsReq(OperationHandle operationHandle, FetchOrientation orientation, long maxRows) {
      this.operationHandle = operationHandle;
      this.orientation = orientation;
      this.maxRows = maxRows;
      setMaxRowsSet(true);
   }

   public boolean hasOperationHandle() {
      return this.operationHandle != null;
   }

   /**
    * Passing true changes nothing, because being set means only that the field is non-null; false
    * clears the handle.
    */
   public void setOperationHandleSet(boolean value) {
      if (!value) {
         this.operationHandle = null;
      }
   }

   public boolean hasOrientation() {
      return this.orientation != null;
   }

   public void setOrientationSet(boolean value) {
      if (!value) {
         this.orientation = null;
      }
   }

   public boolean isSetMaxRows() {
      return BitFieldUtils.testBit(this.optionalBits, 0);
   }

   public void setMaxRowsSet(boolean value) {
      this.optionalBits = BitFieldUtils.setBit(this.optionalBits, 0, value);
   }

   public boolean isSetFetchType() {
      return BitFieldUtils.testBit(this.optionalBits, 1);
   }

   public void setFetchTypeSet(boolean value) {
      this.optionalBits = BitFieldUtils.setBit(this.optionalBits, 1, value);
   }

   public boolean isSetStartRowOffset() {
      return BitFieldUtils.testBit(this.optionalBits, 2);
   }

   public void setStartRowOffsetSet(boolean value) {
      this.optionalBits = BitFieldUtils.setBit(this.optionalBits, 2, value);
   }

   @Override
   public boolean equals(Object that) {
      if (that == null)
         return false;
      if (that instanceof FetchResultsReq)
         return isEqualTo((FetchResultsReq) that);
      return false;
   }

   /**
    * Compares field by field. A field set on one side but not the other makes the requests unequal
    * even when the stored values match, and fields unset on both sides are ignored.
    */
   public boolean isEqualTo(FetchResultsReq that) {
      if (that == null)
         return false;
      if (this == that)
         return true;
      boolean this_present_operationHandle = hasOperationHandle();
      boolean that_present_operationHandle = that.hasOperationHandle();
      if ((this_present_operationHandle || that_present_operationHandle)) {
         if (!(this_present_operationHandle && that_present_operationHandle))
            return false;
         if (!this.operationHandle.equalsTo(that.operationHandle))
            return false;
      }
      boolean this_present_orientation = hasOrientation();
      boolean that_present_orientation = that.hasOrientation();
      if ((this_present_orientation || that_present_orientation)) {
         if (!(this_present_orientation && that_present_orientation))
            return false;
         if (!this.orientation.equals(that.orientation))
            return false;
      }
      // maxRows counts as present on both sides regardless of its flag, so two requests that
      // differ only in whether maxRows was flagged still compare equal.
      boolean this_present_maxRows = true;
      boolean that_present_maxRows = true;
      if ((this_present_maxRows || that_present_maxRows)) {
         if (!(this_present_maxRows && that_present_maxRows))
            return false;
         if (this.maxRows != that.maxRows)
            return false;
      }
      boolean this_present_fetchType = this.isSetFetchType();
      boolean that_present_fetchType = that.isSetFetchType();
      if ((this_present_fetchType || that_present_fetchType)) {
         if (!(this_present_fetchType && that_present_fetchType))
            return false;
         if (this.fetchType != that.fetchType)
            return false;
      }
      boolean this_present_startRowOffset = this.isSetStartRowOffset();
      boolean that_present_startRowOffset = that.isSetStartRowOffset();
      if ((this_present_startRowOffset || that_present_startRowOffset)) {
         if (!(this_present_startRowOffset && that_present_startRowOffset))
            return false;
         if (this.startRowOffset != that.startRowOffset)
            return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      int hashCode = 1;
      // Each field adds a presence marker (131071 if set, 524287 if not) and then, if set, its
      // value, multiplying by 8191 before every step. With no handle, the first step gives 1 *
      // 8191 + 524287 = 532478. Overflow wraps in int arithmetic.
      hashCode = hashCode * 8191 + ((hasOperationHandle()) ? 131071 : 524287);
      if (hasOperationHandle())
         hashCode = hashCode * 8191 + this.operationHandle.hashCode();
      hashCode = hashCode * 8191 + ((hasOrientation()) ? 131071 : 524287);
      if (hasOrientation())
         hashCode = hashCode * 8191 + this.orientation.getValue();
      // maxRows is hashed unconditionally and without a presence marker, which matches isEqualTo
      // ignoring its flag.
      hashCode = hashCode * 8191 + ThriftUtils.hashLong(this.maxRows);
      hashCode = hashCode * 8191 + ((isSetFetchType()) ? 131071 : 524287);
      if (isSetFetchType())
         hashCode = hashCode * 8191 + this.fetchType;
      hashCode = hashCode * 8191 + ((isSetStartRowOffset()) ? 131071 : 524287);
      if (isSetStartRowOffset())
         hashCode = hashCode * 8191 + ThriftUtils.hashLong(this.startRowOffset);
      return hashCode;
   }

   @Override
   public void read(ProtocolBase oprot) throws TException {
      // Delegates to the scheme that getScheme picks for this protocol.
      getScheme(oprot).read(oprot, this);
   }

   @Override
   public void write(ProtocolBase iprot) throws TException {
      getScheme(iprot).write(iprot, this);
   }


   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("HFetchResultsReq(");
      boolean first = true;

      sb.append("operationHandle:");
      if (this.operationHandle == null) {
         sb.append("null");
      } else {
         sb.append(this.operationHandle);
      }
      first = false;
      // operationHandle, orientation and maxRows are always printed, each followed by a separator.
      if (!first) sb.append(", ");
      sb.append("orientation:");
      if (this.orientation == null) {
         sb.append("null");
      } else {
         sb.append(this.orientation);
      }
      first = false;
      if (!first) sb.append(", ");
      sb.append("maxRows:");
      sb.append(this.maxRows);
      first = false;
      // Optional fields appear only when flagged, so a string without fetchType means its flag is
      // clear, not that its value is 0.
      if (isSetFetchType()) {
         if (!first) sb.append(", ");
         sb.append("fetchType:");
         sb.append(this.fetchType);
         first = false;
      }
      if (isSetStartRowOffset()) {
         if (!first) sb.append(", ");
         sb.append("startRowOffset:");
         sb.append(this.startRowOffset);
         first = false;
      }
      sb.append(")");
      return sb.toString();
   }

   @Override
   public void validate() throws TException {
      // Runs at the start of standard writes and at the end of standard reads. maxRows is not
      // checked here because the standard read checks it separately.
      if (this.operationHandle == null) {
         throw ProtocolErrors.requiredFieldMissing("operationHandle", toString());
      }
      if (this.orientation == null) {
         throw ProtocolErrors.requiredFieldMissing("orientation", toString());
      }
      // Also checks the required fields of the nested handle.
      if (this.operationHandle != null) {
         this.operationHandle.validate();
      }
   }


   public Scheme<FetchResultsReq> getScheme(ProtocolBase oprot) {
      // Any protocol that does not report the standard scheme gets the tuple scheme, whose methods
      // cast the protocol to TTupleProtocol.
      return oprot.usesStandardScheme() ? getStandardScheme() : getTupleScheme();
   }

   static class TupleScheme extends SchemeBase {

      private TupleScheme() {
      }

      /**
       * Writes operationHandle, orientation as an i32 and maxRows in that order, with no ids or
       * stop marker, so read must consume them in exactly this order. validate is not called on
       * this path.
       */
      public void write(ProtocolBase oprot, FetchResultsReq struct) throws TException {
         TTupleProtocol oprot2 = (TTupleProtocol) oprot;
         struct.operationHandle.write(oprot2);
         oprot2.writeI32(struct.orientation.getValue());
         oprot2.writeI64(struct.maxRows);
         // Two-bit mask: bit 0 is fetchType and bit 1 is startRowOffset, and the values follow in
         // bit order.
         TBitSet optionals = new TBitSet();
         if (struct.isSetFetchType()) {
            optionals.set(0);
         }
         if (struct.isSetStartRowOffset()) {
            optionals.set(1);
         }
         oprot2.writeBitSet(optionals, 2);
         if (struct.isSetFetchType()) {
            oprot2.writeI16(struct.fetchType);
         }
         if (struct.isSetStartRowOffset()) {
            oprot2.writeI64(struct.startRowOffset);
         }
      }

      /**
       * Reads the three required values unconditionally and marks them set, then reads the two-bit
       * mask and only the optional values it announces.
       */
      public void read(ProtocolBase iprot, FetchResultsReq struct) throws TException {
         TTupleProtocol iprot2 = (TTupleProtocol) iprot;
         struct.operationHandle = new OperationHandle();
         struct.operationHandle.read(iprot2);
         struct.setOperationHandleSet(true);
         struct.orientation = FetchOrientation.findByValue(iprot2.readI32());
         struct.setOrientationSet(true);
         struct.maxRows = iprot2.readI64();
         struct.setMaxRowsSet(true);
         TBitSet incoming = iprot2.readBitSet(2);
         if (incoming.get(0)) {
            struct.fetchType = iprot2.readI16();
            struct.setFetchTypeSet(true);
         }
         if (incoming.get(1)) {
            struct.startRowOffset = iprot2.readI64();
            struct.setStartRowOffsetSet(true);
         }
      }

      @Override
      public void write(ProtocolBase oprot, StructBase struct) throws TException {
         write(oprot, (FetchResultsReq) struct);
      }

      @Override
      public void read(ProtocolBase iprot, StructBase struct) throws TException {
         read(iprot, (FetchResultsReq) struct);
      }

      @Override
      public void read(ProtocolBase iprot, Object struct) throws TException {
         read(iprot, (FetchResultsReq) struct);
      }

      @Override
      public void write(ProtocolBase oprot, Object struct) throws TException {
         write(oprot, (FetchResultsReq) struct);
      }
   }

   static class StandardScheme extends StandardSchemeBase {

      private StandardScheme() {
      }

      /**
       * Loops over tagged fields until the stop field (type 0). Each known id is accepted only
       * with its expected type code, and anything else, including unknown ids, is skipped so that
       * unexpected fields do not stop the read.
       */
      public void read(ProtocolBase iprot, FetchResultsReq struct) throws TException {
         iprot.readStructBegin();
         while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
               break;
            }
            switch (schemeField.id) {
               case 1:
                  if (schemeField.type == 12) {
                     struct.operationHandle = new OperationHandle();
                     struct.operationHandle.read(iprot);
                     struct.setOperationHandleSet(true);
                  } else {
                     TProtocolUtil.skip(iprot, schemeField.type);
                  }
                  break;
               case 2:
                  if (schemeField.type == 8) {
                     struct.orientation = FetchOrientation.findByValue(iprot.readI32());
                     struct.setOrientationSet(true);
                  } else {
                     TProtocolUtil.skip(iprot, schemeField.type);
                  }
                  break;
               case 3:
                  if (schemeField.type == 10) {
                     struct.maxRows = iprot.readI64();
                     struct.setMaxRowsSet(true);
                  } else {
                     TProtocolUtil.skip(iprot, schemeField.type);
                  }
                  break;
               case 4:
                  if (schemeField.type == 6) {
                     struct.fetchType = iprot.readI16();
                     struct.setFetchTypeSet(true);
                  } else {
                     TProtocolUtil.skip(iprot, schemeField.type);
                  }
                  break;
               case 1282:
                  if (schemeField.type == 10) {
                     struct.startRowOffset = iprot.readI64();
                     struct.setStartRowOffsetSet(true);
                  } else {
                     TProtocolUtil.skip(iprot, schemeField.type);
                  }
                  break;
               default:
                  TProtocolUtil.skip(iprot, schemeField.type);
            }
            // Each field, whether read or skipped, is closed before the next one begins.
            iprot.readFieldEnd();
         }
         iprot.readStructEnd();
         // Only maxRows is checked here, because validate covers operationHandle and orientation;
         // a missing fetchType or startRowOffset is allowed and leaves its flag clear.
         if (!struct.isSetMaxRows()) {
            throw ProtocolErrors.requiredFieldNotFound("maxRows", struct.toString());
         }
         struct.validate();
      }

      public void write(ProtocolBase oprot, FetchResultsReq struct) throws TException {
         // Validation runs before anything is written, so a request missing a required object
         // field fails without emitting a partial struct.
         struct.validate();
         oprot.writeStructBegin();
         if (struct.operationHandle != null) {
            oprot.writeFieldBegin(FetchResultsReq.operationHandleField);
            struct.operationHandle.write(oprot);
            oprot.writeFieldEnd();
         }
         if (struct.orientation != null) {
            oprot.writeFieldBegin(FetchResultsReq.orientationField);
            oprot.writeI32(struct.orientation.getValue());
            oprot.writeFieldEnd();
         }
         // maxRows is always written, whether or not its flag is set.
         oprot.writeFieldBegin(FetchResultsReq.maxRowsField);
         oprot.writeI64(struct.maxRows);
         oprot.writeFieldEnd();
         if (struct.isSetFetchType()) {
            oprot.writeFieldBegin(FetchResultsReq.fetchTypeField);
            oprot.writeI16(struct.fetchType);
            oprot.writeFieldEnd();
         }
         if (struct.isSetStartRowOffset()) {
            oprot.writeFieldBegin(FetchResultsReq.startRowOffsetField);
            oprot.writeI64(struct.startRowOffset);
            oprot.writeFieldEnd();
         }
         // The stop field ends the struct; StandardScheme.read relies on it to leave its loop.
         oprot.writeFieldStop();
         oprot.writeStructEnd();
      }

      @Override
      public void write(ProtocolBase oprot, StructBase struct) throws TException {
         write(oprot, (FetchResultsReq) struct);
      }

      @Override
      public void read(ProtocolBase iprot, StructBase struct) throws TException {
         read(iprot, (FetchResultsReq) struct);
      }

      @Override
      public void read(ProtocolBase iprot, Object struct) throws TException {
         read(iprot, (FetchResultsReq) struct);
      }

      @Override
      public void write(ProtocolBase oprot, Object struct) throws TException {
         write(oprot, (FetchResultsReq) struct);
      }
   }

}
