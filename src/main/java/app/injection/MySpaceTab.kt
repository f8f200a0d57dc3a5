package app.injection

import app.mvi.ViewEvent

sealed class MySpaceTab : ViewEvent {
    object Organization : MySpaceTab()
    object Profile : MySpaceTab()
    object Users : MySpaceTab()
    object Groups : MySpaceTab()
    object Pending : MySpaceTab()
    object Invite : MySpaceTab()
    object Settings : MySpaceTab()
    object Roles : MySpaceTab()
    object Departments : MySpaceTab()
    object Storage : MySpaceTab()
    object Billing : MySpaceTab()
    object Security : MySpaceTab()
    object Help : MySpaceTab()
}
