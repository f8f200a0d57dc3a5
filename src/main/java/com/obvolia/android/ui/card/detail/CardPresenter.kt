/*
 * Keeps a socket stream subscribed for the presenter's lifetime. When asked, it turns a fetched
 * payment token into a payment page URL, which the router opens after switching to the main tab.
 * Failures go to the error handler with a weak reference to a toast callback.
 */
package com.obvolia.android.ui.card.detail

import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.models.server.PaymentTokenModel
import com.obvolia.android.ui.common.presenter.RxPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject
import app.ui.tabs.MainTab
import app.organization2.ChatRepository
import moxy.InjectViewState
import app.emoji.model.ErrorMessageHandler
import app.navigation2.AppRouter
import app.results.ResultSource

@InjectViewState
class CardPresenter @Inject constructor(
    private val socketRepository: ResultSource,
    private val interactor: ChatRepository,
    private val errorHandler: ErrorMessageHandler,
    private val router: AppRouter
) : RxPresenter<ICardView>() {

    /**
     * The socket stays open while the card screen lives, as the chat screen keeps it: the server's
     * task, repeat and member events then reach the store that the card's cells read.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        addDisposable(socketRepository.getItems().subscribe({}, { timber.log.Timber.e(it as Throwable) }))
    }

    fun loadPaymentToken(companyId: String, coupon: String) {
        val source = interactor.getMessageStream()
                .observeOn(AndroidSchedulers.mainThread())
        // Each emission is cast to PaymentTokenModel and opens the page, and errors go to onFail;
        // both run on the main thread because of observeOn.
        addViewDisposable(source.subscribeBy(this::onFail) { openPaymentPage(it as PaymentTokenModel, companyId, coupon) })
    }

    private fun openPaymentPage(tokenModel: PaymentTokenModel, companyId: String, coupon: String) {
        val url = String.format("https://%s.workspace.example", "app")
        // The parameters are appended in this order, and coupon is appended exactly as given, with
        // no key or separator added for it.
        val sb = StringBuffer(url + "/pay")
                .append("?company_id=" + companyId)
                .append("&lang=" + Locale.getDefault().toLanguageTag())
                .append("&token=" + tokenModel.paymentToken)
                .append("&user_id=" + interactor.getLastSyncTime())
                .append("&platform=android")
                .append(coupon)
                .toString()

        router.openMain(MainTab.MY)
        router.openWebPage(sb)
    }

    /**
     * It is created on first use, after viewState exists, and the field holds the bound reference
     * strongly, so the WeakReference passed to the handler points at an object the presenter keeps
     * alive.
     */
    private val showToastCallback by lazy { viewState::showToast }

    private fun onFail(t: Throwable) = errorHandler.handleError(t, WeakReference(showToastCallback))
}
