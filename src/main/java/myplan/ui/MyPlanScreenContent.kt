/*
 * Renders the My Plan screen as a pull-to-refresh list built from a MyPlanState snapshot, and
 * reports user actions back as MyPlanEvent values through a single callback. MyPlanScreenContent
 * connects a view model to MyPlanScreen by passing its current state, its error flow and its
 * sendEvent method, so the screen never changes state itself. Inside, one LazyColumn stacks the
 * sections in a fixed order: needs attention, the current-week header with KPI, current-week tasks
 * or an empty placeholder, hidden cards, completed, next week and according to plan. Errors arrive
 * on a separate flow and are shown as toasts while the screen stays composed.
 */
package myplan.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cards.myplan.MyPlanEvent
import app.cards.myplan.MyPlanState
import app.cards.myplan.ScreenError
import app.cards.myplan.MyPlanViewModel as TeamTasksViewModel
import app.cards.myplan.applyScaleFactor
import app.cards7.CardComponents
import app.extensions.Tooltip
import app.extensions.showToastRes
import app.theme.ThemeProvider
import app.ui.compose.CircularLoader
import app.ui4.CardsWithoutAccess
import app.ui4.kpiLayout
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import net.obvolia.android.R

/**
 * Stateless with respect to plan data: everything shown comes from state, and every interaction
 * leaves only through onEventSent.
 */
