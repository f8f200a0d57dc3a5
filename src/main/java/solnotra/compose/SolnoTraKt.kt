/*
 * Shows a bottom sheet of scheduling choices and turns the user's taps into presenter events.
 * Destination reads the presenter's current state and hands it to Screen, along with a callback
 * that forwards events to the presenter. Screen wraps Content in a bottom sheet that is shown
 * according to state.showDialog. Content draws a header, an optional start/end time cell and one
 * button per choice; a tap on a button sends a Selection event, and closing the sheet sends
 * Cancel.
 */
package solnotra.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import vk.CommonCells
import app.extensions.*
import app.ixvirix.PickerEvent
import app.ixvirix.State as PickerState
import app.ixvirix.ScheduleSheetPresenter
import app.theme.ThemeProvider
import app.ui.compose.RepeatPickers
import app.ui.compose.greenButton
import app.ui.compose.outlinedButton
import app.weekly.WeeklyPlanChoice
import net.obvolia.android.R
import kotlinx.coroutines.flow.Flow

/**
 * Draws only from the given state and reports every tap through onEventSent, so the caller decides
 * what a selection does.
 */
@Composable
fun Content(
    state: PickerState,
    onEventSent: (event: PickerEvent) -> Unit,
    actions: Flow<*>
) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // align is the Column scope modifier, so only the header is centred while the other
        // children stay at Start.
        Text(
            text = stringResource(R.string.dialog_date_picker_no_due_date_header),
            modifier = Modifier
                .padding(bottom = 12.dp)
                .align(Alignment.CenterHorizontally),
            style = ThemeProvider.typography.header)


        LazyColumn(
            modifier = Modifier,
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {

            item {
                // Shown only when the card has a start or an end time
                val execution = state.execution
                // When execution is null, both safe calls give null and no cell is drawn; inside
                // the branch, execution is treated as non-null. For example, a start time with no
                // end time shows the cell with end = null.
                if (execution?.from != null || execution?.to != null) {
                    CommonCells.ExecutionCell(
                        modifier = Modifier.padding(bottom = 8.dp),
                        start = execution.from?.run {
                            formatDayMonthTime(this)
                        },
                        end = execution.to?.run {
                            formatDayMonthTime(this)
                        },
                        endButtonClicked = {},
                        isOverdue = execution.isOverdue,
                        textColor = ThemeProvider.colors.textPrimary
                    )
                }

            }


            // Buttons follow the order of state.items, one per entry.
            items(state.items) { item ->
                item.takeIf {
                    listOf(WeeklyPlanChoice.THIS_WEEK, WeeklyPlanChoice.ACCEPT).contains(it)
                } ?.let {
                    greenButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(it.resId).uppercase(),
                        enabled = true,
                        onClick = {
                            onEventSent(PickerEvent.Selection(it))
                        }
                    )
                } ?: outlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(item.resId).uppercase(),
                    color = ThemeProvider.colors.textPrimary,
                    onClick = {
                        onEventSent(PickerEvent.Selection(item))
                    }
                )
            }


        }

    }

}

/**
 * Reads state.value when this composes and passes every event straight to sendEvent.
 */
@Composable
fun Destination(viewModel: ScheduleSheetPresenter) {


    Screen(state = viewModel.state.value, onEventSent = {
        viewModel.sendEvent(it)
    }, actions = viewModel.actionFlow)
}

@Composable
fun Screen(state: PickerState, onEventSent: (event: PickerEvent) -> Unit, actions: Flow<*>) {
    // Closing the sheet sends Cancel, so the presenter learns the sheet was dismissed without a
    // choice.
    RepeatPickers.bottomSheet(
        showDialog = state.showDialog,
        onClosed = {
            onEventSent(PickerEvent.Cancel)
        },
        content = {
            Content(state = state, onEventSent = onEventSent, actions = actions)
        }
    )
}
