/*
 * Bundles a card with its optional related records and a preview URL, and derives task details
 * from the nested task. Each helper reads through that nullable task chain and returns null, false
 * or a default when any link is missing.
 */
package com.obvolia.android.models.domain

import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.PrineTra
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.CardRepeatModel
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.models.db.UserModel

data class CardWithRelationsLite(
    var card: CardModel,
    var author: UserModel?,
    var taskWithRelation: TaskWithRelations?,
    var attachments: List<AttachmentModel>?,
    var subtasks: List<SubtaskWithRelations>?,
    var repeats: List<CardRepeatModel>?,
    var prineTra: PrineTra?,
    var previewUrl: String? = null
) {
    /**
     * The no-argument form gives empty lists, not null, for attachments, subtasks and repeats.
     */
    constructor() : this(CardModel(), null, null, emptyList(), emptyList(), emptyList(), null)

    fun getTask() = taskWithRelation?.task
    fun getTaskStatus() = taskWithRelation?.task?.status ?: TaskStatus.TODO
    fun isClosed() = taskWithRelation?.task?.status == TaskStatus.ACCEPTED
    /**
     * The due date is read as epoch seconds, and the result is whole days, truncated toward zero.
     * A due date 1.5 days ahead gives 1, and one overdue by half a day gives 0.
     */
    fun getDaysLeft() =
        getTask()?.dueDate?.let { (it.toLong() - (System.currentTimeMillis() / 1000)) / 86400 }
    /**
     * Gives false, not true, when the assignee is null.
     */
    fun isNeedAssignee() = getTask()?.assignee?.isEmpty() == true

}
