/*
 * Decides which additions the card additions sheet lists and carries out the user's choices. The
 * card handed in through setCard is emitted first, ahead of updates from observeCard. Each
 * emission rebuilds the list and sends it to the view. A choice either dismisses the sheet, opens
 * the subtask creation sheet, or passes the picked type to the result of observeBoardsOrdered
 * before closing.
 */
package com.obvolia.android.ui.card.detail.zaldania

import app.card.members.BoardDao
import com.obvolia.android.models.domain.CardWithRelations
import com.obvolia.android.ui.card.detail.zaldania.delegate.items.CardAddition as CardComponentType
import com.obvolia.android.ui.card.detail.subtask.create.SubtaskCreateFragment
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.logging.Logger
import moxy.InjectViewState
import app.navigation2.ModalSheetController
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers

@InjectViewState
class ZaldaNiaPresenter(
    private val cardId: Long,
    private val interactor: BoardDao,
    private val bottomSheetRouter: ModalSheetController
) : RxPresenter<ZaldaNiaView>() {

    /**
     * Starts as an empty card, so startWith has a value even when setCard was given null.
     */
    private var card: CardWithRelations = CardWithRelations()

    private fun showItemsFor(card: CardWithRelations) {
        val itemsToShow = ArrayList<CardComponentType>()
        // One of ASSIGNEE or MEMBERS always comes first. A card with no task gives [ASSIGNEE,
        // ATTACHMENT, IMAGE, VIDEO, CHECK].
        itemsToShow.add(
            when (card.taskWithRelation) {
                null -> CardComponentType.ASSIGNEE
                else -> CardComponentType.MEMBERS
            }
        )

        itemsToShow.addAll(
            listOf(
                CardComponentType.ATTACHMENT, CardComponentType.IMAGE, CardComponentType.VIDEO, CardComponentType.CHECK
            )
        )
        viewState.showItems(itemsToShow)
    }

    fun openSubtaskCreate() {
        // The current sheet is dismissed before the subtask sheet for the same card is shown.
        bottomSheetRouter.dismissSheet()
        bottomSheetRouter.showSheet(SubtaskCreateFragment.newInstance(cardId))
    }

    fun close() {
        bottomSheetRouter.dismissSheet()
    }

    fun onComponentClick(type: CardComponentType) {
        interactor.observeBoardsOrdered().accept(type)
        close()
    }

    fun setCard(card: CardWithRelations?) {
        if (card != null) {
            this.card = card
        }
    }

    override fun onFirstViewAttach() {
        // The subscription is handed to addDisposable. Errors are only logged, so the last list
        // shown stays in place.
        addDisposable(
            interactor
                .observeCard(cardId, true)
                .observeOn(AndroidSchedulers.mainThread())
                .startWith(card)
                .subscribeBy(onError = Logger::e, onNext = { this.showItemsFor(it) })
        )
    }
}
