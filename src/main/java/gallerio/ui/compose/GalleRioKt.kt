/*
 * Builds a bottom-sheet editor for a task's execution period. It shows a start block only when a
 * start date exists, a due block that is always present, suggestion chips for each, a save row, a
 * popup menu and separate date and time pickers. GalleRioDestination reads the view model's
 * current state and forwards every UiEvent to viewModel.sendEvent, so the screen keeps no state of
 * its own. Each tap, chip pick, dismissal and picker result becomes one UiEvent, and which sheet,
 * picker, popup or button appears depends only on flags in ExecutionSheetState.
 * DoubleLineTextWithAction is the shared row used for each date and time line.
 */
package gallerio.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import app.extensions.*
import app.theme.ThemeProvider
import app.ui.compose.RepeatPickers
import app.ui.compose.filterChipsMultiRow
import app.ui.compose.filterChipsRow
import app.ui.compose.greenButton
import app.ui.compose.outlinedButton
import app.ui.compose.textBodyMedium
import app.ui.compose.textTitleMedium
import app.ui.dates.DateFilterViewModel
import app.ui.dates.ExecutionSheetState
import app.ui.dates.UiEvent
import app.util.extension.clickWithRipple
import java.util.Locale
import net.obvolia.android.R
import kotlinx.coroutines.flow.Flow

/**
 * Draws one tappable row: a secondary-coloured title sits above a title-styled subtitle, each cut
 * to one line with an ellipsis, with an optional close icon on the right. The whole row calls
 * onClick, while the icon box has its own clickWithRipple that calls onRightClick, so the two
 * actions stay separate. The enabled flag only sets the row's opacity here: 1 when true, 0.4 when
 * false.
 */
@Composable
fun DoubleLineTextWithAction(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    iconColor: Color = ThemeProvider.colors.content,
    onClick: () -> Unit,
    showRightIcon: Boolean = true,
    onRightClick: () -> Unit,
    enabled: Boolean = true,
) {
    // The ripple and background are applied before the padding, so they cover the full row and the
    // 16dp by 8dp inset sits inside the tinted shape. IntrinsicSize.Min makes the row as tall as
    // its tallest child needs.
    Row(
        modifier = modifier
            .alpha(if (enabled) 1f else 0.4f)
            .clickWithRipple(
                onClick = onClick,
            )
            .background(
                shape = ThemeProvider.shapes.item,
                color = ThemeProvider.colors.container
            )
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // weight(1f) gives the text column all the width left after the icon, so long text is
        // ellipsized instead of pushing the icon out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            textBodyMedium(
                text = title,
                color = ThemeProvider.colors.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            textTitleMedium(
                text = subtitle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }

        // When showRightIcon is false, the text column fills the row alone.
        if (showRightIcon) {
            // The 48dp square gives the icon a touch target larger than the glyph itself.
            Box(
                modifier = Modifier
                    .clickWithRipple(onClick = onRightClick, enabled = true)
                    .size(48.dp)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center,
            ) {
                // The content description uses the delete action string, so screen readers
                // announce the close icon by that label.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = stringResource(R.string.action_delete),
                    tint = iconColor,
                )
            }
        }
    }
}

/**
 * Composes the date picker only while showDialog is true; otherwise nothing is drawn. A picked
 * value is sent as UiEvent.DatePicked with the picker's result, and closing sends
 * UiEvent.Dismissed. A null value is passed to the picker unchanged.
 */
@Composable
fun EstimateDateDialog(
    showDialog: Boolean = false,
    value: Long?,
    onEventSent: (event: UiEvent) -> Unit,
) {

    if (showDialog) {
        RepeatPickers.datePicker(
            value = value,
            onSelected = { onEventSent.invoke(UiEvent.DatePicked(it)) },
            onClosed = { onEventSent.invoke(UiEvent.Dismissed) },
        )
    }
}

/**
 * Works like EstimateDateDialog but takes a non-null Int initial value. A pick sends
 * UiEvent.TimePicked, and closing sends UiEvent.Loaded rather than Dismissed, so the two pickers
 * report closing with different events.
 */
@Composable
fun EstimateTimeDialog(
    showDialog: Boolean = false,
    value: Int,
    onEventSent: (event: UiEvent) -> Unit,
) {

    if (showDialog) {
        RepeatPickers.timePicker(
            value = value,
            onSelected = { onEventSent.invoke(UiEvent.TimePicked(it)) },
            onClosed = { onEventSent.invoke(UiEvent.Loaded) },
        )
    }
}

