/*
 * Holds one status row for a column list: its column, status, role, and whether it is selected and
 * enabled.
 */
package app.column

import app.adapter.model.ListItem2
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.TaskStatus

data class StatusItem(
    val columnId: Long?,
    val columnTitle: String?,
    val simpleStatusResId: Int,
    val status: TaskStatus,
    val selected: Boolean,
    val role: CardModel.Role,
    val enabled: Boolean
): ListItem2
