/*
 * Shared do-nothing callback instance, used where no handler is supplied.
 */
package app.ui.compose

internal class NoOpLambda : () -> Unit {
    override fun invoke() {
        noOp()
    }

    fun noOp() {

    }

    companion object {
        val instance = NoOpLambda()
    }
}
