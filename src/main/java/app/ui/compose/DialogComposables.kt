/*
 * Holds ready-made composable lambdas of two kinds. Some render dialog and picker composables with
 * fixed sample text and empty callbacks. Others render a single uppercase action label for a
 * dialog's button row. The label lambdas are RowScope extensions, so they can only be invoked
 * where a RowScope receiver exists, such as inside a Row. Each label reads its string from
 * resources and its style and color from ThemeProvider when it is composed.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.ThemeProvider
import net.obvolia.android.R

object DialogComposables {

    /**
     * Calls the dialogWithTitleBody function, not this property, because the property takes no
     * parameters and so a call with named arguments cannot resolve to it. Every callback is empty,
     * so confirming or dismissing changes nothing.
     */
    val dialogWithTitleBody: @Composable () -> Unit = {
        dialogWithTitleBody(
            onDismiss = { },
            onConfirm = { },
            title = "Title",
            body = "Dialog body text"
        )
    }

    /**
     * Leaves out onDismiss, so that parameter takes the default the called function declares, and
     * passes icon as null explicitly.
     */
    val dialogWithoutIcon: @Composable () -> Unit = {
        dialogWithTitleBody(
            onConfirm = { },
            icon = null,
            title = "Title",
            body = "Dialog body text"
        )
    }

    /**
     * Shows the cancel string, just as cancelButton, cancelButtonSmall and dismissButton below do.
     */
    val confirmCancelButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.action_cancel).uppercase(),
            style = ThemeProvider.typography.dialogAction,
            color = ThemeProvider.colors.dialogAction
        )
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.action_cancel).uppercase(),
            style = ThemeProvider.typography.dialogAction,
            color = ThemeProvider.colors.dialogAction
        )
    }
    val cancelButtonSmall: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.action_cancel).uppercase(),
            style = ThemeProvider.typography.dialogAction,
            color = ThemeProvider.colors.dialogAction
        )
    }
    val dismissButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.action_cancel).uppercase(),
            style = ThemeProvider.typography.dialogAction,
            color = ThemeProvider.colors.dialogAction
        )
    }

    /**
     * Kotlin's uppercase() ignores the device locale, so the label's casing never follows
     * locale-specific rules.
     */
    val yesButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.answer_yes).uppercase(),
            style = ThemeProvider.typography.dialogAction,
            color = ThemeProvider.colors.dialogAction
        )
    }

    /**
     * Renders only the drag handle, with no dialog content around it.
     */
    val dialogDefault: @Composable () -> Unit = @Composable {
        bottomSheetDragHandle()
    }

    val dayOfWeekPicker: @Composable  () -> Unit = @Composable {
        dayOfWeekPicker(
                onSelectionChanged = { },
                onCloseClicked = { }
        )
    }

    val dialogWithIndex: @Composable  () -> Unit = @Composable {
        dialogWithIndex(
            onCloseClicked = { },
            onSelectionChanged = { },
        )
    }

    val intPicker: @Composable  () -> Unit = @Composable {
        intPicker(
                onSelectionChanged = { },
                onCloseClicked = { }
        )
    }

    /**
     * This picker's callbacks are named onTimeSelected and onCloseSelected, unlike the
     * onSelectionChanged and onCloseClicked pair used by the pickers above.
     */
    val dialogWithDuration: @Composable  () -> Unit = @Composable {
        dialogWithDuration(
                onTimeSelected = { },
                onCloseSelected = { },
        )
    }

}
