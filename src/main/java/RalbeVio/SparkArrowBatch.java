/*
 * Holds one result batch, an opaque BinaryData value, and its row count, with two serialization schemes
 * chosen per protocol. Presence of batch is tracked by nullness, and presence of rowCount by bit 0
 * of issetBitfield. The standard scheme writes tagged fields and reads them in any order, skipping
 * unknown ones. The tuple scheme writes the two values back to back with no tags, so its read
 * order must match its write order. validate requires batch before a standard write and after a
 * standard read.
 */
package RalbeVio;

public class SparkArrowBatch extends TBaseStruct<SparkArrowBatch, Object> {
   /**
    * Field id 1 and type code 11 here are what readStandard checks before accepting batch, so the
    * two must stay in step.
    */
   private static final TField BATCH_FIELD_DESC = new TField("batch", (byte)11, (short)1);
   /**
    * Field id 2 with type code 10 is the pairing readStandard accepts for rowCount.
    */
   private static final TField ROW_COUNT_FIELD_DESC = new TField("rowCount", (byte)10, (short)2);
   public BinaryData batch;
   public long rowCount;
   private static StandardScheme STANDARD_SCHEME;
   private static TupleScheme TUPLE_SCHEME;
   /**
    * Bit 0 records whether rowCount was marked through setRowCountSet; assigning the public field
    * directly leaves the bit clear.
    */
   private byte issetBitfield = 0;

   /**
    * Created lazily on first use and then shared by every instance; getTupleScheme works the same
    * way.
    */
   private static StandardScheme getStandardScheme() {
      if (STANDARD_SCHEME == null) {
         STANDARD_SCHEME = new StandardScheme();
      }

      return STANDARD_SCHEME;
   }

   private static TupleScheme getTupleScheme() {
      if (TUPLE_SCHEME == null) {
         TUPLE_SCHEME = new TupleScheme();
      }

      return TUPLE_SCHEME;
   }

   public boolean hasBatch() {
      return this.batch != null;
   }

   /**
    * Only false has an effect, clearing batch; true changes nothing because presence is read from
    * batch itself.
    */
   public void setBatchSet(boolean isSet) {
      if (!isSet) {
         this.batch = null;
      }

   }

   public long getRowCount() {
      return this.rowCount;
   }

   public boolean isRowCountSet() {
      return BitFieldUtils.testBit(this.issetBitfield, 0);
   }

   public void setRowCountSet(boolean isSet) {
      this.issetBitfield = BitFieldUtils.setBit(this.issetBitfield, 0, isSet);
   }

   @Override
   public boolean equals(Object other) {
      return other == null ? false : (other instanceof SparkArrowBatch ? this.equalsTo((SparkArrowBatch)other) : false);
   }

