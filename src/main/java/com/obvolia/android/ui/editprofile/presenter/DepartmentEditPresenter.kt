/*
 * Typed queries are debounced and sent to the profile service as department searches. Each answer
 * is shown as found items, with the draft's current department marked. Choosing or creating a
 * department writes it into the org profile draft and leaves the screen. Each request reads orgId
 * when its query arrives, so changing orgId only affects later queries.
 */
package com.obvolia.android.ui.editprofile.presenter

import app.contacts.ui.FoundDepartmentItem
import app.navigation2.AppRouter
import app.profile.ProfileService
import com.obvolia.android.models.db.DepartmentModel
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.editprofile.view.IDepartmentEditView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import moxy.InjectViewState
import timber.log.Timber

/**
 * Picks the department of the work-profile draft that ProfileService holds: the organisation's
 * departments are searched on the server (org_structure.get_departments) and a new one can be
 * created (org_structure.create_department). OrgProfileEditPresenter saves the draft.
 */
@InjectViewState
class DepartmentEditPresenter(
    private val router: AppRouter,
    private val interactor: ProfileService,
) : RxPresenter<IDepartmentEditView>() {

    /** Null means the current organisation. */
    var orgId: Long? = null

    @Suppress("UNCHECKED_CAST")
    fun observeSearchQuery(queries: Observable<CharSequence>) {
        // The 300 ms debounce and distinctUntilChanged send one request per pause in typing.
        // switchMapSingle drops the previous request when a new query comes, so an older answer
        // cannot overwrite a newer one. A failed request yields an empty list instead of ending
        // the stream.
        addDisposable(
            queries
                .map { it.toString().trim() }
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMapSingle { query ->
                    (interactor.updateDepartment(orgId, query) as Single<List<DepartmentModel>>)
                        .onErrorReturnItem(emptyList())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ departments ->
                    val currentId = interactor.getOrgProfile()?.department?.id
                    // With no draft, currentId is null and no row is marked.
                    viewState.setFoundDepartments(departments.map { FoundDepartmentItem(it.id, it.orgId, it.title, it.id == currentId) })
                }, Timber::e)
        )
    }

    fun selectDepartment(department: DepartmentModel) {
        // Without a draft nothing is stored, but the screen still closes.
        interactor.getOrgProfile()?.department = department
        router.goBack()
    }

    fun addDepartment(title: String) {
        if (title.isBlank()) return
        addDisposable(
            interactor.createDepartment(orgId, title.trim())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ selectDepartment(it as DepartmentModel) }, Timber::e)
        )
    }

    fun goBack() {
        router.goBack()
    }
}
