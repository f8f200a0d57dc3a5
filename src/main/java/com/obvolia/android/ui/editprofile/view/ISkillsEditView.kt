/*
 * Declares what the skills edit presenter can push to its Moxy view. Setters and the progress bar
 * are kept by AddToEndSingleStrategy for replay, the dialog methods are grouped under the
 * progress_dialog tag, and toasts run once.
 */
package com.obvolia.android.ui.editprofile.view

import app.contacts.ui.FoundSkillItem
import com.obvolia.android.models.db.SkillModel
import com.obvolia.android.utils.AddToEndSingleByTagStateStrategy
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ISkillsEditView : MvpView {
    fun setUserSkills(skills: List<SkillModel>)
    fun setFoundSkills(skills: List<FoundSkillItem>)
    fun showProgressBar()
    fun hideProgressBar()

    @StateStrategyType(
        value = AddToEndSingleByTagStateStrategy::class,
        tag = "progress_dialog"
    )
    fun showProgressDialog(tag: String, message: Int)
    @StateStrategyType(
        value = AddToEndSingleByTagStateStrategy::class,
        tag = "progress_dialog"
    )
    fun hideProgressDialog(tag: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)
}
