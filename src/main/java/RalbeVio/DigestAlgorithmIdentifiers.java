/*
 * ASN.1 SET collection whose encode accepts only DigestAlgorithmIdentifier elements. Each one is
 * written into a temporary buffer, and the result is wrapped with the SET tag and appended to the
 * caller's buffer.
 */
package RalbeVio;

class DigestAlgorithmIdentifiers extends AsnSequence
{

    public DigestAlgorithmIdentifiers()
    {
        tag = 49; // constructed SET
    }

    @Override
    public void encode(DerBuffer buf) throws EncodingException
    {
        DerBuffer valuesBuf = new DerBuffer();
        
        for(int i = 0; i < elements.size(); i++)
        {
            if((elements.get(i) instanceof DigestAlgorithmIdentifier))
            {
                ((DigestAlgorithmIdentifier) elements.get(i)).encode(valuesBuf);
            }
            else
            {
                // One element of the wrong type aborts the whole encode before anything is
                // appended to buf.
                throw new EncodingException(222,
                                            "Type validation error in DigestAlgorithmIdentifiers.");
            }
        }
        
        // Wrapping happens after every element is written, so the tag's length covers the complete
        // contents.
        valuesBuf.wrap(tag);
        buf.append(valuesBuf.toByteArray());
    }

    @Override
    protected AsnElement newElement()
    {
        return new DigestAlgorithmIdentifier();
    }
}
