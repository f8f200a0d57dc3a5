/*
 * Wraps screen content in a Material 3 Scaffold under the app bar; the back icon shows only when
 * showBack is true, and tapping it sends ScreenEvent.Back through onEventSent instead of
 * navigating itself.
 */
package app.orgusers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.injection2.ScreenEvent
import app.ui.compose.AppBar

@Composable
fun OrgUsersScreenScaffold(
    title: String,
    showBack: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
    onEventSent: (ScreenEvent) -> Unit
) {
    // The content lambda receives the scaffold's padding so it can keep clear of the top bar.
    Scaffold(
        modifier = Modifier,
        topBar = {
            AppBar(
                title = title,
                showNavigationIcon = showBack,
                onNavigationClick = {
                    onEventSent(
                        ScreenEvent.Back
                    )
                }
            )
        },
        content = content
    )

}
