/*
 * Declares the one command the questionnaire presenter sends to its view; AddToEndSingleStrategy
 * makes only the latest setItems call replay to a reattached view.
 */
package com.obvolia.android.ui.login.questionnaire

import app.adapter.model.ListItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IOrgQuestionnaireView : MvpView {
    fun setItems(items: List<ListItem>)
}
