package app.groupspace.ui

import androidx.compose.runtime.Composable
import m0.b_2
import o0.a
import q0.b
import app.theme.ThemeProvider

object GroupSpaceDetailsScreenScaffoldComposables {

    /**
     * The label is a fixed English string, not a resource lookup.
     */
    val scaffoldTitleContent: @Composable () -> Unit = {
        b(
            b_2.a,
            "Group edit",
            tint = ThemeProvider.getColors().iconColor(),
        )
    }
}
