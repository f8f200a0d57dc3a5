/*
 * A list adapter whose only registered delegate is a ChatAdapter that receives the Long selection
 * callback.
 */
package app.chat.selection

import app.adapter.model.ListUpdateAdapter
import ui.chat.ChatAdapter

internal class ChatSelectionController(chatSelectionListener: (Long) -> Unit) :
    ListUpdateAdapter() {
    init {
        delegatesManager.addDelegate(ChatAdapter(chatSelectionListener))
    }
}
