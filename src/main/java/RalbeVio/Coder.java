/*
 * Base for stream coders: each coder takes the stream counts of a CoderInfo and holds indexed
 * input and output streams. createCoder maps a method id to a concrete encoder or decoder and
 * applies the info's properties. validate checks afterwards that each output with a known size was
 * fully produced.
 */
package RalbeVio;

abstract class Coder {

  protected InStreamArray inStreams = new InStreamArray();
  protected OutStreamArray outStreams = new OutStreamArray();

  private CoderInfo coderInfo;
  protected String name;

  /**
   * Looks up the coder description by id and throws CoreException when no entry exists, so a coder
   * never runs without stream counts.
   */
  protected Coder(long coderid) {
    CoderInfo ci = CoderInfo.find(coderid);
    if (ci == null) {
      throw new CoreException("Not supported coder id:" + coderid);
    }
    setCoderInfo(ci);
  }

  protected Coder(CoderInfo ci) {
    setCoderInfo(ci);
  }

  /**
   * Resizes both stream arrays to the counts in the info, so indexes passed to the setters range
   * from 0 to count minus 1.
   */
  public void setCoderInfo(CoderInfo ci) {
    this.coderInfo = ci;
    outStreams.resize(ci.outStreamCount);
    inStreams.resize(ci.inStreamCount);
  }

  public CoderInfo getCoderInfo() {
    return this.coderInfo;
  }

  public void setInStream(int index, CoderInput inStream) {
    inStreams.set(index, inStream);
  }

  public void setOutStream(int index, CoderOutput out) {
    outStreams.set(index, out);
  }

  public CoderOutput getOutStream(int index) {
    return outStreams.get(index);
  }

  public CoderInput getInStream(int index) {
    return inStreams.get(index);
  }

  public abstract void init() throws CoreException;

  /**
   * Only outputs with a positive expected size are checked; zero or a negative value counts as
   * unknown. For example, expected 100 with 80 processed throws, while 100 processed passes.
   */
  public void validate() {
    for (int i = 0; i < outStreams.size(); ++i) {
      final CoderOutput out = outStreams.get(i);
      final long total = out.getExpectedSize();
      if ((total > 0) && (out.getProcessedSize() < total)) {
        throw new CoreException("Code error");
      }
    }
  }

  /**
   * Does nothing by default; subclasses that take properties override it.
   */
  public void setProperties(byte[] p) {

  }

  public boolean isReverse() {
    return false;
  }

  public void setName(String name) {
    this.name = name;
  }


  public int getOutStreamCount() {
    if (outStreams != null) {
      return outStreams.size();
    } else {
      return 1;
    }
  }

  /**
   * Returns null for 197633 and for any id not listed, so callers must handle a null coder.
   * Properties are set before the coder is returned.
   */
  public static Coder createCoder(CoderInfo ci, boolean encode) {
    Coder coder = null;
    if (196865L == ci.methodId) {
      if (encode)
        coder = new LzmaEncoder();
      else
        coder = new LzmaDecoder();
    }
    else if (33L == ci.methodId) {
      if (encode)
        coder = new Lzma2Encoder();
      else
        coder = new Lzma2Decoder();
    }
    else if (197633L == ci.methodId) {
      // no coder for this method id
    }
    else if (50528515L == ci.methodId) {
      coder=new FilterCoder(encode,ci);
    }
    else if (3L == ci.methodId){
      coder=new FilterCoder(encode,ci);
    }
    else if (262658L == ci.methodId) {
      coder = new StreamPipeTask(encode);
    }
    else if (0L == ci.methodId) {
      coder = new CopyCoder();
    }
    else if (262408L == ci.methodId) {
      coder = new StreamCopyTask(encode);
    }
    else if (116459265L == ci.methodId){
      coder = new AesCoder(encode);
    }
    if (coder != null) {
      coder.setProperties(ci.properties);
      return coder;
    }

    return null;
  }

}
