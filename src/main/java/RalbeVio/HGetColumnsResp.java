/*
 * Holds a get-columns response with a required status and an optional operation handle and direct
 * results, and serializes it through one of two schemes chosen by the protocol. The standard
 * scheme writes tagged fields that the reader matches by id and type, skipping unknown ones. The
 * tuple scheme writes status first, then a two-bit presence set, then the present optional fields.
 * A field counts as present when it is non-null, and equals, hashCode, toString and both schemes
 * decide what to include from that.
 */
package RalbeVio;

public class HGetColumnsResp extends TBaseStruct<HGetColumnsResp, Object> implements StructLike {
   /**
    * Field descriptors for the standard scheme. Type 12 marks a struct, and the short is the field
    * id the reader switches on.
    */
   private static final TField STATUS_FIELD_DESC = new TField("status", (byte)12, (short)1);
   private static final TField OPERATION_HANDLE_FIELD_DESC = new TField("operationHandle", (byte)12, (short)2);
   private static final TField DIRECT_RESULTS_FIELD_DESC = new TField("directResults", (byte)12, (short)1281);
   public TStatus status;
   public OperationHandle operationHandle;
   public DirectResults directResults;
   /**
    * Each scheme is created on first use and then reused by every instance.
    */
   private static StandardScheme standardSchemeInstance;
   private static TupleScheme tupleSchemeInstance;

   private static StandardScheme getStandardScheme() {
      if (standardSchemeInstance == null) {
         standardSchemeInstance = new StandardScheme();
      }

      return standardSchemeInstance;
   }

   private static TupleScheme getTupleScheme() {
      if (tupleSchemeInstance == null) {
         tupleSchemeInstance = new TupleScheme();
      }

      return tupleSchemeInstance;
   }

   /**
    * After this, validate fails until status is assigned again.
    */
   @Override
   public void clear() {
      this.status = null;
      this.operationHandle = null;
      this.directResults = null;
   }

   @Override
   public TStatus getStatus() {
      return this.status;
   }

   public boolean isSetStatus() {
      return this.status != null;
   }

   /**
    * Passing false clears the field and passing true changes nothing, so a value is set by
    * assigning the public field directly.
    */
   public void setStatus(boolean value) {
      if (!value) {
         this.status = null;
      }

   }

   public OperationHandle getOperationHandle() {
      return this.operationHandle;
   }

   public boolean isSetOperationHandle() {
      return this.operationHandle != null;
   }

   public void setOperationHandle(boolean value) {
      if (!value) {
         this.operationHandle = null;
      }

   }

   public boolean isSetDirectResults() {
      return this.directResults != null;
   }

   public void setDirectResults(boolean value) {
      if (!value) {
         this.directResults = null;
      }

   }

   @Override
   public boolean equals(Object that) {
      if (that == null) {
         return false;
      } else {
         return that instanceof HGetColumnsResp ? this.deepEquals((HGetColumnsResp)that) : false;
      }
   }

