package ui.members2

import adapterdelegates.create
import app.adapter.model.ListUpdateAdapter
import app.members.ui.MemberDelegate
import app.members.ui.TitleDelegate

/**
 * Member rows hand their nullable Action to memberClickListener.
 */
class MemberAdapter(private val memberClickListener: (radiator.routable.Action?) -> Unit) : ListUpdateAdapter() {
	init {
		items.addDelegate(create())
		items.addDelegate(TitleDelegate())
		items.addDelegate(MemberDelegate(memberClickListener))
	}
}
