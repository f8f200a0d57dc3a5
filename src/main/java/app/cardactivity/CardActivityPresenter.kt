/*
 * Presents a paged, sorted list of cards and turns user events into navigation or screen-state
 * changes. The paged flow is held in state2 and rebuilt when a new sorting is chosen. Dialog
 * visibility, scroll position and sort selection are updated through setState on the base view
 * model's state. Each page item becomes a UI model with a fixed chip color and the current user's
 * id.
 */
package app.cardactivity

import androidx.paging.map
import app.color.ChipColor
import app.cards5.CardDataSource
import app.mapper.toUiModel
import app.mvi.BaseViewModel
import app.cards4.Card as CardArgs
import app.navigation2.AppRouter
import app.plan.CardSorting
import chat.ProfileInteractor
import kotlinx.coroutines.flow.map

class CardActivityPresenter(
    private val interactor: CardDataSource,
    private val profileInteractor: ProfileInteractor,
    private val router: AppRouter,
): BaseViewModel<CardsUiState, CardsEvent, Nothing>() {

    /**
     * Starts with UPDATED sorting. Because it is replaced rather than updated in place, code
     * already collecting the old flow must read state2 again to see a new order.
     */
    var state2 = createStateFlow(CardSorting.UPDATED)
        private set

    /**
     * Queried on each call, so observeCardMove gets the id at flow creation while item mapping may
     * see a later one.
     */
    private fun getUserId() = profileInteractor.getCurrentUser().id

    // Every page item is mapped with the current user id read at mapping time
    private fun createStateFlow(
        cardSorting: CardSorting
    ) = interactor.observeCardMove(cardSorting, getUserId()).map { item ->
        item.map { it.toUiModel(ChipColor.BlueTightColor, getUserId()) }
    }

    override fun createInitialState(): CardsUiState {
        return CardsUiState.initial()
    }

    /**
     * Refresh navigates back, Dismiss shows the dialog and Back hides it.
     */
    override fun handleEvent(event: CardsEvent) {
        when (event) {
            is CardsEvent.CardClicked -> openCardActivity(event.cardId)
            is CardsEvent.Refresh -> closeScreen()
            is CardsEvent.Dismiss -> showError()
            is CardsEvent.CardSortingSelection -> updateProfileState(event.sorting)
            is CardsEvent.ScrollState -> setCounter(event.index, event.offset)
            is CardsEvent.Back -> clearLoading()
        }
    }

    private fun closeScreen() = router.back()

    private fun openCardActivity(cardId: Long) = router.navigate("CARD_ACTIVITY", CardArgs.OnlineCard(cardId))

    /**
     * The second argument is the scroll offset, so ScrollState(3, 120) stores scroll = (3, 120).
     */
    private fun setCounter(
        listIndex: Int,
        cardId: Int
    ) {
        setState {
            copy(
                scroll = Pair(listIndex, cardId)
            )
        }
    }

    private fun showError(
    ) {
        setState {
            copy(
                showDialog = true
            )
        }
    }

    private fun clearLoading() {
        setState {
            copy(
                showDialog = false
            )
        }
    }

    private fun updateProfileState(
        selection: CardSorting
    ) {
        // A fresh paged flow replaces the old one, then the sort selection is recorded and the
        // dialog hidden.
        state2 = createStateFlow(selection)

        setState {
            copy(
                sortSelection = selection
            )
        }

        clearLoading()
    }
}
