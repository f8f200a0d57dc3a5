package com.obvolia.android.ui.chat.view

import com.obvolia.android.models.db.MetaInfo
import com.obvolia.android.models.domain.ProgressInformation
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The latest call of each method other than showToast is kept and replayed on re-attach, so progress survives view
 * recreation.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ILocalAttachmentView : MvpView {
    fun showAttachmentInfo(meta: MetaInfo, filename: String, path: String, isImage: Boolean, ext: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)
    fun errorEnabled(enabled: Boolean)
    fun setProgress(progress: ProgressInformation)
}
