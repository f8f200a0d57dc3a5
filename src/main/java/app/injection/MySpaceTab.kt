/*
 * Lists the view events the My space screen can send: one object per section tab, then one per
 * action such as opening the profile, the organizations picker, settings or help, or going back.
 */
package app.injection

import app.mvi.ViewEvent

/**
 * Every case is a data-free object, so a handler can match them all in an exhaustive when without
 * an else branch.
 */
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

    // The events that the My space screen sends and MySpacePresenter handles.
    object OpenProfile : MySpaceTab()
    object OpenOrgsPicker : MySpaceTab()
    object EditOrg : MySpaceTab()
    object OpenOrgUsers : MySpaceTab()
    object OpenWeltaLia : MySpaceTab()
    object OpenAdmin : MySpaceTab()
    object OpenAdminPanel : MySpaceTab()
    object OpenSettings : MySpaceTab()
    object OpenHelpAndFeedback : MySpaceTab()
    object WriteUs : MySpaceTab()
    object OpenLearning : MySpaceTab()
    object OpenAllFiles : MySpaceTab()
    object Back : MySpaceTab()
}
