/*
 * Drives the cards screen by routing each CardsEvent either to the router or to a state update,
 * and exposes the paged card list through getCards. The only state is the scroll position, which
 * is replaced through CardsState.withScroll. The card stream wraps the data source's paged flow
 * and turns each card into a TaskItem tagged with the current profile id.
 */
package app.inject

import app.cards4.Card as CardArguments
import app.cards5.CardDataSource
import app.color.ChipColor
import com.obvolia.android.models.domain.CardWithRelationsLite
import app.plan.TaskItem
import app.mapper.toUiModel
import app.mvi.BaseViewModel
import app.navigation2.AppRouter
import androidx.paging.map
import androidx.paging.PagingData
import chat.ProfileInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardsPresenter(
    private val interactor: CardDataSource,
    private val profileInteractor: ProfileInteractor,
    private val router: AppRouter,
) : BaseViewModel<CardsState, CardsEvent, Nothing>() {

    /**
     * Because this is a getter, each access reads the current user again, so each mapped card uses
     * whoever is current at that moment.
     */
    private val profileId: Long
        get() = profileInteractor.getCurrentUser().id

    override fun createInitialState(): CardsState {
        return CardsState.initial()
    }

    private fun goBack() {
        router.goBack()
    }

    /**
     * The card opens in the card activity, which is addressed by a string route and receives the
     * id wrapped as online-card arguments.
     */
    private fun openCard(cardId: Long) {
        router.navigateTo(
            "CARD_ACTIVITY",
            CardArguments.OnlineCard(cardId)
        )
    }

    private fun updateScroll(index: Int, offset: Int) {
        // Stores the index and offset as a pair; for example, index 3 and offset 120 become scroll
        // (3, 120).
        setState { withScroll(index to offset) }
    }

    // Maps every page of cards to UI models for the current profile.
    private var cards: Flow<PagingData<TaskItem>> =
        interactor.observeCount().let { source ->
            object : Flow<PagingData<TaskItem>> {
                // This is a cold wrapper: each collector starts its own collection of the source,
                // and each page is forwarded with only its items mapped.
                override suspend fun collect(collector: FlowCollector<PagingData<TaskItem>>) {
                    source.collect(object : FlowCollector<PagingData<CardWithRelationsLite>> {
                        override suspend fun emit(value: PagingData<CardWithRelationsLite>) {
                            collector.emit(value.map { lite ->
                                lite.toUiModel(
                                    ChipColor.BlueTightColor,
                                    profileId,
                                )
                            })
                        }
                    })
                }
            }
        }

    fun getCards(): Flow<PagingData<TaskItem>> {
        return cards
    }

    override fun handleEvent(event: CardsEvent) {
        when (event) {
            is CardsEvent.CardClicked -> openCard(event.cardId)
            is CardsEvent.Back -> goBack()
            is CardsEvent.ScrollChanged -> updateScroll(event.index, event.offset)
        }
    }
}
