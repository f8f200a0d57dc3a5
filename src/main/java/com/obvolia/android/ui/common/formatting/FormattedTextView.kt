/*
 * View callbacks driven by the presenter. The latest loaded structure is replayed to a reattached
 * view, while toasts and upload results run once and are not replayed.
 */
package com.obvolia.android.ui.common.formatting

import com.obvolia.android.models.server.FileModel
import com.obvolia.android.ui.common.formatting.model.TextFormatted
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface FormattedTextView: MvpView {
    fun onLoadedStructure(structure: List<TextFormatted>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onAttachUploaded(model: FileModel)

}
