/*
 * Maps one card's task fields to JSON by the snake_case keys and into a Parcel via @Parcelize.
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a field
 * missing from the input keeps its default: empty lists, status NEW, false flags, null dates.
 */
package com.obvolia.android.models.db

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Task part of a card (table "task", one row per card): assignees, dates, estimate and status.
 */
@Parcelize
data class TaskModel(
    @SerializedName("card_id")
    var cardId: Long = 0,

    @SerializedName("assignee")
    var assignee: List<Long> = emptyList(),

    @SerializedName("pending_assignee")
    var pendingAssignee: List<Long> = emptyList(),

    @SerializedName("from_date")
    var fromDate: Long? = null,

    @SerializedName("due_date")
    var dueDate: Long? = null,

    @SerializedName("show_time")
    var showTime: Boolean = false,

    @SerializedName("inprogress_date")
    var inprogressDate: Long? = null,

    @SerializedName("done_date")
    var doneDate: Long? = null,

    @SerializedName("time_estimate")
    var estimate: Long? = null,

    @SerializedName("status")
    var status: TaskStatus = TaskStatus.NEW,

    @SerializedName("is_blocked")
    var isBlocked: Boolean = false
) : Parcelable {

    companion object {
        /**
         * Compile-time constant, so it can also appear in annotation arguments.
         */
        const val TABLE_NAME: String = "task"
    }
}
