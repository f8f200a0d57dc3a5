/*
 * Job search and choice for the org profile draft. Debounced queries go to the profile service,
 * and the answers become found job items with the draft's current job marked. Picking or creating
 * a job stores it in the draft and closes the screen. Each request reads orgId when its query
 * arrives, so a later setOrgId only affects later queries.
 */
package com.obvolia.android.ui.editprofile.presenter

import app.contacts.ui.FoundJobItem
import app.navigation2.AppRouter
import app.profile.ProfileService
import com.obvolia.android.models.db.JobModel
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.editprofile.view.IJobEditView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import moxy.InjectViewState
import timber.log.Timber

/**
 * Picks the job of the work-profile draft that ProfileService holds: the organisation's jobs are
 * searched on the server (org_structure.get_jobs) and a new one can be created
 * (org_structure.create_job). OrgProfileEditPresenter saves the draft.
 */
@InjectViewState
class JobEditPresenter(
    private val router: AppRouter,
    private val interactor: ProfileService,
) : RxPresenter<IJobEditView>() {

    /** Null means the current organisation. */
    private var orgId: Long? = null

    fun setOrgId(orgId: Long?) {
        this.orgId = orgId
    }

    @Suppress("UNCHECKED_CAST")
    fun observeQueryChanges(queries: Observable<CharSequence>) {
        // Debounce emits after 300 ms without typing: for example, "dev", "deve", "dev" within the
        // window gives one request for "dev", and distinctUntilChanged skips it if "dev" was the
        // last query sent. switchMapSingle discards a pending answer when a new query arrives, and
        // errors become an empty list so searching continues.
        addDisposable(
            queries
                .map { it.toString().trim() }
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMapSingle { query ->
                    (interactor.updateUserEmail(orgId, query) as Single<List<JobModel>>)
                        .onErrorReturnItem(emptyList())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ jobs ->
                    val currentId = interactor.getOrgProfile()?.job?.id
                    viewState.setFoundJobs(jobs.map { FoundJobItem(it.id, it.orgId, it.title, it.id == currentId) })
                }, Timber::e)
        )
    }

    fun onJobClick(job: JobModel) {
        interactor.getOrgProfile()?.job = job
        router.goBack()
    }

    fun onAddJobClick(title: String) {
        // Blank titles are ignored. The created job goes through onJobClick, so it is stored in
        // the draft and the screen closes.
        if (title.isBlank()) return
        addDisposable(
            interactor.createJob(orgId, title.trim())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onJobClick(it as JobModel) }, Timber::e)
        )
    }

    fun onBackClick() {
        router.goBack()
    }
}
