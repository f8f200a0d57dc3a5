/*
 * Declares the one-shot actions the board presenter emits to observers.
 */
package app.card2

sealed class BoardAction {
    object Refresh : BoardAction()
}
