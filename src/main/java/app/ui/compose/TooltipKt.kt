package app.ui.compose

import androidx.compose.foundation.layout.q_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import m1.m1_2

import q0.h5_2
import q0.i5_2
import q0.l5_2

import t0.h0_2
import t0.k0_2

import app.theme.ThemeProvider

import v2.h_2

@Composable
fun tooltipWithContent(
    modifier: Modifier = Modifier,
    visible: Boolean,
    text: String,
    textColor: Long = m1_2.b.f(),
    containerColor: Long = ThemeProvider.instance.colors.surface,
    content: @Composable (() -> Unit),
    onDismiss: () -> Unit = NoOpLambda.instance,
) {
    val tooltipState = i5_2.l(isPersistent = true)

    k0_2.e(visible) {
        // Both branches are needed: the tooltip state follows the visible argument, so a false
        // value must dismiss it explicitly.
        if (visible) {
            q0.t_2.b(tooltipState)
        } else {
            tooltipState.dismiss()
        }
    }

    // Report the dismissal once the tooltip has been hidden
    k0_2.c(tooltipState.isVisible) {
        object : h0_2 {
            override fun dispose() {
                // The check reads visibility at dispose time, so onDismiss runs only when the
                // tooltip has actually become hidden, not when it has just been shown.
                if (!tooltipState.isVisible) onDismiss()
            }
        }
    }

    i5_2.a(
        state = tooltipState,
        positionProvider = h5_2.a.d(),
        modifier = modifier,
        tooltip = {
            l5_2.a(
                caretProperties = q0.k0_2(h_2.i(10), h_2.i(14)),
                containerColor = containerColor
            ) {
                TextComponents.textTitleMedium(
                    modifier = q_2.i(Modifier, h_2.i(4)),
                    text = text,
                    color = textColor
                )
            }
        },
        enableUserInput = false,
        content = content
    )
}
