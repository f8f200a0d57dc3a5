package app.ui.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Dialog
import app.theme.ThemeProvider
import java.time.DayOfWeek

/**
 * Alert with a title and a body. Yes calls onConfirm; cancel and a tap outside call onDismiss. The
 * icon is drawn above the title only when one is given.
 */
@Composable
fun dialogWithTitleBody(
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit,
    icon: Int? = null,
    title: String,
    body: String
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm, content = DialogComposables.yesButton) },
        dismissButton = { TextButton(onClick = onDismiss, content = DialogComposables.cancelButton) },
        icon = icon?.let { { Icon(painterResource(it), contentDescription = null) } },
        title = { Text(text = title, style = ThemeProvider.typography.titleMedium) },
        text = { Text(text = body, style = ThemeProvider.typography.bodyMedium) },
        containerColor = ThemeProvider.colors.surface
    )
}

// The pickers below sit on the theme's surface in a dialog that a tap outside closes.
@Composable
private fun pickerDialog(onDismiss: () -> Unit, content: @Composable () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = ThemeProvider.shapes.large, color = ThemeProvider.colors.surface, content = content)
    }
}

/** Lists the days of the week; picking one reports it. */
@Composable
fun dayOfWeekPicker(onSelectionChanged: (DayOfWeek) -> Unit, onCloseClicked: () -> Unit) {
    pickerDialog(onCloseClicked) {
        PickerContent.WeekPickerContent(onSelectionChanged, onCloseClicked).drawWeekPicker()
    }
}

/** Lists the days of a month, 1 to 31; picking one reports its number. */
@Composable
fun intPicker(onSelectionChanged: (Int) -> Unit, onCloseClicked: () -> Unit) {
    pickerDialog(onCloseClicked) {
        PickerContent.DayPickerContent(onSelectionChanged, onCloseClicked).drawDayPicker()
    }
}

/** A clock; confirming reports the picked time of day in seconds. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun dialogWithDuration(onTimeSelected: (Int) -> Unit, onCloseSelected: () -> Unit) {
    val timeState = rememberTimePickerState()
    pickerDialog(onCloseSelected) {
        PickerContent.TimePickerContent(timeState, onCloseSelected, onTimeSelected).drawTimePicker()
    }
}

/** A calendar; confirming reports the picked date in epoch milliseconds. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun dialogWithIndex(onCloseClicked: () -> Unit, onSelectionChanged: (Long?) -> Unit) {
    val dateState = rememberDatePickerState()
    pickerDialog(onCloseClicked) {
        PickerContent.DatePickerContent(dateState, onCloseClicked, onSelectionChanged).drawDatePicker()
    }
}
