package app.chatactions

import app.actions.ViewActions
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
import ff.e_2

/**
 * viewActions goes to every delegate except TextDelegate, SkillsItemDelegate and
 * PlaceholderItemDelegate, which are built without it.
 */
class ChatActionsAdapter(
    viewActions: ViewActions
) : e_2() {
    init {
        x.b(TextDelegate())
        x.b(TitleDelegate(viewActions))
        x.b(PersonItemDelegate(viewActions))
        x.b(ContactDelegate(viewActions))
        x.b(LinkItemDelegate(viewActions))
        x.b(ProfileLinkDelegate(viewActions))
        x.b(GroupsDelegate(viewActions))
        x.b(MemberDelegate(viewActions))
        x.b(SkillsItemDelegate())
        x.b(PlaceholderItemDelegate())
    }
}
