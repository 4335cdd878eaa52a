/*
 * Describes a packet by its type byte and total length, built either from a complete byte array or
 * by parsing a four-byte header.
 */
package RalbeVio;

final class PacketHeader
{
    public final byte type;
    public final int length;
    public final byte[] bytes;

    public PacketHeader(final byte type, final byte[] bytes)
    {
        this.type = type;
        this.bytes = bytes;
        this.length = bytes.length;
    }

    private PacketHeader(final byte type, final int length)
    {
        this.type = type;
        this.length = length;
        this.bytes = new byte[0];
    }

    public static PacketHeader parseHeader(final byte[] data, final long serverMax) throws Exception
    {
        // The first three bytes hold the body length, which must lie between 0 and serverMax or
        // parsing throws.
        final int length = ByteUtils.readInt24(data, 0);
        if ((length < 0) || (length > serverMax)) {
            throw ExceptionFactory.newException(
                    new ErrorInfo(
                            Messages.format("Invalid packet size.")
                    )
            );
        }
        // Byte 3 is the type. The stored length adds the four header bytes, so a body of 100 gives
        // 104, and the bytes array is left empty.
        final int type = ByteUtils.readInt8(data, 3);
        // total size including the four header bytes
        return new PacketHeader((byte) type, length + 4);
    }

    public static byte increment(final byte type)
    {
        // Adds one with byte wraparound, so 127 becomes -128.
        return (byte) (type + 1);
    }
}
