/*
 * On the first attach, this subscribes to the BoardDao stream for cardId. It shows loading until
 * the first emission or an error, passes each sorted list to the view, and opens a profile when a
 * user is tapped.
 */
package com.obvolia.android.ui.card.detail.members.followers

import app.card.members.BoardDao
import com.obvolia.android.ui.common.presenter.RxPresenter
import moxy.InjectViewState
import app.navigation2.AppRouter

@InjectViewState
class CardFollowersPresenter(
    private val cardId: Long,
    private val interactor: BoardDao,
    private val router: AppRouter
) : RxPresenter<ICardFollowersView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        interactor.observeCardLabels(cardId)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.setLoading(true) }
            .doOnNext { viewState.setLoading(false) }
            .doOnError { viewState.setLoading(false) }
            .subscribe({
                // Sorting on the negated flag puts isFollowing items first, because false sorts
                // before true. The sort is stable, so order within each group is kept.
                viewState.setFollowers(it.sortedBy { d -> !d.isFollowing })
            }, { timber.log.Timber.e(it) })
            .addPresenterDisposable()
    }

    fun onUserClick(userId: Long) {
        router.openProfile("PROFILE_ACTIVITY", userId)
    }
}
