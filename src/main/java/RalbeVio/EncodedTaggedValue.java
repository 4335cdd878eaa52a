/*
 * Tagged value that chooses its encoding tag from the value's length each time it is encoded, then
 * delegates to the base encoder.
 */
package RalbeVio;

class EncodedTaggedValue extends TaggedValueBase
{
    public EncodedTaggedValue()
    {        
        setTag(createTag(116L));
        setEncodingTag(0xC1); // 1100 0001
    }  

    @Override
    public byte[] getEncodedBytes()
    {
        int nLength = getValue().length;
        // 0xD1 covers values longer than 255 bytes and 0xC1 covers the rest. For example, a
        // 300-byte value keeps 0xD1, while a 255-byte value gets 0xC1.
        int aEncTag = 0xD1;

        // Set the appropriate tag according to the length of the tagged
        // object.
        if(nLength <= 255)
        {
            aEncTag = 0xC1;
        }
        
        setEncodingTag(aEncTag);       
        return super.getEncodedBytes();
    }
}
