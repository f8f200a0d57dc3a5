package app.extensions

/**
 * Replaces the collection's contents with [items].
 */
fun <T> MutableCollection<T>.updateWith(items: Collection<T>) {
    clear()
    addAll(items)
}
