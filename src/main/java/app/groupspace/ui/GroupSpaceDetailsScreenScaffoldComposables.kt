/*
 * Holds a reusable composable for a scaffold title slot that draws the filled edit icon, tinted
 * with the theme's icon colour and given a content description for accessibility.
 */
package app.groupspace.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons.Filled
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import app.theme.ThemeProvider

object GroupSpaceDetailsScreenScaffoldComposables {

    val scaffoldTitleContent: @Composable () -> Unit = {
        Icon(
            Filled.Edit,
            "Group edit",
            tint = ThemeProvider.getColors().iconColor,
        )
    }
}
