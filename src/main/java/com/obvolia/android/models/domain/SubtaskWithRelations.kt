/*
 * Bundles a subtask with its author, assignee, proxy components and profiles as a Parcelable, and
 * maps it to two UI shapes: a full SubtaskItem and a lighter Subtask that converts the assignee
 * through its own mapToUi.
 */
package com.obvolia.android.models.domain

import android.os.Parcelable
import app.item.SubtaskItem
import app.plan.Subtask
import com.obvolia.android.models.db.ProxyComponent
import com.obvolia.android.models.db.SubtaskModel
import com.obvolia.android.models.db.SubtaskStatus
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.db.mapToUi
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubtaskWithRelations(
    var subtask: SubtaskModel,
    var author: UserModel?,
    var assignee: UserModel?,
    var proxyComponents: List<ProxyComponent>,
    var profiles: List<FullProfile>?
) : Parcelable {
    /**
     * Takes the first proxy component typed "subtask"; with no such component the position falls
     * back to 0.0f.
     */
    val position: Float
        get() = proxyComponents.firstOrNull { it.type == "subtask" }?.position ?: 0.0f

    /**
     * With the default null userId, any subtask that has an assignee counts as not mine; a
     * COMPLETED status returns true regardless.
     */
    fun isCompletedOrNotMy(userId: Long? = null): Boolean = subtask.assignee != userId || subtask.status == SubtaskStatus.COMPLETED

    /**
     * Passes the fixed type "subtask"; avatar and name slots become null when author or assignee
     * is absent.
     */
    fun mapToUi() = SubtaskItem(
        subtask.id,
        "subtask",
        position,
        subtask.title,
        subtask.status,
        0,
        author?.avatar?.cropped,
        author?.fullName,
        assignee?.id,
        assignee?.avatar?.cropped,
        assignee?.fullName,
        subtask.fromDate,
        subtask.dueDate,
        subtask.timeEstimate,
        subtask.showTime
    )
}

fun SubtaskWithRelations.mapToUILite() = Subtask(
    subtask.id,
    subtask.title,
    assignee?.mapToUi(),
    subtask.status,
    subtask.timeEstimate,
    subtask.dueDate
)
