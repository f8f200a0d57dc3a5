/*
 * Lays out a Material 3 Scaffold. Its top bar shows the title and, when showBackButton is true, a
 * navigation icon whose click emits FavoriteEvent.BackPressed through onEventSent. The body lambda
 * receives the scaffold's inner padding.
 */
package app.favorite

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cards.favorite.ui.FavoriteEvent
import app.ui.compose.AppBar

@Composable
fun FavoriteScreenScaffold(
    title: String,
    showBackButton: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
    onEventSent: (FavoriteEvent) -> Unit
) {
    Scaffold(
        modifier = Modifier,
        topBar = {
            AppBar(
                title = title,
                showNavigationIcon = showBackButton,
                onNavigationClick = { onEventSent(FavoriteEvent.BackPressed) }
            )
        },
        content = content
    )
}
