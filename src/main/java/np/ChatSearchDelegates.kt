package np

import mf.ViewActions
import detail.SubtaskAdapterDelegate
import detail.SubtaskDelegateFactory
import detail.VoteItemAdapter
import app.adapter.model.ListUpdateAdapter

class ChatSearchDelegates(private val viewActions: ViewActions) : ListUpdateAdapter() {

    init {
        // The three delegates are registered once at construction and share the same viewActions.
        x.let {
            it.b(VoteItemAdapter(viewActions))
            it.b(SubtaskAdapterDelegate(viewActions))
            it.b(SubtaskDelegateFactory.createSubtaskDelegate(viewActions))
        }
    }
}
