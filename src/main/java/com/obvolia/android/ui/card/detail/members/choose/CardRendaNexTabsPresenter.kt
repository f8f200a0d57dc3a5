/*
 * Drives member selection for a card. The view mirrors the repository's current selection, while
 * picks and search text go into the SyncRepository. Saving compares the cached ids against the
 * pending ids, sends the additions, the removals and the full set, and then leaves the screen.
 */
package com.obvolia.android.ui.card.detail.members.choose

import com.obvolia.android.ui.common.presenter.RxPresenter
import io.reactivex.rxkotlin.subscribeBy
import app.cards.model.BaseGroupMember
import app.cards.model.CardGroupMember
import app.cards.model.CardUserMember
import moxy.InjectViewState
import app.navigation2.AppRouter
import app.data3.SyncRepository

@InjectViewState
class CardRendaNexTabsPresenter(
    private var cardId: Long,
    private val interactor: SyncRepository,
    private val router: AppRouter
) : RxPresenter<IRendaNexTabsView>() {

    /**
     * These getters recompute from the repository on every read. With cached {A,B} and pending
     * {B,C}, A counts as added here and C as removed on the next line. Only CardGroupMember
     * entries count, and each groupId is kept once.
     */
    private val addedMemberIds get() = (interactor.getCachedIds() - interactor.getPendingIds()).filterIsInstance<CardGroupMember>().map { it.groupId }.distinct()
    private val removedMemberIds get() = (interactor.getPendingIds() - interactor.getCachedIds()).filterIsInstance<CardGroupMember>().map { it.groupId }.distinct()
    private val memberIds get() = interactor.getCachedIds().filterIsInstance<CardGroupMember>().map { it.groupId }.distinct()

    /**
     * This group uses the same pattern over CardUserMember entries and keeps userId values: the
     * whole cached set, then the additions, then the removals.
     */
    private val groupIds get() = interactor.getCachedIds().filterIsInstance<CardUserMember>().map { it.userId }.distinct()
    private val addedGroupIds get() = (interactor.getCachedIds() - interactor.getPendingIds()).filterIsInstance<CardUserMember>().map { it.userId }.distinct()
    private val removedGroupIds get() = (interactor.getPendingIds() - interactor.getCachedIds()).filterIsInstance<CardUserMember>().map { it.userId }.distinct()

    override fun onFirstViewAttach() {
        viewState.showKeyboard()

        // Mask 2 leaves onComplete at its default
        interactor.observeCurrentUser()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeBy(
            { timber.log.Timber.e(it) },
            onNext = { viewState.setSelectedMembers(it) }
        )
            .unsubscribeOnDestroy()
    }

    fun closeScreen() {
        interactor.clearCache()
        router.goBack()
    }

    fun selectMember(member: BaseGroupMember) {
        interactor.addListener(member)
        onSearchTextChanged("")
    }

    /**
     * The id lists are read while the chain is built. andThen runs the three calls in order, and a
     * failure skips the rest, is only logged and leaves the screen open. Success clears the cache
     * and goes back.
     */
    fun saveChanges() {
        (
            interactor.fetchCards(
                cardId,
                addedGroupIds,
                addedMemberIds
            )
                .andThen(interactor.syncCards(
                    cardId,
                    removedGroupIds,
                    removedMemberIds
                ))
                .andThen(interactor.pushCards(
                    cardId,
                    groupIds,
                    memberIds
                ))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())).subscribeBy(
            { timber.log.Timber.e(it) },
            {
                interactor.clearCache()
                router.goBack()
            }
        )
            .unsubscribeOnDestroy()
    }

    fun onSearchTextChanged(text: String) {
        interactor.saveToken(text)
    }
}
