package app.extensions

/**
 * Sums the latest integer values
 *
 */
internal object SumIntsMapper : (Array<Any>) -> Int {

    override fun invoke(p1: Array<Any>): Int {
            // Every combined source must emit Int, or this throws ClassCastException.
            return p1.sumBy { it as Int }
    }
}
