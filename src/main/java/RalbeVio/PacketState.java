/*
 * Holds one packet's fields as public mutable values, with strings starting empty, numbers at zero
 * and the header as a fresh instance.
 */
package RalbeVio;

class PacketState
{
	public String name = "";
	public Header header = new Header();
	public byte[] body = Defaults.EMPTY_BYTES;
	public long length = 0;
	public String title = "";
	public int flags = 0;
	public byte[] extra = Defaults.EMPTY_BYTES;
	public long timestamp = 0;
	public byte[] trailer = Defaults.EMPTY_BYTES;
}
