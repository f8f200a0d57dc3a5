/*
 * Loads the card's people when the first view attaches. It subscribes to
 * interactor.observeLabels(cardId) on the main thread, shows the progress bar around the stream
 * and maps each emitted list into UserItem rows for the view. The subscription is passed to
 * addPresenterDisposable so it ends with the presenter, and two methods hand navigation to the
 * router.
 */
package com.obvolia.android.ui.card.detail.likes

import app.card.members.BoardDao
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.userlist.view.IUserListView
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState
import app.navigation2.AppRouter
import timber.log.Timber
import app.user.UserItem

@InjectViewState
class LikesListPresenter(
    private val cardId: Long,
    private val interactor: BoardDao,
    private val router: AppRouter,
) : RxPresenter<IUserListView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        interactor.observeLabels(cardId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                viewState.showProgressBar()
            }
            .doOnNext {
                // Runs on every emission, so later updates only hide a bar that is already hidden.
                viewState.hideProgressBar()
            }
            .doOnError {
                viewState.hideProgressBar()
            }
            .subscribe(
                { members ->
                    viewState.showUsers(members.map {
                        UserItem(
                            it.id,
                            it.fullName,
                            it.avatar?.url
                        )
                    })
                }, Timber::e
            ).apply {
                addPresenterDisposable(this)
            }
    }

    fun openCardDetail() {
        router.openFragment("CARD_DETAIL_FRAGMENT")
    }

    fun openProfile(userId: Long) {
        router.openActivity("PROFILE_ACTIVITY", userId)
    }
}
