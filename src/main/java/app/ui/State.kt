/*
 * Holds an immutable view state: the card type, an optional cell for each of board, assignee,
 * members, execution and repeats, a tooltip flag, and the data for the repeating dialog.
 * defaultState supplies the starting value.
 */
package app.ui

import app.mvi.UiState as ViewState
import app.repeat.RepeatingListItem
import cell.AssigneeCardCell
import cell.BoardCardCell
import cell.ExecutionCardCell
import cell.MembersCardCell
import cell.RepeatingCardCell
import com.obvolia.android.models.db.CardType

data class State(
    val cardType: CardType,
    val board: BoardCardCell?,
    val assignee: AssigneeCardCell?,
    val members: MembersCardCell?,
    val execution: ExecutionCardCell?,
    val repeats: RepeatingCardCell?,
    val groupTooltip: Boolean,
    val showRepeatingDialog: Boolean,
    val repeatingItems: List<RepeatingListItem>,
    val selectedRepeatingType: RepeatingListItem?,
): ViewState {
    companion object {
        /**
         * Starts as a TASK with every cell null, both flags false, no repeating items and no
         * selection.
         */
        fun defaultState(): State =
            State(
                CardType.TASK,
                null,
                null,
                null,
                null,
                null,
                groupTooltip = false,
                showRepeatingDialog = false,
                repeatingItems = emptyList(),
                selectedRepeatingType = null
            )
    }
}
