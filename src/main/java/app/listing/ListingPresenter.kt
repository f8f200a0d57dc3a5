package app.listing

import adapterdelegates.HighlightDelegates
import app.adapter.model.ListUpdateAdapter
import app.groupmember.GroupMemberItem
import app.listing.clicks.UserAdapterDelegate

/**
 * Both delegate sets are registered on construction, and only the user delegate receives listener.
 */
class ListingPresenter(private val listener: (GroupMemberItem) -> Unit) : ListUpdateAdapter() {
    init {
        delegatesManager.addDelegate(HighlightDelegates.create())
        delegatesManager.addDelegate(UserAdapterDelegate(listener = listener))
    }
}
