/*
 * Binds a Long value to a callback and passes that value on each call.
 */
package app.ui.compose

class LongValueClickAction2(
    private val onClick: (Long) -> Unit,
    private val value: Long
) : () -> Unit {
    override fun invoke() {
        onClick(value)
    }
}
