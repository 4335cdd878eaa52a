package RalbeVio;

import java.util.Arrays;

/**
 * A binary value as it travels in a struct; equal by content.
 */
public class BinaryData {
  private final byte[] bytes;

  public BinaryData(byte[] bytes) {
    this.bytes = bytes;
  }

  public byte[] array() {
    return bytes;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof BinaryData && Arrays.equals(bytes, ((BinaryData) other).bytes);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(bytes);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    ThriftUtils.appendBinary(this, sb);
    return sb.toString();
  }
}
