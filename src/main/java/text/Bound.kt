/*
 * Marks a bound as either an identified item or the bottom end.
 */
package text

sealed class Bound {
    class Identified(private val id: String) : Bound()
    data object Bottom : Bound()
}
