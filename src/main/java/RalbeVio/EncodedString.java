/*
 * Decodes an element whose content is nested three levels deep and keeps the innermost bytes as
 * text. parse lets the base class read the outer element, decodes each inner element from the
 * content of the one before it with explicit mode off, and turns the last content into a String.
 */
package RalbeVio;

class EncodedString
        extends AsnElement
{
    public String text = "";

    public EncodedString()
    {
        tag = 48;
    }

    @Override
    protected int parse(byte[] byteBuffer, int pos)
    {
        int offset = super.parse(byteBuffer, pos);
        AsnElement formatInfo = new AsnElement();
        formatInfo.setExplicit(false);
        formatInfo.decode(content);

        AsnElement countInfo = new AsnElement();
        countInfo.setExplicit(false);
        countInfo.decode(formatInfo.content);

        AsnElement buffInfo = new AsnElement();
        buffInfo.setExplicit(false);
        buffInfo.decode(countInfo.content);
        try {
            text = new String(buffInfo.content, "ISO-8859-1");
        }
        catch (Exception e) {
            text = "";
        }
        // Returns the outer element's offset, so the inner decoding never changes how far the
        // caller advances.
        return offset;
    }
}