/**
 * Connects the screen to DateFilterViewModel by passing in the current state value, an event sink
 * that calls sendEvent, and the view model's action flow.
 */
@Composable
fun GalleRioDestination(viewModel: DateFilterViewModel) {
    GalleRioScreen(
        state = viewModel.state.value,
        onEventSent = { event -> viewModel.sendEvent(event = event) },
        actionFlow = viewModel.actionFlow
    )
}

/**
 * Every value comes from state and every interaction goes out through onEventSent. The bottom
 * sheet and the two picker dialogs are siblings, so a picker can be shown while the sheet's own
 * flag is also set.
 */
@Composable
fun GalleRioScreen(
    state: ExecutionSheetState,
    onEventSent: (event: UiEvent) -> Unit,
    actionFlow: Flow<UiEvent.AppAction>
) {

    // execution and dueDate are read once per composition; dueDate drives both the due-date row
    // and the due-time row below.
    val execution = state.execution
    val dueDate = execution.dueDate

    // Whether the sheet is visible depends only on state.isShowDialog, and dismissing it sends
    // UiEvent.Refreshed.
    RepeatPickers.bottomSheet(
        showDialog = state.isShowDialog,
        onClosed = { onEventSent.invoke(UiEvent.Refreshed) },
        content = {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.BottomStart,
            ) {

                // The column scrolls vertically so all content stays reachable when the sheet is
                // shorter than it. Padding is applied only to the sides and bottom.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()).padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    Text(
                        modifier = Modifier
                            .padding(bottom = 12.dp)
                            .align(Alignment.CenterHorizontally),
                        text = stringResource(R.string.task_component_period_of_execution),
                        style = ThemeProvider.typography.title
                    )

                    // The whole start block (its date row, time row, chips and divider) appears
                    // only when startDate is non-null. The value is converted to Long once and
                    // reused for both the date and time text; a null startDate makes the sheet
                    // begin at the due-date row.
                    execution.startDate?.toLong()?.let { startDate ->

                        DoubleLineTextWithAction(
                            modifier = Modifier.padding(bottom = if (execution.hasTime) 8.dp else 0.dp),
                            title = stringResource(R.string.dates_changer_from_date),
                            subtitle = formatLongDateTime(startDate),
                            onClick = {
                                onEventSent.invoke(UiEvent.Opened)
                            },
                            onRightClick = {
                                onEventSent.invoke(UiEvent.Closed)
                            },
                        )

                        // With hasTime true, the start-date row above gets 8dp of bottom padding
                        // to separate it from this time row. With hasTime false, that padding is 0
                        // and this row is not drawn.
                        if (execution.hasTime) {

                            DoubleLineTextWithAction(
                                title = stringResource(R.string.dates_changer_time),
                                subtitle = formatTime(startDate),
                                onClick = {
                                    onEventSent.invoke(UiEvent.Reset)
                                },
                                onRightClick = {
                                    onEventSent.invoke(UiEvent.Selected)
                                },
                            )
                        }

                        // Each suggestion is paired with its resId as the label source, and the
                        // selected value is passed as is. A tap sends FromSuggested with the
                        // tapped item; these start chips use the multi-row layout, while the due
                        // chips below use a single row.
                        filterChipsMultiRow(
                            contentPadding = PaddingValues(0.dp),
                            itemLabels = state.executionFromSuggested
                                .map { it to it.resId },
                            selected = state.executionFromSuggestedSelected,
                            onSelected = {
                                onEventSent.invoke(UiEvent.FromSuggested(it))
                            },
                        )

                        // The divider separates the start block from the due block and exists only
                        // together with the start block.
                        Divider(
                            modifier = Modifier.padding(top = 12.dp, bottom = 20.dp),
                            color = ThemeProvider.colors.divider
                        )
                    }

                    // The due-date row is always shown. With no dueDate, its subtitle reads the
                    // not-set string and its close icon is hidden.
                    DoubleLineTextWithAction(
                        modifier = Modifier.padding(bottom = if (execution.hasTime) 8.dp else 0.dp),
                        title = stringResource(R.string.dates_changer_due_date),
                        subtitle = if (dueDate != null)
                            formatLongDateTime(dueDate) else
                            stringResource(R.string.not_set),
                        showRightIcon = dueDate != null,
                        onClick = {
                            onEventSent.invoke(UiEvent.Retried)
                        },
                        onRightClick = {
                            onEventSent.invoke(UiEvent.Expanded)
                        },
                    )

                    // Like the date row above, the due-time row shows the not-set string when
                    // dueDate is null.
                    if (execution.hasTime) {

                        DoubleLineTextWithAction(
                            title = stringResource(R.string.dates_changer_time),
                            subtitle = if (dueDate != null)
                                formatTime(dueDate) else
                                stringResource(R.string.not_set),
                            onClick = {
                                onEventSent.invoke(UiEvent.Collapsed)
                            },
                            onRightClick = {
                                onEventSent.invoke(UiEvent.Submitted)
                            },
                        )
                    }

                    filterChipsRow(
                        contentPadding = PaddingValues(0.dp),
                        itemLabels = state.executionToSuggested
                            .map { it to it.resId },
                        selected = state.executionToSuggestedSelected,
                        onSelected = {
                            onEventSent.invoke(UiEvent.ToSuggested(it))
                        },
                    )

                    // The error caption and the save button share isSaveButtonEnabled, so the
                    // message appears exactly when saving is disabled.
                    if (!state.isSaveButtonEnabled) {
                        Text(
                            modifier = Modifier.padding(vertical = 16.dp),
                            text = stringResource(R.string.dates_changer_from_after_due_error),
                            textAlign = TextAlign.Center,
                            style = ThemeProvider.typography.caption.copy(
                                color = ThemeProvider.colors.error
                            ),
                        )
                    }

                    // Both buttons take weight(1f) with 16dp between them. When the more button is
                    // present they split the row evenly; otherwise the save button takes the whole
                    // width.
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top,
                    ) {

                        if (state.isShowMoreButton) {
                            // Uppercasing with Locale.ROOT gives the same result whatever the
                            // device language is.
                            outlinedButton(
                                modifier = Modifier.weight(1f),
                                text = stringResource(R.string.dates_changer_more_button).uppercase(Locale.ROOT),
                                color = ThemeProvider.colors.container,
                                onClick = {
                                    onEventSent.invoke(UiEvent.Saved)
                                },
                            )
                        }

                        // The save button is disabled by the same flag that shows the error
                        // caption, and a tap sends UiEvent.Deleted.
                        greenButton(
                            modifier = Modifier.weight(1f),
                            text = stringResource(R.string.dialog_date_picker_save),
                            enabled = state.isSaveButtonEnabled,
                            onClick = {
                                onEventSent.invoke(UiEvent.Deleted)
                            },
                        )
                    }
                }

                // The menu opens when isShowPopupMenu is true, and any dismiss request, such as a
                // tap outside, sends UiEvent.Cleared. It is anchored to the enclosing Box and
                // always shifted 32dp right. The vertical shift depends on the item count: exactly
                // two items lift it 175dp, and any other count lifts it 125dp.
                DropdownMenu(
                    expanded = state.isShowPopupMenu,
                    onDismissRequest = {
                        onEventSent.invoke(UiEvent.Cleared)
                    },
                    modifier = Modifier
                        .background(ThemeProvider.colors.background),
                    offset = DpOffset(
                        x = 32.dp,
                        y = if (state.popupItems.size == 2) (-175).dp else (-125).dp,
                    ),
                    properties = PopupProperties(
                        focusable = true,
                    ),
                ) {
                    // Each popup item gets one entry labelled from its resId, and a tap sends
                    // PopupMenuClicked carrying that item.
                    state.popupItems.forEach {
                        DropdownMenuItem(
                            text = {
                                textTitleMedium(
                                    text = stringResource(it.resId),
                                )
                            },
                            onClick = {
                                onEventSent.invoke(UiEvent.PopupMenuClicked(it))
                            },
                            colors = MenuDefaults.itemColors(
                                textColor = ThemeProvider.colors.content
                            ),
                        )
                    }
                }
            }
        },
    )

    // The pickers sit outside the sheet's content; each is shown by its own flag and seeded from
    // the matching initial value in state.
    EstimateTimeDialog(
        showDialog = state.isShowTimePickerDialog,
        value = state.timePickerInitial,
        onEventSent = onEventSent,
    )

    EstimateDateDialog(
        showDialog = state.isShowDatePickerDialog,
        value = state.datePickerInitial,
        onEventSent = onEventSent,
    )
}
