package unnamed;

/**
 * Companion of the counters. Callers pass null for the marker.
 */
public final class CounterCompanion {
   public CounterCompanion(Object marker) {
   }
}
