/*
 * Drives an organization edit screen. On first attach it calls clearProfiles, then follows
 * sharedProfiles: each emitted org is cached in currentOrg and shown. UI actions from
 * actionSubject are throttled and routed by handleAction to dismiss the sheet, upload an avatar or
 * save. An uploaded avatar is written into currentOrg, so a later save sends it. Every
 * subscription is registered through addPresenterDisposable, and failures go to errorHandler with
 * a toast callback.
 */
package com.obvolia.android.ui.my.orgedit

import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.models.server.FileAttachmentServer
import com.obvolia.android.models.server.FileModel
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.ui.tabs.OrgInfo
import app.emoji.model.ErrorMessageHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import moxy.InjectViewState
import app.navigation2.ModalSheetController
import app.organization3.ProfileRepository

@InjectViewState
class EditOrgPresenter(
    private val organizationInteractor: ProfileRepository,
    private val bottomSheetRouter: ModalSheetController,
    private val errorHandler: ErrorMessageHandler
) : RxPresenter<EditOrgView>() {

    private var currentOrg : OrgInfo? = null

    /**
     * Kept in a field so the WeakReference built in handleOperationFail has a strong owner for as
     * long as the presenter lives.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun handleOperationFail(error: Throwable) {
        errorHandler.handleError(error, WeakReference(showToastCallback))
    }

    private fun saveOrg(name: String, description: String?) {
        // While no org has been emitted yet, currentOrg stays null and the save is silently
        // skipped.
        currentOrg = currentOrg?.copy(title = name, description = description)
        currentOrg?.let {
            val sub = organizationInteractor
                .updateOrgInfo(it)
                .andThen(organizationInteractor.clearProfiles())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(::handleOperationFail) {
                    // Reached only after updateOrgInfo and then clearProfiles both complete;
                    // either failing routes to handleOperationFail and keeps the sheet open.
                    bottomSheetRouter.dismissSheet()
                }
            addPresenterDisposable(sub)
        }
    }

    private fun setAvatar(fileModel: FileModel) {
        // No-op until an org is cached; a null file url is stored as an empty string.
        currentOrg = currentOrg?.copy(
            avatar = FileAttachmentServer(
                fileModel.id,
                url = fileModel.url.orEmpty(),
                meta = fileModel.meta
            )
        )
    }

    private fun uploadAvatar(file: File) {
        // The spinner turns on at subscribe and off via doFinally on success or error; setAvatar
        // runs before updateAvatar receives the url.
        val sub = (organizationInteractor
            .loadFromFile(file) as Single<FileModel>)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showAvatarLoading(true) }
            .doFinally { viewState.showAvatarLoading(false) }
            .doOnSuccess(::setAvatar)
            .map { fileModel -> fileModel.url.orEmpty() }
            .subscribeBy(::handleOperationFail, viewState::updateAvatar)

        addPresenterDisposable(sub)
    }

    private fun handleAction(action: EditOrgView.Action) {
        when (action) {
            is EditOrgView.Action.Back -> bottomSheetRouter.dismissSheet()
            is EditOrgView.Action.ChangeAvatar -> uploadAvatar(action.newAvatar)
            is EditOrgView.Action.UpdateOrg -> saveOrg(action.name, action.description)
        }
    }

    override fun onFirstViewAttach() {
        val sub = organizationInteractor
            .clearProfiles()
            .andThen(organizationInteractor.sharedProfiles as Observable<OrgInfo>)
            // Cache the org without its avatar; setAvatar fills it in after an upload.
            .doOnNext { currentOrg = it.copy(avatar = null) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(::handleOperationFail) { orgInfo ->
                viewState.showOrg(orgInfo)
            }
        addPresenterDisposable(sub)

        // Only the first action in each 300 ms window is handled, e.g. two Back taps 100 ms apart
        // dismiss once.
        val s =
            actionSubject.throttleFirst(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { handleAction(it as EditOrgView.Action) }
        addPresenterDisposable(s)
    }
}
