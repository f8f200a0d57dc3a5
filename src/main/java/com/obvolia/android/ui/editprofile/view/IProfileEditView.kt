/*
 * Declares what the profile edit presenter can ask its Moxy view to show. By default every method
 * uses AddToEndSingleStrategy, which keeps only the latest call of each method and replays it to a
 * newly attached view, restoring user info, organizations, skills and avatar loading. One-shot
 * actions such as errors, toasts, keyboard hiding, dialogs and camera requests use
 * OneExecutionStateStrategy, so they run once and are not replayed.
 */
package com.obvolia.android.ui.editprofile.view

import com.obvolia.android.models.db.SkillModel
import com.obvolia.android.models.ui.OrganizationUiModel
import com.obvolia.android.ui.editprofile.presenter.ProfileEditPresenter
import com.obvolia.android.utils.AddToEndSingleByTagStateStrategy
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IProfileEditView : MvpView {
    fun setStaticUserInfo(username: String?, phone: String?, showMyPhone: Boolean)
    fun setUpdatedUserInfo(
        firstName: String,
        lastName: String,
        email: String,
        bio: String,
        avatarModel: ProfileEditPresenter.AvatarModel?
    )
    fun setOrganizations(organizations: List<OrganizationUiModel>)
    fun setUserSkills(skills: List<SkillModel>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEmailError(message: Int)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideEmailError()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)
    fun showAvatarLoading(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun initFieldListeners()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSubscriptionError()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openCameraPermissionDialog()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openCameraActivity()
    fun logout()
    /**
     * Show and hide share the progress_dialog strategy tag, and each also passes the tag naming
     * the dialog instance.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "progress_dialog")
    fun showProgressDialog(tag: String, message: Int)
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "progress_dialog")
    fun hideProgressDialog(tag: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showConfirmationDialog()
}
