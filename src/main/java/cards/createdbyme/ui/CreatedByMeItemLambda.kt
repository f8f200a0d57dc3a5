/*
 * Draws a lazy-list header card titled with the created-by-me string in the theme's primary color,
 * matching the completed-tasks header apart from text and color.
 */
package cards.createdbyme.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cards7.CardComponents
import app.theme.ThemeProvider
import net.obvolia.android.R

object CreatedByMeItemLambda {
    @Composable
    fun renderItem(it: LazyItemScope) {
        CardComponents.cardsHeaderWithContainer(
            stringResource(R.string.dialog_tasks_dashboard_created_by_me),
            ThemeProvider.instance.colors.primaryColor,
            true
        )
    }
}
