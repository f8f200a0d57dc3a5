/*
 * Lists the kinds of chat message: plain text, attachments, forwards and replies, membership
 * changes, and card, task and subtask events. Each constant's ColumnName, which is Gson's
 * SerializedName under another name, gives the lowercase string that Gson reads and writes for it.
 * For example, "text" maps to MESSAGE and "card_attachment_add" maps to CARD_ATTACHMENT_ADD.
 */
package com.obvolia.android.models.db

import com.google.gson.annotations.SerializedName as ColumnName

enum class MessageType {
    /**
     * Some serialized names differ from their constant names, as "text" does here. Renaming a
     * constant leaves the JSON unchanged, but editing a ColumnName string changes which value is
     * accepted and produced.
     */
    @ColumnName("text")
    MESSAGE,
    @ColumnName("attachment")
    ATTACHMENT,
    @ColumnName("user_remove")
    SYSTEM_USER_REMOVE,
    @ColumnName("user_invite")
    SYSTEM_USER_INVITE,
    @ColumnName("forward")
    FORWARD,
    @ColumnName("reply")
    REPLY,
    @ColumnName("card")
    CARD,
    @ColumnName("card_archived")
    CARD_ARCHIVED,
    @ColumnName("card_attachment_add")
    CARD_ATTACHMENT_ADD,
    @ColumnName("card_attachment_remove")
    CARD_ATTACHMENT_REMOVE,
    @ColumnName("card_unarchived")
    CARD_UNARCHIVED,
    @ColumnName("task_accepted")
    TASK_ACCEPTED,
    @ColumnName("task_blocked")
    TASK_BLOCKED,
    @ColumnName("task_unblocked")
    TASK_UNBLOCKED,
    @ColumnName("task_rejected")
    TASK_REJECTED,
    @ColumnName("task_declined")
    TASK_DECLINED,
    @ColumnName("task_assigned")
    TASK_ASSIGNED,
    @ColumnName("task_unassigned")
    TASK_UNASSIGNED,
    @ColumnName("task_set_due_date")
    TASK_SET_DUE_DATE,
    @ColumnName("task_set_estimation_date")
    TASK_SET_ESTIMATION_DATE,
    @ColumnName("card_status_updated")
    CARD_STATUS_UPDATED,
    @ColumnName("task_set_board")
    TASK_SET_BOARD,
    @ColumnName("task_approved")
    TASK_APPROVED,
    @ColumnName("subtask_added")
    SUBTASK_ADDED,
    @ColumnName("subtask_completed")
    SUBTASK_COMPLETED,
    @ColumnName("subtask_uncompleted")
    SUBTASK_UNCOMPLETED,
    @ColumnName("subtask_removed")
    SUBTASK_REMOVED,
    @ColumnName("subtask_declined")
    SUBTASK_DECLINED,
    @ColumnName("subtask_assigned")
    SUBTASK_ASSIGNED,
    @ColumnName("subtask_unassigned")
    SUBTASK_UNASSIGNED,
    @ColumnName("subtask_set_due_date")
    SUBTASK_SET_DUE_DATE,
    @ColumnName("subtask_set_estimation_date")
    SUBTASK_SET_ESTIMATION_DATE,
}
