/*
 * Draws a round badge: a circle filling the modifier's area, with a 35 dp circle centred inside
 * that holds white text. A null or zero count shows a heart in one colour pair. Any other count
 * shows the number in a second colour pair, capped at "99+".
 */
package app.ui.subtask

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ThemeProvider as AppTheme

@Composable
fun IconProgress(
    modifier: Modifier = Modifier,
    count: Int? = null,
) {
    val isLoveIcon = count == null || count == 0
    // The count!! cannot throw here, because a null count has already chosen the heart. For
    // example, 150 gives "99+", 7 gives "7", and a negative count is shown as it is.
    val text = if (isLoveIcon) "♥" else if (count!! > 99) "99+" else "$count"
    val circleColor =
        if (isLoveIcon) Color(0xFF71DA80) else Color(0xFFFF6D30)
    val bgColor =
        if (isLoveIcon) Color(0xFFA3FFB0) else Color(0xFFFFC2A8)
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(CircleShape)
            .background(color = bgColor)
    ) {
        Box(
            modifier = Modifier.size(35.dp)
                .clip(CircleShape)
                .align(Alignment.Center)
                .background(color = circleColor)
        ) {
            Text(
                modifier = Modifier.align(Alignment.Center), text = text,
                color = Color.White,
                style = AppTheme.typography.label
            )
        }
    }
}
