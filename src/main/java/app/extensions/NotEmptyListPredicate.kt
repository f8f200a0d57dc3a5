package app.extensions

/**
 * Checks that the page is not empty
 *
 */
internal object NotEmptyListPredicate : (List<*>) -> Boolean {

    /**
     * Returning false stops collectPages at the first empty page.
     */
    override fun invoke(p1: List<*>): Boolean {
        return p1.isNotEmpty()
    }
}
