package app.ui.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.ThemeProvider
import net.obvolia.android.R

/**
 * A question with a confirm and a dismiss button; cancel and a tap outside call onDismiss. The
 * title is drawn only when one is given.
 */
@Composable
fun ConfirmDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    title: String? = null,
    text: String,
    confirmText: String = stringResource(R.string.action_ok),
    dismissText: String = stringResource(R.string.action_cancel),
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(dismissText) } },
        title = title?.let { { Text(text = it, style = ThemeProvider.typography.titleMedium) } },
        text = { Text(text = text, style = ThemeProvider.typography.bodyMedium) },
        containerColor = ThemeProvider.colors.surface
    )
}
