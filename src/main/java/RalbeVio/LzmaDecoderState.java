/*
 * Holds the adaptive bit models and the length model an LZMA decoder uses. The constructor and
 * reset both return every model to its initial state and clear needsReset.
 */
package RalbeVio;

class LzmaDecoderState extends DecoderStateBase {
   public BitModel literalDecoder = new BitModel();
   public BitModel posDecoder = new BitModel();
   public BitModel matchDecoder = new BitModel();
   public BitModel repDecoder = new BitModel();
   public BitModel repG0Decoder = new BitModel();
   public BitModel repG1Decoder = new BitModel();
   public BitModel repG2Decoder = new BitModel();
   public BitModel repLongDecoder = new BitModel();
   public BitModel posSlotDecoder = new BitModel();

   public LengthModel lenCoder = new LengthModel();
   /**
    * Cleared by reset, and therefore false after construction.
    */
   public boolean needsReset;

   public LzmaDecoderState() {
      super();
      this.reset();
   }

   @Override
   public void reset() {
      this.literalDecoder.init();
      this.posDecoder.init();
      this.matchDecoder.init();
      this.repDecoder.init();
      this.repG0Decoder.init();
      this.repG1Decoder.init();
      this.repG2Decoder.init();
      this.repLongDecoder.init();
      this.posSlotDecoder.init();
      this.lenCoder.init();
      this.needsReset = false;
   }
}
