/*
 * Wraps screen content in a Material 3 Scaffold with a top app bar that shows the given title.
 * When showBack is true, the bar also shows a navigation icon that sends CreatedByMeEvent.Back
 * through onEventSent.
 */
package groupmembers.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.groupmembers.CreatedByMeEvent
import app.ui.compose.AppBar

@Composable
fun GroupMembersScreenScaffold(
    title: String,
    showBack: Boolean = false,
    content: @Composable (paddingValues: PaddingValues) -> Unit,
    onEventSent: (event: CreatedByMeEvent) -> Unit
) {

    // content receives the Scaffold's inner padding, which callers apply so their content sits
    // clear of the top bar.
    Scaffold(
        modifier = Modifier,
        topBar = {
            AppBar(
                title = title,
                showNavigationIcon = showBack,
                onNavigationClick = {
                    onEventSent.invoke(CreatedByMeEvent.Back)
                },
            )
        },
        content = content,
    )
}
