/*
 * These are the screen commands for link actions. Each one is delivered once and is not replayed
 * when the view is recreated.
 */
package com.obvolia.android.ui.link.view

import android.content.Intent
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ILinkView : MvpView {

    fun openUrlActivity(intent: Intent)

    fun showToast(text: String)
}
