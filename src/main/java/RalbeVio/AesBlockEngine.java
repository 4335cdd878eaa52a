/*
 * Block cipher that expands the key once in its constructor and then transforms each buffered
 * block with CipherCore. It encrypts in modes 4 and 3 and decrypts in every other mode.
 */
package RalbeVio;

class AesBlockEngine extends BlockModeCipher {

    private int[] roundKeys = new int[16];
    private byte[] roundKeyBytes = new byte[16];
    private int rounds = 16;

    AesBlockEngine(byte[] key, byte[] initVector, int mode, int padding, int blen) {
        super(initVector, 8, 8, mode, padding, blen);
        // expandKey fills both round-key arrays and returns the round count, which replaces the
        // initial 16.
        rounds = CipherCore.expandKey(key, roundKeys, roundKeyBytes);
        needsKey = true;
        needsIv = true;
    }

    @Override
    protected void processBlock() throws Exception {
        if (mode == 4 || mode == 3) {
            CipherCore.encryptBlock(block, roundKeys, roundKeyBytes, rounds);
        } else {
            CipherCore.decryptBlock(block, roundKeys, roundKeyBytes, rounds);
        }
    }

}
