/*
 * Shows the confirmed phone number and sends the user onward. On first attach it displays the
 * value from getToken, or an empty string when that is null. proceed opens the sync screen for
 * registered users and the user-fill screen for everyone else.
 */
package com.obvolia.android.ui.login.presenter

import app.auth.AuthService
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.login.view.IPhoneOkView
import app.data2.SettingsStorage
import moxy.InjectViewState
import app.navigation2.AppRouter

@InjectViewState
class PhoneOkPresenter(
    private val router: AppRouter,
    private val authInteractor: AuthService,
    private val interactor: SettingsStorage
) : RxPresenter<IPhoneOkView>() {

    fun proceed() {
        router.navigateTo(if (authInteractor.isRegistered()) "LOGIN_SYNC_FRAGMENT" else "LOGIN_USER_FILL_FRAGMENT")
    }

    fun dismiss() {
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showPhone(interactor.getToken() ?: "")
    }
}
