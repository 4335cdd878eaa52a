package RalbeVio;

import java.util.Arrays;
import java.util.List;

/**
 * Hashing, copying and printing helpers of the generated structs.
 */
public final class ThriftUtils {
  private ThriftUtils() {
  }

  public static int hashLong(long value) {
    return Long.hashCode(value);
  }

  public static int hashDouble(double value) {
    return Double.hashCode(value);
  }

  /** Hex bytes, at most 128 of them, then "...". */
  public static void appendBinary(BinaryData data, StringBuilder sb) {
    byte[] bytes = data.array();
    int n = Math.min(bytes.length, 128);
    for (int i = 0; i < n; i++) {
      if (i != 0) {
        sb.append(' ');
      }
      sb.append(String.format("%02X", bytes[i] & 0xFF));
    }
    if (bytes.length > 128) {
      sb.append(" ...");
    }
  }

  public static void appendList(List<?> values, StringBuilder sb) {
    sb.append('[');
    for (int i = 0; i < values.size(); i++) {
      if (i != 0) {
        sb.append(", ");
      }
      Object v = values.get(i);
      if (v instanceof BinaryData) {
        appendBinary((BinaryData) v, sb);
      } else {
        sb.append(v);
      }
    }
    sb.append(']');
  }

  public static BinaryData copyBinary(BinaryData data) {
    return data == null ? null : new BinaryData(data.array().clone());
  }

  public static BinaryData rightSize(BinaryData data) {
    return data;
  }
}