@Composable
fun MyPlanScreen(
    state: MyPlanState,
    actions: Flow<ScreenError>?,
    onEventSent: (MyPlanEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered once and never reassigned here, so the refresh indicator's state is always built
    // from false.
    val isRefreshing by remember { mutableStateOf(false) }
    // A pull gesture sends MyPlanEvent.Dismiss; remembering the lambda keyed on onEventSent keeps
    // the same instance across recompositions until the callback changes.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing),
        onRefresh = remember(onEventSent) { { onEventSent(MyPlanEvent.Dismiss) } },
        modifier = modifier,
    ) {
        val context = LocalContext.current
        // The constant key starts this effect once when the content enters composition and cancels
        // it when the content leaves; a later change to the actions argument does not restart it.
        LaunchedEffect("side-effects-key") {
            // When actions is null the safe calls skip collection and the effect ends at once;
            // otherwise collect suspends for the life of the effect, turning each ResourceError
            // into a toast.
            actions?.onEach { action ->
                when (action) {
                    is ScreenError.ResourceError -> showToastRes(context, action.resId)
                }
            }?.collect()
        }

        // Created before the loading branch, so the scroll position survives while the loader
        // temporarily replaces the list.
        val listState = rememberLazyListState()
        val configuration = LocalConfiguration.current
        // Computed once on the first composition and kept, so later configuration values are not
        // re-read into it here; every card below receives the same scaled value.
        val fontScale =
            remember { mutableFloatStateOf(applyScaleFactor(configuration.fontScale)) }

        // While loading, only the loader is shown and none of the list sections below are
        // composed.
        if (state.loading) {
            CircularLoader()
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                state = listState,
            ) {
                // Tasks that need attention
                if (state.plan.needsAttention.isNotEmpty()) {
                    // Header keys are string resource ids (Int), while card keys are prefixed
                    // Strings, so a header key cannot equal a card key.
                    item(key = R.string.tasks_need_attention, content = MyPlanComposables.tasksAttentionItem)
                    // The prefix keeps keys unique across sections: card id 42 becomes "inbox42"
                    // here and "planned42" in the current week. Ids must be unique within each
                    // list, since LazyColumn rejects duplicate keys.
                    items(
                        count = state.plan.needsAttention.size,
                        key = { "inbox" + state.plan.needsAttention[it].id },
                        contentType = { null }
                    ) { index ->
                        val ccv = state.plan.needsAttention[index]
                        // Attention cards use cardBackground, unlike the current-week and
                        // completed cards below, which use sectionBackground.
                        CardComponents.cardWithContainer(
                            model = ccv,
                            onClick = { onEventSent(MyPlanEvent.CardClicked(ccv.id)) },
                            fontScale = fontScale.value,
                            containerColor = ThemeProvider.colors.cardBackground,
                        )
                    }
                }

                // Current week column header with weekly plan status + KPI
                item(key = R.string.dialog_tasks_dashboard_current_week, content = {
                    Box(contentAlignment = Alignment.TopStart) {
                        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            // The header's report action sends MyPlanEvent.Loaded.
                            WeeklyPlanHeader(onReportClick = remember(onEventSent) { { onEventSent(MyPlanEvent.Loaded) } })
                            // The week range and KPI block appear only when current-week tasks
                            // exist; otherwise the header stands alone.
                            if (state.plan.currentWeek.isNotEmpty()) {
                                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                    WeekRangeRow()
                                    kpiLayout(
                                        modifier = Modifier
                                            .background(color = ThemeProvider.colors.sectionBackground)
                                            .padding(horizontal = 10.dp, vertical = 8.dp),
                                        kpiItem = state.kpi
                                    )
                                }
                            }
                        }
                        // Placed after the Column inside the Box, so the tooltip draws on top of
                        // the header at the top-start corner; tapping it sends
                        // MyPlanEvent.BackClicked.
                        if (state.showTooltip) {
                            val text = stringResource(id = R.string.onboarding_tour_hint_tasks_current_week)
                            Tooltip(
                                text = text,
                                clickAction = remember(onEventSent) { { onEventSent(MyPlanEvent.BackClicked) } },
                            )
                        }
                    }
                })

                // Planned tasks for the current week
                if (state.plan.currentWeek.isNotEmpty()) {
                    // Each current-week card is keyed "planned" plus its id, so it is kept apart
                    // from the same id in other sections.
                    items(
                        count = state.plan.currentWeek.size,
                        key = { "planned" + state.plan.currentWeek[it].id },
                        contentType = { null }
                    ) { index ->
                        val ccv = state.plan.currentWeek[index]
                        CardComponents.cardWithContainer(
                            model = ccv,
                            onClick = { onEventSent(MyPlanEvent.CardClicked(ccv.id)) },
                            fontScale = fontScale.value,
                            containerColor = ThemeProvider.colors.sectionBackground,
                        )
                    }
                } else {
                    // Shown in place of the current-week cards when that list is empty, so this
                    // section always has at least one row.
                    item(key = "empty_weekly_plan", content = MyPlanComposables.secondItem)
                }

                // The hidden-cards notice depends on the KPI flag, not on any plan list; its link
                // sends MyPlanEvent.Retry and shows state.kpi.hiddenCount.
                if (state.kpi.shouldDisplay) {
                    item(key = "hidden_cards", content = {
                        CardsWithoutAccess(
                            modifier = Modifier
                                .padding(start = 10.dp, top = 10.dp, end = 10.dp)
                                .fillMaxWidth(),
                            onUrlClick = remember(onEventSent) { { onEventSent(MyPlanEvent.Retry) } },
                            count = state.kpi.hiddenCount
                        )
                    })
                }

                // Completed tasks
                if (state.plan.completed.isNotEmpty()) {
                    // The divider is hidden when the current week is empty, the case where the
                    // empty placeholder sits directly above this header.
                    item(key = R.string.tasks_completed, content = {
                        CardComponents.cardsHeaderWithContainer(
                            text = stringResource(R.string.tasks_completed),
                            headerColor = ThemeProvider.colors.sectionBackground,
                            hideDivider = state.plan.currentWeek.isEmpty()
                        )
                    })

                    // Keyed with the "done" prefix; completed cards share the sectionBackground
                    // colour with the current week.
                    items(
                        count = state.plan.completed.size,
                        key = { "done" + state.plan.completed[it].id },
                        contentType = { null }
                    ) { index ->
                        val ccv = state.plan.completed[index]
                        CardComponents.cardWithContainer(
                            model = ccv,
                            onClick = { onEventSent(MyPlanEvent.CardClicked(ccv.id)) },
                            fontScale = fontScale.value,
                            containerColor = ThemeProvider.colors.sectionBackground,
                        )
                    }
                }

                // Next Week column header
                if (state.plan.nextWeek.isNotEmpty()) {
                    // The next-week header and its cards are both skipped when the list is empty.
                    item(key = R.string.next_week, content = MyPlanComposables.nextWeekItem)

                    // Keyed with the "nextweek" prefix; these cards and the according-to-plan
                    // cards use headerBackground.
                    items(
                        count = state.plan.nextWeek.size,
                        key = { "nextweek" + state.plan.nextWeek[it].id },
                        contentType = { null }
                    ) { index ->
                        val ccv = state.plan.nextWeek[index]
                        CardComponents.cardWithContainer(
                            model = ccv,
                            onClick = { onEventSent(MyPlanEvent.CardClicked(ccv.id)) },
                            fontScale = fontScale.value,
                            containerColor = ThemeProvider.colors.headerBackground,
                        )
                    }
                }

                // Tasks According to Plan
                if (state.plan.accordingToPlan.isNotEmpty()) {
                    // The divider is hidden when next week is empty, so this header then follows
                    // the completed or current-week rows directly.
                    item(key = R.string.tasks_according_to_plan, content = {
                        CardComponents.cardsHeaderWithContainer(
                            text = stringResource(R.string.tasks_according_to_plan),
                            headerColor = ThemeProvider.colors.headerBackground,
                            hideDivider = state.plan.nextWeek.isEmpty()
                        )
                    })

                    // The "later" prefix keeps these keys apart from the other four sections; all
                    // cards report clicks as CardClicked with the card id.
                    items(
                        count = state.plan.accordingToPlan.size,
                        key = { "later" + state.plan.accordingToPlan[it].id },
                        contentType = { null }
                    ) { index ->
                        val ccv = state.plan.accordingToPlan[index]
                        CardComponents.cardWithContainer(
                            model = ccv,
                            onClick = { onEventSent(MyPlanEvent.CardClicked(ccv.id)) },
                            fontScale = fontScale.value,
                            containerColor = ThemeProvider.colors.headerBackground,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun MyPlanScreenContent(
    viewModel: TeamTasksViewModel,
    modifier: Modifier = Modifier
) {
    // Passes the current value of viewModel.state and forwards every event unchanged to sendEvent,
    // so MyPlanScreen holds no reference to the view model.
    MyPlanScreen(
        modifier = modifier,
        state = viewModel.state.value,
        actions = viewModel.actionFlow,
        onEventSent = { event -> viewModel.sendEvent(event) },
    )
}
