/*
 * Holds fixed composable lambdas for this screen: a padded, full-width loading spinner and an
 * empty slot that draws nothing, so callers can reuse the same instances.
 */
package allattachments.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.MinimalCircularLoader as minimalCircularLoader

internal object AllAttachmentsComposableSingletons {
    val loadingIndicator: @Composable () -> Unit = {
        minimalCircularLoader(
            modifier = Modifier.padding(24.dp).fillMaxWidth(),
        )
    }
    val emptyContent: @Composable () -> Unit = {}
}
