/*
 * Immutable screen state: dashboard tabs, selected tab index, filter items, current user, logo,
 * and saved scroll pairs per tab and for the filter list.
 */
package app.priberel

import app.avatar.BaseAvatar
import app.dashboard.DashboardTab
import app.mvi.UiState

data class State(
  val navigationTabs: List<DashboardTab> = emptyList(),
  val settingsTabs: List<DashboardTab> = emptyList(),
  val selectedTab: Int = 0,
  val items: List<FilterParams>,
  val currentUserId: Long,
  val orgLogo: BaseAvatar,
  val scroll: Map<DashboardTab, Pair<Int, Int>>,
  val filterScroll: Pair<Int, Int>,
  val selectedCardId: Long = -1L
): UiState {
    companion object {
        /**
         * Only MY_PLAN gets a scroll entry here; other tabs have none until added.
         */
        fun createDefault() = State(
            items = emptyList(),
            currentUserId = 0L,
            orgLogo = BaseAvatar.empty(),
            scroll = mapOf(DashboardTab.MY_PLAN to Pair(0,0)),
            filterScroll = Pair(0,0)
        )
    }
}
