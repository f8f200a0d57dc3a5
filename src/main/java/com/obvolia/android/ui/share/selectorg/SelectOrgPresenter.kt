/*
 * Turns the live organization list into selectable rows and flags the one whose id matches the id
 * set by the fragment. The flag is computed each time a list arrives, so setSelectedOrgId must run
 * before onFirstViewAttach for the first list to carry it.
 */
package com.obvolia.android.ui.share.selectorg

import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.models.domain.OrganizationWithRelations
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.login.view.noorg.model.OrgUiModel
import app.organization3.OrganizationInteractor
import selectorg.SelectOrgItem

class SelectOrgPresenter(
    private val organizationInteractor: OrganizationInteractor,
) : RxPresenter<SelectOrgView>() {

    private var selectedOrgId: Long? = 0L

    fun setSelectedOrgId(orgId: Long?) {
        this.selectedOrgId = orgId
    }

    override fun onFirstViewAttach() {
        // Maps the organizations to list items and shows them; errors are logged
        addPresenterDisposable(
            organizationInteractor.observeOrganizationList()
                .map { it.mapToItem() }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeBy(onError = timber.log.Timber.Forest::e, onNext = viewState::showItems)
        )
    }

    private fun List<OrganizationWithRelations>.mapToItem(): List<SelectOrgItem> {
        return asSequence()
            .map { it.organization }
            .map { organization ->
                with(organization) {
                    // The avatar is null when the organization has none, and it is passed on as
                    // is.
                    OrgUiModel(id, title, avatar?.cropped)
                }
            }.map { model ->
                SelectOrgItem(
                    model,
                    selectedOrgId == model.id
                )
            }.toList()
    }
}
