/*
 * Shows a List<ProfileItem> in a RecyclerView by passing each item to one of ten delegates taken
 * from the profile adapters package. The ViewActions given to the constructor is shared by the
 * seven delegates that take it, while the text, skills and placeholder delegates are built without
 * it.
 */
package app.chatactions

import actions.ViewActions
import app.profile.adapters.ContactDelegate
import app.profile.adapters.GroupsDelegate
import app.profile.adapters.LinkItemDelegate
import app.profile.adapters.MemberDelegate
import app.profile.adapters.PersonItemDelegate
import app.profile.adapters.PlaceholderItemDelegate
import app.profile.adapters.ProfileLinkDelegate
import app.profile.adapters.SkillsItemDelegate
import app.profile.adapters.TextDelegate
import app.profile.adapters.TitleDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import app.profile.items.ProfileItem

class ChatActionsAdapter(
    viewActions: ViewActions
) : ListDelegationAdapter<List<ProfileItem>>() {
    /**
     * Registration order sets each delegate's view type number, and the first registered delegate
     * whose check accepts an item is the one that renders it.
     */
    init {
        delegatesManager.addDelegate(TextDelegate())
        delegatesManager.addDelegate(TitleDelegate(viewActions))
        delegatesManager.addDelegate(PersonItemDelegate(viewActions))
        delegatesManager.addDelegate(ContactDelegate(viewActions))
        delegatesManager.addDelegate(LinkItemDelegate(viewActions))
        delegatesManager.addDelegate(ProfileLinkDelegate(viewActions))
        delegatesManager.addDelegate(GroupsDelegate(viewActions))
        delegatesManager.addDelegate(MemberDelegate(viewActions))
        delegatesManager.addDelegate(SkillsItemDelegate())
        delegatesManager.addDelegate(PlaceholderItemDelegate())
    }
}