   /**
    * Two instances are equal when both lack batch or both hold equal batches, and their rowCount
    * values match; the rowCount set bit is not compared.
    */
   public boolean equalsTo(SparkArrowBatch other) {
      if (other == null) {
         return false;
      } else if (this == other) {
         return true;
      } else {
         boolean thisHasBatch = this.hasBatch();
         boolean thatHasBatch = other.hasBatch();
         if (thisHasBatch || thatHasBatch) {
            if (!thisHasBatch || !thatHasBatch) {
               return false;
            }

            if (!this.batch.equals(other.batch)) {
               return false;
            }
         }

         // rowCount is required, so it is always compared.
         boolean thisHasRowCount = true;
         boolean thatHasRowCount = true;
         if (thisHasRowCount || thatHasRowCount) {
            if (!thisHasRowCount || !thatHasRowCount) {
               return false;
            }

            if (this.rowCount != other.rowCount) {
               return false;
            }
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      byte seed = 1;
      // A present batch and an absent batch add different constants, so presence alone changes the
      // hash. E.g. with no batch the hash is 1*8191 + 524287 = 532478, which is multiplied by 8191
      // before the rowCount hash is added.
      int hash = seed * 8191 + (this.hasBatch() ? 131071 : 524287);
      if (this.hasBatch()) {
         hash = hash * 8191 + this.batch.hashCode();
      }

      hash = hash * 8191 + ThriftUtils.hashLong(this.rowCount);
      return hash;
   }

   @Override
   public void read(ProtocolBase protocol) throws TException {
      this.getScheme(protocol).read(protocol, this);
   }

   @Override
   public void write(ProtocolBase protocol) throws TException {
      this.getScheme(protocol).write(protocol, this);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("TSparkArrowBatch(");
      boolean first = true;
      builder.append("batch:");
      if (this.batch == null) {
         builder.append("null");
      } else {
         ThriftUtils.appendBinary(this.batch, builder);
      }

      first = false;
      if (!first) {
         builder.append(", ");
      }

      builder.append("rowCount:");
      // rowCount is printed even if its set bit is clear.
      builder.append(this.rowCount);
      first = false;
      builder.append(")");
      return builder.toString();
   }

   /**
    * Only batch is checked; a missing rowCount is caught in readStandard instead.
    */
   public void validate() throws TException {
      if (this.batch == null) {
         throw ProtocolErrors.requiredFieldMissing("batch", this.toString());
      }
   }

   public Scheme<SparkArrowBatch> getScheme(ProtocolBase protocol) {
      // usesStandardScheme() returning true selects the tagged standard scheme; false selects the untagged tuple
      // scheme.
      return protocol.usesStandardScheme() ? getStandardScheme() : getTupleScheme();
   }

   static class TupleScheme extends SchemeBase {
      private TupleScheme() {
      }

      /**
       * Writes batch then rowCount as bare values with no field headers; readTuple reads them in
       * the same order and marks both as present.
       */
      public void writeTuple(ProtocolBase protocol, SparkArrowBatch struct) throws TException {
         TTupleProtocol tuple = (TTupleProtocol)protocol;
         tuple.writeBinary(struct.batch);
         tuple.writeI64(struct.rowCount);
      }

      public void readTuple(ProtocolBase protocol, SparkArrowBatch struct) throws TException {
         TTupleProtocol tuple = (TTupleProtocol)protocol;
         struct.batch = tuple.readBinary();
         struct.setBatchSet(true);
         struct.rowCount = tuple.readI64();
         struct.setRowCountSet(true);
      }

      @Override
      public void write(ProtocolBase protocol, StructBase struct) throws TException {
         this.writeTuple(protocol, (SparkArrowBatch)struct);
      }

      @Override
      public void read(ProtocolBase protocol, StructBase struct) throws TException {
         this.readTuple(protocol, (SparkArrowBatch)struct);
      }

      @Override
      public void read(ProtocolBase protocol, Object struct) throws TException {
         this.readTuple(protocol, (SparkArrowBatch)struct);
      }

      @Override
      public void write(ProtocolBase protocol, Object struct) throws TException {
         this.writeTuple(protocol, (SparkArrowBatch)struct);
      }
   }

   static class StandardScheme extends SchemeBase {
      private StandardScheme() {
      }

      public void readStandard(ProtocolBase protocol, SparkArrowBatch struct) throws TException {
         protocol.readStructBegin();

         while(true) {
            // Each field header gives type code and id; type code 0 ends the struct.
            TField field = protocol.readFieldBegin();
            if (field.type == 0) {
               protocol.readStructEnd();
               // rowCount must have been read in this pass or marked as set beforehand; batch is
               // then checked by validate.
               if (!struct.isRowCountSet()) {
                  throw ProtocolErrors.requiredFieldNotFound("rowCount", this.toString());
               }

               struct.validate();
               return;
            }

            switch(field.id) {
               case 1:
                  if (field.type == 11) {
                     struct.batch = protocol.readBinary();
                     struct.setBatchSet(true);
                  } else {
                     // A known id with an unexpected type code is skipped like an unknown field
                     // rather than rejected.
                     TProtocolUtil.skip(protocol, field.type);
                  }
                  break;
               case 2:
                  if (field.type == 10) {
                     struct.rowCount = protocol.readI64();
                     struct.setRowCountSet(true);
                  } else {
                     TProtocolUtil.skip(protocol, field.type);
                  }
                  break;
               default:
                  TProtocolUtil.skip(protocol, field.type);
            }

            // readFieldEnd() closes each field read before the next header is fetched.
            protocol.readFieldEnd();
         }
      }

      public void writeStandard(ProtocolBase protocol, SparkArrowBatch struct) throws TException {
         // Validation comes first, so nothing is written for a struct without batch; the null test
         // below therefore always passes after it.
         struct.validate();
         protocol.writeStructBegin();
         if (struct.batch != null) {
            protocol.writeFieldBegin(SparkArrowBatch.BATCH_FIELD_DESC);
            protocol.writeBinary(struct.batch);
            protocol.writeFieldEnd();
         }

         // rowCount is written unconditionally, whatever its set bit says.
         protocol.writeFieldBegin(SparkArrowBatch.ROW_COUNT_FIELD_DESC);
         protocol.writeI64(struct.rowCount);
         protocol.writeFieldEnd();
         // writeFieldStop() and then writeStructEnd() are the closing calls after the last field.
         protocol.writeFieldStop();
         protocol.writeStructEnd();
      }

      @Override
      public void write(ProtocolBase protocol, StructBase struct) throws TException {
         this.writeStandard(protocol, (SparkArrowBatch)struct);
      }

      @Override
      public void read(ProtocolBase protocol, StructBase struct) throws TException {
         this.readStandard(protocol, (SparkArrowBatch)struct);
      }

      @Override
      public void read(ProtocolBase protocol, Object struct) throws TException {
         this.readStandard(protocol, (SparkArrowBatch)struct);
      }

      @Override
      public void write(ProtocolBase protocol, Object struct) throws TException {
         this.writeStandard(protocol, (SparkArrowBatch)struct);
      }
   }
}
