package RalbeVio;

/**
 * Compact tuple encoding: optional fields are announced by a leading bit set. Nothing here
 * selects it yet (no protocol answers usesStandardScheme() with false), so it stays abstract.
 */
public abstract class TTupleProtocol extends ProtocolBase {

  protected TTupleProtocol(ProtocolTransport transport) {
    super(transport);
  }

  @Override
  public boolean usesStandardScheme() {
    return false;
  }

  /** Writes the low {@code width} bits, little-endian by bit, most significant byte first. */
  public void writeBitSet(java.util.BitSet bits, int width) throws TException {
    int n = (width + 7) / 8;
    byte[] bytes = new byte[n];
    for (int i = 0; i < width; i++) {
      if (bits.get(i)) {
        bytes[n - i / 8 - 1] |= (byte) (1 << (i % 8));
      }
    }
    for (byte b : bytes) {
      writeByte(b);
    }
  }

  public TBitSet readBitSet(int width) throws TException {
    int n = (width + 7) / 8;
    byte[] bytes = new byte[n];
    for (int i = 0; i < n; i++) {
      bytes[i] = readByte();
    }
    TBitSet bits = new TBitSet();
    for (int i = 0; i < width; i++) {
      if ((bytes[n - i / 8 - 1] & (1 << (i % 8))) != 0) {
        bits.set(i);
      }
    }
    return bits;
  }
}
