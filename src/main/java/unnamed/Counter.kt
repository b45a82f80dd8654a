/*
 * Base for counters that can be copied, incremented, reset and added to. Equality is by identity,
 * and each instance's own lock object backs the hash.
 */
package unnamed

abstract class Counter {
    private val lock = Any()

    abstract fun copy(): Counter

    abstract fun increment()

    abstract fun reset()

    abstract fun add(amount: Int): CounterValue

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        // The hash comes from the per-instance lock; distinct instances compare unequal.
        return 31 * 17 + lock.hashCode()
    }

    override fun toString(): String {
        // Only WideLongCounter prints its fields; other subclasses print their simple class name.
        return "Counter.${
            when (this) {
                is WideLongCounter -> "Bit64[lo=$lo, hi=$hi, incrementBy=$incrementBy]"
                else -> javaClass.simpleName
            }
        }@${hashCode()}"
    }
}
