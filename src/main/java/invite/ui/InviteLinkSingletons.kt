/*
 * Holds a shared snackbar renderer that shows each SnackbarData message in a SnackbarBlue.
 */
package invite.ui

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import app.ui.compose.SnackbarBlue

object InviteLinkSingletons {
    val scaffoldContent: @Composable (SnackbarData) -> Unit =
        { data ->
            SnackbarBlue(message = data.visuals.message)

            Unit
        }
}
