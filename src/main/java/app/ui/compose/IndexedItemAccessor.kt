package app.ui.compose

class IndexedItemAccessor(
    private val items: List<*>
) : (Int) -> Any? {
    // Reads the item at the index; no content type is assigned to it.
    override fun invoke(index: Int): Any? {
        // The lookup still throws IndexOutOfBoundsException for an out-of-range index.
        items[index]
        return null
    }
}
