/*
 * Wraps a Material3 Scaffold with the shared AppBar as its top bar. The navigation icon appears
 * only when showTitle is true. Clicking it sends CardsEvent.Refresh instead of navigating.
 */
package app.cards.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cardactivity.CardsEvent
import app.ui.compose.AppBar

@Composable
fun AllScreenScaffold(
    title: String,
    showTitle: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
    onEventSent: (event: CardsEvent) -> Unit
) {
    Scaffold(
        modifier = Modifier,
        topBar = { AppBar(title = title, showNavigationIcon = showTitle, onNavigationClick = { onEventSent(CardsEvent.Refresh )} ) },
        content = content
    )
}
