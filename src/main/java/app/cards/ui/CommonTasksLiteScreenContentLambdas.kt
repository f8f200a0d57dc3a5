/*
 * Holds two composable lambdas that each draw a filled check icon labelled "Done" for
 * accessibility, sized to the filter chip icon size.
 */
package app.cards.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.FilterChipDefaults

object CommonTasksLiteScreenContentLambdas {
    /**
     * Held as a val in an object, so every caller reuses the same lambda instance.
     */
    internal val contentLambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Done,
            contentDescription = "Done",
            modifier = Modifier.size(FilterChipDefaults.IconSize),
        )
    }

    /**
     * Draws the same icon as contentLambda1, but a change to one lambda does not affect the other.
     */
    internal val contentLambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Done,
            contentDescription = "Done",
            modifier = Modifier.size(FilterChipDefaults.IconSize),
        )
    }
}
