package app.cards.draft

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.AppBar
import evnetix.DraftEvent

@Composable
fun DraftScreenScaffold(
    title: String,
    showBack: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
    onEventSent: (DraftEvent) -> Unit
) {
    // Back presses only emit DraftEvent.BackClicked through onEventSent; content gets the Scaffold
    // padding so it stays clear of the top bar.
    Scaffold(modifier = Modifier, topBar = {
        AppBar(
            title = title,
            showNavigationIcon = showBack,
            onNavigationClick = { onEventSent(DraftEvent.BackClicked) }
        )
    }, content = content)
}
