/*
 * Holds shared composable lambdas, each drawing one fixed sample string through a text styling
 * helper, for reuse wherever a composable content slot is expected.
 */
package app.ui.compose

import androidx.compose.runtime.Composable

object TextSingletons {

    /**
     * As object vals, each lambda is created once and reused by every caller.
     */
    val titleMediumText: @Composable () -> Unit = {
        textTitleMedium(text = "TzzText TitleMedium")
    }
    val titleMediumGrayText: @Composable () -> Unit = {
        textTitleMediumGray(text = "TzzText TitleMedium Gray")
    }

    val bodyMediumText: @Composable () -> Unit = {
        textBodyMedium(text = "TzzText BodyMedium")
    }
    val bodyMediumGrayText: @Composable () -> Unit = {
        textBodyMediumGray(text = "TzzText BodyMedium Gray")
    }
    val bodyMediumGreenText: @Composable () -> Unit = {
        textTitleMediumGreen(text = "TzzText BodyMedium Green")
    }
}
