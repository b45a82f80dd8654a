package unnamed

sealed class Counter private constructor() {
    private val lock = Any()

    override fun equals(other: Any?): Boolean {
        return other is Counter && other.hashCode() == hashCode()
    }

    override fun hashCode(): Int {
        // The hash comes from the per-instance lock, so distinct instances normally differ and
        // compare unequal.
        return 31 * 17 + lock.hashCode()
    }

    override fun toString(): String {
        return "Counter.${
            when (this) {
                is WideLongCounter -> "Bit64[lo=$lo, hi=$hi, incrementBy=$incrementBy]"
            }
        }@${hashCode()}"
    }
}
