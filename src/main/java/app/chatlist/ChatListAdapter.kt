/*
 * Builds a list adapter by registering five item delegates, and passes user and chat taps to the
 * two listeners as Long ids.
 */
package app.chatlist

import adapterdelegates.HighlightDelegates
import adapters.TextItemDelegates
import adapters.UserItemDelegates
import adapters.groupDelegate
import adapters.userDelegate
import app.adapter.model.ListUpdateAdapter
import kotlin.Long

class ChatListAdapter internal constructor(
    onUserClickListener: (Long) -> Unit,
    onChatClickListener: (Long) -> Unit
) : ListUpdateAdapter() {

    init {
        delegatesManager.addDelegate(HighlightDelegates.create())
        delegatesManager.addDelegate(TextItemDelegates.createDelegate())
        delegatesManager.addDelegate(groupDelegate(onChatClickListener))
        // Only this delegate gets the user-click listener; userDelegate below gets the chat
        // listener.
        delegatesManager.addDelegate(UserItemDelegates.createDelegate(onUserClickListener))
        delegatesManager.addDelegate(userDelegate(onChatClickListener))
    }
}
