/*
 * Compose helpers: a tooltip composable, a modifier that adds a themed ripple click, and a way to
 * fill a ComposeView. Tooltip stacks a small triangle above a rounded box holding the text. Both
 * are painted with ThemeProvider.colors.tooltipBackground, and the ripple takes
 * ThemeProvider.colors.ripple. initView composes any content inside MainTheme.
 */
package app.extensions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.MainTheme
import app.theme.ThemeProvider
import app.ui.shape.TriangleShape

@Composable
fun Tooltip(
    modifier: Modifier = Modifier,
    text: String,
    clickAction: () -> Unit,
) {
    // Padding comes before heightIn and clickable, so the 50 to 300 dp bound and the tap area both
    // sit inside the 16 dp margin; a 60 dp body gives an outer height of 92 dp, and taps in the
    // margin do nothing.
    Row(
        modifier =
            modifier
                .padding(16.dp)
                .heightIn(50.dp, 300.dp)
                .clickable(onClick = { clickAction() }),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Column alignment is Start, so the arrow centers itself with its own align call while the
        // body fills the width.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Arrow above the tooltip body
            Row(
                modifier =
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .background(
                            color = ThemeProvider.colors.tooltipBackground,
                            shape = TriangleShape(),
                        )
                        .width(15.dp)
                        .height(10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {}
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(
                            color = ThemeProvider.colors.tooltipBackground,
                            shape = RoundedCornerShape(4.dp),
                        ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Text is white whatever the theme, padded 16 dp sideways and 8 dp vertically
                // inside the rounded box.
                Text(
                    text = text,
                    modifier =
                        Modifier
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * composed gives each modified element its own remembered interaction source and ripple, since
 * remember needs a composition; bounded keeps the ripple inside the element.
 */
fun Modifier.clickableRipple(onClick: () -> Unit): Modifier =
    composed {
        val ripple =
            rememberRipple(
                bounded = true,
                color = ThemeProvider.colors.ripple,
            )
        clickable(
            remember { MutableInteractionSource() },
            ripple,
            onClick = { onClick() },
        )
    }

/**
 * Content is always composed inside MainTheme.
 */
fun ComposeView.initView(content: @Composable () -> Unit) =
    setContent {
        MainTheme {
            content()
        }
    }
