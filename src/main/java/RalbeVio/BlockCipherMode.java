/*
 * Implements block-cipher modes of operation on top of one primitive, nextBlock, which subclasses
 * supply and which encrypts the shared working array block in place. Each mode seeds block from
 * iv, runs the primitive once per block or once per byte, and writes the final register back to iv
 * so the next call continues the same stream. encrypt is the entry point: it checks bounds,
 * chooses the raw, CTS or padded path, and hands the padded data to encryptBlocks. CTR also keeps
 * counterOffset between calls so it can resume inside a keystream block.
 */
package RalbeVio;

abstract class BlockCipherMode extends SymmetricCipher {
   protected BlockCipherMode(byte[] key, int keyOffset, int keyLength, int blockLength, int mode, int padding) {
      super(key, keyOffset, keyLength, blockLength, mode, padding);
   }

   // ECB: every block is encrypted on its own.
   @Override
   protected void encryptEcb(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception {
      // Consumes exactly blockSize bytes per pass, so length must be a whole multiple of
      // blockSize. No iv is used or updated, so equal input blocks give equal output blocks.
      while(length > 0) {
         System.arraycopy(input, inputOffset, this.block, 0, this.blockSize);
         inputOffset += this.blockSize;
         this.nextBlock();
         System.arraycopy(this.block, 0, output, outputOffset, this.blockSize);
         outputOffset += this.blockSize;
         length -= this.blockSize;
      }

   }

   // CBC: each block is XORed with the previous ciphertext block before encryption.
   @Override
   protected void encryptCbc(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception {
      // block starts as the iv and afterwards always holds the last ciphertext block, which is
      // what the XOR on the next pass chains with.
      System.arraycopy(this.iv, 0, this.block, 0, this.blockSize);

      while(length > 0) {
         for(int index = 0; index < this.blockSize; ++index) {
            this.block[index] = (byte)(this.block[index] ^ input[inputOffset++]);
         }

         this.nextBlock();
         System.arraycopy(this.block, 0, output, outputOffset, this.blockSize);
         outputOffset += this.blockSize;
         length -= this.blockSize;
      }

      // Saving the last ciphertext block as iv lets a following call continue the same CBC chain;
      // encryptCts relies on this between its two calls.
      System.arraycopy(this.block, 0, this.iv, 0, this.blockSize);
   }

   // OFB: the encrypted register is fed back and XORed with the input.
   @Override
   protected void encryptOfb(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception {
      System.arraycopy(this.iv, 0, this.block, 0, this.blockSize);

      while(length > 0) {
         this.nextBlock();
         // A short final chunk uses only the first count keystream bytes; e.g. blockSize 16 and
         // length 20 runs two passes, using 16 bytes and then 4.
         int count = Math.min(length, this.blockSize);

         for(int index = 0; index < count; --length) {
            output[outputOffset++] = (byte)(this.block[index] ^ input[inputOffset++]);
            ++index;
         }
      }

      // The last keystream block becomes the new iv, so the next call encrypts it again and any
      // unused bytes of that block are skipped.
      System.arraycopy(this.block, 0, this.iv, 0, this.blockSize);
   }

   // 8-bit OFB: the first encrypted byte is shifted into the register.
   @Override
   protected void encryptOfb8(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception {
      System.arraycopy(this.iv, 0, this.block, 0, this.blockSize);
      byte[] previous = new byte[this.blockSize];

      while(length > 0) {
         System.arraycopy(this.block, 0, previous, 0, this.blockSize);
         this.nextBlock();
         output[outputOffset++] = (byte)(this.block[0] ^ input[inputOffset++]);
         --length;
         // The register shifts left one byte: previous bytes 1 to n-1 move to the front and the
         // freshly encrypted first byte goes to the end, costing one nextBlock call per output
         // byte.
         this.block[this.blockSize - 1] = this.block[0];
         System.arraycopy(previous, 1, this.block, 0, this.blockSize - 1);
      }

      System.arraycopy(this.block, 0, this.iv, 0, this.blockSize);
   }

   // 8-bit CFB: each ciphertext byte is shifted into the register.
   @Override
   protected void encryptCfb8(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception {
      System.arraycopy(this.iv, 0, this.block, 0, this.blockSize);
      byte[] previous = new byte[this.blockSize];

      while(length > 0) {
         System.arraycopy(this.block, 0, previous, 0, this.blockSize);
         this.nextBlock();
         byte value = (byte)(this.block[0] ^ input[inputOffset++]);
         // Unlike 8-bit OFB, the byte shifted in is the ciphertext byte itself, so the register
         // depends on the data produced.
         this.block[this.blockSize - 1] = value;
         output[outputOffset++] = value;
         --length;
         System.arraycopy(previous, 1, this.block, 0, this.blockSize - 1);
      }

      System.arraycopy(this.block, 0, this.iv, 0, this.blockSize);
   }

   // CFB: the ciphertext replaces the register contents.
   @Override
   protected void encryptCfb(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception {
      System.arraycopy(this.iv, 0, this.block, 0, this.blockSize);

      while(length > 0) {
         this.nextBlock();
         int count = Math.min(length, this.blockSize);

         for(int index = 0; index < count; --length) {
            byte value = (byte)(this.block[index] ^ input[inputOffset++]);
            // Writing the ciphertext back into block makes it the register for the next pass; on a
            // partial final block only the first count bytes are replaced.
            this.block[index] = value;
            output[outputOffset++] = value;
            ++index;
         }
      }

      System.arraycopy(this.block, 0, this.iv, 0, this.blockSize);
   }

   @Override
   protected void transformRaw(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception {
      // The working array is resized to the input length, so the whole input goes through
      // nextBlock as one unit with no mode or padding.
      if (this.block == null || this.block.length != length) {
         this.block = new byte[length];
      }

      System.arraycopy(input, inputOffset, this.block, 0, length);
      this.nextBlock();
      System.arraycopy(this.block, 0, output, outputOffset, length);
   }

   // Ciphertext stealing: the last two blocks are swapped and the final one truncated.
   @Override
   protected byte[] encryptCts(byte[] input, int inputOffset, int length) throws Exception {
      byte[] head = new byte[length + this.ctsLength];
      // encryptCtsBlocks fills head and leaves the tail in ctsBuffer with its length in ctsLength;
      // headLength counts only the bytes written to head.
      int headLength = this.encryptCtsBlocks(input, inputOffset, length, head, 0);
      if (this.ctsLength <= this.blockSize) {
         throw new Exception("CTS require the plaintext to be longer than one block.");
      } else {
         byte[] lastButOne = new byte[this.blockSize];
         // Both tail blocks go through encryptCbc, which chains through iv, so the second block is
         // XORed with lastButOne before encryption.
         this.encryptCbc(this.ctsBuffer, 0, this.blockSize, lastButOne, 0);

         // Zeroing past ctsLength fills out the partial last block; e.g. with blockSize 16 and
         // ctsLength 20, ctsBuffer is cleared from index 20 to its end.
         for(int index = this.ctsLength; index < this.ctsBuffer.length; ++index) {
            this.ctsBuffer[index] = 0;
         }

         byte[] last = new byte[this.blockSize];
         this.encryptCbc(this.ctsBuffer, this.blockSize, this.blockSize, last, 0);
         // The output is head, then the full last block, then only the first ctsLength - blockSize
         // bytes of lastButOne; for ctsLength 20 and blockSize 16 that appends 16 + 4 = 20 bytes,
         // matching ctsLength.
         byte[] result = new byte[headLength + this.ctsLength];
         System.arraycopy(head, 0, result, 0, headLength);
         System.arraycopy(last, 0, result, headLength, last.length);
         System.arraycopy(lastButOne, 0, result, headLength + last.length, this.ctsLength - this.blockSize);
         return result;
      }
   }

   // CTR: the counter is encrypted and the counter advanced once a block is used up.
   @Override
   protected void encryptCtr(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception {
      while(length > 0) {
         // An offset of 0 means no keystream bytes remain, so the current counter held in iv is
         // encrypted into block. A non-zero offset resumes the block left over from the previous
         // call.
         if (this.counterOffset == 0) {
            System.arraycopy(this.iv, 0, this.block, 0, this.blockSize);
            this.nextBlock();
         }

         int start = this.counterOffset;
         int count = this.blockSize - start;
         // If the request ends inside the keystream block, the offset advances and the counter
         // stays. Otherwise the block is used up, the counter is incremented and the offset
         // resets. E.g. blockSize 16, offset 10 and length 4 leave offset 14; a following length 8
         // uses bytes 14 and 15, increments the counter, then takes 6 bytes of a fresh block and
         // ends at offset 6.
         if (count > length) {
            count = length;
            this.counterOffset += length;
         } else {
            this.incrementCounter(this.iv);
            this.counterOffset = 0;
         }

         int end = start + count;

         for(int index = start; index < end; --length) {
            output[outputOffset++] = (byte)(this.block[index] ^ input[inputOffset++]);
            ++index;
         }
      }

   }

   // Encrypts the working block in place.
   protected abstract void nextBlock() throws Exception;

   @Override
   public byte[] encrypt(byte[] input, int offset, int length) throws Exception {
      // Rejects a range that runs past the array before any cipher state changes.
      if (offset + length > input.length) {
         throw new Exception("Offset and length combination goes beyond bounds of array.");
      } else if (this.rawTransform) {
         byte[] result = new byte[length];
         this.transformRaw(input, offset, length, result, 0);
         return result;
      } else if (this.cipherMode == 5) {
         return this.encryptCts(input, offset, length);
      } else {
         int remainder = length % this.blockSize;
         if (this.cipherMode != 3) {
            // With padding mode 1 (None) a partial last block is an error, except in cipher modes
            // 4 and 6, which pass through with the unpadded length.
            if (remainder > 0 && this.paddingMode == 1 && this.cipherMode != 4 && this.cipherMode != 6) {
               throw new Exception("Length is not a multiple of InputBlockSize and Padding is set to None.");
            }

            if (this.paddingMode != 1) {
               // A remainder of 0 gives padLength = blockSize, so aligned input still gains a full
               // block: with blockSize 16, length 32 becomes 48, while length 20 gains 12 bytes
               // and becomes 32.
               int padLength = this.blockSize - remainder;
               if (padLength > 0) {
                  byte[] padded = new byte[length + padLength];
                  System.arraycopy(input, offset, padded, 0, length);
                  byte padByte = 0;
                  switch(this.paddingMode) {
                     case 2:
                        padByte = (byte)padLength;
                        break;
                     case 3:
                        padByte = 0;
                        break;
                     case 4:
                        padByte = (byte)padLength;
                        break;
                     case 5:
                        padByte = (byte)padLength;
                  }

                  byte[] randomBytes = null;
                  if (this.paddingMode == 5) {
                     // Mode 5 is refused with error 702 unless
                     // RuntimeOptions.allowDeprecatedPadding is set; when allowed, its filler
                     // bytes come from RandomSource.
                     if (!RuntimeOptions.allowDeprecatedPadding) {
                        throw new ComponentException(702, "ISO10126 is deprecated.");
                     }

                     randomBytes = RandomBytes.generate(this.blockSize);
                  }

                  // Only the last padding byte carries the length; the others depend on the padding mode.
                  for(int index = length; index < length + padLength; ++index) {
                     byte value = padByte;
                     // Mode 2 puts padLength in every byte and mode 3 puts zero in every byte.
                     // Mode 4 uses zeros with padLength last, and mode 5 uses random bytes with
                     // padLength last; e.g. padLength 3 in mode 4 gives 00 00 03.
                     if (index < length + padLength - 1) {
                        if (this.paddingMode == 4) {
                           value = 0;
                        }

                        if (this.paddingMode == 5) {
                           // index % blockSize always stays within the blockSize-long randomBytes
                           // array.
                           value = randomBytes[index % this.blockSize];
                        }
                     }

                     padded[index] = value;
                  }

                  // From here the padded copy replaces the caller's array, so offset resets to 0
                  // and length includes the padding.
                  input = padded;
                  offset = 0;
                  length += padLength;
               }
            }
         }

         byte[] result = new byte[length];
         // encryptBlocks receives a block multiple, except when cipher mode 3, or mode 4 or 6
         // without padding, lets a partial block through.
         this.encryptBlocks(input, offset, length, result, 0);
         return result;
      }
   }
}
