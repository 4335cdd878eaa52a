/*
 * Carries two 64-bit limits, maxRows and maxBytes, and serializes them through one of two lazily
 * created schemes chosen by the protocol: a field-by-field standard encoding or a compact tuple
 * encoding. maxRows is treated as required: it is always written, compared and hashed, and a
 * standard read that never sees it fails. maxBytes is optional; bit 1 of setFlags records whether
 * it holds a value, and that bit decides whether it is written, compared, hashed and printed. Code
 * that assigns the public maxBytes field directly must also call setMaxBytesSet(true), or the
 * value is ignored.
 */
package RalbeVio;

public class SparkGetDirectResults extends TBaseStruct<SparkGetDirectResults, Object> {
   /**
    * Used only by the standard scheme's write: each gives the field name, type code 10 (the code
    * the reader checks for a 64-bit value) and the field id that the reader's switch matches on.
    */
   private static final TField maxRowsDesc = new TField("maxRows", (byte)10, (short)1);
   private static final TField maxBytesDesc = new TField("maxBytes", (byte)10, (short)2);
   public long maxRows;
   public long maxBytes;
   private static StandardScheme standardScheme;
   private static TupleScheme tupleScheme;
   /**
    * Presence bits: bit 0 for maxRows, bit 1 for maxBytes; both start clear.
    */
   private byte setFlags = 0;

   /**
    * Created on first use and reused afterwards; getScheme picks between the two.
    */
   private static StandardScheme standardScheme() {
      if (standardScheme == null) {
         standardScheme = new StandardScheme();
      }

      return standardScheme;
   }

   private static TupleScheme tupleScheme() {
      if (tupleScheme == null) {
         tupleScheme = new TupleScheme();
      }

      return tupleScheme;
   }

   public boolean isMaxRowsSet() {
      return BitFieldUtils.testBit(this.setFlags, 0);
   }

   public void setMaxRowsSet(boolean value) {
      setFlags = BitFieldUtils.setBit(setFlags, 0, value);
   }

   public boolean isMaxBytesSet() {
      return BitFieldUtils.testBit(this.setFlags, 1);
   }

   public void setMaxBytesSet(boolean value) {
      setFlags = BitFieldUtils.setBit(setFlags, 1, value);
   }

   @Override
   public boolean equals(Object that) {
      if (that == null) {
         return false;
      } else {
         return that instanceof SparkGetDirectResults ? this.equalsTo((SparkGetDirectResults)that) : false;
      }
   }

