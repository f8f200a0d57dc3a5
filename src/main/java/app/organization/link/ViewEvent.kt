/*
 * User clicks on the organization link screen, which the view model's handleEvent dispatches.
 */
package app.organization.link

sealed class ViewEvent: app.mvi.ViewEvent {

    object BackClick: ViewEvent()

    object ShareClick : ViewEvent()

    object CopyClick : ViewEvent()
}
