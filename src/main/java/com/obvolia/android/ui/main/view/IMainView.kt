/*
 * Declares the contract between the main pager's presenter and its view: badge and counter
 * updates, the update warning, and which tab's content fragment to show. Action names what the
 * pager asks for. MainScreen lists screen objects, and its companion maps the three bottom-bar
 * clicks to Action values.
 */
package com.obvolia.android.ui.main.view

import app.main.compose.CountersData
import app.ui.tabs.MainTab
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * AddToEndSingleStrategy keeps only the latest call of each method in Moxy's view state and
 * replays it when a view attaches, so a recreated view gets the current badge, counters and
 * content fragment again.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface IMainView : MvpView {

    /**
     * This is a separate type from IMainActivityView.UpdateType, even though both have the same
     * two values.
     */
    enum class UpdateWarningKind {
        REQUIRED, RECOMMENDED
    }

    sealed class MainScreen {
        object ChatsScreen : MainScreen()
        object TasksScreen : MainScreen()
        object ContactsScreen : MainScreen()
        object CalendarScreen : MainScreen()
        object FilesScreen : MainScreen()
        object NotificationsScreen : MainScreen()
        object ProfileScreen : MainScreen()
        object SettingsScreen : MainScreen()

        /** The bottom bar's three tabs, as the pager sends them. */
        companion object {
            val OnFirstTabClick: Action = Action.Chats
            val OnSecondTabClick: Action = Action.My
            val OnThirdTabClick: Action = Action.Cards
        }
    }

    /**
     * What the main pager asks its presenter for: a tab, or one of the screens it opens.
     */
    sealed class Action {
        object Chats : Action()
        object My : Action()
        object Cards : Action()
        object OrgInviteLink : Action()
        object CreateGroup : Action()
        object FavoriteCards : Action()
        object RepeatingCards : Action()
        object Ignored : Action()
    }

    fun updateMyBadge(isVisible: Boolean)
    fun updateCounters(counterModel: CountersData)
    fun showUpdateWarningDialog(type: UpdateWarningKind)

    fun replaceOrSetContentFragment(tab: MainTab)
}