   /**
    * Fields match when both are absent, or both are present and deep-equal. One present and one
    * absent makes the structs unequal.
    */
   public boolean deepEquals(HGetColumnsResp that) {
      if (that == null) {
         return false;
      } else if (this == that) {
         return true;
      } else {
         boolean this_present_status = this.isSetStatus();
         boolean that_present_status = that.isSetStatus();
         if (this_present_status || that_present_status) {
            if (!this_present_status || !that_present_status) {
               return false;
            }

            if (!this.status.equalsTo(that.status)) {
               return false;
            }
         }

         boolean this_present_operationHandle = this.isSetOperationHandle();
         boolean that_present_operationHandle = that.isSetOperationHandle();
         if (this_present_operationHandle || that_present_operationHandle) {
            if (!this_present_operationHandle || !that_present_operationHandle) {
               return false;
            }

            if (!this.operationHandle.equalsTo(that.operationHandle)) {
               return false;
            }
         }

         boolean this_present_directResults = this.isSetDirectResults();
         boolean that_present_directResults = that.isSetDirectResults();
         if (this_present_directResults || that_present_directResults) {
            if (!this_present_directResults || !that_present_directResults) {
               return false;
            }

            if (!this.directResults.equalsTo(that.directResults)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Mixes a presence marker into the hash before each field's own hash, so an absent field
    * differs from a present one. Example: with status set, the first step gives
    * 1*8191+131071=139262; with it absent, 1*8191+524287=532478. Later steps wrap around in int
    * arithmetic.
    */
   @Override
   public int hashCode() {
      int hashCode = 1;
      hashCode = hashCode * 8191 + (this.isSetStatus() ? 131071 : 524287);
      if (this.isSetStatus()) {
         hashCode = hashCode * 8191 + this.status.hashCode();
      }

      hashCode = hashCode * 8191 + (this.isSetOperationHandle() ? 131071 : 524287);
      if (this.isSetOperationHandle()) {
         hashCode = hashCode * 8191 + this.operationHandle.hashCode();
      }

      hashCode = hashCode * 8191 + (this.isSetDirectResults() ? 131071 : 524287);
      if (this.isSetDirectResults()) {
         hashCode = hashCode * 8191 + this.directResults.hashCode();
      }

      return hashCode;
   }

   /**
    * Delegates to the scheme chosen for the protocol, so the same struct can be written in either
    * encoding.
    */
   @Override
   public void write(ProtocolBase oprot) throws TException {
      getScheme(oprot).write(oprot, this);
   }

   @Override
   public void read(ProtocolBase iprot) throws TException {
      getScheme(iprot).read(iprot, this);
   }

   /**
    * Status is always printed, even as null, while the optional fields appear only when set. first
    * is cleared after status, so each later field gets a comma before it.
    */
   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("HGetColumnsResp(");
      boolean first = true;
      sb.append("status:");
      if (this.status == null) {
         sb.append("null");
      } else {
         sb.append(this.status);
      }

      first = false;
      if (this.isSetOperationHandle()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("operationHandle:");
         if (this.operationHandle == null) {
            sb.append("null");
         } else {
            sb.append(this.operationHandle);
         }

         first = false;
      }

      if (this.isSetDirectResults()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("directResults:");
         if (this.directResults == null) {
            sb.append("null");
         } else {
            sb.append(this.directResults);
         }

         first = false;
      }

      sb.append(")");
      return sb.toString();
   }

   /**
    * Status is the only required field. When status is present, each nested struct that is set
    * validates itself.
    */
   @Override
   public void validate() throws TException {
      if (this.status == null) {
         throw ProtocolErrors.requiredFieldMissing("status", this.toString());
      } else {
         if (this.status != null) {
            this.status.validate();
         }

         if (this.operationHandle != null) {
            this.operationHandle.validate();
         }

         if (this.directResults != null) {
            this.directResults.validate();
         }

      }
   }

   /**
    * Protocols that use the standard scheme get field-tagged encoding and all others get the tuple
    * encoding, which has to be read by the same scheme that wrote it.
    */
   public Scheme<HGetColumnsResp> getScheme(ProtocolBase iprot) {
      return (Scheme)(iprot.usesStandardScheme() ? getStandardScheme() : getTupleScheme());
   }

   /**
    * Tuple encoding has no field tags, so writer and reader depend on the same order: status, then
    * a two-bit set with bit 0 for operationHandle and bit 1 for directResults, then those fields
    * in that order.
    */
   static class TupleScheme extends SchemeBase {
      private TupleScheme() {
      }

      public void write(ProtocolBase prot, HGetColumnsResp struct) throws TException {
         TTupleProtocol oprot = (TTupleProtocol)prot;
         // Status is written without a presence bit, so it must be non-null here; this path does
         // not call validate.
         struct.status.write(oprot);
         TBitSet optionals = new TBitSet();
         if (struct.isSetOperationHandle()) {
            optionals.set(0);
         }

         if (struct.isSetDirectResults()) {
            optionals.set(1);
         }

         oprot.writeBitSet(optionals, 2);
         if (struct.isSetOperationHandle()) {
            struct.operationHandle.write(oprot);
         }

         if (struct.isSetDirectResults()) {
            struct.directResults.write(oprot);
         }

      }

      public void read(ProtocolBase prot, HGetColumnsResp struct) throws TException {
         TTupleProtocol iprot = (TTupleProtocol)prot;
         struct.status = new TStatus();
         struct.status.read(iprot);
         struct.setStatus(true);
         // The bit set tells which optional fields follow, and reading them in another order would
         // misalign the stream.
         TBitSet incoming = iprot.readBitSet(2);
         if (incoming.get(0)) {
            struct.operationHandle = new OperationHandle();
            struct.operationHandle.read(iprot);
            struct.setOperationHandle(true);
         }

         if (incoming.get(1)) {
            struct.directResults = new DirectResults();
            struct.directResults.read(iprot);
            struct.setDirectResults(true);
         }

      }

      /**
       * These overloads only cast and forward, so callers holding a base or Object type reach the
       * typed methods.
       */
      @Override
      public void write(ProtocolBase prot, StructBase struct) throws TException {
         write(prot, (HGetColumnsResp)struct);
      }

      @Override
      public void read(ProtocolBase prot, StructBase struct) throws TException {
         read(prot, (HGetColumnsResp)struct);
      }

      @Override
      public void read(ProtocolBase prot, Object struct) throws TException {
         read(prot, (HGetColumnsResp)struct);
      }

      @Override
      public void write(ProtocolBase prot, Object struct) throws TException {
         write(prot, (HGetColumnsResp)struct);
      }
   }

   static class StandardScheme extends StandardSchemeBase {
      private StandardScheme() {
      }

      /**
       * Reads fields until the stop marker (type 0) and then validates, so a stream without status
       * fails only after it has been fully read. A known id with an unexpected type is skipped
       * like an unknown id, which leaves that field unset.
       */
      public void read(ProtocolBase iprot, HGetColumnsResp struct) throws TException {
         iprot.readStructBegin();

         while(true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
               iprot.readStructEnd();
               struct.validate();
               return;
            }

            switch(schemeField.id) {
            case 1:
               if (schemeField.type == 12) {
                  struct.status = new TStatus();
                  struct.status.read(iprot);
                  struct.setStatus(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 2:
               if (schemeField.type == 12) {
                  struct.operationHandle = new OperationHandle();
                  struct.operationHandle.read(iprot);
                  struct.setOperationHandle(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 1281:
               if (schemeField.type == 12) {
                  struct.directResults = new DirectResults();
                  struct.directResults.read(iprot);
                  struct.setDirectResults(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            default:
               TProtocolUtil.skip(iprot, schemeField.type);
            }

            iprot.readFieldEnd();
         }
      }

      /**
       * Validates first, so status is non-null when it is written. Optional fields are written in
       * id order only when set, followed by the stop marker the reader waits for.
       */
      public void write(ProtocolBase oprot, HGetColumnsResp struct) throws TException {
         struct.validate();
         oprot.writeStructBegin();
         if (struct.status != null) {
            oprot.writeFieldBegin(HGetColumnsResp.STATUS_FIELD_DESC);
            struct.status.write(oprot);
            oprot.writeFieldEnd();
         }

         if (struct.operationHandle != null && struct.isSetOperationHandle()) {
            oprot.writeFieldBegin(HGetColumnsResp.OPERATION_HANDLE_FIELD_DESC);
            struct.operationHandle.write(oprot);
            oprot.writeFieldEnd();
         }

         if (struct.directResults != null && struct.isSetDirectResults()) {
            oprot.writeFieldBegin(HGetColumnsResp.DIRECT_RESULTS_FIELD_DESC);
            struct.directResults.write(oprot);
            oprot.writeFieldEnd();
         }

         oprot.writeFieldStop();
         oprot.writeStructEnd();
      }

      @Override
      public void write(ProtocolBase prot, StructBase struct) throws TException {
         write(prot, (HGetColumnsResp)struct);
      }

      @Override
      public void read(ProtocolBase prot, StructBase struct) throws TException {
         read(prot, (HGetColumnsResp)struct);
      }

      @Override
      public void read(ProtocolBase prot, Object struct) throws TException {
         read(prot, (HGetColumnsResp)struct);
      }

      @Override
      public void write(ProtocolBase prot, Object struct) throws TException {
         write(prot, (HGetColumnsResp)struct);
      }
   }
}
