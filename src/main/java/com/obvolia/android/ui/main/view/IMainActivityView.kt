/*
 * Declares the commands that the main activity's Moxy presenter sends to its screen: pickers, the
 * event plank, trial, update and user-limit dialogs, and toasts. MainActivity implements every one
 * of them.
 */
package com.obvolia.android.ui.main.view

import androidx.annotation.StringRes
import com.obvolia.android.models.server.ActiveSubscription
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * With one-execution as the default for every method, Moxy delivers each command once to the
 * attached view and does not replay it after the view re-attaches.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface IMainActivityView : MvpView {

    enum class UpdateType{
        REQUIRED, RECOMMENDED
    }

    /**
     * Run once and then dropped, so the selection is not reopened when the view re-attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showShareSelection()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showChatSelectionFragment()

    fun showEventPlank(isVisible: Boolean)

    fun showNotificationsWarningDialog()

    fun showTrialPlank(isAdmin: Boolean, subscription: ActiveSubscription)

    fun hideTrialDialog()

    /**
     * MainActivity makes the dialog cancelable only for RECOMMENDED.
     */
    fun showUpdateWarningDialog(type: UpdateType)

    fun showUsersLimitWarningDialog(isAdmin: Boolean, usersCount: Int, usersLimit: Int)

    fun showToast(@StringRes resId: Int)
    fun showToast(message: String)
}
