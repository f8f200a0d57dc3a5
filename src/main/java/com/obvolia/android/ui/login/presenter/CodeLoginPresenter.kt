/*
 * Drives the SMS code entry screen. It masks typed digits, logs in automatically once a full code
 * is entered, refreshes the resend button every second, and requests new codes by SMS or call. The
 * stored token is shown as the phone and is also sent as the login identity. loginInProgress is
 * set and cleared around the login request, so further edits cannot start a second request while
 * one is running.
 */
package com.obvolia.android.ui.login.presenter

import analytics.events.AnalyticsVisitor
import analytics.events.OnboardingEvent
import analytics.events.SmsCodeEvent
import analytics.events.SmsResendRequestedEvent
import app.auth.AuthService
import com.obvolia.android.data.network.exceptions.BadRequestException
import com.obvolia.android.models.domain.PhoneLoginData
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.login.view.ICodeLoginView
import app.data2.SettingsStorage
import app.emoji.model.ErrorMessageHandler
import moxy.InjectViewState
import app.navigation2.AppRouter
import net.obvolia.android.R
import app.resources.ResourceManager
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

@InjectViewState
class CodeLoginPresenter(
    private val router: AppRouter,
    private val interactor: SettingsStorage,
    private val authInteractor: AuthService,
    private val resourceManager: ResourceManager,
    private val errorHandler: ErrorMessageHandler,
    private val analyticsManager: AnalyticsVisitor,
) : RxPresenter<ICodeLoginView>() {

    private var loginInProgress: Boolean = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        analyticsManager.visitPurchase(OnboardingEvent.OnboardingSmsCodeScreenEvent())
        // Refresh the resend button state every second
        addPresenterDisposable(Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { updateResendState() }
            .subscribe { updateResendState() })
        // An absent token shows an empty phone and later blocks login in onCodeChanged.
        viewState.showPhone(interactor.token ?: "")
    }

    fun onCodeChanged(code: String) {
        viewState.showError(false)
        // Strips placeholders and caps the code at four digits, e.g. "12—" gives "12" and "12345"
        // gives "1234".
        val code2 = code.replace(CHAR_FILL, "").take(CODE_LENGTH)
        // Pad the entered digits with dashes up to the full code length
        val code2Fill = code2 + CHAR_FILL.repeat((CODE_LENGTH - code2.length).coerceAtLeast(0))
        // The second argument is the count of real digits, e.g. "12" is shown as "12——" with 2.
        viewState.updateCodeField(code2Fill, code2.length)
        if (code2.length == CODE_LENGTH && !loginInProgress) {
            val token = interactor.token
            if (token != null) {
                // A null token skips login silently, and the field still shows the full code.
                loginWithCode(token, code2)
            }
        }
    }

    fun openWriteUs() {
        router.openUrl(resourceManager.getString(R.string.my_space_write_us_url))
    }

    fun goBack() {
        router.goBack()
    }

    fun requestCode(isCall: Boolean = false) {
        addPresenterDisposable(interactor.putBoolean(isCall)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // A call request shows the phone dialog instead of the spinner, but doFinally
                // hides the loading state in both cases.
                if (isCall) viewState.showPhoneDialog() else viewState.showLoading(true)
            }
            .doFinally { viewState.showLoading(false) }
            .subscribe({
                viewState.showToast(resourceManager.getString(R.string.login_code_resend_success))
                analyticsManager.visitEvent(SmsResendRequestedEvent())
            }, ::reportError))
    }

    private fun loginWithCode(identity: String, code: String) {
        addPresenterDisposable(authInteractor.login(PhoneLoginData(identity, code))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                loginInProgress = true
                viewState.showLoading(true)
            }
            .doFinally {
                // Runs on success, error and disposal alike, so after a failed code the user can
                // retype it to retry.
                loginInProgress = false
                viewState.showLoading(false)
            }
            .subscribe({
                analyticsManager.visitEvent(SmsCodeEvent.SmsCodeEnteredValidEvent())
                analyticsManager.visitPurchase(OnboardingEvent.OnboardingSmsCodeInputSuccessEvent())
                openLoginOkScreen()
            }, {
                // Only a BadRequestException is reported as an invalid code for analytics. Every
                // error shows the error state, which the next edit clears.
                if (it is BadRequestException) {
                    analyticsManager.visitEvent(SmsCodeEvent.SmsCodeEnteredInvalidEvent())
                }
                Timber.e(it)
                viewState.showError(true)
            }))
    }

    @Synchronized
    private fun updateResendState() {
        // Called once at subscription and then on every tick. It reads interactor.isLoggedIn() and
        // interactor.version afresh each time.
        viewState.enableResend(interactor.isLoggedIn(), interactor.version)
    }

    /**
     * Kept in a field so the WeakReference handed to errorHandler stays reachable for as long as
     * the presenter lives. A lambda created inside reportError could be collected at once.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun reportError(t: Throwable) {
        errorHandler.handleError(t, WeakReference(showToastCallback))
    }

    private fun openLoginOkScreen() {
        viewState.hideKeyboard()
        router.openFragment("LOGIN_PHONE_OK_FRAGMENT")
    }

    companion object {
        private const val CODE_LENGTH = 4
        private const val CHAR_FILL = "\u2014"
    }
}
