package ui.chat

import app.adapter.model.ListUpdateAdapter
import adapterdelegates.HighlightDelegates
import adapterdelegates.PlaceholderDelegate

/**
 * The card, mentions and invite listeners default to no-ops, so those rows ignore taps unless a
 * listener is supplied. chatClickListener has no default.
 */
class ChatListAdapter(
        chatClickListener: (Long) -> Unit,
        veltaVikClickListener: () -> Unit = {},
        mentionsClickListener: () -> Unit = {},
        inviteClickListener: () -> Unit = {}
) : ListUpdateAdapter() {

    init {
        x.apply {
            b(PlaceholderDelegate.createDelegate())
            b(HighlightDelegates.create())
            b(ChatAdapter(clickListener = chatClickListener))
            b(ChatListDelegate(clickListener = veltaVikClickListener))
            b(MentionsDelegate(clickListener = mentionsClickListener))
            b(createInviteDelegate(inviteClickListener))
        }
    }
}
