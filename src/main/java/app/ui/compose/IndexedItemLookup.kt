package app.ui.compose

class IndexedItemLookup(
    private val list: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is read, but no content type is given for it
        list[index]
        return null
    }
}
