/*
 * Tracks the selected organization for the share sheet. On first attach it subscribes to the
 * organization stream and sends each title to the view on the main thread. A pick from the view
 * overwrites the id and is passed to the interactor.
 */
package com.obvolia.android.ui.share.selectshare

import app.organization3.OrganizationInteractor
import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.ui.common.presenter.RxPresenter
import moxy.InjectViewState
import app.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers

@InjectViewState
class SelectSharePresenter(
  private val organizationInteractor: OrganizationInteractor
) : RxPresenter<ISelectShareView>() {
  /**
   * Both the stream callback and selectOrg write this, so whichever runs last decides the id the
   * selector opens with.
   */
  private var selectedOrgId: Long? = null

  fun requestOrgSelector() {
    viewState.showOrgSelector(selectedOrgId)
  }

  fun selectOrg(orgId: Long) {
    selectedOrgId = orgId
    organizationInteractor.isFresh(orgId)
  }

  override fun onFirstViewAttach() {
    addPresenterDisposable(
        organizationInteractor
            .observeOrganization(organizationInteractor.lastUpdate)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(Logger.LoggerInstance::logError) { model ->
              selectedOrgId = model.id
              viewState.setSelectedOrg(model.title)
            }
    )
  }
}
