/*
 * Base for a stream coder over a DeflateBuffer. Input comes in through setInput and is consumed by
 * readByte, and output is drained with readInto or flushInto. state tracks the phase.
 */
package RalbeVio;

abstract class StreamCodec
{
  byte[] inputBuffer;
  int inputPosCount;
  int outputPosCount;
  byte[] outputBuffer;
  int inputOffset;
  int inputLimit;
  long totalBytes;
  DeflateBuffer source;
  /**
   * 0 after reset and for isReady, 1 after markFinishing, 2 for isFinished, 3 after markEnded.
   */
  int state;

  public void reset()
  {
    this.state = 0;
    this.totalBytes = 0L;
    this.source.reset();
    this.inputPosCount = 1;
    this.outputPosCount = 1;
    this.inputOffset = 0;
    this.inputLimit = 0;
  }

  public boolean isInputEmpty() {
    return (this.inputOffset == this.inputLimit) && (this.source.needsInput());
  }

  public boolean isFinished() {
    return (this.state == 2) && (this.source.needsInput());
  }

  public boolean isReady() {
    return (this.state == 0) && (this.source.needsInput());
  }

  public int readInto(byte[] b, int off, int len) {
    int n = this.source.read(b, off, len);
    this.totalBytes += n;
    return n;
  }

  /**
   * Three zero bits, a byte alignment, then length 0 and its complement 65535 form an empty block,
   * so output ends on a byte boundary.
   */
  public int flushInto(byte[] b, int off, int len)
  {
    // pad pending bits with an empty stored block before draining
    if (this.source.pendingBits > 0) {
      this.source.putBits(0, 3);
      this.source.flushBits();
      this.source.putBits(0, 16);
      this.source.putBits(65535, 16);
    }

    return this.source.read(b, off, len);
  }

  public abstract int decode(byte[] b, int off, int len)
    throws ServiceException;

  public void setInput(byte[] b, int off, int len)
  {
    this.outputBuffer = b;
    this.inputOffset = off;
    this.inputLimit = (off + len);
  }

  public void markFinishing() {
    this.state = 1;
  }

  public void markEnded() {
    this.state = 3;
  }

  int readByte() {
    // Returns the next input byte as 0 to 255, or -1 once the window is used up.
    return this.inputOffset < this.inputLimit ? this.outputBuffer[(this.inputOffset++)] & 0xFF : -1;
  }
}
