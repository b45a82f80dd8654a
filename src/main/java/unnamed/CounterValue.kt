/*
 * Sealed result type returned by Counter.add, carrying an isFinal flag. Bit64Final values also
 * compare and hash on their lo and hi fields.
 */
package unnamed

@Suppress("EqualsOrHashCode")
sealed class CounterValue(
    val isFinal: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is CounterValue || other.isFinal != isFinal) return false
        // A value that is not a Bit64Final equals any CounterValue with the same isFinal flag,
        // whatever its subtype.
        return this !is Bit64Final || (other is Bit64Final && other.lo == lo && other.hi == hi)
    }

    override fun hashCode(): Int {
        var hash = 17

        if (this is Bit64Final) {
            hash = 31 * hash + lo.hashCode()
            hash = 31 * hash + hi.hashCode()
        }

        return 31 * hash + isFinal.hashCode()
    }

    override fun toString(): String {
        return "Counter.${
            when (this) {
                is Bit64Final -> "Bit64.Final[lo=$lo, hi=$hi]"
            }
        }"
    }
}
