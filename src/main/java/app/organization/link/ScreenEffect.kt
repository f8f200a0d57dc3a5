/*
 * One-shot effects from the link view model: a snackbar shown by string resource, or a share
 * screen for a link.
 */
package app.organization.link

import androidx.annotation.StringRes
import app.mvi.AndroidInjector

sealed class ScreenEffect : AndroidInjector {

    data class ShowSnackbar(
        @StringRes val resId: Int,
    ) : ScreenEffect()

    data class ShowShareLinkScreen(
        val link: String,
        val title: String,
    ) : ScreenEffect()
}
