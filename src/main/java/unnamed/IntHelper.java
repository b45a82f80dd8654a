package unnamed;

/**
 * Abstract, so it cannot be instantiated directly.
 */
public abstract class IntHelper {
   // Returns its argument unchanged.
   public static int identity(int value) {
      return value;
   }
}