   public boolean equalsTo(SparkGetDirectResults that) {
      if (that == null) {
         return false;
      } else if (this == that) {
         return true;
      } else {
         // maxRows counts as present on both sides whatever bit 0 says, so two instances always
         // compare their maxRows values, even if neither was read or marked set.
         boolean this_present_maxRows = true;
         boolean that_present_maxRows = true;
         if (this_present_maxRows || that_present_maxRows) {
            if (!this_present_maxRows || !that_present_maxRows) {
               return false;
            }

            if (this.maxRows != that.maxRows) {
               return false;
            }
         }

         // maxBytes counts only through its presence bit: if one side has it and the other
         // doesn't, they differ; if neither has it, their leftover maxBytes values are ignored.
         boolean this_present_maxBytes = this.isMaxBytesSet();
         boolean that_present_maxBytes = that.isMaxBytesSet();
         if (this_present_maxBytes || that_present_maxBytes) {
            if (!this_present_maxBytes || !that_present_maxBytes) {
               return false;
            }

            if (this.maxBytes != that.maxBytes) {
               return false;
            }
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      int hashCode = 1;
      hashCode = hashCode * 8191 + ThriftUtils.hashLong(this.maxRows);
      // Different constants for set and unset maxBytes keep hashCode in step with equalsTo, which
      // also tells the two cases apart; the value itself is mixed in only when set.
      hashCode = hashCode * 8191 + (this.isMaxBytesSet() ? 131071 : 524287);
      if (this.isMaxBytesSet()) {
         hashCode = hashCode * 8191 + ThriftUtils.hashLong(this.maxBytes);
      }

      return hashCode;
   }

   @Override
   public void read(ProtocolBase iprot) throws TException {
      this.getScheme(iprot).read(iprot, this);
   }

   @Override
   public void write(ProtocolBase oprot) throws TException {
      this.getScheme(oprot).write(oprot, this);
   }

   @Override
   public String toString() {
      // Example: maxRows 100 with maxBytes unset gives TSparkGetDirectResults(maxRows:100); with
      // maxBytes 4096 set it gives TSparkGetDirectResults(maxRows:100, maxBytes:4096).
      StringBuilder sb = new StringBuilder("TSparkGetDirectResults(");
      boolean first = true;
      sb.append("maxRows:");
      sb.append(this.maxRows);
      first = false;
      if (this.isMaxBytesSet()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("maxBytes:");
         sb.append(this.maxBytes);
         first = false;
      }

      sb.append(")");
      return sb.toString();
   }

   /**
    * Performs no checks; the standard read tests for the required maxRows itself before calling
    * this.
    */
   public void validate() throws TException {
   }

   public Scheme<SparkGetDirectResults> getScheme(ProtocolBase iprot) {
      // The protocol alone picks the encoding, so the writer's and the reader's protocols must
      // agree on usesStandardScheme, or the bytes won't parse.
      return iprot.usesStandardScheme() ? standardScheme() : tupleScheme();
   }

   static class TupleScheme extends StandardSchemeBase {
      private TupleScheme() {
      }

      public void write(ProtocolBase prot, SparkGetDirectResults struct) throws TException {
         TTupleProtocol oprot = (TTupleProtocol)prot;
         // Tuple layout: maxRows first with no field header, then a one-bit set, then maxBytes
         // only if that bit is on; read must consume the values in exactly this order.
         oprot.writeI64(struct.maxRows);
         TBitSet optionals = new TBitSet();
         if (struct.isMaxBytesSet()) {
            optionals.set(0);
         }

         oprot.writeBitSet(optionals, 1);
         if (struct.isMaxBytesSet()) {
            oprot.writeI64(struct.maxBytes);
         }

      }

      public void read(ProtocolBase prot, SparkGetDirectResults struct) throws TException {
         TTupleProtocol iprot = (TTupleProtocol)prot;
         struct.maxRows = iprot.readI64();
         // maxRows is unconditional in this layout, so it is always marked set after reading.
         struct.setMaxRowsSet(true);
         // Bit 0 mirrors the writer's isMaxBytesSet; when it is clear, maxBytes and its flag keep
         // whatever they held before.
         TBitSet incoming = iprot.readBitSet(1);
         if (incoming.get(0)) {
            struct.maxBytes = iprot.readI64();
            struct.setMaxBytesSet(true);
         }

      }

      /**
       * These overloads cast and delegate to the typed read and write, so a struct of any other
       * class fails with ClassCastException.
       */
      @Override
      public void write(ProtocolBase prot, StructBase struct) throws TException {
         this.write(prot, (SparkGetDirectResults)struct);
      }

      @Override
      public void read(ProtocolBase prot, StructBase struct) throws TException {
         this.read(prot, (SparkGetDirectResults)struct);
      }

      @Override
      public void read(ProtocolBase prot, Object struct) throws TException {
         this.read(prot, (SparkGetDirectResults)struct);
      }

      @Override
      public void write(ProtocolBase prot, Object struct) throws TException {
         this.write(prot, (SparkGetDirectResults)struct);
      }
   }

   static class StandardScheme extends StandardSchemeBase {
      private StandardScheme() {
      }

      public void read(ProtocolBase iprot, SparkGetDirectResults struct) throws TException {
         iprot.readStructBegin();

         while(true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is the stop field that ends the struct; only then is the required maxRows
            // checked, so its position among the fields does not matter.
            if (schemeField.type == 0) {
               iprot.readStructEnd();
               if (struct.isMaxRowsSet()) {
                  struct.validate();
                  return;
               }

               // Reached when the stream ended without field 1; the partly filled struct is left
               // as it is.
               throw ProtocolErrors.requiredFieldMissing("maxRows", this.toString());
            }

            switch (schemeField.id) {
               case 1:
                  // A known id with an unexpected type is skipped rather than rejected; for id 1
                  // this leaves maxRows unset and leads to the missing-field error at the end.
                  if (schemeField.type == 10) {
                     struct.maxRows = iprot.readI64();
                     struct.setMaxRowsSet(true);
                  } else {
                     TProtocolUtil.skip(iprot, schemeField.type);
                  }
                  break;
               case 2:
                  if (schemeField.type == 10) {
                     struct.maxBytes = iprot.readI64();
                     struct.setMaxBytesSet(true);
                  } else {
                     TProtocolUtil.skip(iprot, schemeField.type);
                  }
                  break;
               // Unknown field ids are skipped, so a stream carrying extra fields still reads.
               default:
                  TProtocolUtil.skip(iprot, schemeField.type);
            }

            iprot.readFieldEnd();
         }
      }

      public void write(ProtocolBase oprot, SparkGetDirectResults struct) throws TException {
         struct.validate();
         oprot.writeStructBegin();
         oprot.writeFieldBegin(SparkGetDirectResults.maxRowsDesc);
         oprot.writeI64(struct.maxRows);
         oprot.writeFieldEnd();
         // maxRows is written even if it was never set, while maxBytes needs its presence bit;
         // writeFieldStop then emits the stop marker that the reader loops until.
         if (struct.isMaxBytesSet()) {
            oprot.writeFieldBegin(SparkGetDirectResults.maxBytesDesc);
            oprot.writeI64(struct.maxBytes);
            oprot.writeFieldEnd();
         }

         oprot.writeFieldStop();
         oprot.writeStructEnd();
      }

      @Override
      public void write(ProtocolBase prot, StructBase struct) throws TException {
         this.write(prot, (SparkGetDirectResults)struct);
      }

      @Override
      public void read(ProtocolBase prot, StructBase struct) throws TException {
         this.read(prot, (SparkGetDirectResults)struct);
      }

      @Override
      public void read(ProtocolBase prot, Object struct) throws TException {
         this.read(prot, (SparkGetDirectResults)struct);
      }

      @Override
      public void write(ProtocolBase prot, Object struct) throws TException {
         this.write(prot, (SparkGetDirectResults)struct);
      }
   }
}
