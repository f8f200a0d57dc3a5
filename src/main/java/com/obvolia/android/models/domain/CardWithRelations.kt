/*
 * Holds a card together with its author, vote and check options, task relation, attachments,
 * subtasks, repeats, members and the viewer's role, and derives card state from them. All
 * task-related values are read through taskWithRelation, so when it is null they fall back to null
 * or a default. Parceling is written by hand. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order. Each nullable field is preceded by an int flag (1 present,
 * 0 absent), and each list is preceded by its size. Adding, removing or reordering a field means
 * changing both sides together.
 */
package com.obvolia.android.models.domain

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.cards.model.BaseGroupMember
import app.cards.model.CardGroupMember
import app.cards.model.CardUserMember
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.BoardColumnModel
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.CardRepeatModel
import com.obvolia.android.models.db.CheckOption
import com.obvolia.android.models.db.TaskModel
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.db.VoteOption

data class CardWithRelations(
    var card: CardModel,
    var author: UserModel?,
    var voteOptions: List<VoteOption>,
    var checkOptions: List<CheckOption>,
    var taskWithRelation: TaskWithRelations?,
    var attachments: List<AttachmentModel>?,
    var subtasks: List<SubtaskWithRelations>?,
    var repeats: List<CardRepeatModel>?,
    var groupMembers: List<CardGroupMember>,
    var userMembers: List<CardUserMember>,
    var currentWatcherRole: CardModel.Role = CardModel.Role.GUEST,
    var previewUrl: String? = null,
    var column: BoardColumnModel? = null
): Parcelable {

    /**
     * The no-argument form gives an empty CardModel and a null author and task relation.
     * Attachments, subtasks and repeats become empty lists rather than null. The role stays GUEST,
     * and previewUrl and column stay null.
     */
    constructor() : this(
        CardModel(),
        null,
        emptyList(),
        emptyList(),
        null,
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList()
    )

    val task: TaskModel?
        get() = taskWithRelation?.task

    val nextBoardTaskColumn: BoardColumnModel?
        get() = taskWithRelation?.nextColumn

    val previousBoardTaskColumn: BoardColumnModel?
        get() = taskWithRelation?.previousColumn

    // Whole days until the due date; dueDate is in epoch seconds
    val daysLeft: Long?
        get() {
            val duetime = this.task?.dueDate
            if (duetime == null) {
                return null
            } else {
                // Long division truncates toward zero. For example, 129600 seconds ahead is 1.5
                // days and gives 1. A due date 12 hours past gives 0, so the result turns negative
                // only once the card is a full day late.
                return  (duetime.toLong() - (System.currentTimeMillis() / 1000)) / (24 * 60 * 60)
            }
        }

    val taskStatus: TaskStatus
        get() {
            return this.task?.status ?: TaskStatus.TODO
        }

    fun isClosed(): Boolean {
        return this.taskStatus == TaskStatus.ACCEPTED
    }

    fun isCompletedOrNotAssignee(userId: Long? = null): Boolean {
        // Null subtasks count as complete, and so does an empty list, because the loop never runs.
        // userId is passed unchanged to each subtask's own check.
        if (subtasks == null) {
            return true
        }
        for (subtask in this.subtasks!!) {
            if (!subtask.isCompletedOrNotMy(userId)) {
                return false
            }
        }
        return true
    }

    fun isDraft(): Boolean {
        // Any group or user member rules out a draft before the task is looked at.
        if (members.isNotEmpty()) {
            return false
        }
        val task = this.task ?: return false
        val assignee = task.assignee ?: return false
        // A draft needs a task whose assignee is non-null but empty and which is not blocked. A
        // null task or null assignee gives false.
        return assignee.isEmpty() && !task.isBlocked

    }

    fun isNeedAssignee(): Boolean {
        // This is the same assignee test as isDraft, but it ignores members and the blocked flag.
        val task = this.task ?: return false
        val assignee = task.assignee ?: return false
        return assignee.isEmpty()
    }

    fun isNewForMe(): Boolean {
        // All three conditions must hold: task status NEW, card unread, and the viewer is the
        // executing author or the assignee.
        return this.task?.status == TaskStatus.NEW && card.isUnread && listOf(
            CardModel.Role.EXECUTING_AUTHOR, CardModel.Role.ASSIGNEE
        ).contains(this.currentWatcherRole)
    }

    val unvotesCount: Int
        get() {
            var count = 0
            voteOptions.forEach {
                // An option counts as unvoted when myVote is 0. For example, options with myVote
                // 0, 1, 0 give 2.
                if (it.myVote == 0) {
                    count++
                }
            }
            return count
        }
    val members: List<BaseGroupMember>
        get() = groupMembers + userMembers

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The card is written first with no flag, so createFromParcel reads it unconditionally.
        card.writeToParcel(parcel, flags)
        if (author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            author!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(voteOptions.size)
        for (i in voteOptions) {
            i.writeToParcel(parcel, flags)
        }
        parcel.writeInt(checkOptions.size)
        for (i in checkOptions) {
            i.writeToParcel(parcel, flags)
        }
        if (taskWithRelation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            taskWithRelation!!.writeToParcel(parcel, flags)
        }
        if (attachments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For nullable lists, the size is written only after the presence flag of 1, so an
            // absent list takes a single int.
            parcel.writeInt(attachments!!.size)
            for (i in attachments!!) {
                i.writeToParcel(parcel, flags)
            }
        }
        if (subtasks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subtasks!!.size)
            for (i in subtasks!!) {
                i.writeToParcel(parcel, flags)
            }
        }
        if (repeats == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(repeats!!.size)
            for (i in repeats!!) {
                i.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(groupMembers.size)
        for (i in groupMembers) {
            i.writeToParcel(parcel, flags)
        }

        parcel.writeInt(userMembers.size)
        for (i in userMembers) {
            i.writeToParcel(parcel, flags)
        }

        // The role is stored by its enum name. Renaming a Role constant changes what is written
        // and what valueOf accepts.
        parcel.writeString(currentWatcherRole.name)
        parcel.writeString(previewUrl)

        if (column == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            column!!.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CardWithRelations> {
        override fun createFromParcel(parcel: Parcel): CardWithRelations {

            // Every read below must mirror writeToParcel step for step, or later fields are read
            // from the wrong position.
            val card = CardModel.CREATOR.createFromParcel(parcel)

            val author = if (parcel.readInt() == 0) null else UserModel.CREATOR.createFromParcel(parcel)

            // MutableList(n) runs the lambda n times in order, and each run consumes one item from
            // the parcel.
            val voteOptions = MutableList(parcel.readInt()) {
                VoteOption.CREATOR.createFromParcel(parcel)
            }

            val checkOptions = MutableList(parcel.readInt()) {
                CheckOption.CREATOR.createFromParcel(parcel)
            }

            // The task relation and the subtasks are read through the creator that
            // kotlinx.parcelize supplies for their classes. Their own writeToParcel must produce
            // what that creator reads.
            val taskWithRelation = if (parcel.readInt() == 0) null else parcelableCreator<TaskWithRelations>().createFromParcel(parcel)

            // The size int is read only when the flag is nonzero, which matches the write side.
            val attachments = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                AttachmentModel.CREATOR.createFromParcel(parcel)
            }

            val subtasks = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                parcelableCreator<SubtaskWithRelations>().createFromParcel(parcel)
            }

            val repeats = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                CardRepeatModel.CREATOR.createFromParcel(parcel)
            }

            val groupMembers = MutableList(parcel.readInt()) {
                CardGroupMember.CREATOR.createFromParcel(parcel)
            }

            val userMembers = MutableList(parcel.readInt()) {
                CardUserMember.CREATOR.createFromParcel(parcel)
            }

            // This throws if the string is null or not a Role name.
            val currentWatcherRole = CardModel.Role.valueOf(parcel.readString()!!)
            val previewUrl = parcel.readString()

            // The column is written last, so it is read last.
            val column = if(parcel.readInt() == 0) null else BoardColumnModel.CREATOR.createFromParcel(parcel)

            return CardWithRelations(
                card = card,
                author = author,
                voteOptions = voteOptions,
                checkOptions = checkOptions,
                taskWithRelation = taskWithRelation,
                attachments = attachments,
                subtasks = subtasks,
                repeats = repeats,
                groupMembers = groupMembers,
                userMembers = userMembers,
                currentWatcherRole = currentWatcherRole,
                previewUrl = previewUrl,
                column = column
            )
        }

        /**
         * Array slots start as null, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<CardWithRelations?> {
            return arrayOfNulls(size)
        }

    }
}
