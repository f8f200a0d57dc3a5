package com.obvolia.android.ui.trial

import ax.l
import com.obvolia.android.ui.common.presenter.RxPresenter
import moxy.InjectViewState
import app.organization3.ProfileRepository

@InjectViewState
class TrialFullScreenPresenter(
    private val organizationInteractor: ProfileRepository
) : RxPresenter<TrialFullScreenView>() {

    /**
     * Shared profiles are subscribed to once, on first attach, and every emission updates the org
     * shown.
     */
    override fun onFirstViewAttach() {
        addPresenterDisposable(
            organizationInteractor.getSharedProfiles().A0(fw.a_2.a())
                .l(wy.a_2.b_2::d) { viewState.setOrg(it) }
        )
    }
}
