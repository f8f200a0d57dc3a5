/*
 * Provides ready-made composable lambdas for lazy list slots: two section headers drawn by
 * cardsHeaderWithContainer, each with its own theme color and a bottom border, one slot that shows
 * EmptyWeeklyPlan, and a preview that renders MyPlanScreen without a view model.
 */
package myplan.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cards.components.cardsHeaderWithContainer
import app.cards.myplan.MyPlanState
import app.theme.ThemeProvider
import net.obvolia.android.R

internal object MyPlanComposables {

    val tasksAttentionItem: @Composable LazyItemScope.() -> Unit = {
        cardsHeaderWithContainer(
            headerText = stringResource(R.string.tasks_need_attention),
            containerColor = ThemeProvider.colors.attentionHeader,
            showBorderBottom = true
        )
    }

    val secondItem: @Composable LazyItemScope.() -> Unit = {
        EmptyWeeklyPlan()
    }

    val nextWeekItem: @Composable LazyItemScope.() -> Unit = {
        cardsHeaderWithContainer(
            headerText = stringResource(R.string.next_week),
            containerColor = ThemeProvider.colors.nextWeekHeader,
            showBorderBottom = true
        )
    }

    /**
     * Starts from MyPlanState.initial() and overrides only loading to false, with null actions and
     * an event handler that does nothing.
     */
    val filterBarPreview: @Composable () -> Unit = {
        MyPlanScreen(
            state = MyPlanState.initial().copy(loading = false),
            actions = null,
            onEventSent = {}
        )
    }
}
