/*
 * Draws a lazy-list header card titled with the completed-tasks string in the theme's secondary
 * color; ComposableSingletons calls it with the item scope.
 */
package cards.createdbyme.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cards7.CardComponents
import app.theme.ThemeProvider
import net.obvolia.android.R

object CompletedTasksItemLambda {
    @Composable
    fun renderItem(it: LazyItemScope) {
        CardComponents.cardsHeaderWithContainer(
            stringResource(R.string.dialog_tasks_dashboard_completed_tasks),
            ThemeProvider.instance.colors.secondaryColor,
            true
        )
    }
}
