/*
 * Counter whose Long value advance() raises by one after each run of calls: a run ends when the
 * inherited count reaches length / step, and the first (length mod step) runs last one call
 * longer; reset sets the value back to 1 and drops the stored remainder.
 */
package RalbeVio;

public class LongCounter extends Counter {
   /**
    * -1 means the remainder is not yet computed; advance fills it in on its first call after
    * construction or reset.
    */
   private long lastValue = -1L;

   public LongCounter(long startAt) {
      super(startAt);
   }

   @Override
   protected void reset() {
      this.lastValue = -1L;
      this.setValue(Long.valueOf(1L));
   }

   @Override
   protected Counter copy() {
      // The copy starts from the current value and keeps the pending remainder.
      LongCounter lc = new LongCounter(((Long)this.getValue()).longValue());
      lc.lastValue = this.lastValue;
      return lc;
   }

   public void advance(long step, int length, boolean reset) {
      if (reset) {
         this.restart();
      }

      // With length 10 and step 3, q is 3 and lastValue starts at 1: the first time count equals 3
      // the value is held by spending lastValue, and after that it advances whenever count reaches
      // 3. step must not be 0.
      long q = (long)length / step;
      if (this.lastValue < 0L) {
         this.lastValue = (long)length - q * step;
      }

      long current = ((Long)this.getValue()).longValue();
      long count = this.getCount();
      boolean next = count > q;
      if (count == q) {
         if (this.lastValue > 0L) {
            --this.lastValue;
         } else {
            next = true;
         }
      }

      if (next) {
         this.setValue(Long.valueOf(current + 1L));
         this.resetCount();
      }

      this.incrementCount();
   }
}
