/*
 * Shows a bottom sheet for choosing one column from the list in the presenter's CardState. The
 * destination reads the current state from the presenter and routes every sheet event back through
 * sendEvent, so the screen itself holds no state. Tapping a row sends ColumnSelection with that
 * column's id, dismissing the sheet sends Cleared, and the row whose id equals selectedId carries
 * a check mark.
 */
package app.boardcolumn

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.card2.BoardPresenter
import app.card2.BoardAction
import app.card2.CardState
import app.card2.ColumnEffect
import app.theme.ThemeProvider
import app.ui.compose.RepeatPickers
import app.ui.compose.TextComponents
import app.util.extension.clickWithRipple
import net.obvolia.android.R
import kotlinx.coroutines.flow.Flow

@Composable
fun BoardColumnBottomSheetDestination(
    viewModel: BoardPresenter
) {
    BoardColumnBottomSheetScreen(
        state = viewModel.state.value,
        onEventSent = { viewModel.sendEvent(it) },
        eventFlow = viewModel.eventFlow
    )
}

@Composable
fun BoardColumnBottomSheetScreen(
    state: CardState,
    onEventSent: (ColumnEffect) -> Unit,
    eventFlow: Flow<BoardAction>
) {
    // Visibility comes only from state.showDialog, and the sheet's close callback is turned into a
    // Cleared event.
    RepeatPickers.bottomSheet(
        showDialog = state.showDialog,
        onClosed = { onEventSent(ColumnEffect.Cleared) },
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.task_change_column_popup_title),
                style = ThemeProvider.instance.getTypography().title,
            )

            LazyColumn {
                itemsIndexed(state.items) { index, column ->

                    Row(
                        modifier = Modifier.clickWithRipple(onClick = {
                            onEventSent(ColumnEffect.ColumnSelection(column.id))
                        }),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) lets the name fill the width left after the optional check
                        // icon, so a long name ends in an ellipsis on a single line instead of
                        // pushing the icon off the row.
                        TextComponents.textTitleMedium(
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            text = column.name,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // Only a row whose id matches selectedId gets the check; if no column
                        // matches, the list shows no check at all.
                        if (column.id == state.selectedId) {
                            Icon(
                                imageVector = Icons.Filled.Check,
                                contentDescription = "Checked",
                                modifier = Modifier.padding(end = 16.dp),
                                tint = ThemeProvider.instance.getColors().accent
                            )
                        }
                    }
                    // Dividers go only between rows: with three columns, indices 0 and 1 (both
                    // below size - 1 = 2) get one and the last row does not; an empty list draws
                    // nothing.
                    if (index < state.items.size - 1) {
                        Divider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = ThemeProvider.instance.getColors().divider
                        )
                    }
                }
            }
        }
    }
}
