/*
 * Holds one task row for a list adapter, and the @Parcelize-generated code flattens it into a
 * Parcel from its constructor properties. isTheSame matches rows by exact runtime class and id,
 * while isContentTheSame compares every constructor property through data-class equality.
 */
package app.models

import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem
import app.cards4.CardCategory
import app.tasks.TasksScreen
import com.obvolia.android.models.db.CardRepeatModel
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.SubtaskWithRelations
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaskItem(
    val id: Long,
    val title: String,
    val description: String?,
    val assigneeModel: UserModel? = null,
    val isLiked: Boolean,
    val previewUrl: String? = null,
    val taskHolder: String? = null,
    val isUnread: Boolean = true,
    val dueDate: Long? = null,
    val timeEstimate: Long? = null,
    val taskStatus: TaskStatus = TaskStatus.TODO,
    val taskBlocked: Boolean = false,
    val type: CardCategory? = null,
    val cardType: CardType = CardType.TASK,
    var subtasks: List<SubtaskWithRelations>?,
    val repeats: List<CardRepeatModel>? = null,
    var remarks: List<Parcelable> = emptyList(),
    val screen: TasksScreen? = null
) : ListItem, Parcelable {
    override fun isTheSame(other: DiffItem): Boolean {
        return other is TaskItem && this::class.java == other.javaClass
                && id == other.id
    }

    /**
     * Equality includes the var properties subtasks and remarks, so reassigning either on a held
     * item changes the result of this comparison.
     */
    override fun isContentTheSame(other: DiffItem): Boolean {
        return other is TaskItem && this == other
                && id == other.id
    }
}
