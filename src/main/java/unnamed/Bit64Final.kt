package unnamed

/**
 * The final value of a 128-bit counter, split into its low and high words.
 */
class Bit64Final(val lo: Long, val hi: Long) : CounterValue(true)
