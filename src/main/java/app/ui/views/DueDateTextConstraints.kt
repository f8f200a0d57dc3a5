/*
 * Shared constraint block that pins a view to its parent's bottom, centered horizontally between
 * both edges.
 */
package app.ui.views

import androidx.constraintlayout.compose.ConstrainScope

internal object DueDateTextConstraints {
    val instance: ConstrainScope.() -> Unit = {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
    }
}
