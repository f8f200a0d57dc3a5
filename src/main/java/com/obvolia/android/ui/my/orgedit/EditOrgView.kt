/*
 * Defines the edit-org view commands and the user actions the screen sends to its presenter.
 */
package com.obvolia.android.ui.my.orgedit

import app.ui.tabs.OrgInfo
import java.io.File
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * By default each command replaces the earlier call of the same method in the view state and is
 * replayed on reattach.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface EditOrgView : MvpView {

    /**
     * Shown once and not replayed when the view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)

    fun showOrg(org: OrgInfo)

    fun showAvatarLoading(show: Boolean)

    fun updateAvatar(url: String)

    sealed class Action {
        class UpdateOrg(val name: String, val description: String?) : Action()
        object Back : Action()
        class ChangeAvatar(val newAvatar: File) : Action()
    }

}
