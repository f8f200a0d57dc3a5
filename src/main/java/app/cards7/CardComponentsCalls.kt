package app.cards7

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.plan.TaskItem

/**
 * The card lists call the card rows of CardComponents.kt by these names: each hands on to the row
 * that draws it.
 */
object CardComponents {

    /** A section header on [headerColor]; [hideDivider] passes on as the header's highlight. */
    @Composable
    fun cardsHeaderWithContainer(text: String, headerColor: Color, hideDivider: Boolean = false) {
        CardsHeaderWithContainer(text, headerColor, hideDivider)
    }

    /** A plan card on [containerColor], with its remark shown; [fontScale] sizes the remark's offset. */
    @Composable
    fun cardWithContainer(model: TaskItem, onClick: (Long) -> Unit, fontScale: Float, containerColor: Color) {
        CardWithContainer(card = model, onClick = onClick, alpha = fontScale, color = containerColor)
    }

    /** A card on [color], with the top padding of the first card of a list. */
    @Composable
    fun cardWithBackground(color: Color, firstCard: Boolean, card: TaskItem, onClick: (Long) -> Unit) {
        CardWithBackground(color, highlighted = firstCard, card = card, onClick = onClick)
    }
}

/** A card on [color]; [shadowNeeded] gives it the top padding of the first card of a list. */
@Composable
fun cardWithBackground(color: Color, card: TaskItem, onClick: (Long) -> Unit, shadowNeeded: Boolean = false) {
    CardWithBackground(color, highlighted = shadowNeeded, card = card, onClick = onClick)
}
