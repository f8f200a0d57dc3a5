/*
 * Maps the current profile's cards to TaskItem UI models for a list screen and handles that
 * screen's view events. Two data-source flows keyed by the profile id go through CardMapper. The
 * paged one is exposed as cards for the view, and the list one is collected in init into
 * CardsState.activeCards. handleEvent routes each event to the router or to a scroll update.
 */
package app.cards6

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import app.cards4.Card
import app.cards5.CardDataSource
import app.color.ChipColor
import app.mapper.CardMapper
import app.mvi.BaseViewModel
import app.plan.TaskItem
import app.navigation2.AppRouter
import chat.ProfileInteractor
import com.obvolia.android.models.domain.CardWithRelationsLite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CardListPresenter(
    private val interactor: CardDataSource,
    private val profileInteractor: ProfileInteractor,
    private val router: AppRouter
) : BaseViewModel<CardsState, CardsEvent, Nothing>() {

    private fun getProfileId(): Long {
        return profileInteractor.getCurrentUser().id
    }

    /**
     * Uses a green chip and flag true, and the profile id is read again for each mapped item.
     */
    val cards: Flow<PagingData<TaskItem>> = interactor.observeTagsOf(getProfileId())
        .map { cards: PagingData<CardWithRelationsLite> ->
            cards.map {
                CardMapper.toUiModel(
                    it, 
                    ChipColor.GreenLightColor, 
                    getProfileId(),
                    true
                )
            }
        }
    /**
     * Uses a yellow chip and flag false; it is not exposed and reaches the view only through
     * state.
     */
    private val relations: Flow<List<TaskItem>> = interactor.observeCommentsOf(getProfileId())
        .map { cards ->
            cards.map {
                CardMapper.toUiModel(
                    it,
                    ChipColor.LightYellowColor,
                    getProfileId(),
                    false
                )
            }
        }

    /**
     * Kept below the flow properties, which initialize in declaration order; placed earlier,
     * relations would still be null here.
     */
    init {
        viewModelScope.launch {
            relations.collectLatest {
                // Each new list replaces activeCards, and the first one also clears loading, which
                // starts true.
                setState {
                    copy(
                        loading = false,
                        activeCards = it
                    )
                }
            }
        }
    }

    private fun openCard(id: Long) {
        router.openScreen("CARD_ACTIVITY", Card.OnlineCard(id))
    }

    private fun navigateBack() {
        router.back()
    }

    private fun updateSelection(index: Int, offset: Int) {
        setState {
            copy(
                scroll = Pair(index, offset)
            )
        }
    }

    override fun createInitialState(): CardsState {
        return CardsState.initial()
    }

    override fun handleEvent(event: CardsEvent) {
        when (event) {
            is CardsEvent.CardClicked -> openCard(event.cardId)
            is CardsEvent.ScrollChanged -> updateSelection(event.index, event.offset)
            is CardsEvent.ScreenOpened -> navigateBack()
        }
    }
}
