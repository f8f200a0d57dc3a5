/*
 * Binds one Long to onClick, giving a no-argument click action.
 */
package app.ui.compose

internal class LongValueClickAction(
    private val onClick: (Long) -> Unit,
    private val value: Long
) : () -> Unit {
    fun select() = onClick(value)

    override fun invoke() = select()
}
