/*
 * Binds one Long to onTap, giving a no-argument tap action.
 */
package app.ui.compose

internal class LongValueTapAction(
    private val onTap: (Long) -> Unit,
    private val value: Long
) : () -> Unit {
    fun select() = onTap(value)

    override fun invoke() = select()
}
