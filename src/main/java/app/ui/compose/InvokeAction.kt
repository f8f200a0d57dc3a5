/*
 * Wraps a no-argument action, so calling this object runs it.
 */
package app.ui.compose

class InvokeAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
