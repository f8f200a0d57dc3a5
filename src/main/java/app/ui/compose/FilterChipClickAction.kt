/*
 * Binds a chip index to a callback and passes that index on each click.
 */
package app.ui.compose

class FilterChipClickAction(
    private val onClick: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onClick(index)
    }
}
