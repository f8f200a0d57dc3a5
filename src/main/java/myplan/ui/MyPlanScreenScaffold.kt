/*
 * Wraps a Material 3 Scaffold with an AppBar top bar built from the title, avatar and navigation
 * flag, and passes the content lambda through so it receives the scaffold's inner padding.
 */
package myplan.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.avatar.BaseAvatar
import app.cards.myplan.MyPlanEvent
import app.ui.compose.AppBar

@Composable
fun MyPlanScreenScaffold(
    title: String,
    showNavigation: Boolean = false,
    avatar: BaseAvatar?,
    content: @Composable (PaddingValues) -> Unit,
    onEventSent: (MyPlanEvent) -> Unit,
) {
    Scaffold(
        modifier = Modifier,
        topBar = {
            AppBar(
                title = title,
                showNavigationIcon = showNavigation,
                avatar = avatar,
                onNavigationClick = { onEventSent(MyPlanEvent.Refresh) },
            )
        },
        content = content
    )
}
