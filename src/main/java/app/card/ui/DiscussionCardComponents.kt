/*
 * Lays out a discussion card's board cell and members cell in one row. Each cell takes an equal
 * share of the width, with 16 dp between them. Both cells accept missing data, so the row still
 * renders while the board or member list is not loaded yet. Only the board cell receives the
 * tooltip flag and its dismiss callback.
 */
package app.card.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cell.BoardCardCell
import cell.MembersCardCell
import vk.KanbanCell
import vk.MembersCell

@Composable
fun DiscussionCardComponents(
    modifier: Modifier = Modifier,
    board: BoardCardCell?,
    boardCallback: () -> Unit,
    boardColumnCallback: () -> Unit,
    members: MembersCardCell?,
    maxMembers: Int = 3,
    membersCallback: () -> Unit,
    groupTooltip: Boolean,
    onTooltipDismiss: () -> Unit
) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A null board gives a null label and column name. The two callbacks let the board and
            // its column be opened separately.
            KanbanCell(
                Modifier.weight(1f),
                label = board?.name,
                boardCallback = boardCallback,
                columnName = board?.columnName,
                boardColumnCallback = boardColumnCallback,
                showTooltip = groupTooltip,
                onTooltipDismiss = onTooltipDismiss
            )

            // A null members value gives an empty list and a hidden count of zero. The remaining
            // count comes from the cell model rather than being computed from maxVisible.
            MembersCell(
                modifier = Modifier.weight(1f),
                members = members?.members ?: emptyList(),
                maxVisible = maxMembers,
                hiddenCount = members?.remainingMembersCount ?: 0,
                membersCallback = membersCallback
            )
        }
}
