/*
 * Side effects for the screen; its only case shows a toast message.
 */
package app.group.create

import app.mvi.AndroidInjector

sealed class GroupCreateEffect : AndroidInjector {
    data class ShowToast(val message: String) : GroupCreateEffect()
}
