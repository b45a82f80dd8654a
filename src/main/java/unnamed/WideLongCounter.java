package unnamed;

/**
 * A 128-bit counter split into two words. lo steps by incrementBy, and hi counts each time lo
 * wraps to exactly 0.
 */
public final class WideLongCounter extends Counter {
   public final long incrementBy;
   private long lo;
   private long hi;

   public WideLongCounter(long lo, long hi, long incrementBy) {
      if (incrementBy <= 0L) {
         Failures.fail("incrementBy[", incrementBy, "] must be greater than 0");
      }
      // 1099511627776 is 2^40.
      if (incrementBy > 1099511627776L) {
         Failures.fail("incrementBy[", incrementBy, "] must be less than or equal to 1099511627776");
      }
      // Requires incrementBy to be divisible by 8.
      if (incrementBy % 8L != 0L) {
         Failures.fail("incrementBy[", incrementBy, "] must be a factor of 8");
      }
      // This holds only when incrementBy is a power of two, so together with the checks above
      // incrementBy is 8, 16, and so on up to 2^40.
      if (Long.MIN_VALUE % incrementBy != 0L) {
         Failures.fail("Long.MIN_VALUE % incrementBy[", incrementBy, "] != 0");
      }
      // With lo a multiple of a power-of-two step, lo lands exactly on 0 when it wraps, which is
      // what increment tests for.
      if (lo % incrementBy != 0L) {
         throw new IllegalArgumentException("lo must be a factor of incrementBy[" + incrementBy + ']');
      }
      this.incrementBy = incrementBy;
      this.lo = lo;
      this.hi = hi;
   }

   public WideLongCounter(long incrementBy) {
      this(0L, 0L, incrementBy);
   }

   private WideLongCounter(WideLongCounter other) {
      this.incrementBy = other.incrementBy;
      this.lo = other.lo;
      this.hi = other.hi;
   }

   public final long getLo() {
      return this.lo;
   }

   public final long getHi() {
      return this.hi;
   }

   @Override
   public WideLongCounter copy() {
      return new WideLongCounter(this);
   }

   @Override
   public void increment() {
      this.lo += this.incrementBy;
      // For example, with incrementBy 8 and lo -8, lo becomes 0 and hi goes up by one.
      if (this.lo == 0L) {
         ++this.hi;
      }

   }

   @Override
   public void reset() {
      this.lo = 0L;
      this.hi = 0L;
   }

   @Override
   public Bit64Final add(int amount) {
      long currentLo = this.lo;
      long currentHi = this.hi;
      long sumLo = currentLo + amount;
      // carry into the high word when the low word wraps from negative to non-negative
      long sumHi = currentLo < 0L && sumLo >= 0L ? currentHi + 1L : currentHi;
      return new Bit64Final(sumLo, sumHi);
   }
}
