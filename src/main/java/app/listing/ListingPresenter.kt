/*
 * Adapter for a list of group members that registers two delegates: a highlight delegate, cast to
 * the list-item type the manager accepts, and a user delegate that passes the clicked
 * GroupMemberItem to the constructor's listener.
 */
package app.listing

import adapterdelegates.createHighlightDelegate
import app.adapter.model.ListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.adapter.model.ListUpdateAdapter
import app.groupmember.GroupMemberItem
import app.listing.clicks.UserAdapterDelegate

class ListingPresenter(private val listener: (GroupMemberItem) -> Unit) : ListUpdateAdapter() {
    init {
        // The loading row that SelectUserPresenter shows while the users load.
        @Suppress("UNCHECKED_CAST")
        delegatesManager.addDelegate(createHighlightDelegate() as AdapterDelegate<List<ListItem>>)
        delegatesManager.addDelegate(UserAdapterDelegate(listener = listener))
    }
}
