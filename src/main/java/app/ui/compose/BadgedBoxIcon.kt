/*
 * Draws a Material badge as box content in the given color; it shows as an 8 dp dot when showBadge
 * is true and shrinks to 0 dp otherwise, so it stays composed but takes no space.
 */
package app.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class BadgedBoxIcon(
    private val showBadge: Boolean,
    private val badgeColor: Color
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        Badge(
            modifier = Modifier.size(
                (if (showBadge) 8 else 0).dp
            ),
            containerColor = badgeColor,
            content = CommonSingletons.badgeLambda
        )
    }
}
