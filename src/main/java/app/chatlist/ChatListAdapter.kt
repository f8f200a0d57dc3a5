package app.chatlist

import adapterdelegates.HighlightDelegates
import adapters.TextItemDelegates
import adapters.UserItemDelegates
import adapters.groupDelegate
import adapters.userDelegate
import app.adapter.model.ListUpdateAdapter

class ChatListAdapter internal constructor(
    onUserClickListener: (ChatListItem) -> Unit,
    onChatClickListener: (ChatListItem) -> Unit
) : ListUpdateAdapter() {

    /**
     * Chat clicks reach both group and user rows; the separate user listener only goes to
     * UserItemDelegates.
     */
    init {
        x.add(HighlightDelegates.create())
        x.add(TextItemDelegates.createDelegate())
        x.add(groupDelegate(onChatClickListener))
        x.add(UserItemDelegates.createDelegate(onUserClickListener))
        x.add(userDelegate(onChatClickListener))
    }
}
