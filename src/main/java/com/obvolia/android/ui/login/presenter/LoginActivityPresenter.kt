/*
 * On first attach, picks the first login screen from the PIN, registration and organization state.
 */
package com.obvolia.android.ui.login.presenter

import app.auth.AuthService
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.ui.common.presenter.RxPresenter
import moxy.MvpView
import app.navigation2.AppRouter

class LoginActivityPresenter(
    private val router: AppRouter,
    private val authInteractor: AuthService,
) : RxPresenter<MvpView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val lock = authInteractor.isPinEnabled()
        val isUserLogged = authInteractor.isRegistered()
        val organizationStatus = authInteractor.organizationStatus
        // Order matters. With the PIN off, the phone screen is shown whatever the other flags say.
        // Otherwise an unregistered user fills in details, an inactive organization opens its
        // screen, and every other case opens main.
        val screen = when {
            !lock -> "LOGIN_PHONE_FRAGMENT"
            lock && !isUserLogged -> "LOGIN_USER_FILL_FRAGMENT"
            lock && organizationStatus != OrganizationStatus.ACTIVE -> {
                router.openOrganization()
                // These returns skip openFragment, which handles only the two fragment cases.
                return
            }
            else -> {
                router.openMain()
                return
            }
        }
        router.openFragment(screen)
    }
}
