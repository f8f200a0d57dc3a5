package app.cards.ui

import androidx.compose.ui.graphics.Color

/**
 * Colours of the dashboard's call-to-action marks, such as the dot on the selected tab chip.
 */
object Gradients {
    /** The app's call-to-action blue. */
    val callToAction: Color = Color(0xFF047ADF)
}
