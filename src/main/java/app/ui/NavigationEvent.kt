/*
 * Lists the navigation requests a view can emit as singleton ViewEvent cases; because the class is
 * sealed, a when over them can be exhaustive.
 */
package app.ui

import app.mvi.ViewEvent

sealed class NavigationEvent: ViewEvent {
    object Back : NavigationEvent()
    object Home : NavigationEvent()
    object Settings : NavigationEvent()
    object Profile : NavigationEvent()
    object Login : NavigationEvent()
    object Logout : NavigationEvent()
    object Search : NavigationEvent()
    object Help : NavigationEvent()
    object Close : NavigationEvent()
}
