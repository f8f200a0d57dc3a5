/*
 * Builds the Compose content for several picker dialogs: a date, a time, a day of the month, a day
 * of the week, and a bottom sheet sized from its container. Each picker class keeps the state and
 * callbacks it is given and exposes one composable draw function. A chosen value leaves only
 * through those callbacks: the date confirm reads DatePickerState, and the time confirm passes
 * hour and minute through hoursMinutesToSeconds. Several small classes implement Function0 so a
 * click handler can be passed as an object, and the callback objects at the end do nothing when
 * invoked.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.extensions.hoursMinutesToSeconds
import app.util.extension.clickWithRipple as rippleClickable
import app.permission.ComposeUtil.calendarColors as datePickerColors
import app.theme.ThemeProvider
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import net.obvolia.android.R

/**
 * The opt-in covers every nested class, since DatePickerState, TimePickerState, SheetState and
 * ModalBottomSheet are experimental Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object PickerContent {
    /**
     * Holds a caller-owned DatePickerState, so the selection survives recomposition and stays
     * readable by the confirm action. onDateSelected receives epoch milliseconds.
     */
    class DatePickerContent(
        val dateState: DatePickerState,
        val onConfirm: () -> Unit,
        val onDateSelected: Function1<Long?, Unit>
    ) {

        /**
         * Draws the calendar without its title or mode toggle, with two buttons aligned to the end
         * below it. The second button reports the date through ConfirmClickAction.
         */
        @Composable
        fun drawDatePicker() {
            Box() {
                Column(modifier = Modifier.padding(vertical = 24.dp).wrapContentSize()) {
                    // date picker
                    DatePicker(
                        state = dateState,
                        title = null,
                        showModeToggle = false,
                        colors = datePickerColors()
                    )
                    // cancel and OK buttons
                    Row(
                        modifier = Modifier.align(Alignment.End).padding(end = 24.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        TextButton(onClick = onConfirm) {
                            Text(text = "")
                        }
                        // The confirm handler is an object that reads dateState at click time, not
                        // at composition time, so it always sees the latest selection.
                        TextButton(ConfirmClickAction(dateState, onDateSelected)) { drawConfirmLabel() }
                    }

                }
            }
        }

        /**
         * The label changes colour to show whether a date is picked, but the button stays
         * clickable either way. ConfirmClickAction ignores clicks while nothing is selected.
         */
        @Composable
        private fun drawConfirmLabel() {
            val text = stringResource(R.string.answer_yes).uppercase()
            // Reading selectedDateMillis here subscribes this composable to the state, so the
            // colour recomposes as soon as the user taps or clears a date.
            val enabled = dateState.selectedDateMillis != null
            val color = when (enabled) {
                true -> ThemeProvider.colors.primary
                false -> ThemeProvider.colors.secondary
            }
            Text(
                text = text,
                color = color,
                style = ThemeProvider.typography.button
            )
        }

        /**
         * Draws an upper-cased label in the primary colour. It takes a RowScope so it can be
         * called from a button's content lambda.
         */
        internal class ConfirmButtonContent(private val text1: String) {
            @Composable
            fun drawButtonLabel(scope: RowScope) {
                with(scope) {
                    Text(
                        text = text1.uppercase(),
                        color = ThemeProvider.colors.primary,
                        style = ThemeProvider.typography.button
                    )
                }
            }
        }

        // Reports the selected date only when one is chosen
        internal class ConfirmClickAction(
            private val dateState: DatePickerState,
            private val onDateSelected: Function1<Long?, Unit>
        ) : Function0<Unit> {
            /**
             * If selectedDateMillis is null, the click does nothing, so onDateSelected never
             * receives null from this path even though its type allows it.
             */
            fun invokeClick() {
                if (dateState.selectedDateMillis != null) {
                    onDateSelected(dateState.selectedDateMillis)
                }
            }

            /**
             * Function0.invoke is what TextButton calls, and it delegates to invokeClick.
             */
            override fun invoke() {
                invokeClick()
            }
        }
    }

    /**
     * Wraps content in a ModalBottomSheet whose size is a fraction of the enclosing
     * BoxWithConstraints. Fractions are expected in the 0 to 1 range.
     */
    internal class BottomSheetBoxContent(
        private val widthFraction: Float,
        private val heightFraction: Float,
        private val onDismiss: () -> Unit,
        private val sheetState: SheetState,
        private val content: @Composable () -> Unit
    ) {
        /**
         * Must be called from inside BoxWithConstraints, because it reads that scope's pixel
         * constraints. For example, with maxWidth 1080 px and widthFraction 0.9, width is 972 px,
         * which is about 353 dp at density 2.75.
         */
        @Composable
        fun drawBoxContent(scope: BoxWithConstraintsScope) {
            // sheet size as fractions of the available width in pixels
            val width = scope.constraints.maxWidth * widthFraction
            val height = scope.constraints.maxWidth * heightFraction
            // Pixel values are converted to dp with the current density, because Modifier.size
            // takes Dp.
            val sheetModifier = Modifier.size(
                width = with(LocalDensity.current) { width.toDp() },
                height = with(LocalDensity.current) { height.toDp() }
            )
            // An empty dragHandle lambda draws no handle. Only the top corners are rounded, since
            // the sheet rises from the bottom edge.
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                modifier = sheetModifier,
                sheetState = sheetState,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                containerColor = ThemeProvider.colors.background,
                dragHandle = {},
            ) { BottomSheetContentWrapper(content).drawSheetContent(this) }
        }
    }

    /**
     * Adapts a plain composable lambda to the sheet's ColumnScope content slot. The content does
     * not use the scope itself.
     */
    internal class BottomSheetContentWrapper(private val content: @Composable () -> Unit) {
        @Composable
        fun drawSheetContent(scope: ColumnScope) {
            with(scope) { content() }
        }
    }

    /**
     * Holds a caller-owned TimePickerState. On confirm, onTimeSelected receives the Int returned
     * by hoursMinutesToSeconds.
     */
    internal class TimePickerContent(
        private val timeState: TimePickerState,
        private val onDismiss: () -> Unit,
        private val onTimeSelected: Function1<Int, Unit>
    ) {
        @Composable
        fun drawTimePicker() {
            Box(modifier = Modifier.padding(24.dp)) {
                Column(modifier = Modifier.wrapContentSize()) {
                    // The clock dial, selector and hour/minute fields take their colours from
                    // ThemeProvider, except selected dial content, which is fixed white to
                    // contrast with the primary-coloured selector.
                    TimePicker(
                        state = timeState,
                        colors = TimePickerDefaults.colors(
                            clockDialColor = ThemeProvider.colors.surface,
                            clockDialSelectedContentColor = Color.White,
                            clockDialUnselectedContentColor = ThemeProvider.colors.onSurface,
                            selectorColor = ThemeProvider.colors.primary,
                            timeSelectorSelectedContainerColor = ThemeProvider.colors.surfaceVariant,
                            timeSelectorUnselectedContainerColor = ThemeProvider.colors.surface,
                            timeSelectorSelectedContentColor = ThemeProvider.colors.onSurface,
                            timeSelectorUnselectedContentColor = ThemeProvider.colors.onSurface
                        )
                    )
                    Row(
                        modifier = Modifier.align(Alignment.End),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        TextButton(onDismiss) {
                            Text(text = "")
                        }
                        // Hour and minute are read from timeState at click time. TimePickerState
                        // reports hour in 24-hour form (0 to 23), whatever the display mode.
                        TextButton(onClick = {
                            val seconds = hoursMinutesToSeconds(
                                timeState.hour, timeState.minute)
                            onTimeSelected(seconds)
                        }) {
                            Text(text = "")
                        }
                    }
                }
            }
        }
    }

    /**
     * Lists the days 1 to 31 and reports the tapped number. The list does not depend on any month
     * length.
     */
    internal class DayPickerContent(
        private val onDayPicked: Function1<Int, Unit>,
        val onDismiss: () -> Unit
    ) {
        @Composable
        fun drawDayPicker() {
            // BoxWithConstraints supplies the pixel constraints that size the list below. For
            // example, maxWidth 1000 px gives a list 200 px wide and 500 px tall.
            BoxWithConstraints {
                // list size as fractions of the available width in pixels
                val listWidth = constraints.maxWidth * 0.2f
                val listHeight = constraints.maxWidth * 0.5f
                Box(modifier = Modifier.padding(vertical = 24.dp)) {
                    Column(modifier = Modifier.wrapContentSize()) {
                        LazyColumn(
                            modifier = Modifier.size(
                                width = with(LocalDensity.current) { listWidth.toDp() },
                                height = with(LocalDensity.current) { listHeight.toDp() }
                            )
                        ) {
                            // The extension is called with this composable's own onDayPicked, the
                            // same value as the property.
                            buildDayList(onDayPicked)
                        }
                        Row(modifier = Modifier.padding(end = 24.dp).align(Alignment.End)) {
                            TextButton(onDismiss) {
                                Text(text = "")
                            }
                        }
                    }
                }
            }
        }

        /**
         * items(31) produces indices 0 to 30. Adding 1 both to the text and to the callback keeps
         * the shown day and the reported day equal, so index 4 shows and reports 5.
         */
        private fun LazyListScope.buildDayList(onDayPicked: (Int) -> Unit) {
            items(31) {
                Text(text = (it + 1).toString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .rippleClickable(onClick = { onDayPicked(it + 1) })
                        .padding(horizontal = 24.dp, vertical = 8.dp),
                    style = ThemeProvider.typography.button)
            }
        }
    }

    /**
     * Lists the seven DayOfWeek values, with names localised to the device locale, and reports the
     * tapped enum constant.
     */
    internal class WeekPickerContent(
        private val onSelect: (DayOfWeek) -> Unit,
        private val onDismiss: () -> Unit
    ) {
        @Composable
        fun drawWeekPicker() {
            // The entries follow enum order, Monday first and Sunday last.
            val weeks = DayOfWeek.entries.toTypedArray()
            Box(modifier = Modifier.padding(vertical = 24.dp)) {
                Column(modifier = Modifier.wrapContentSize()) {
                    LazyColumn() {
                        items(weeks.count()) {
                            val week = weeks[it]
                            // TextStyle.FULL gives the full name, such as "Monday" in an English
                            // locale. A locale change updates the text, but the value passed to
                            // onSelect stays the same enum constant.
                            Text(text = week.getDisplayName(TextStyle.FULL, Locale.getDefault()),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .rippleClickable(onClick = { onSelect(week) })
                                    .padding(horizontal = 24.dp, vertical = 8.dp),
                                style = ThemeProvider.typography.button)
                        }
                    }
                    Row(modifier = Modifier.padding(end = 24.dp).align(Alignment.End)) {
                        TextButton(onClick = onDismiss) {
                            Text(text = "")
                        }
                    }
                }

            }
        }
    }

    /**
     * A plain click wrapper with no date state. Each invoke calls the wrapped function once,
     * unconditionally.
     */
    internal class ConfirmClickAction(private val onDateSelected: () -> Unit) :
        Function0<Unit> {
        fun invokeClick() {
            onDateSelected()
        }

        override fun invoke() {
            invokeClick()
        }
    }

    /**
     * Same label drawing as ConfirmButtonContent: text upper-cased with the default locale, in the
     * primary colour and button typography.
     */
    internal class UpperCaseTextButtonContent(private val text: String) {
        @Composable
        fun drawButtonLabel(scope: RowScope) {
            with(scope) {
                Text(
                    text = text.uppercase(),
                    color = ThemeProvider.colors.primary,
                    style = ThemeProvider.typography.button
                )
            }
        }
    }

    /**
     * Wraps any no-argument callback as a Function0 object. Each invoke forwards straight to
     * onClick.
     */
    internal class DismissClickAction(private val onClick: () -> Unit) :
        Function0<Unit> {
        fun invokeClick() {
            onClick()
        }

        override fun invoke() {
            invokeClick()
        }
    }

    /**
     * A singleton callback whose invoke does nothing. It can fill a required click parameter when
     * no action is wanted.
     */
    object NoOpAction : () -> Unit {
        fun invokeNoOp() {}

        override fun invoke() {
            invokeNoOp()
        }
    }

    /**
     * Its invoke does nothing, exactly like NoOpAction. Only the object identity differs.
     */
    object DismissCallback : () -> Unit {
        fun invokeNoOp() {}

        override fun invoke() {
            invokeNoOp()
        }
    }

    /**
     * Its invoke does nothing. It performs no reset despite its name.
     */
    object ResetCallback : () -> Unit {
        fun invokeNoOp() {}

        override fun invoke() {
            invokeNoOp()
        }
    }

    /**
     * Its invoke does nothing, the same as the other singleton callbacks.
     */
    object EmptyCallback : () -> Unit {
        fun invokeNoOp() {}

        override fun invoke() {
            invokeNoOp()
        }
    }

    /**
     * Its invoke does nothing. Because it is an object, every use shares the one instance.
     */
    object NoOpCallback : () -> Unit {
        fun invokeNoOp() {}

        override fun invoke() {
            invokeNoOp()
        }
    }
}
