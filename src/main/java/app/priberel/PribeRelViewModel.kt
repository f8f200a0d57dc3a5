package app.priberel

import androidx.lifecycle.viewModelScope
import app.cards3.CardCreateMeta
import app.domain.CardTabsOrderInteractor
import app.mvi.BaseViewModel
import app.navigation2.AppRouter
import app.organization3.ProfileRepository
import app.provider.UnreadCounter
import kotlinx.coroutines.launch

/**
 * The cards dashboard (TabFragment, CommonTasksLiteScreen): the tabs in their stored order, the
 * selected tab and the tab row's scroll position; the order settings move a tab and store the new
 * order; the app bar opens card search and card creation.
 */
class PribeRelViewModel(
    private val tabsOrderInteractor: CardTabsOrderInteractor,
    private val profileRepository: ProfileRepository,
    private val unreadCounter: UnreadCounter,
    private val router: AppRouter,
) : BaseViewModel<State, PribeRelEvent, BaseController>() {

    init {
        // My plan is the signed-in person's plan.
        val me = profileRepository.getCurrentUserId()
        setState { copy(currentUserId = me, selectedCardId = me) }
        viewModelScope.launch {
            tabsOrderInteractor.observeTabs().collect { tabs ->
                setState { copy(navigationTabs = tabs, settingsTabs = tabs) }
            }
        }
    }

    override fun createInitialState(): State = State.createDefault()

    override fun handleEvent(event: PribeRelEvent) {
        when (event) {
            is PribeRelEvent.TabSelected -> setState { copy(selectedTab = event.tab) }
            is PribeRelEvent.TabCountsChanged -> setState { copy(filterScroll = Pair(event.index, event.offset)) }
            is PribeRelEvent.CardMoved -> moveTab(event.from, event.to)
            PribeRelEvent.CardSearchRequested -> router.navigateTo("CARD_SEARCH_FRAGMENT")
            PribeRelEvent.CardCreateRequested -> router.navigateTo("CARD_CREATE_ACTIVITY", CardCreateMeta())
        }
    }

    private fun moveTab(from: Int, to: Int) {
        val tabs = state.value.settingsTabs.toMutableList()
        if (from !in tabs.indices || to !in tabs.indices) return
        tabs.add(to, tabs.removeAt(from))
        viewModelScope.launch { tabsOrderInteractor.saveOrder(tabs) }
    }
}
