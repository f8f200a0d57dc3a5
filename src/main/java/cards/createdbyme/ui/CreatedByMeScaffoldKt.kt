/*
 * Wraps screen content in a Material 3 scaffold whose top bar shows the title and an optional
 * navigation icon.
 */
package cards.createdbyme.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cards6.CardsEvent
import app.ui.compose.AppBar

@Composable
fun CreatedByMeScreenScaffold(
    title: String,
    showBackButton: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
    onEventSent: (event: CardsEvent) -> Unit
) {
    // Clicking the navigation icon sends CardsEvent.ScreenOpened through onEventSent, and the
    // content lambda receives the scaffold's padding values.
    Scaffold(
        modifier = Modifier,
        topBar = {
            AppBar(
                title = title,
                showNavigationIcon = showBackButton,
                onNavigationClick = { onEventSent(CardsEvent.ScreenOpened) },
            )
        },
        content = content
    )
}
