/*
 * Holds one result batch, an opaque uif value, and its row count, with two serialization schemes
 * chosen per protocol. Presence of batch is tracked by nullness, and presence of rowCount by bit 0
 * of issetBitfield. The standard scheme writes tagged fields and reads them in any order, skipping
 * unknown ones. The tuple scheme writes the two values back to back with no tags, so its read
 * order must match its write order. validate requires batch before a standard write and after a
 * standard read.
 */
package RalbeVio;

public class SparkArrowBatch extends plf<SparkArrowBatch, Object> {
   /**
    * Field id 1 and type code 11 here are what readStandard checks before accepting batch, so the
    * two must stay in step.
    */
   private static final sjf BATCH_FIELD_DESC = new sjf("batch", (byte)11, (short)1);
   /**
    * Field id 2 with type code 10 is the pairing readStandard accepts for rowCount.
    */
   private static final sjf ROW_COUNT_FIELD_DESC = new sjf("rowCount", (byte)10, (short)2);
   public uif batch;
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
      return kjf.a(this.issetBitfield, 0);
   }

   public void setRowCountSet(boolean isSet) {
      this.issetBitfield = kjf.a(this.issetBitfield, 0, isSet);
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

      hash = hash * 8191 + nif.a(this.rowCount);
      return hash;
   }

   @Override
   public void a(jlf protocol) throws ljf {
      this.getScheme(protocol).a(protocol, this);
   }

   @Override
   public void b(jlf protocol) throws ljf {
      this.getScheme(protocol).b(protocol, this);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("TSparkArrowBatch(");
      boolean first = true;
      builder.append("batch:");
      if (this.batch == null) {
         builder.append("null");
      } else {
         nif.a(this.batch, builder);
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
   public void validate() throws ljf {
      if (this.batch == null) {
         throw mjf.a("batch", this.toString());
      }
   }

   public fnf<SparkArrowBatch> getScheme(jlf protocol) {
      // C() returning true selects the tagged standard scheme; false selects the untagged tuple
      // scheme.
      return protocol.C() ? getStandardScheme() : getTupleScheme();
   }

   static class TupleScheme extends zlf {
      private TupleScheme() {
      }

      /**
       * Writes batch then rowCount as bare values with no field headers; readTuple reads them in
       * the same order and marks both as present.
       */
      public void writeTuple(jlf protocol, SparkArrowBatch struct) throws ljf {
         jmf tuple = (jmf)protocol;
         tuple.a(struct.batch);
         tuple.a(struct.rowCount);
      }

      public void readTuple(jlf protocol, SparkArrowBatch struct) throws ljf {
         jmf tuple = (jmf)protocol;
         struct.batch = tuple.A();
         struct.setBatchSet(true);
         struct.rowCount = tuple.x();
         struct.setRowCountSet(true);
      }

      /**
       * For the zmf overloads a writes and b reads, while the Object overloads are reversed: a
       * reads and b writes. StandardScheme pairs them the same way.
       */
      @Override
      public void a(jlf protocol, zmf struct) throws ljf {
         this.writeTuple(protocol, (SparkArrowBatch)struct);
      }

      @Override
      public void b(jlf protocol, zmf struct) throws ljf {
         this.readTuple(protocol, (SparkArrowBatch)struct);
      }

      @Override
      public void a(jlf protocol, Object struct) throws ljf {
         this.readTuple(protocol, (SparkArrowBatch)struct);
      }

      @Override
      public void b(jlf protocol, Object struct) throws ljf {
         this.writeTuple(protocol, (SparkArrowBatch)struct);
      }
   }

   static class StandardScheme extends zlf {
      private StandardScheme() {
      }

      public void readStandard(jlf protocol, SparkArrowBatch struct) throws ljf {
         protocol.j();

         while(true) {
            // Each field header gives type code b and id c; type code 0 ends the struct.
            sjf field = protocol.l();
            if (field.b == 0) {
               protocol.k();
               // rowCount must have been read in this pass or marked as set beforehand; batch is
               // then checked by validate.
               if (!struct.isRowCountSet()) {
                  throw mjf.b("rowCount", this.toString());
               }

               struct.validate();
               return;
            }

            switch(field.c) {
               case 1:
                  if (field.b == 11) {
                     struct.batch = protocol.A();
                     struct.setBatchSet(true);
                  } else {
                     // A known id with an unexpected type code is skipped like an unknown field
                     // rather than rejected.
                     llf.a(protocol, field.b);
                  }
                  break;
               case 2:
                  if (field.b == 10) {
                     struct.rowCount = protocol.x();
                     struct.setRowCountSet(true);
                  } else {
                     llf.a(protocol, field.b);
                  }
                  break;
               default:
                  llf.a(protocol, field.b);
            }

            // m() closes each field read before the next header is fetched.
            protocol.m();
         }
      }

      public void writeStandard(jlf protocol, SparkArrowBatch struct) throws ljf {
         // Validation comes first, so nothing is written for a struct without batch; the null test
         // below therefore always passes after it.
         struct.validate();
         protocol.b();
         if (struct.batch != null) {
            protocol.a(SparkArrowBatch.BATCH_FIELD_DESC);
            protocol.a(struct.batch);
            protocol.d();
         }

         // rowCount is written unconditionally, whatever its set bit says.
         protocol.a(SparkArrowBatch.ROW_COUNT_FIELD_DESC);
         protocol.a(struct.rowCount);
         protocol.d();
         // e() and then c() are the closing calls after the last field.
         protocol.e();
         protocol.c();
      }

      @Override
      public void a(jlf protocol, zmf struct) throws ljf {
         this.writeStandard(protocol, (SparkArrowBatch)struct);
      }

      @Override
      public void b(jlf protocol, zmf struct) throws ljf {
         this.readStandard(protocol, (SparkArrowBatch)struct);
      }

      @Override
      public void a(jlf protocol, Object struct) throws ljf {
         this.readStandard(protocol, (SparkArrowBatch)struct);
      }

      @Override
      public void b(jlf protocol, Object struct) throws ljf {
         this.writeStandard(protocol, (SparkArrowBatch)struct);
      }
   }
}
