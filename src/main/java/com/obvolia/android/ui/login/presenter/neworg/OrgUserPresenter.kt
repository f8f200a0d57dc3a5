/*
 * Presenter for a signed-in user's screen. Each time a view attaches, it reads the current user
 * and sends the name and avatar options to the view state. logout() shows loading while the auth
 * logout runs, then either routes to login or sends the error to the handler with a toast
 * callback.
 */
package com.obvolia.android.ui.login.presenter.neworg

import app.auth.AuthService
import app.emoji.model.ErrorMessageHandler
import app.navigation2.AppRouter
import app.organization4.UserRepository
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.login.view.noorg.IOrgUserView
import moxy.InjectViewState
import java.lang.ref.WeakReference

@InjectViewState
class OrgUserPresenter(
    private val interactor: UserRepository,
    private val authInteractor: AuthService,
    private val router: AppRouter,
    private val errorHandler: ErrorMessageHandler
) : RxPresenter<IOrgUserView>() {

    override fun attachView(view: IOrgUserView) {
        super.attachView(view)
        val user = interactor.getCurrentUser()
        viewState.setUser(user.fullName, user.avatarOptions)
    }

    fun logout() {
        addPresenterDisposable(authInteractor.logout()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.showLoading(true) }
                .doFinally { viewState.showLoading(false) }
                .subscribe(io.reactivex.functions.Action {
                    router.openLogin()
                }, ::handleError))
    }

    /**
     * Held in a field so the lambda stays strongly reachable while the presenter lives, because
     * the handler only gets a WeakReference to it.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun handleError(error: Throwable) {
        errorHandler.handleError(error, WeakReference(showToastCallback))
    }
}
