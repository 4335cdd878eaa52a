/*
 * Carries a set of result rows as a serializable struct: a required start row offset, a required
 * row list, and optional columns, binary column data, column count, batches and links. Object
 * fields count as present when non-null, while the two primitive fields record presence in a bit
 * field. read and write hand off to one of two nested schemes picked from the protocol.
 * StandardScheme writes tagged, self-describing fields and skips anything it does not recognise.
 * TupleScheme writes bare values in a fixed order behind a presence bit set, and only
 * StandardScheme calls validate.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;

public class ResultRows extends TBaseStruct<ResultRows, Object> {

  /**
   * Each descriptor pairs a wire type code (the byte) with a field id (the short).
   * StandardScheme.write emits these as field headers, and StandardScheme.read accepts an incoming
   * id only with the same type code, for example id 1 with code 10, which is then read by readI64.
   */
  private static final TField startRowOffsetField = new TField("startRowOffset", (byte)10, (short)1);
  private static final TField rowsField = new TField("rows", (byte)15, (short)2);
  private static final TField columnsField = new TField("columns", (byte)15, (short)3);
  private static final TField binaryColumnsField = new TField("binaryColumns", (byte)11, (short)4);
  private static final TField columnCountField = new TField("columnCount", (byte)8, (short)5);
  private static final TField arrowBatchesField = new TField("arrowBatches", (byte)15, (short)1281);
  private static final TField resultLinksField = new TField("resultLinks", (byte)15, (short)1282);

  public long startRowOffset;
  public List<ResultRow> rows;
  public List<ResultColumn> columns;
  public BinaryData binaryColumns;
  public int columnCount;
  public List<SparkArrowBatch> arrowBatches;
  public List<ResultLink> resultLinks;
  /**
   * Created on first use by getStandardScheme and then shared by every instance, since the schemes
   * hold no per-struct state.
   */
  private static StandardScheme standardSchemeInstance;
  private static TupleScheme tupleSchemeInstance;
  /**
   * Bit 0 records startRowOffset and bit 1 records columnCount. Primitives need these bits because
   * 0 is a legal value and cannot signal absence, whereas object fields use null for that.
   */
  private byte issetBitfield = 0;

  /**
   * Returns the shared scheme, creating it on the first call; getTupleScheme follows the same
   * pattern.
   */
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
   * Returns the struct to its empty state: both presence bits are cleared along with their values,
   * and every object field becomes null, so all isSet checks report false afterwards.
   */
  public void clear() {
    setStartRowOffsetIsSet(false);
    startRowOffset = 0L;
    rows = null;
    columns = null;
    binaryColumns = null;
    setColumnCountIsSet(false);
    columnCount = 0;
    arrowBatches = null;
    resultLinks = null;
  }

  public boolean isSetStartRowOffset() {
    return BitFieldUtils.testBit(issetBitfield, 0);
  }

  public void setStartRowOffsetIsSet(boolean value) {
    issetBitfield = BitFieldUtils.setBit(issetBitfield, 0, value);
  }

  public List<ResultRow> getRows() {
    return rows;
  }

  public boolean isSetRows() {
    return rows != null;
  }

  /**
   * Passing true does nothing here; rows becomes present only when it is assigned a non-null list.
   * The other object-field setters behave the same way.
   */
  public void setRowsIsSet(boolean value) {
    if (!value) {
      rows = null;
    }

  }

  public int getColumnsSize() {
    return columns == null ? 0 : columns.size();
  }

  public List<ResultColumn> getColumns() {
    return columns;
  }

  public boolean isSetColumns() {
    return columns != null;
  }

  public void setColumnsIsSet(boolean value) {
    if (!value) {
      columns = null;
    }

  }

  public boolean isSetBinaryColumns() {
    return binaryColumns != null;
  }

  public void setBinaryColumnsIsSet(boolean value) {
    if (!value) {
      binaryColumns = null;
    }

  }

  public boolean isSetColumnCount() {
    return BitFieldUtils.testBit(issetBitfield, 1);
  }

  public void setColumnCountIsSet(boolean value) {
    issetBitfield = BitFieldUtils.setBit(issetBitfield, 1, value);
  }

  public List<SparkArrowBatch> getArrowBatches() {
    return arrowBatches;
  }

  public boolean isSetArrowBatches() {
    return arrowBatches != null;
  }

  public void setArrowBatchesIsSet(boolean value) {
    if (!value) {
      arrowBatches = null;
    }

  }

  public boolean isSetResultLinks() {
    return resultLinks != null;
  }

  public void setResultLinksIsSet(boolean value) {
    if (!value) {
      resultLinks = null;
    }

  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }

    if (that instanceof ResultRows) {
      return deepEquals((ResultRows)that);
    }

    return false;
  }

  /**
   * Compares field by field. Two absent values are equal, one absent and one present are unequal,
   * and two present values are compared with equals. startRowOffset is compared even when its
   * presence bit is clear, so the bit plays no part in equality.
   */
  public boolean deepEquals(ResultRows that) {
    if (that == null) {
      return false;
    }
    if (this == that) {
      return true;
    }

    // Both flags are fixed to true, so the offset values are always compared directly.
    boolean this_present_startRowOffset = true;
    boolean that_present_startRowOffset = true;
    if (this_present_startRowOffset || that_present_startRowOffset) {
      if (!(this_present_startRowOffset && that_present_startRowOffset)) {
        return false;
      }

      if (this.startRowOffset != that.startRowOffset) {
        return false;
      }

    }

    boolean this_present_rows = this.isSetRows();
    boolean that_present_rows = that.isSetRows();
    if (this_present_rows || that_present_rows) {
      if (!(this_present_rows && that_present_rows)) {
        return false;
      }

      if (!this.rows.equals(that.rows)) {
        return false;
      }

    }

    boolean this_present_columns = this.isSetColumns();
    boolean that_present_columns = that.isSetColumns();
    if (this_present_columns || that_present_columns) {
      if (!(this_present_columns && that_present_columns)) {
        return false;
      }

      if (!this.columns.equals(that.columns)) {
        return false;
      }

    }

    boolean this_present_binaryColumns = this.isSetBinaryColumns();
    boolean that_present_binaryColumns = that.isSetBinaryColumns();
    if (this_present_binaryColumns || that_present_binaryColumns) {
      if (!(this_present_binaryColumns && that_present_binaryColumns)) {
        return false;
      }

      if (!this.binaryColumns.equals(that.binaryColumns)) {
        return false;
      }

    }

    boolean this_present_columnCount = this.isSetColumnCount();
    boolean that_present_columnCount = that.isSetColumnCount();
    if (this_present_columnCount || that_present_columnCount) {
      if (!(this_present_columnCount && that_present_columnCount)) {
        return false;
      }

      if (this.columnCount != that.columnCount) {
        return false;
      }

    }

    boolean this_present_arrowBatches = this.isSetArrowBatches();
    boolean that_present_arrowBatches = that.isSetArrowBatches();
    if (this_present_arrowBatches || that_present_arrowBatches) {
      if (!(this_present_arrowBatches && that_present_arrowBatches)) {
        return false;
      }

      if (!this.arrowBatches.equals(that.arrowBatches)) {
        return false;
      }

    }

    boolean this_present_resultLinks = this.isSetResultLinks();
    boolean that_present_resultLinks = that.isSetResultLinks();
    if (this_present_resultLinks || that_present_resultLinks) {
      if (!(this_present_resultLinks && that_present_resultLinks)) {
        return false;
      }

      if (!this.resultLinks.equals(that.resultLinks)) {
        return false;
      }

    }

    return true;
  }

  @Override
  public int hashCode() {
    int hashCode = 1;
    // Folds each field into the running hash by multiplying by 8191 and adding, with int overflow
    // simply wrapping. As in deepEquals, the offset is hashed without regard to its presence bit.
    hashCode = hashCode * 8191 + ThriftUtils.hashLong(startRowOffset);

    // The 131071 and 524287 markers separate an absent field from a present one whose own hash is
    // 0, keeping hashCode consistent with deepEquals.
    hashCode = hashCode * 8191 + ((isSetRows()) ? 131071 : 524287);
    if (isSetRows())
      hashCode = hashCode * 8191 + rows.hashCode();

    hashCode = hashCode * 8191 + ((isSetColumns()) ? 131071 : 524287);
    if (isSetColumns())
      hashCode = hashCode * 8191 + columns.hashCode();

    hashCode = hashCode * 8191 + ((isSetBinaryColumns()) ? 131071 : 524287);
    if (isSetBinaryColumns())
      hashCode = hashCode * 8191 + binaryColumns.hashCode();

    hashCode = hashCode * 8191 + ((isSetColumnCount()) ? 131071 : 524287);
    if (isSetColumnCount())
      hashCode = hashCode * 8191 + columnCount;

    hashCode = hashCode * 8191 + ((isSetArrowBatches()) ? 131071 : 524287);
    if (isSetArrowBatches())
      hashCode = hashCode * 8191 + arrowBatches.hashCode();

    hashCode = hashCode * 8191 + ((isSetResultLinks()) ? 131071 : 524287);
    if (isSetResultLinks())
      hashCode = hashCode * 8191 + resultLinks.hashCode();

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
    // startRowOffset and rows are always printed, with a null list shown as "null". The optional
    // fields appear only when present, each preceded by a comma separator.
    StringBuilder sb = new StringBuilder("HRowSet(");
    boolean first = true;

    sb.append("startRowOffset:");
    sb.append(startRowOffset);
    first = false;
    if (!first) sb.append(", ");
    sb.append("rows:");
    if (rows == null) {
      sb.append("null");
    } else {
      sb.append(rows);
    }
    first = false;
    if (isSetColumns()) {
      if (!first) sb.append(", ");
      sb.append("columns:");
      if (columns == null) {
        sb.append("null");
      } else {
        sb.append(columns);
      }
      first = false;
    }
    if (isSetBinaryColumns()) {
      if (!first) sb.append(", ");
      sb.append("binaryColumns:");
      if (binaryColumns == null) {
        sb.append("null");
      } else {
        ThriftUtils.appendBinary(binaryColumns, sb);
      }
      first = false;
    }
    if (isSetColumnCount()) {
      if (!first) sb.append(", ");
      sb.append("columnCount:");
      sb.append(columnCount);
      first = false;
    }
    if (isSetArrowBatches()) {
      if (!first) sb.append(", ");
      sb.append("arrowBatches:");
      if (arrowBatches == null) {
        sb.append("null");
      } else {
        sb.append(arrowBatches);
      }
      first = false;
    }
    if (isSetResultLinks()) {
      if (!first) sb.append(", ");
      sb.append("resultLinks:");
      if (resultLinks == null) {
        sb.append("null");
      } else {
        sb.append(resultLinks);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only rows is checked here. The startRowOffset requirement is enforced separately in
   * StandardScheme.read through its presence bit.
   */
  public void validate() throws TException {
    if (rows == null) {
      throw ProtocolErrors.requiredFieldMissing("rows", toString());
    }
  }

  /**
   * A protocol that reports the standard scheme gets tagged fields; any other protocol gets the
   * tuple encoding, whose methods cast it to TTupleProtocol.
   */
  public Scheme<ResultRows> getScheme(ProtocolBase iprot) {
    return iprot.usesStandardScheme() ? getStandardScheme() : getTupleScheme();
  }



  static class StandardScheme extends StandardSchemeBase<ResultRows> {

    private StandardScheme() {
    }

    /**
     * Reads fields in whatever order they arrive until the stop marker. A later duplicate id
     * simply overwrites the earlier value. Required fields are checked only after the loop ends.
     */
    public void read(ProtocolBase iprot, ResultRows struct) throws TException {
      iprot.readStructBegin();
      while (true) {
          TField iField = iprot.readFieldBegin();
          // Type code 0 is the stop marker that write emits through writeFieldStop.
          if (iField.type == (byte)0) {
            break;
          }

          switch (iField.id) {
            case 1: // START_ROW_OFFSET
              if (iField.type == (byte)10) {
                struct.startRowOffset = iprot.readI64();
                struct.setStartRowOffsetIsSet(true);
              } else {
                // A known id arriving with an unexpected type is skipped, and the field keeps its
                // previous state.
                TProtocolUtil.skip(iprot, iField.type);
              }
              break;
            case 2: // ROWS
              if (iField.type == (byte)15) {
                TypedCode rowList = iprot.readListBegin();
                // The list is sized from the count in the list header, and exactly that many
                // elements are read before readListEnd.
                struct.rows = new ArrayList<ResultRow>(rowList.size);
                for (int i = 0; i < rowList.size; ++i) {
                  ResultRow row = new ResultRow();
                  row.read(iprot);
                  struct.rows.add(row);
                }
                iprot.readListEnd();
                struct.setRowsIsSet(true);
              } else {
                TProtocolUtil.skip(iprot, iField.type);
              }
              break;
            case 3: // COLUMNS
              if (iField.type == (byte)15) {
                TypedCode columnList = iprot.readListBegin();
                struct.columns = new ArrayList<ResultColumn>(columnList.size);
                for (int i = 0; i < columnList.size; ++i) {
                  ResultColumn column = new ResultColumn();
                  column.read(iprot);
                  struct.columns.add(column);
                }
                iprot.readListEnd();
                struct.setColumnsIsSet(true);
              } else {
                TProtocolUtil.skip(iprot, iField.type);
              }
              break;
            case 4: // BINARY_COLUMNS
              if (iField.type == (byte)11) {
                struct.binaryColumns = iprot.readBinary();
                struct.setBinaryColumnsIsSet(true);
              } else {
                TProtocolUtil.skip(iprot, iField.type);
              }
              break;
            case 5: // COLUMN_COUNT
              if (iField.type == (byte)8) {
                struct.columnCount = iprot.readI32();
                struct.setColumnCountIsSet(true);
              } else {
                TProtocolUtil.skip(iprot, iField.type);
              }
              break;
            case 1281: // ARROW_BATCHES
              if (iField.type == (byte)15) {
                TypedCode batchList = iprot.readListBegin();
                struct.arrowBatches = new ArrayList<SparkArrowBatch>(batchList.size);
                for (int i = 0; i < batchList.size; ++i) {
                  SparkArrowBatch batch = new SparkArrowBatch();
                  batch.read(iprot);
                  struct.arrowBatches.add(batch);
                }
                iprot.readListEnd();
                struct.setArrowBatchesIsSet(true);
              } else {
                TProtocolUtil.skip(iprot, iField.type);
              }
              break;
            case 1282: // RESULT_LINKS
              if (iField.type == (byte)15) {
                TypedCode linkList = iprot.readListBegin();
                struct.resultLinks = new ArrayList<ResultLink>(linkList.size);
                for (int i = 0; i < linkList.size; ++i) {
                  ResultLink link = new ResultLink();
                  link.read(iprot);
                  struct.resultLinks.add(link);
                }
                iprot.readListEnd();
                struct.setResultLinksIsSet(true);
              } else {
                TProtocolUtil.skip(iprot, iField.type);
              }
              break;
            default:
              TProtocolUtil.skip(iprot, iField.type);
              break;
          }
          iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // A message that never carries field 1 is rejected, even though startRowOffset would
      // otherwise keep its default of 0.
      if (!struct.isSetStartRowOffset()) {
        throw ProtocolErrors.requiredFieldMissing("startRowOffset", toString());
      }

      struct.validate();
    }

    public void write(ProtocolBase oprot, ResultRows struct) throws TException {
      // Validating first means a null rows throws before any bytes reach the protocol.
      struct.validate();

      oprot.writeStructBegin();
      // startRowOffset is written unconditionally, whether or not its presence bit is set.
      oprot.writeFieldBegin(struct.startRowOffsetField);
      oprot.writeI64(struct.startRowOffset);
      oprot.writeFieldEnd();
      if (struct.rows != null) {
        oprot.writeFieldBegin(struct.rowsField);
        // Elements are announced with type code 12, and each element then writes itself through
        // its own write method.
        oprot.writeListBegin(new TypedCode((byte)12, struct.rows.size()));
        for (ResultRow row : struct.rows) {
          row.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if (struct.columns != null && struct.isSetColumns()) {
        oprot.writeFieldBegin(struct.columnsField);
        oprot.writeListBegin(new TypedCode((byte)12, struct.columns.size()));
        for (ResultColumn column : struct.columns) {
          column.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if (struct.binaryColumns != null && struct.isSetBinaryColumns()) {
        oprot.writeFieldBegin(struct.binaryColumnsField);
        oprot.writeBinary(struct.binaryColumns);
        oprot.writeFieldEnd();
      }
      // columnCount is written only when its bit is set, so an assigned value whose bit is clear
      // is dropped.
      if (struct.isSetColumnCount()) {
        oprot.writeFieldBegin(struct.columnCountField);
        oprot.writeI32(struct.columnCount);
        oprot.writeFieldEnd();
      }
      if (struct.arrowBatches != null && struct.isSetArrowBatches()) {
        oprot.writeFieldBegin(struct.arrowBatchesField);
        oprot.writeListBegin(new TypedCode((byte)12, struct.arrowBatches.size()));
        for (SparkArrowBatch batch : struct.arrowBatches) {
          batch.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if (struct.resultLinks != null && struct.isSetResultLinks()) {
        oprot.writeFieldBegin(struct.resultLinksField);
        oprot.writeListBegin(new TypedCode((byte)12, struct.resultLinks.size()));
        for (ResultLink link : struct.resultLinks) {
          link.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field loop in StandardScheme.read on the receiving side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Compact encoding without field headers, so the reader must consume values in exactly the order
   * the writer produced them.
   */
  static class TupleScheme extends SchemeBase<ResultRows> {

    private TupleScheme() {
    }

    @Override
    public void write(ProtocolBase prot, ResultRows struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeI64(struct.startRowOffset);
      // Assumes rows is non-null, since this scheme does not call validate first. The row count is
      // written as a plain i32 ahead of the rows themselves.
      oprot.writeI32(struct.rows.size());
      for (ResultRow row : struct.rows) {
        row.write(oprot);
      }
      TBitSet optionals = new TBitSet();
      if (struct.isSetColumns()) {
        optionals.set(0);
      }
      if (struct.isSetBinaryColumns()) {
        optionals.set(1);
      }
      if (struct.isSetColumnCount()) {
        optionals.set(2);
      }
      if (struct.isSetArrowBatches()) {
        optionals.set(3);
      }
      if (struct.isSetResultLinks()) {
        optionals.set(4);
      }
      // Exactly five bits are written, one per optional field. For example, a struct with only
      // columns and columnCount present sets bits 0 and 2.
      oprot.writeBitSet(optionals, 5);
      // The optional values follow in bit order, and read must check the bits in that same order.
      if (struct.isSetColumns()) {
        oprot.writeI32(struct.columns.size());
        for (ResultColumn column : struct.columns) {
          column.write(oprot);
        }
      }
      if (struct.isSetBinaryColumns()) {
        oprot.writeBinary(struct.binaryColumns);
      }
      if (struct.isSetColumnCount()) {
        oprot.writeI32(struct.columnCount);
      }
      if (struct.isSetArrowBatches()) {
        oprot.writeI32(struct.arrowBatches.size());
        for (SparkArrowBatch batch : struct.arrowBatches) {
          batch.write(oprot);
        }
      }
      if (struct.isSetResultLinks()) {
        oprot.writeI32(struct.resultLinks.size());
        for (ResultLink link : struct.resultLinks) {
          link.write(oprot);
        }
      }
    }

    @Override
    public void read(ProtocolBase prot, ResultRows struct) throws TException {
      // Mirrors write: the offset and rows are always read, then the five-bit set decides which
      // optional values follow. validate is not called on this path.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.startRowOffset = iprot.readI64();
      struct.setStartRowOffsetIsSet(true);
      {
        // The count arrives as a bare i32, and the element type code 12 is supplied locally rather
        // than read from the input.
        TypedCode rowList = new TypedCode((byte)12, iprot.readI32());
        struct.rows = new ArrayList<ResultRow>(rowList.size);
        for (int i = 0; i < rowList.size; ++i) {
          ResultRow row = new ResultRow();
          row.read(iprot);
          struct.rows.add(row);
        }
      }
      // rows is already non-null at this point, so this call has no effect.
      struct.setRowsIsSet(true);
      TBitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        {
          TypedCode columnList = new TypedCode((byte)12, iprot.readI32());
          struct.columns = new ArrayList<ResultColumn>(columnList.size);
          for (int i = 0; i < columnList.size; ++i) {
            ResultColumn column = new ResultColumn();
            column.read(iprot);
            struct.columns.add(column);
          }
        }
        struct.setColumnsIsSet(true);
      }
      if (incoming.get(1)) {
        struct.binaryColumns = iprot.readBinary();
        struct.setBinaryColumnsIsSet(true);
      }
      if (incoming.get(2)) {
        struct.columnCount = iprot.readI32();
        struct.setColumnCountIsSet(true);
      }
      if (incoming.get(3)) {
        {
          TypedCode batchList = new TypedCode((byte)12, iprot.readI32());
          struct.arrowBatches = new ArrayList<SparkArrowBatch>(batchList.size);
          for (int i = 0; i < batchList.size; ++i) {
            SparkArrowBatch batch = new SparkArrowBatch();
            batch.read(iprot);
            struct.arrowBatches.add(batch);
          }
        }
        struct.setArrowBatchesIsSet(true);
      }
      if (incoming.get(4)) {
        {
          TypedCode linkList = new TypedCode((byte)12, iprot.readI32());
          struct.resultLinks = new ArrayList<ResultLink>(linkList.size);
          for (int i = 0; i < linkList.size; ++i) {
            ResultLink link = new ResultLink();
            link.read(iprot);
            struct.resultLinks.add(link);
          }
        }
        struct.setResultLinksIsSet(true);
      }
    }

  }

}
