/*
 * Shows a plain tooltip over the given content, driven only by the caller's visible flag, as user
 * input to the tooltip box is disabled. One effect turns flag changes into show or dismiss calls
 * on the tooltip state; a second, keyed on that state's visibility, calls onDismiss once the
 * tooltip is hidden.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import androidx.compose.ui.graphics.Color

import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.CaretProperties
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberTooltipState

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect

import app.theme.ThemeProvider

import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun tooltipWithContent(
    modifier: Modifier = Modifier,
    visible: Boolean,
    text: String,
    textColor: Color = Color.White,
    containerColor: Color = ThemeProvider.instance.colors.tooltipBackground,
    content: @Composable (() -> Unit),
    onDismiss: () -> Unit = NoOpLambda.instance,
) {
    // Persistent, so the tooltip stays shown until dismissed instead of timing out.
    val tooltipState = rememberTooltipState(isPersistent = true)

    // Restarts on each flag change, syncing the tooltip state to it.
    LaunchedEffect(visible) {
        if (visible) {
            tooltipState.show()
        } else {
            tooltipState.dismiss()
        }
    }

    // Report the dismissal once the tooltip has been hidden
    DisposableEffect(tooltipState.isVisible) {
        object : DisposableEffectResult {
            override fun dispose() {
                // Reads the state at disposal: after shown to hidden it is false and onDismiss
                // fires; after hidden to shown it is true, so nothing fires.
                if (!tooltipState.isVisible) onDismiss()
            }
        }
    }

    TooltipBox(
        state = tooltipState,
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        modifier = modifier,
        tooltip = {
            PlainTooltip(
                caretProperties = CaretProperties(10.dp, 14.dp),
                containerColor = containerColor
            ) {
                textTitleMedium(
                    modifier = Modifier.padding(4.dp),
                    text = text,
                    color = textColor
                )
            }
        },
        enableUserInput = false,
        content = content
    )
}
