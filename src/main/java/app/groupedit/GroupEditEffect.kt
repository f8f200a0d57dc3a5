package app.groupedit

import androidx.annotation.StringRes
import app.mvi.AndroidInjector

/**
 * One-off messages of the group edit screen, shown as toasts beside GroupEditState.
 */
sealed class GroupEditEffect : AndroidInjector {
    data class ToastRes(@StringRes val messageRes: Int) : GroupEditEffect()
    data class ToastText(val message: String) : GroupEditEffect()
}
