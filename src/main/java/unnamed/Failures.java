package unnamed;

/**
 * Throws for a failed argument check.
 */
public final class Failures {
   private Failures() {
   }

   // Throws IllegalArgumentException with the three parts joined.
   public static void fail(String prefix, long value, String suffix) {
      throw new IllegalArgumentException(prefix + value + suffix);
   }
}
