package com.obvolia.android.ui.main.view

import app.main.compose.CountersData
import app.ui.tabs.MainTab
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Every command here keeps only its latest call and replays it on re-attach, so badge, counters,
 * update dialog and content tab come back after recreation.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface IMainView : MvpView {

    enum class UpdateWarningKind {
        REQUIRED, RECOMMENDED
    }

    /**
     * Singleton objects, so screens compare by identity and carry no arguments.
     */
    sealed class MainScreen {
        object ChatsScreen : MainScreen()
        object TasksScreen : MainScreen()
        object ContactsScreen : MainScreen()
        object CalendarScreen : MainScreen()
        object FilesScreen : MainScreen()
        object NotificationsScreen : MainScreen()
        object ProfileScreen : MainScreen()
        object SettingsScreen : MainScreen()
    }

    fun updateMyBadge(isVisible: Boolean)
    fun updateCounters(counterModel: CountersData)
    fun showUpdateWarningDialog(type: UpdateWarningKind)

    fun replaceOrSetContentFragment(tab: MainTab)
}
