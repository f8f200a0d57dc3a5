package app.cards.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.cards7.CardsHeaderWithContainer

/**
 * A plan section's header on [containerColor], with a divider under it when [showBorderBottom].
 */
@Composable
fun cardsHeaderWithContainer(headerText: String, containerColor: Color, showBorderBottom: Boolean = false) {
    Column {
        CardsHeaderWithContainer(headerText, containerColor)
        if (showBorderBottom) {
            HorizontalDivider()
        }
    }
}
