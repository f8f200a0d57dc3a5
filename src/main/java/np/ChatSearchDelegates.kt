/*
 * Adapter that registers vote and subtask delegates, all fed the same view actions, so each kind
 * of item renders through its own delegate.
 */
package np

import actions.ViewActions
import detail.SubtaskAdapterDelegate
import detail.createSubtaskDelegate
import detail.VoteItemAdapter
import app.adapter.model.ListUpdateAdapter
import app.adapter.model.ListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import com.obvolia.android.ui.card.detail.ICardDetailView

class ChatSearchDelegates(private val viewActions: ViewActions) : ListUpdateAdapter() {

    init {
        delegatesManager.let {
            it.addDelegate(VoteItemAdapter(viewActions) as AdapterDelegate<List<ListItem>>)
            // The generic cast only checks that viewActions is a PublishRelay; any other type
            // fails while the adapter is being constructed.
            it.addDelegate(SubtaskAdapterDelegate(viewActions as PublishRelay<ICardDetailView.Action>))
            it.addDelegate(createSubtaskDelegate(viewActions as PublishRelay<ICardDetailView.Action>))
        }
    }
}
