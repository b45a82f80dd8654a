package unnamed;

/**
 * An unsigned byte held in a byte: its bits stay as they are, so readers mask it with 0xff.
 */
public abstract class UByteValue {
   // Returns its argument unchanged.
   public static byte of(byte value) {
      return value;
   }
}
