/*
 * Builds labeled form cells for Jetpack Compose. CellWithLabel stacks a one-line, medium-weight
 * label over any content with 4dp between them. The line, double-line and empty variants pass
 * their tappable body into it. Every variant's body is 64dp tall, fills the width, takes its
 * colors and shapes from ThemeProvider and responds to taps through clickWithRipple. The overload
 * with composable slots builds its own label column instead of calling CellWithLabel, and splits
 * its body into two separately clickable halves.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ThemeProvider
import app.util.extension.clickWithRipple
import net.obvolia.android.R

/**
 * The label is held to one line and ellipsized, so a long label cannot push the content down; the
 * caller's modifier is applied only to the outer column.
 */
@Composable
fun CellWithLabel(
    modifier: Modifier = Modifier,
    label: String,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            color = ThemeProvider.colors.text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeProvider.typography.body.copy(
                fontWeight = FontWeight.Medium
            )
        )

        content()
    }
}

/**
 * Either line may be null. With both null the result is an empty but still tappable 64dp box in
 * backgroundColor.
 */
@Composable
fun DoubleLineCellWithLabel(
    modifier: Modifier = Modifier,
    label: String,
    firstLine: String? = null,
    secondLine: String? = null,
    highlightSecondLine: Boolean = false,
    backgroundColor: Color = ThemeProvider.colors.cellBackground,
    onClick: () -> Unit
) {
    CellWithLabel(
        modifier = modifier,
        label = label
    ) {
        Column(
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth()
                .background(
                    backgroundColor,
                    ThemeProvider.shapes.cell
                )
                .clickWithRipple(onClick)
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (firstLine != null) {
                Text(
                    text = firstLine,
                    color = ThemeProvider.colors.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ThemeProvider.typography.body
                )

                // The spacer sits inside the firstLine branch. When firstLine is null there is no
                // 4dp gap, and secondLine starts at the top of the box.
                Spacer(
                    modifier = Modifier
                        .height(4.dp)
                )
            }

            if (secondLine != null) {
                Text(
                    text = secondLine,
                    color = if (highlightSecondLine) {
                        ThemeProvider.colors.highlightedText
                    } else {
                        ThemeProvider.colors.text
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ThemeProvider.typography.body
                )
            }
        }
    }
}

/**
 * Unlike CellWithLabel, this label has no line limit or ellipsis, so a long label wraps and makes
 * the whole cell taller.
 */
@Composable
fun DoubleLineCellWithLabel(
    modifier: Modifier = Modifier,
    label: String,
    firstLineContent: @Composable () -> Unit,
    firstLineClick: () -> Unit,
    secondLineContent: @Composable () -> Unit,
    secondLineClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            color = ThemeProvider.colors.text,
            style = ThemeProvider.typography.body.copy(
                fontWeight = FontWeight.Medium
            )
        )

        // With 1dp spacing, the two weight(1F) halves share the remaining height: 64dp minus 1dp
        // gives 63dp, or 31.5dp for each half. The 1dp strip between them has no background.
        Column(
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(1.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .weight(1F)
                    .fillMaxWidth()
                    .background(
                        ThemeProvider.colors.cellBackground,
                        RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 8.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .clickWithRipple(firstLineClick),
                contentAlignment = Alignment.Center
            ) {
                firstLineContent()
            }

            Box(
                modifier = Modifier
                    .weight(1F)
                    .fillMaxWidth()
                    .background(
                        ThemeProvider.colors.cellBackground,
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 8.dp,
                            bottomStart = 8.dp
                        )
                    )
                    .clickWithRipple(secondLineClick),
                contentAlignment = Alignment.Center
            ) {
                secondLineContent()
            }
        }
    }
}

/**
 * This is the single-text form. Up to two lines are shown before ellipsizing, and a null text
 * leaves the tappable box empty.
 */
@Composable
fun LineCellWithLabel(
    modifier: Modifier = Modifier,
    label: String,
    text: String? = null,
    backgroundColor: Color = ThemeProvider.colors.cellBackground,
    onClick: () -> Unit
) {
    CellWithLabel(
        modifier = modifier,
        label = label
    ) {
        Column(
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth()
                .background(
                    backgroundColor,
                    ThemeProvider.shapes.cell
                )
                .clickWithRipple(onClick)
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (text != null) {
                Text(
                    text = text,
                    color = ThemeProvider.colors.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = ThemeProvider.typography.body
                )
            }
        }
    }
}

@Composable
fun EmptyCellWithLabel(
    modifier: Modifier = Modifier,
    label: String,
    onClick: () -> Unit
) {
    CellWithLabel(
        modifier = modifier,
        label = label
    ) {
        // This box has no background, but clip(ThemeProvider.shapes.cell) keeps the ripple inside
        // the cell shape.
        Box(
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth()
                .clip(ThemeProvider.shapes.cell)
                .clickWithRipple(onClick),
            contentAlignment = Alignment.CenterStart
        ) {
            // With CenterStart alignment plus 8dp of top padding, the icon sits a little below the
            // vertical center at the left edge. "Add" is the description that accessibility
            // services read out.
            Icon(
                modifier = Modifier
                    .padding(top = 8.dp),
                painter = painterResource(R.drawable.ic_add_item_green_20dp),
                tint = ThemeProvider.colors.accent,
                contentDescription = "Add"
            )
        }
    }
}
