/*
 * Holds shared composable lambdas that supply top bar content.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

object TopBarSingletons {

    /**
     * Draws nothing; fits slots that take RowScope content.
     */
    val topBarEmptyContent: @Composable RowScope.() -> Unit = {
    }

    val topBarTextContent: @Composable () -> Unit = {
        AppBar(
            title = "App bar text",
            showNavigationIcon = true,
        )
    }
}
