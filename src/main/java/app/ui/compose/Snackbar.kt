package app.ui.compose

import androidx.compose.foundation.layout.q_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ThemeProvider
import m1.m1_2
import q0.g4_2
import q0.z4_2
import v2.h_2

@Composable
fun SnackbarBlue(message: String) {
    // Only the message is shown; no action or dismiss control is passed to g4_2.c.
    g4_2.c(
        modifier = q_2.i(Modifier, h_2.i(12)),
        containerColor = ThemeProvider.colors.blue,
    ) {
        z4_2.b(
            message,
            color = m1_2.b.f(),
        )
    }
}
