/*
 * Renders a repeat-type picker sheet and its four sub-pickers from a RepeatState, turning every
 * user interaction into a PickerAction sent through one callback. TaldaNixDestination reads the
 * view model's current state and hands it, with sendEvent, to TaldaNixScreen. That screen draws
 * the repeat types, chips for the selected type's additions, and cancel and save buttons. The
 * time, date, day-of-week and day-of-month dialogs are composed only while their own flag in the
 * state is true, and their results come back as Callback actions. The composables keep no
 * remembered state, so every visible change comes from the state the view model exposes.
 */
package taldanix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import app.ui.compose.RepeatPickers.datePicker as DatePickerDialog
import app.ui.compose.intPicker as DayOfMonthPickerDialog
import app.ui.compose.dayOfWeekPicker as DayOfWeekPickerDialog
import app.ui.compose.ModalSheet as RepeatingSheet
import app.ui.compose.RepeatPickers.timePicker as TimePickerDialog
import app.ui.compose.greenButton
import app.ui.compose.outlinedButton
import app.ui.compose.textTitleMedium
import app.util.extension.clickWithRipple
import app.theme.ThemeProvider
import com.obvolia.android.models.db.CardRepeatType
import net.obvolia.android.R
import repeat.picker.PickerAction
import repeat.picker.RepeatState
import repeat.picker.RepeatViewModel

/**
 * Shows the date picker only while showDialog is true; a chosen value is wrapped in
 * DatePickerCallback, and closing sends ShowDatePicker rather than a separate close action, so the
 * view model decides how that changes showDatePickerDialog.
 */
@Composable
fun RepeatDateDialog(showDialog: Boolean = false, selectedDate: Long?, onEventSent: (event: PickerAction) -> Unit) {
    if (showDialog) {
        DatePickerDialog(value = selectedDate,
                         onSelected = { onEventSent(PickerAction.DatePickerCallback(it)) },
                         onClosed = { onEventSent(PickerAction.ShowDatePicker) } )
    }
}

/**
 * Same pattern as the date dialog, but for day of month: selections arrive as
 * DayOfMonthPickerCallback and closing sends ShowDayOfMonthPicker.
 */
@Composable
fun RepeatDayOfMonthDialog(showDialog: Boolean = false, onEventSent: (event: PickerAction) -> Unit) {
    if (showDialog) {
        DayOfMonthPickerDialog(onSelectionChanged = { onEventSent(PickerAction.DayOfMonthPickerCallback(it)) },
                               onCloseClicked = { onEventSent(PickerAction.ShowDayOfMonthPicker) }
        )
    }
}

/**
 * Same pattern for day of week: selections arrive as DayOfWeekPickerCallback and closing sends
 * ShowDayOfWeekPicker.
 */
@Composable
fun RepeatDayOfWeekDialog(showDialog: Boolean = false, onEventSent: (event: PickerAction) -> Unit) {
    if (showDialog) {
        DayOfWeekPickerDialog(onSelectionChanged = { onEventSent(PickerAction.DayOfWeekPickerCallback(it)) },
                              onCloseClicked = { onEventSent(PickerAction.ShowDayOfWeekPicker) }
        )
    }
}

/**
 * Same pattern for time, seeded with initialHour: a selection becomes TimePickerCallback and
 * closing sends ShowTimePicker.
 */
@Composable
fun RepeatTimeDialog(showDialog: Boolean = false, initialHour: Int, onEventSent: (event: PickerAction) -> Unit) {
    if (showDialog) {
        TimePickerDialog(value = initialHour,
                         onSelected = { onEventSent(PickerAction.TimePickerCallback(it)) },
                         onClosed = { onEventSent(PickerAction.ShowTimePicker) }
        )
    }
}

@Composable
fun TaldaNixDestination(viewModel: RepeatViewModel) {
    // The cast throws ClassCastException if the view model's state value is not a RepeatState.
    val state = viewModel.state.value as RepeatState
    TaldaNixScreen(state, viewModel::sendEvent, viewModel.actionFlow)
}

