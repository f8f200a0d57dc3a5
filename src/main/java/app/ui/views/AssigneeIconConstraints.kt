/*
 * Shared constraint block that pins a view to its parent's top, centered horizontally.
 */
package app.ui.views

import androidx.constraintlayout.compose.ConstrainScope

internal object AssigneeIconConstraints {
    val instance: ConstrainScope.() -> Unit = {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        end.linkTo(parent.end)
    }
}
