/*
 * Length holder with no backing source: it always reports -1 as the length, and close does
 * nothing.
 */
package RalbeVio;

/**
 * A length holder for items of unknown length
 */
final class UnknownLengthHolder extends LengthBase
{

    public UnknownLengthHolder()
    {
        super(null);
    }

    @Override
    public long getLength()
    {
        return -1;
    }

    @Override
    public void close()
            throws RuntimeException
    {
    }
}
