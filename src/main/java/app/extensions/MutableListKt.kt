package app.extensions

/**
 * Makes this list hold exactly the given items, in their order.
 */
fun <T> MutableList<T>.replaceAll(items: Collection<T>) {
    clear()
    addAll(items)
}
