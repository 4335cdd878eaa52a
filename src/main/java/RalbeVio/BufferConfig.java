/*
 * Native struct whose slot 0 holds a buffer object, stored on set and wrapped back into
 * NativeBuffer on get.
 */
package RalbeVio;

class BufferConfig extends NativeStruct {

  public void setBuffer(NativeBuffer buffer) {
    setObject(buffer, 0);
  }

  public NativeBuffer getBuffer() {
    return NativeBuffer.wrap(getObject(0));
  }

  /**
   * Allocates the native storage with allocate(24L) and sets flags 192.
   */
  public BufferConfig() {
    setHandle(allocate(24L));
    setFlags(192);
  }
}
