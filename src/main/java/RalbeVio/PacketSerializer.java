/*
 * Decodes and encodes a fixed ASN.1 sequence tagged 0x30. It holds an optional header tagged 0xA0
 * with a version value, six required elements, and then three optional elements tagged 0xA1, 0xA2
 * and 0xA3. Decoding walks the elements in that order, passes the position from each decode call
 * to the next, and stops at the first required element that is not valid. Whether each optional
 * element is present is probed once by the readSection helpers and remembered in the three Read
 * flags.
 */
package RalbeVio;

class PacketSerializer
        extends Asn1Sequence
{

    /**
     * These flags are never reset, so a second decode on the same instance keeps the presence
     * decided by the first.
     */
    private boolean section161Read = false;

    private boolean section162Read = false;

    private boolean section163Read = false;

    ExplicitElement header = new ExplicitElement(0xA0);

    AsnElement sectionTwo = new AsnElement(2);

    DigestAlgorithmIdentifier sectionThree = new DigestAlgorithmIdentifier();

    DistinguishedName sectionFour = new DistinguishedName();

    Validity sectionFive = new Validity();

    DistinguishedName sectionSix = new DistinguishedName();

    PublicKeyInfo sectionSeven = new PublicKeyInfo();

    TaggedElement section161 = new TaggedElement();

    TaggedElement section162 = new TaggedElement();

    TaggedElement section163 = new TaggedElement();

    public PacketSerializer()
    {
        tag = 0x30;

        section161.setTag(0x0A1);
        section162.setTag(0x0A2);
        section163.setTag(0x0A3);

        // Optional elements start absent; only a matching tag met during decoding, or an explicit
        // setPresent call, marks them present.
        section161.setPresent(false);
        section162.setPresent(false);
        section163.setPresent(false);

        header.value = new VersionValue();
    }
    @Override
    protected int decodeContents(byte[] from, int off)
    {
        int pos = off;
        int len = from.length;

        // An offset at or past the end returns the offset unchanged, so nothing is consumed.
        if (off >= from.length)
        {

            return(off);

        }

        // The header is decoded only when its tag comes next; otherwise it is marked absent unless
        // it already holds a valid value.
        if(tagAt(from, (int)off) == 0xA0)
        {

            pos = header.decode(from, pos);

        }
        else if(!header.valid)
        {

            header.setPresent(false);

        }

        pos = sectionTwo.decode(from, pos);

        // A failed required element ends decoding here, returning its position without calling
        // finishDecode.
        if(!sectionTwo.valid)
        {

            return(pos);

        }

        pos = sectionThree.decode(from, pos);

        if(!sectionThree.valid)
        {

            return(pos);

        }

        pos = sectionFour.decode(from, pos);

        if(!sectionFour.valid)
        {

            return(pos);

        }

        pos = sectionFive.decode(from, pos);

        if(!sectionFive.valid)
        {

            return(pos);

        }

        pos = sectionSix.decode(from, pos);

        if(!sectionSix.valid)
        {

            return(pos);

        }

        pos = sectionSeven.decode(from, pos);

        if(!sectionSeven.valid)
        {

            return(pos);

        }

        if (!section161Read)
        {
            // Running out of bytes before an optional element leaves it and all later ones absent,
            // and the method returns without reaching finishDecode.
            if(pos >= len)
            {

                return pos;

            }

            readSection161(from, pos);
        }

        if(section161.isPresent())
        {

            pos = section161.decode(from, pos);

        }
        
        if (!section162Read)
        {
            if(pos >= len)
            {

                return pos;

            }

            readSection162(from, pos);
        }

        if(section162.isPresent())
        {

            pos = section162.decode(from, pos);

        }

        if (!section163Read)
        {
            if(pos >= len)
            {

                return pos;

            }

            readSection163(from, pos);
        }

        if(section163.isPresent())
        {

            pos = section163.decode(from, pos);

        }

        return finishDecode(from, pos);
    }
    @Override
    public void encode(DerBuffer dataBlock)
    throws ServiceException
    {

        // Encoding follows the decoding order into a scratch buffer and writes the header only
        // when it is present. The finished bytes are copied into dataBlock at the end.
        DerBuffer tempBlock = new DerBuffer();

        if(header.present)
        {

            header.encode(tempBlock);

        }

        sectionTwo.encode(tempBlock);

        sectionThree.encode(tempBlock);

        sectionFour.encode(tempBlock);

        sectionFive.encode(tempBlock);

        sectionSix.encode(tempBlock);

        sectionSeven.encode(tempBlock);

        if(section161.isPresent())
        {
            
            // Re-applies the tag the constructor set before the element is written.
            section161.setTag(0x0A1);
            
            section161.encode(tempBlock);
            
        }

        if(section162.isPresent())
        {

            section162.setTag(0x0A2);

            section162.encode(tempBlock);

        }
        
        if(section163.isPresent())
        {

            section163.setTag(0x0A3);

            section163.encode(tempBlock);

        }

        // The optional elements belong inside the sequence, so the wrap comes after them.
        tempBlock.wrap(tag);

        dataBlock.write(tempBlock.toByteArray());
    }

    /**
     * Marks the element present only when the byte at off carries its tag, and records that the
     * probe ran so it is not repeated.
     */
    private void readSection161(byte[] from, int off)
    {

        if(tagAt(from,(int)off) == 0xA1)
        {

            section161.setPresent(true);

        }
 
        section161Read = true;       
        
    }
    
    private void readSection162(byte[] from, int off)
    {
        
        if(tagAt(from,(int)off) == 0xA2)
        {

            section162.setPresent(true);

        }
 
        section162Read = true;              
        
    }    
    
    private void readSection163(byte[] from, int off)
    {
        
        if(tagAt(from,(int)off) == 0xA3)
        {

            section163.setPresent(true);

        }
 
        section163Read = true;
        
    }
}
