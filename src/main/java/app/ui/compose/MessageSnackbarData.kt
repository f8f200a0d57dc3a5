package app.ui.compose

import androidx.compose.material3.SnackbarDuration as d4_2
import androidx.compose.material3.SnackbarVisuals as i4_2

/**
 * Wraps only the message; actionLabel, withDismissAction and duration are fixed values.
 */
class MessageSnackbarData(
    override val message: String,
) : i4_2 {

    override val actionLabel: String?
        get() = null

    override val withDismissAction: Boolean
        get() = false

    override val duration: d4_2
        get() = d4_2.Short
}
