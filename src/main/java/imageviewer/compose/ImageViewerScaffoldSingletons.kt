/*
 * Holds the save and share icons as lambdas created once, both tinted with the theme's icon
 * colour.
 */
package imageviewer.compose

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Share
import app.theme.ThemeProvider

internal object ImageViewerScaffoldSingletons {
    val saveLabelComposable: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Save,
            contentDescription = "Save",
            tint = ThemeProvider.colors.iconTint,
        )
    }
    /**
     * Matches the save icon except for the vector and description, so a tint change must be made
     * in both.
     */
    val shareLabelComposable: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Share,
            contentDescription = "Share",
            tint = ThemeProvider.colors.iconTint,
        )
    }
}
