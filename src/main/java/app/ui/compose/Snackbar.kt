package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ThemeProvider
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun SnackbarBlue(message: String) {
    // Only the message is shown; no action or dismiss control is passed to Snackbar.
    Snackbar(
        modifier = Modifier.padding(12.dp),
        containerColor = ThemeProvider.colors.blue,
    ) {
        Text(
            message,
            color = Color.White,
        )
    }
}