@Composable
fun TaldaNixScreen(state: RepeatState, onEventSent: (event: PickerAction) -> Unit, actionFlow: Flow<*>) {
    RepeatingSheet(showDialog = state.showDialog,
                   onDismiss = { onEventSent(PickerAction.DismissDialog) }) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text = stringResource(id = R.string.card_recurring_title),
                 Modifier
                     .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                     .align(Alignment.CenterHorizontally), style = ThemeProvider.typography.bodyMedium)
            // The weight with fill = false lets the list shrink to its content, while a long list
            // still leaves room for the title and button row, which are measured first.
            LazyColumn(Modifier.weight(1f, fill = false)) {
                val list = state.repeatingItems
                itemsIndexed(list) { index, item ->
                    val selected = state.selectedRepeatingType?.ordinal == item.type.ordinal
                    Row(
                        Modifier.clickWithRipple(onClick = { onEventSent(PickerAction.ChangeRepeatsType(item.type)) }),
                        verticalAlignment = Alignment.CenterVertically) {
                        Row(modifier = Modifier
                            .weight(1f)
                            .padding(
                                horizontal = 16.dp,
                                vertical = if (selected && item.type != CardRepeatType.NEVER) 8.dp else 16.dp
                            ), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                            textTitleMedium(
                                text = stringResource(item.type.res),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                            if (selected) {
                                // The chip's position in additions is sent with AdditionClick so
                                // the view model can tell which addition of this type was tapped.
                                item.additions.forEachIndexed { position, addition ->
                                    Box(modifier = Modifier
                                        .clip(ThemeProvider.shapes.chip)
                                        .background(ThemeProvider.colors.accent)
                                        .clickWithRipple(onClick = { onEventSent(PickerAction.AdditionClick(item.type, position)) })) {
                                        // A null addition is drawn as an empty label, so the chip
                                        // still appears and stays clickable.
                                        textTitleMedium(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                                                        text = addition.orEmpty(),
                                                        maxLines = 1,
                                                        overflow = TextOverflow.Ellipsis)
                                    }
                                }
                            }
                        }
                        // Only the selected row gets the check icon; it sits outside the weighted
                        // inner Row so it stays at the end.
                        if (selected) {
                            Icon(Icons.Filled.Check, "Checked", modifier = Modifier.padding(end = 16.dp), tint = ThemeProvider.colors.iconTint)
                        }
                    }
                    // Dividers go only between items: with 3 items, indices 0 and 1 get one and
                    // index 2 does not.
                    if (index < list.size - 1)
                        Divider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = ThemeProvider.colors.divider
                        )
                }
            }
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Cancel sends the same DismissDialog action as dismissing the sheet itself.
                outlinedButton(
                    Modifier.weight(1f),
                    stringResource(R.string.record_view_cancel).uppercase(),
                    ThemeProvider.colors.accent,
                    onClick = { onEventSent(PickerAction.DismissDialog) })
                // Save sends ConfirmDialog; committing the selection is left to the view model.
                greenButton(Modifier.weight(1f), stringResource(R.string.dialog_date_picker_save), onClick = { onEventSent(PickerAction.ConfirmDialog) })
            }
        }
    }
    // The sub-pickers are siblings of the sheet, not children, so each depends only on its own
    // flag and not on showDialog.
    RepeatTimeDialog(showDialog = state.showTimePickerDialog, initialHour = state.timePickerInitial, onEventSent = onEventSent)
    RepeatDateDialog(showDialog = state.showDatePickerDialog, selectedDate = state.datePickerInitial, onEventSent = onEventSent)
    RepeatDayOfWeekDialog(showDialog = state.showDayOfWeekPickerDialog, onEventSent = onEventSent)
    RepeatDayOfMonthDialog(showDialog = state.showDayOfMonthPickerDialog, onEventSent = onEventSent)
}
