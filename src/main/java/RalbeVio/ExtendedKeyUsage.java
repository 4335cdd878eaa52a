/*
 * Sequence of KeyPurposeId elements that DER-encodes itself by encoding each element into a
 * scratch buffer, wrapping that buffer with the sequence tag and appending the result.
 */
package RalbeVio;

class ExtendedKeyUsage
        extends AsnSequence
{
    public ExtendedKeyUsage()
    {
        tag = 48;
    }

    @Override
    public void encode(DerBuffer encodedBuf)
            throws ComponentException
    {
        DerBuffer pB = new DerBuffer();
        for (int i = 0; i < elements.size(); i++) {
            // Any other element type throws ComponentException 222; since appending happens only
            // at the end, encodedBuf is then left untouched.
            if (!(elements.get(i) instanceof KeyPurposeId)) {
                throw new ComponentException(222, "Type validation error in ExtKeyUsage.");
            }
            ((KeyPurposeId) elements.get(i)).encode(pB);
        }
        pB.wrap(tag);
        encodedBuf.append(pB.toByteArray());
    }

    @Override
    protected AsnElement newElement()
    {
        return new KeyPurposeId();
    }
}
