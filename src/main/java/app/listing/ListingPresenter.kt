package app.listing

import adapterdelegates.HighlightDelegates
import app.adapter.model.ListUpdateAdapter
import app.listing.clicks.UserAdapterDelegate

/**
 * Both delegate sets are registered on construction, and only the user delegate receives listener.
 */
class ListingPresenter(private val listener: (Any) -> Unit) : ListUpdateAdapter() {
    init {
        items += HighlightDelegates.create()
        items += UserAdapterDelegate(listener = listener)
    }
}
