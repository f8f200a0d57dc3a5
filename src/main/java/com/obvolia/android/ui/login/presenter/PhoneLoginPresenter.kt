/*
 * Drives the phone-number entry step of login. On first attach it records a screen event and
 * disables the Next button. bindButtonState then enables the button only while the latest phone
 * and terms validations are both true. sendPhoneCode saves the number and shows loading while the
 * save runs. On success it records analytics and opens the code screen; on failure the error is
 * passed to the error handler, which can show a toast. Terms links are chosen by the device
 * language.
 */
package com.obvolia.android.ui.login.presenter

import analytics.events.AnalyticsVisitor
import analytics.events.OnboardingEvent
import analytics.events.SmsRequestedEvent
import android.content.Context
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.login.view.IPhoneLoginView
import app.data2.SettingsStorage
import app.emoji.model.ErrorMessageHandler
import app.extensions.KeyboardUtils
import app.logging.Logger
import moxy.InjectViewState
import app.navigation2.AppRouter
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference

@InjectViewState
class PhoneLoginPresenter(
    private val interactor: SettingsStorage,
    private val router: AppRouter,
    private val errorHandler: ErrorMessageHandler,
    private val analyticsManager: AnalyticsVisitor,
    private val context: Context
) : RxPresenter<IPhoneLoginView>() {

    private fun openCodeScreen() {
        analyticsManager.visitEvent(SmsRequestedEvent())
        analyticsManager.visitPurchase(OnboardingEvent.OnboardingPhoneInputSuccessEvent())
        router.openScreen("LOGIN_CODE_FRAGMENT")
    }

    private fun hideLoading() {
        viewState.showLoading(false)
    }

    /**
     * Kept in a field so the WeakReference created in handleError stays reachable for as long as
     * this presenter exists.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun handleError(throwable: Throwable) {
        errorHandler.handleError(throwable, WeakReference<(String) -> Unit>(showToastCallback))
    }

    fun openTermsScreen() {
        val locale = KeyboardUtils.currentLocale(context)
        // A Russian locale gets the Russian page; any other language, or a null locale, falls back
        // to the English page.
        val termsLink = when (locale?.language) {
            "ru" -> "https://ru.app.example/terms"
            else -> "https://en.app.example/terms"
        }
        router.openUrl(termsLink)
    }

    fun openSupport() {
        router.goBack()
    }

    fun openTermsWithAnchor() {
        val locale = KeyboardUtils.currentLocale(context)
        // Uses the same language rule as openTermsScreen, but each link adds a language-specific
        // anchor into the page.
        val termsLink = when (locale?.language) {
            "ru" -> "https://ru.app.example/terms#!/tab/220595008-2"
            else -> "https://en.app.example/terms#!/tab/198051441-2"
        }
        router.openUrl(termsLink)
    }

    // The two links of the terms checkbox: the terms, and their privacy section.
    fun onTermsClick() = openTermsScreen()

    fun onPrivacyClick() = openTermsWithAnchor()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        analyticsManager.visitPurchase(OnboardingEvent.OnboardingPhoneScreenEvent())
        // Stays disabled until bindButtonState's combined validations both report true.
        viewState.enableNextButton(false)
    }

    fun bindButtonState(
        phoneValidation: Observable<Boolean>,
        termsValidation: Observable<Boolean>
    ) {
        // combineLatest emits nothing until each source has emitted once, then emits on every
        // change. For example, phone true and terms false gives false, so the button stays
        // disabled.
        addDisposable(
            Observables.combineLatest(phoneValidation, termsValidation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { viewState.enableNextButton(it.first && it.second) },
                    { Logger.instance.e(it) }
                )
        )
    }

    fun sendPhoneCode(phone: String) {
        // Loading is shown on subscribe. doFinally hides it whether the save succeeds, fails or is
        // disposed.
        addPresenterDisposable(
            interactor.putString(phone, false)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewState.showLoading(true) }
                .doFinally { hideLoading() }
                .subscribe(
                    { openCodeScreen() },
                    { handleError(it) }
                )
        )
    }
}
