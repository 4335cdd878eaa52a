/*
 * Runs an AEAD cipher object over data in chunks. init sets the cipher's key, tag length, IV and
 * nonce option, then builds one stream engine whose direction comes from the encrypting field. The
 * four transform methods send input through that engine: calls with fullBlock false handle middle
 * chunks, and the call with fullBlock true ends the stream. The tag variants add or strip the
 * authentication tag only on that final call.
 */
package RalbeVio;

public abstract class AbstractCipher implements AeadCipherHandler {
    /**
     * Configured in init. It must also implement TagLengthConfigurable, because init and
     * decryptWithTag cast it to that type without checking.
     */
    protected AeadCipher cipher;
    /**
     * Recreated by each init call. Every transform method goes through it, so init must run before
     * any of them.
     */
    protected CipherStream engine;
    /**
     * Read only in init to pick encryptor or decryptor, so it has to be set before init is called.
     */
    protected boolean encrypting;

    @Override
    public byte[] encrypt(byte[] input, int offset, int partialBlock, boolean fullBlock) throws Exception {
        byte[] result;
        // Final chunk: doFinal flushes whatever the engine has buffered and returns all remaining
        // output in an array of its own size.
        if (fullBlock) {
            result = this.engine.doFinal(input, offset, partialBlock);
        } else {
            result = new byte[partialBlock];
            // update may buffer part of the input and write fewer bytes than it was given. The
            // output is therefore sized to the input and then cut down; for example, 20 input
            // bytes with 16 written gives a 16-byte result.
            int written = this.engine.update(input, offset, partialBlock, result, 0);
            if (written != result.length) {
                byte[] result2 = new byte[written];
                System.arraycopy(result, 0, result2, 0, written);
                result = result2;
            }
        }
        return result;
    }

    @Override
    public byte[] decrypt(byte[] input, int offset, int partialBlock, boolean fullBlock) throws Exception {
        byte[] result;
        // Same steps as encrypt. The direction is fixed by the engine that init created, not by
        // this method.
        if (fullBlock) {
            result = this.engine.doFinal(input, offset, partialBlock);
        } else {
            result = new byte[partialBlock];
            int written = this.engine.update(input, offset, partialBlock, result, 0);
            if (written != result.length) {
                byte[] result2 = new byte[written];
                System.arraycopy(result, 0, result2, 0, written);
                result = result2;
            }
        }
        return result;
    }

    @Override
    public void init(byte[] key, int tagLen, byte[] nonceOrIV, boolean randomNonce) throws CipherException {
        // An empty key leaves the key already set on the cipher in place, so a repeated init can
        // change only the IV or tag length.
        if (key.length > 0) {
            if (this.cipher instanceof KeyedCipher) {
                ((KeyedCipher) this.cipher).setKey(key);
            } else {
                this.cipher.setKey(key);
            }
        }
        ((TagLengthConfigurable) this.cipher).setTagBits(8 * tagLen);
        ((TagLengthConfigurable) this.cipher).setIv(nonceOrIV);
        // Random nonce generation is switched on only for ciphers that support it. For other
        // ciphers, or when randomNonce is false, the setting is left untouched.
        if (this.cipher instanceof NonceGenerating) {
            if (randomNonce) {
                ((NonceGenerating) this.cipher).setGenerateNonce(true);
            }
        }
        // The engine is created after the key, tag length and IV are set on the cipher, so it is
        // built from the configuration just applied.
        if (this.encrypting) {
            this.engine = this.cipher.newEncryptor();
        } else {
            this.engine = this.cipher.newDecryptor();
        }
    }

    @Override
    public byte[] encryptWithTag(byte[] input, int offset, int partialBlock, boolean fullBlock) throws Exception {
        byte[] result;
        if (fullBlock) {
            // ciphertext followed by the authentication tag
            byte[] encrypted = this.engine.doFinal(input, offset, partialBlock);
            // The tag is read after doFinal has completed the stream. The result is the ciphertext
            // bytes followed by the tag bytes, for example 32 + 16 = 48 bytes.
            byte[] tag = ((TagCipherStream) this.engine).getTag();
            result = new byte[encrypted.length + tag.length];
            System.arraycopy(encrypted, 0, result, 0, encrypted.length);
            System.arraycopy(tag, 0, result, encrypted.length, tag.length);
        } else {
            result = new byte[partialBlock];
            int written = this.engine.update(input, offset, partialBlock, result, 0);
            if (written != result.length) {
                byte[] result2 = new byte[written];
                System.arraycopy(result, 0, result2, 0, written);
                result = result2;
            }
        }
        return result;
    }

    @Override
    public byte[] decryptWithTag(byte[] input, int offset, int partialBlock, boolean fullBlock) throws Exception {
        byte[] result;
        if (fullBlock) {
            // the authentication tag is the trailing part of the input
            byte[] tag = new byte[((TagLengthConfigurable) this.cipher).getTagBits() / 8];
            System.arraycopy(input, (offset + partialBlock) - tag.length, tag, 0, tag.length);
            ((TagCipherStream) this.engine).setTag(tag);
            // The tag is handed to the engine before doFinal, and only the bytes in front of it
            // are decrypted. For example, partialBlock 48 with a 16-byte tag passes 32 bytes.
            result = this.engine.doFinal(input, offset, partialBlock - tag.length);
        } else {
            // Middle chunks are decrypted whole, so the tag is expected only at the end of the
            // final chunk.
            result = new byte[partialBlock];
            int written = this.engine.update(input, offset, partialBlock, result, 0);
            if (written != result.length) {
                byte[] result2 = new byte[written];
                System.arraycopy(result, 0, result2, 0, written);
                result = result2;
            }
        }
        return result;
    }

}
