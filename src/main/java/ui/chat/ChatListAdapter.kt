/*
 * Builds the chat list adapter from six delegates, each wired to its own click callback.
 */
package ui.chat

import app.adapter.model.ListUpdateAdapter
import adapterdelegates.HighlightDelegates
import adapterdelegates.PlaceholderDelegate

/**
 * Only chatClickListener, which receives a Long, is required. The other three callbacks default to
 * empty lambdas, so taps on those rows do nothing unless a handler is passed.
 */
class ChatListAdapter(
        chatClickListener: (Long) -> Unit,
        veltaVikClickListener: () -> Unit = {},
        mentionsClickListener: () -> Unit = {},
        inviteClickListener: () -> Unit = {}
) : ListUpdateAdapter() {

    init {
        delegatesManager.apply {
            addDelegate(PlaceholderDelegate.createDelegate())
            addDelegate(HighlightDelegates.create())
            addDelegate(ChatAdapter(clickListener = chatClickListener))
            addDelegate(ChatListDelegate(clickListener = veltaVikClickListener))
            addDelegate(MentionsDelegate(clickListener = mentionsClickListener))
            addDelegate(createInviteDelegate(inviteClickListener))
        }
    }
}
