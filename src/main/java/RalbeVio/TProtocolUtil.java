package RalbeVio;

/**
 * Skips a value of any type, for fields a reader does not know.
 */
public final class TProtocolUtil {
  private static final int MAX_DEPTH = 64;

  private TProtocolUtil() {
  }

  public static void skip(ProtocolBase prot, byte type) throws TException {
    skip(prot, type, MAX_DEPTH);
  }

  private static void skip(ProtocolBase prot, byte type, int depth) throws TException {
    if (depth <= 0) {
      throw new TException("Maximum skip depth exceeded");
    }
    switch (type) {
      case 2: prot.readBool(); break;
      case 3: prot.readByte(); break;
      case 4: prot.readDouble(); break;
      case 6: prot.readI16(); break;
      case 8: prot.readI32(); break;
      case 10: prot.readI64(); break;
      case 11: prot.readBinary(); break;
      case 12:
        prot.readStructBegin();
        while (true) {
          TField field = prot.readFieldBegin();
          if (field.type == 0) {
            break;
          }
          skip(prot, field.type, depth - 1);
          prot.readFieldEnd();
        }
        prot.readStructEnd();
        break;
      case 13: {
        MapHeader map = prot.readMapBegin();
        for (int i = 0; i < map.size; i++) {
          skip(prot, map.keyType, depth - 1);
          skip(prot, map.valueType, depth - 1);
        }
        prot.readMapEnd();
        break;
      }
      case 14: {
        SetHeader set = prot.readSetBegin();
        for (int i = 0; i < set.size; i++) {
          skip(prot, set.elemType, depth - 1);
        }
        prot.readSetEnd();
        break;
      }
      case 15: {
        TypedCode list = prot.readListBegin();
        for (int i = 0; i < list.size; i++) {
          skip(prot, list.type, depth - 1);
        }
        prot.readListEnd();
        break;
      }
      default:
        throw new CodedException(1, "Unrecognized type " + type);
    }
  }
}
