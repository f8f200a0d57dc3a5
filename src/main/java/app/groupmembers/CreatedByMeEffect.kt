/*
 * Sealed set of one-off screen effects; its one case carries a toast message.
 */
package app.groupmembers

import app.mvi.AndroidInjector as ViewSideEffect

sealed class CreatedByMeEffect : ViewSideEffect {
    data class ShowToast(val message: String) : CreatedByMeEffect()
}
