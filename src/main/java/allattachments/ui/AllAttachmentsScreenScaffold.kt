/*
 * Frames attachment screens in a Material 3 scaffold whose app bar shows the given title. The
 * bar's navigation icon appears only when hasBackButton is true, and tapping it sends a Back event
 * through onEventSent.
 */
package allattachments.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.attachment3.AttachmentEvent
import app.attachment3.AttachmentEvent.Back
import app.ui.compose.AppBar

@Composable
fun AllAttachmentsScaffold(
    title: String,
    hasBackButton: Boolean = false,
    content: @Composable (paddingValues: PaddingValues) -> Unit,
    onEventSent: (AttachmentEvent) -> Unit,
) {
    Scaffold(
        modifier = Modifier,
        topBar = {
            AppBar(
                title = title,
                showNavigationIcon = hasBackButton,
                onNavigationClick = { onEventSent.invoke(Back) },
            )
        },
        content = content,
    )
}
