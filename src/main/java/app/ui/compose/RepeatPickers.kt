package app.ui.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.permission.ComposeUtil
import app.theme.ThemeProvider
import net.obvolia.android.R

/**
 * The dialogs and the sheet the pickers are shown in. Each one is drawn only while its caller
 * composes it; closing it without a choice calls its close callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
object RepeatPickers {

    /**
     * A question with a confirm and a dismiss button; tapping outside counts as dismiss.
     */
    @Composable
    fun showConfirmDialog(
        onDismissRequest: () -> Unit,
        onConfirmation: () -> Unit,
        text: String,
        confirmButtonText: String,
        dismissButtonText: String,
    ) {
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                TextButton(onClick = onConfirmation) {
                    Text(confirmButtonText, color = ThemeProvider.colors.dialogAction)
                }
            },
            dismissButton = {
                TextButton(onClick = onDismissRequest) {
                    Text(dismissButtonText, color = ThemeProvider.colors.dialogAction)
                }
            },
            text = { Text(text, color = ThemeProvider.colors.textPrimary) },
            containerColor = ThemeProvider.colors.backgroundPrimary,
        )
    }

    /**
     * A calendar opened on [value] (epoch millis, or today when null); OK hands back the chosen
     * day's millis, null when none is chosen.
     */
    @Composable
    fun datePicker(
        value: Long?,
        onSelected: (Long?) -> Unit,
        onClosed: () -> Unit,
    ) {
        val state = rememberDatePickerState(initialSelectedDateMillis = value)
        DatePickerDialog(
            onDismissRequest = onClosed,
            confirmButton = {
                TextButton(onClick = { onSelected(state.selectedDateMillis) }) {
                    Text(stringResource(R.string.action_ok), color = ThemeProvider.colors.dialogAction)
                }
            },
            dismissButton = {
                TextButton(onClick = onClosed) {
                    Text(stringResource(R.string.action_cancel), color = ThemeProvider.colors.dialogAction)
                }
            },
            colors = ComposeUtil.calendarColors(),
        ) {
            DatePicker(state = state, colors = ComposeUtil.calendarColors())
        }
    }

    /**
     * A 24-hour clock opened on [value] seconds after midnight; OK hands back the chosen time as
     * seconds after midnight.
     */
    @Composable
    fun timePicker(
        value: Int,
        onSelected: (Int) -> Unit,
        onClosed: () -> Unit,
    ) {
        val state = rememberTimePickerState(initialHour = value / 3600, initialMinute = value % 3600 / 60, is24Hour = true)
        AlertDialog(
            onDismissRequest = onClosed,
            confirmButton = {
                TextButton(onClick = { onSelected(state.hour * 3600 + state.minute * 60) }) {
                    Text(stringResource(R.string.action_ok), color = ThemeProvider.colors.dialogAction)
                }
            },
            dismissButton = {
                TextButton(onClick = onClosed) {
                    Text(stringResource(R.string.action_cancel), color = ThemeProvider.colors.dialogAction)
                }
            },
            text = { TimePicker(state = state) },
            containerColor = ThemeProvider.colors.backgroundPrimary,
        )
    }

    /**
     * A sheet from the bottom holding [content] while [showDialog] is true; dragging it away or
     * tapping outside calls [onClosed].
     */
    @Composable
    fun bottomSheet(
        showDialog: Boolean,
        onClosed: () -> Unit,
        content: @Composable () -> Unit,
    ) {
        if (showDialog) {
            ModalBottomSheet(
                onDismissRequest = onClosed,
                // A tall sheet stops short of the screen's top, leaving a strip above it to tap to close it.
                modifier = Modifier.heightIn(max = LocalConfiguration.current.screenHeightDp.dp - 48.dp),
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                containerColor = ThemeProvider.colors.backgroundPrimary,
                dragHandle = { bottomSheetDragHandle() },
            ) {
                content()
            }
        }
    }
}
