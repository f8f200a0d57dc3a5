/*
 * Binds one Int to a callback, giving a no-argument click action.
 */
package app.ui.compose

internal class IntValueClickAction(
    private val onClick: (Int) -> Unit,
    private val value: Int
) : () -> Unit {
    fun select() = onClick(value)

    override fun invoke() = select()
}
