/*
 * Checks a pasted invite link, loads the organization it points to, and opens the fill screen with
 * that organization's id, title and cropped avatar. Every invalid step, from a malformed link to a
 * failed load, shows the same not-valid message. A separate text stream enables the submit button
 * only while the input is non-blank. An onboarding event is recorded when the view first attaches.
 */
package com.obvolia.android.ui.login.presenter.neworg

import analytics.events.AnalyticsVisitor
import analytics.events.OnboardingEvent
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.login.view.noorg.IOrgApplyLinkView
import io.reactivex.Observable
import app.extensions.extractDigits
import app.extensions.isInviteLink
import moxy.InjectViewState
import app.navigation2.AppRouter
import net.obvolia.android.R
import app.organization4.UserRepository
import com.obvolia.android.ui.login.view.noorg.model.OrgUiModel

@InjectViewState
class OrgApplyLinkPresenter(
    private val router: AppRouter,
    private val interactor: UserRepository,
    private val analyticsManager: AnalyticsVisitor
) :
    RxPresenter<IOrgApplyLinkView>() {

    private fun openApplyFillScreen(org: OrgUiModel) {
        router.openScreenWithData("LOGIN_ORG_APPLY_FILL_FRAGMENT", org)
    }

    fun cancelLink() {
        viewState.hideKeyboard()
        router.goBack()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // onFirstViewAttach runs only on the first attach, so re-attaching the view does not
        // record the event again.
        analyticsManager.visitPurchase(OnboardingEvent.OnboardingJoinCompaniesScreenEvent())
    }

    fun submitLink(link: String) {
        if (isInviteLink(link)) {
            // extractDigits may return null, for example for text that contains no digits; that
            // case falls through to the error below.
            val inviteId = extractDigits(link)
            if (inviteId != null) {
                addViewDisposable(interactor.loadBoard(inviteId)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        viewState.showLoading(true)
                    }
                    .doAfterTerminate {
                        viewState.showLoading(false)
                    }
                    .subscribe(
                        {
                            openApplyFillScreen(
                                OrgUiModel(
                                    it.id,
                                    it.title,
                                    it.avatar?.cropped
                                )
                            )
                        },
                        {
                            // A failed load shows the same message as a malformed link.
                            viewState.showError(R.string.org_apply_link_not_valid)
                        }
                    )
                )
                // Returning here keeps the fallback error below from firing once a request has
                // started.
                return
            }
        }
        viewState.showError(R.string.org_apply_link_not_valid)
    }

    fun bindLinkInput(linkObservable: Observable<CharSequence>) {
        addViewDisposable(linkObservable
            .map { it.isNotBlank() }
            .distinctUntilChanged()
            .subscribe(
                {
                    viewState.enableButton(it)
                },
                {
                    // An error ends the stream and is only logged, so the button keeps its last
                    // state.
                    timber.log.Timber.e(it)
                }
            )
        )
    }
}
