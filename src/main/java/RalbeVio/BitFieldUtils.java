package RalbeVio;

/**
 * Presence bits kept in a byte of a struct.
 */
public final class BitFieldUtils {
  private BitFieldUtils() {
  }

  public static boolean testBit(byte v, int pos) {
    return (v & (1 << pos)) != 0;
  }

  public static byte setBit(byte v, int pos, boolean value) {
    return (byte) (value ? v | (1 << pos) : v & ~(1 << pos));
  }
}
