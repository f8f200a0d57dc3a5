/*
 * Mention-suggestion view contract; the latest call of each method is replayed on re-attach, which
 * restores the list, the wrapper and the progress.
 */
package com.obvolia.android.ui.chat.view

import com.obvolia.android.models.ui.MentionModel
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IMentionView : MvpView {
    fun showMentionList(list: List<MentionModel>)
    fun showMentionWrapper(enabled: Boolean)
    fun showMentionLoadingProgress(enabled: Boolean)
}
