/*
 * Reads one element from a sequence: the byte data is always read, text only if more input
 * follows, and a nested record only if input remains after the text.
 */
package RalbeVio;

class ElementRecord {
    /**
     * Data defaults to the shared empty array; text and nested stay null when absent from the
     * input.
     */
    public byte[] data = Constants.EMPTY_BYTES;
    public String text = null;
    public NestedRecord nested = null;

    public void readFrom(InputHandle in) {
        in.beginSequence();
        data = in.readBytes();
        if (in.hasMore()) {
            text = in.readString();
            if (in.hasMore()) {
                nested = new NestedRecord();
                nested.readFrom(in);
            }
        }
        in.endSequence();
    }
}
