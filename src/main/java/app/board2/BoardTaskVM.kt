/*
 * Holds one task card as shown in a board column: its column id, assignees, optional author and
 * subtasks, due date, time estimate, blocked flag and status.
 */
package app.board2

import app.cards.model.BaseGroupMember
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.SubtaskWithRelations

data class BoardTaskVM(
    val cardId: Long,
    val columnId: Long,
    val title: String,
    val assignees: List<BaseGroupMember>,
    val author: UserModel?,
    val subtasks: List<SubtaskWithRelations>?,
    val dueDate: Long?,
    val timeEstimation: Long?,
    val isBlocked: Boolean,
    val status: TaskStatus?,
    val cardType: CardType
)
