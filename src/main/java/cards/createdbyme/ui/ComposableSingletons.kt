/*
 * Holds the two lazy-list item lambdas as stored values, each handing its receiver scope to the
 * matching header renderer object.
 */
package cards.createdbyme.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletons {

    val createdByMeLambda: (@Composable LazyItemScope.() -> Unit) = {
        CreatedByMeItemLambda.renderItem(this)
    }
    val completedTasksLambda: @Composable LazyItemScope.() -> Unit = {
        CompletedTasksItemLambda.renderItem(this)
    }
}
