package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope as j0_2

object TopBarSingletons {

    /**
     * Draws nothing; one shared instance serves slots that need no content.
     */
    val topBarEmptyContent: @Composable j0_2.() -> Unit = {
    }

    val topBarTextContent: @Composable () -> Unit = {
        AppBar(
            title = "App bar text",
            showNavigationIcon = true,
        )
    }
}
