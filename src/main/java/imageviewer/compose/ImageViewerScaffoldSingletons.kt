package imageviewer.compose

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import app.theme.ThemeProvider

/**
 * Shared icon lambdas; the tint follows the current theme colors.
 */
internal object ImageViewerScaffoldSingletons {
    val saveLabelComposable: @Composable () -> Unit = {
        Icon(
            imageVector = o0.i_2.a(m0.b_2.a),
            contentDescription = "Save",
            tint = ThemeProvider.colors.iconTint,
        )
    }
    val shareLabelComposable: @Composable () -> Unit = {
        Icon(
            imageVector = o0.k_2.a(m0.b_2.a),
            contentDescription = "Share",
            tint = ThemeProvider.colors.iconTint,
        )
    }
}
