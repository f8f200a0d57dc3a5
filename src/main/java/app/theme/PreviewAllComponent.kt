package app.theme

import androidx.compose.runtime.Composable

/**
 * Shows content under MainTheme, as the component previews draw it.
 */
@Composable
fun PreviewAllComponent(content: @Composable () -> Unit) {
    MainTheme(content = content)
}
