/*
 * Exposes typed accessors over positional elements, with a long value at index 0, a boolean flag
 * at 1 and a kind at 2. The constructor sets a fixed header tag and flags.
 */
package RalbeVio;

class NumericField
        extends ElementList
{
    public long getValue()
    {
        return toLong(getElement(0), 0L);
    }

    public FieldKind getKind()
    {
        return FieldKind.of(getElement(2));
    }

    public void setValue(long nbits)
    {
         setElement(longElement(nbits), 0);
    }

    public void setFlag(boolean bits)
    {
        setElement(booleanElement(bits), 1);
    }

    public NumericField()
    {
        setHeader(tagElement(22L));
        setFlags(192);
    }
}
