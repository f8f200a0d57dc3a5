/*
 * Presenter that turns the screen's back and save actions into navigation; both methods call
 * router.exit(), so they behave identically.
 */
package com.obvolia.android.ui.group.create.presenter

import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.group.create.view.GroupCreateUsersView
import moxy.InjectViewState
import app.navigation2.AppRouter

@InjectViewState
class GroupCreateUsersPresenter(
    private val router: AppRouter
) : RxPresenter<GroupCreateUsersView>() {

    fun goBack() {
        router.exit()
    }

    fun closeGroupCreate() {
        router.exit()
    }
}
