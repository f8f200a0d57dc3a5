/*
 * Drives the draft screen. It exposes a paged flow of the current user's cards, mapped to UI
 * models. Incoming events become navigation calls or state updates, and scroll positions are kept
 * in state.
 */
package evnetix

import androidx.paging.map
import app.cards4.Card
import app.cards5.CardDataSource
import chat.ProfileInteractor
import app.color.ChipColor
import app.mapper.toUiModel
import app.mvi.BaseViewModel
import app.navigation2.AppRouter
import kotlinx.coroutines.flow.map

class DraftViewModel(
    private val interactor: CardDataSource,
    private val profileInteractor: ProfileInteractor,
    private val router: AppRouter,
) : BaseViewModel<State, DraftEvent, DraftEffect>() {

    override fun createInitialState(): State = State.initialState()

    /**
     * A getter with no backing field, so every access asks the profile interactor for the current
     * user again.
     */
    private val profileId get() = profileInteractor.getCurrentUser().id

    /**
     * The user id is read once, when the flow is built. Every card is then mapped with a fixed
     * chip color, marked active, and tagged with the current profile as the selected user.
     */
    val flow = interactor.observeUser(profileId)
        .map { pagingData ->
            pagingData.map { cardWithRelationsLite ->
                cardWithRelationsLite.toUiModel(
                    blockType = ChipColor.BlueTightColor,
                    selectedUserID = profileId,
                    isActive = true,
                )
            }
        }

    override fun handleEvent(event: DraftEvent) {
        when (event) {
            is DraftEvent.CardClicked -> openCardActivity(event.cardId)
            is DraftEvent.ScrollState -> setScroll(event.index, event.offset)
            is DraftEvent.BackClicked -> goBack()
        }
    }

    private fun goBack() {
        router.goBack()
    }

    private fun openCardActivity(cardId: Long) {
        router.openScreen("CARD_ACTIVITY", Card.OnlineCard(cardId))
    }

    private fun setScroll(index: Int, offset: Int) {
        // Stores the position as an (index, offset) pair. For example, ScrollState(3, 40) makes
        // scroll equal to 3 to 40.
        setState { copy(scroll = index to offset) }
    }
}
