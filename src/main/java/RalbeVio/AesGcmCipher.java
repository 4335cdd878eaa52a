/*
 * Describes a GCM cipher with a fixed 256-bit key, 128-bit block and 128-bit tag, and builds
 * per-message cipher objects around a GcmEngine. The initial counter, inline-IV flag and IV length
 * set on this object are passed to each cipher when it is created, so later changes affect only
 * ciphers created afterwards. newCipher returns an object that sends blocks through engine.encrypt
 * and whose tag can only be read. newCipherWithTag takes a tag, sends blocks through
 * engine.decrypt, and allows the tag to be replaced or the engine to be reinitialized.
 */
package RalbeVio;

public class AesGcmCipher extends CipherAlgorithm {

    private long initialCounter = 0;
    private boolean ivInline = false;
    private int ivLength = 0;

    public AesGcmCipher() throws ProtocolException {
        blockSizes = new SizeRange[] { new SizeRange(128, 128, 0) };
        keySizes = new SizeRange[] { new SizeRange(256, 256, 0) };
        tagSizes = new SizeRange[] { new SizeRange(128, 128, 64) };

        keySize = 256;
        blockSize = 128;
        tagSize = 128;

        ivInline = false;
        // The counter stays 128 unless setInitialCounter is called before ciphers are created.
        setInitialCounter(128);
    }

    @Override
    public void generateKey() throws ProtocolException {
        // keySize 256 gives 32 random bytes.
        setKey(RandomBytes.generate(keySize / 8));
    }

    @Override
    public void generateIv() throws ProtocolException {
        // Always 12 random bytes; ivLength is passed only to the engine and does not change this.
        setIv(RandomBytes.generate(12));
    }

    public void setIvLength(int ivLength) {
        this.ivLength = ivLength;
    }

    public void setInitialCounter(long initialCounter) {
        this.initialCounter = initialCounter;
    }

    public void setIvInline(boolean ivInline) {
        this.ivInline = ivInline;
    }

    @Override
    public AeadCipher newCipher(byte[] key, byte[] iv, byte[] aad) throws ProtocolException {
        // The tag length comes from getTagLength(), and no tag is supplied.
        return new DecryptCipher(key, iv, aad, getTagLength(), initialCounter, ivInline, ivLength);
    }

    @Override
    public AeadCipher newCipherWithTag(byte[] key, byte[] iv, byte[] aad, byte[] tag) throws ProtocolException {
        return new EncryptCipher(key, iv, aad, tag, initialCounter, ivInline, ivLength);
    }

    class DecryptCipher extends BlockModeCipher implements AeadCipher {

        private GcmEngine engine = new GcmEngine();

        DecryptCipher(byte[] key, byte[] iv, byte[] aad, int tlen, long initialCounter, boolean ivInline, int ivLength) throws ProtocolException {
            super(iv, 16, 16, 1, 1, 16);
            needsKey = true;
            needsIv = true;
            authenticated = true;

            // The engine is set up with no tag; the tag this cipher exposes is read back from the
            // engine through getTag.
            engine.init(key, iv, aad, null, tlen, initialCounter, true);
            engine.setIvInline(ivInline);
            engine.setIvLength(ivLength);
        }

        @Override
        protected void processBlock() throws Exception {
            // Each buffered block is replaced by the array the engine returns.
            block = engine.encrypt(block);
        }

        @Override
        public byte[] doFinal(byte[] input, int offset, int length) throws Exception {
            return engine.doFinal(input, offset, length);
        }

        @Override
        public byte[] getTag() {
            return engine.getTag();
        }

        @Override
        public void setTag(byte[] tag) {
            // Always throws, so the tag of this cipher can only come from the engine.
            throw new ServiceException("Encrypt cannot set tag.");
        }

    }

    class EncryptCipher extends BlockModeCipher implements AeadCipher {

        private GcmEngine engine = new GcmEngine();

        EncryptCipher(byte[] key, byte[] iv, byte[] aad, byte[] tag, long initialCounter, boolean ivInline, int ivLength) throws ProtocolException {
            super(iv, 16, 16, 1, 1, 16);
            needsKey = true;
            needsIv = true;
            authenticated = true;

            // The supplied tag is handed to the engine with a fixed length of 16, and with false
            // where DecryptCipher passes true.
            engine.init(key, iv, aad, tag, 16, initialCounter, false);
            engine.setIvInline(ivInline);
            engine.setIvLength(ivLength);
        }

        @Override
        public void reinitialize(byte[] key, byte[] iv, byte[] aad, int length) throws ProtocolException {
            // Reinitializes only the engine; the flags set on this object by the constructor stay
            // as they were.
            engine.reinitialize(key, iv, aad, length);
        }

        @Override
        protected void processBlock() throws Exception {
            block = engine.decrypt(block);
        }

        @Override
        public byte[] doFinal(byte[] input, int offset, int length) throws Exception {
            return engine.doFinal(input, offset, length);
        }

        @Override
        public byte[] getTag() {
            return engine.getTag();
        }

        @Override
        public void setTag(byte[] tag) {
            engine.setTag(tag);
        }
    }
}
