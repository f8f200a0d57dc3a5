package app.ui.compose

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

/**
 * Wraps only the message; actionLabel, withDismissAction and duration are fixed values.
 */
class MessageSnackbarData(
    override val message: String,
) : SnackbarVisuals {

    override val actionLabel: String?
        get() = null

    override val withDismissAction: Boolean
        get() = false

    override val duration: SnackbarDuration
        get() = SnackbarDuration.Short
}
