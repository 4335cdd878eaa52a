/*
 * Decodes one data value as a resumable state machine, handing each primitive chunk of content to
 * the delegate, or to its own handleData when no delegate is given. state, sawConstructed and the
 * InputHandle survive between calls. When a null chunk shows that the input ran out, the current
 * position is returned and the next decode call resumes in the same state. Once complete is set,
 * further calls return the offset untouched.
 */
package RalbeVio;

class AsnDataDecoder extends AsnDecoderBase {
  AsnDataHandler delegate = null;

  private int state = 0;
  private boolean sawConstructed = false;
  private InputHandle decoder = null;

  public AsnDataDecoder() {
    this.tagType = 4;
  }

  public AsnDataDecoder(AsnDataHandler d) {
    this.tagType = 4;
    this.delegate = d;
  }

  @Override
  public void encode(AsnEncoder out) throws ServiceException {
    // With no encoded content, only a header whose tag is tagType with bit 32 set is written;
    // otherwise the base class encodes normally.
    if (this.encoded.length == 0) {
      AsnEncoder ine = new AsnEncoder();

      ine.setConstructed(false);
      ine.setTag(this.tagType | 32);

      out.writeBytes(ine.toBytes());
    } else {
      super.encode(out);
    }
  }

  @Override
  public int decode(byte[] data, int offset) throws ServiceException {
    if (this.complete) return offset;
    if (decoder == null) {
      decoder = new InputHandle(data, offset);
    } else {
      decoder.reset(data, offset);
    }

    while (decoder.hasRemaining()) {
      byte[] chunk;
      int tag;
      switch (this.state) {
          // Peeks the first tag without consuming it. Tag 160 moves to the wrapper state 1. Any
          // tag whose low four bits equal 4, such as 4 or 36, moves to state 4. Tag 128 is read as
          // a single chunk that completes the value.
          case 0:
              tag = decoder.peekTag();
              if (tag == 160) {
                  this.state = 1;
                  continue;
              }
              if ((tag & 15) == 4) {
                  this.state = 4;
                  this.sawConstructed = true;
                  continue;
              }
              if (tag == 128) {
                  chunk = decoder.readChunk();
                  // A null chunk means the bytes supplied so far do not hold the whole element, so
                  // the caller must call decode again with more input.
                  if (chunk == null) return decoder.position();
                  if (delegate != null) {
                      delegate.handleData(chunk, 0, chunk.length);
                  } else {
                      handleData(chunk, 0, chunk.length);
                  }
                  this.complete = true;
                  return decoder.position();
              }
              throw new ServiceException(446, "invalid Data");
          case 1:
              tag = decoder.peekTag();
              decoder.beginSequence(tag);
              this.state = 2;
              continue;
          // Walks the children of the wrapper entered in state 1. A child with bit 32 set is
          // entered and its segments are read in state 3. A primitive child is delivered directly.
          // Running out of children closes the wrapper and completes the value.
          case 2:
              if (decoder.hasMore()) {
                  tag = decoder.peekTag();
                  if ((tag & 32) == 32) {
                      decoder.beginSequence(tag);
                      this.state = 3;
                      continue;
                  }
                  chunk = decoder.readChunk();
                  if (chunk == null) return decoder.position();
                  if (delegate != null) {
                      delegate.handleData(chunk, 0, chunk.length);
                  } else {
                      handleData(chunk, 0, chunk.length);
                  }
                  continue;
              } else {
                  decoder.endSequence();
                  this.complete = true;
              }
              return decoder.position();
          case 3:
              if (decoder.hasMore()) {
                  // Segments inside a constructed child must be primitive, so any further nesting
                  // is rejected.
                  if ((decoder.peekTag() & 32) == 32) {
                      throw new ServiceException(446, "Failed to ASN.1 decode Data");
                  }
                  chunk = decoder.readChunk();
                  if (chunk == null) return decoder.position();
                  if (this.delegate != null) {
                      this.delegate.handleData(chunk, 0, chunk.length);
                  } else {
                      handleData(chunk, 0, chunk.length);
                  }
              } else {
                  decoder.endSequence();
                  // An element reached through state 4 has no enclosing wrapper, so closing it
                  // finishes the value. Otherwise control returns to state 2 for the next child.
                  if (this.sawConstructed) {
                      this.complete = true;
                      return decoder.position();
                  }
                  this.state = 2;
              }
              continue;
          // Either enters a constructed element, whose segments state 3 then reads, or treats the
          // element as a single primitive chunk that completes the value.
          case 4:
              tag = decoder.peekTag();
              if ((tag & 32) == 32) {
                  decoder.beginSequence(tag);
                  this.state = 3;
                  continue;
              }
              chunk = decoder.readChunk();
              if (chunk == null) return decoder.position();
              if (delegate != null) {
                  delegate.handleData(chunk, 0, chunk.length);
              } else {
                  handleData(chunk, 0, chunk.length);
              }
              this.complete = true;
              return decoder.position();
      }
    }

    return decoder.position();
  }
}
