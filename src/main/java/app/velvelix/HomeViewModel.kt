/*
 * Turns HomeEvent inputs into router navigation, then runs a refresh step. That step sets
 * showDialog to false and emits BoardAction.Refresh on events, which CardsMainBottomSheetFragment
 * uses to dismiss itself. State starts from ViewState.defaultState(), and its groups field is
 * replaced by each list from observeUnread.
 */
package app.velvelix

import androidx.lifecycle.viewModelScope
import app.card2.BoardAction
import app.groups3.ChatListSource
import app.mvi.BaseViewModel
import app.navigation2.AppRouter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeViewModel(
    private val mainInteractor: ChatListSource,
    private val router: AppRouter
) : BaseViewModel<ViewState, HomeEvent, Nothing>() {

    /**
     * With no replay or buffer, emit waits for active collectors and drops the value when there
     * are none.
     */
    private val eventChannel = MutableSharedFlow<BoardAction>()
    val events: SharedFlow<BoardAction> = eventChannel

    /**
     * Taken once at construction and exposed unchanged; it is separate from state.groups, which
     * comes from observeUnread.
     */
    private val groups = mainInteractor.observeMembers()
    val groupsFlow = groups


    override fun createInitialState(): ViewState {
        return ViewState.defaultState()
    }

    init {
        viewModelScope.launch {
            mainInteractor.observeUnread().collectLatest {
                setState {
                    copy(
                        groups = it
                    )
                }
            }
        }
    }

    override fun handleEvent(event: HomeEvent) {
        when (event) {
            is HomeEvent.CreatedByMeTab -> router.navigateTo("CREATED_BY_ME_CARDS_FRAGMENT")
            is HomeEvent.DraftTab -> router.navigateTo("DRAFT_FRAGMENT")
            is HomeEvent.FavoriteTab -> router.navigateTo("FAVORITE_CARDS_FRAGMENT")
            is HomeEvent.SavedTab -> router.navigateTo("REPEATING_CARDS_FRAGMENT")
            is HomeEvent.AllCardsTab -> router.navigateTo("ALL_CARDS_FRAGMENT")
            is HomeEvent.GroupCreate -> { router.navigateTo("GROUP_CREATE_ACTIVITY") }
            is HomeEvent.GroupClicked ->
                { router.navigateTo("KANBAN_ACTIVITY", event.id) }
            is HomeEvent.OrgInviteLink ->
                { router.navigateTo("ORG_INVITE_LINK_ACTIVITY", false) }
            is HomeEvent.MyPlanTab -> {
                // Open my plan fragment
                openMyPlan()
                // Returns early because openMyPlan already refreshes, so the refresh at the end
                // would otherwise run twice and emit Refresh twice.
                return
            }
            is HomeEvent.UserClicked -> {
                // Open plan fragment for the clicked user
                openMyPlanFor(event.id)
                return
            }
            is HomeEvent.RefreshEvent -> { }
        }
        refreshGroups()
    }

    private fun openMyPlan() {
        router.navigateTo("MY_PLAN_FRAGMENT", -1L)
        refreshGroups()
    }

    private fun openMyPlanFor(userId: Long) {
        router.navigateTo("MY_PLAN_FRAGMENT", userId)
        refreshGroups()
    }

    /**
     * The emit runs in its own coroutine so handleEvent never suspends while it waits for a
     * collector.
     */
    private fun refreshGroups() {
        setState { copy(showDialog = false) }
        viewModelScope.launch {
            eventChannel.emit(BoardAction.Refresh)
        }
    }
}
