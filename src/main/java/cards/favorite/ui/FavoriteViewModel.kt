/*
 * Turns favorites-screen events into router navigation or scroll-state updates, and exposes the
 * paged favorite cards as UI models. handleEvent sends each event type to one private handler, and
 * the scroll position is kept in state.
 */
package cards.favorite.ui

import app.cards4.Card as CardArgs
import app.cards5.CardDataSource
import app.color.ChipColor
import app.mapper.toUiModel
import app.mvi.BaseViewModel
import app.navigation2.AppRouter
import chat.ProfileInteractor
import kotlinx.coroutines.flow.map
import androidx.paging.map

class FavoriteViewModel(
    private val interactor: CardDataSource,
    private val profileInteractor: ProfileInteractor,
    private val router: AppRouter
) : BaseViewModel<State, FavoriteEvent, Nothing>() {

    /**
     * Read on each access, so every card is mapped with the current user's id at the moment it is
     * mapped.
     */
    private val profileId get() = profileInteractor.getCurrentUser().id

    override fun handleEvent(event: FavoriteEvent) {
        when (event) {
            is FavoriteEvent.CardClicked -> openCard(event.cardId)
            is FavoriteEvent.ScrollState -> updateScroll(event.index, event.offset)
            is FavoriteEvent.BackPressed -> navigateBack()
        }
    }

    // Favorite cards mapped to UI models for the current profile
    var cards = interactor.observeAll().map { page ->
        page.map { card ->
            card.toUiModel(ChipColor.BlueTightColor, profileId)
        }
    }
        private set

    override fun createInitialState() = State.initial()

    private fun navigateBack() {
        router.goBack()
    }

    private fun openCard(cardId: Long) {
        router.navigate("CARD_ACTIVITY", CardArgs.OnlineCard(cardId))
    }

    /**
     * Stores the position as index to offset; for example, ScrollState(12, 40) gives scroll = 12
     * to 40.
     */
    private fun updateScroll(index: Int, offset: Int) {
        setState {
            copy(scroll = index to offset)
        }
    }
}
