/*
 * Drives the user picker: on first attach it subscribes to the interactor's candidate list and to
 * its selected-user set, and pushes each emission to the view on the main thread. Toggling a user
 * and searching go straight to the interactor. Both streams stay subscribed until the presenter is
 * destroyed.
 */
package com.obvolia.android.ui.common.select_user

import com.obvolia.android.ui.common.presenter.RxPresenter
import app.invite.GroupInviteInteractor
import app.adapter.model.PlaceholderItem
import app.logging.Logger
import app.groupmember.GroupMemberItem
import moxy.InjectViewState
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

@InjectViewState
class SelectUserPresenter(
    private val groupId: Long?,
    private val interactor: GroupInviteInteractor
) : RxPresenter<ISelectUserView>() {

    /**
     * A failed candidate load is logged, and the view's error state is switched on.
     */
    private fun onUserGetError(throwable: Throwable) {
        Logger.e(throwable)
        viewState.showError(true)
    }

    private fun loadUsers() {
        (groupId?.let {
            interactor.observeCandidates(
                GroupInviteInteractor.Mode.GROUP_INVITE,
                it
            )
        } ?: interactor.observeCandidates(GroupInviteInteractor.Mode.GROUP_CREATE, null))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.setItems(listOf(PlaceholderItem())) }
            .subscribeBy(onError = ::onUserGetError, onNext = {
                viewState.setItems(it)
            })
            .addPresenterDisposable()
    }

    fun selectUser(userModel: GroupMemberItem) {
        interactor.toggleUser(userModel)
        // Resets the search text to empty after each toggle.
        searchUsers("")
    }

    override fun onFirstViewAttach() {
        loadUsers()
        interactor.observeSelectedUsers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = Logger::e, onNext = {
                viewState.setSelectedUsers(it)
            })
            .addPresenterDisposable()
    }

    fun searchUsers(text: String) {
        interactor.search(text)
    }
}
