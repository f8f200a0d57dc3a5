package ui.members2

import adapterdelegates.createHighlightDelegate as create
import app.adapter.model.ListItem
import app.cards.model.BaseGroupMember
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.adapter.model.ListUpdateAdapter
import app.members.ui.MemberDelegate
import app.members.ui.TitleDelegate

/**
 * Member rows hand their member to memberClickListener.
 */
class MemberAdapter(private val memberClickListener: (BaseGroupMember) -> Unit) : ListUpdateAdapter() {
	init {
		// The loading row that the presenters show while the members load.
		@Suppress("UNCHECKED_CAST")
		delegatesManager.addDelegate(create() as AdapterDelegate<List<ListItem>>)
		delegatesManager.addDelegate(TitleDelegate())
		delegatesManager.addDelegate(MemberDelegate(memberClickListener))
	}
}
