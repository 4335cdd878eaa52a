/*
 * Cipher settings with a 64-bit block and a 128-bit default key. The lower bound of the allowed
 * key range drops from 112 to 40 when CryptoSettings.exportRestricted is set. Engines for each
 * direction are built from the current mode, padding and feedback size. Random key and IV lengths
 * follow keySize and blockSize.
 */
package RalbeVio;

public class BlockCipherParams extends CipherSpec
{

    public BlockCipherParams()
    {

        keySizes = new SizeRange[]{new SizeRange(
                                    CryptoSettings.exportRestricted ? 40 : 112,
                                    128, 8)};
        blockSizes = new SizeRange[]{new SizeRange(64, 64, 0)};

        blockSize = 64;
        feedbackSize = 64;
        keySize = 128;

        mode = 1;
        padding = 1;
    }
    @Override
    public CipherEngine createEncryptor(byte[] key, byte[] iv)
    throws ProtocolException
    {

        return new AesBlockEngine(key,
                                             iv,
                                             mode,
                                             padding,
                                             feedbackSize);

    }
    @Override
    public CipherEngine createDecryptor(byte[] key, byte[] iv)
    throws ProtocolException
    {

        return new BlockDecryptEngine(key,
                                             iv,
                                             mode,
                                             padding,
                                             feedbackSize);

    }
    @Override
    public void generateKey()
    throws ProtocolException
    {
        // The byte count comes from the bit size: the default 128-bit key gives 16 random bytes.
        setKey(RandomBytes.generate(keySize / 8));
    }
    @Override
    public void generateIv()
    throws ProtocolException
    {
        // With blockSize 64 the IV is 8 random bytes.
        setIv(RandomBytes.generate(blockSize / 8));
    }
    @Override
    public void setKey(byte[] knownBytes)
    throws ProtocolException
    {

        super.setKey(knownBytes);

    }
}
