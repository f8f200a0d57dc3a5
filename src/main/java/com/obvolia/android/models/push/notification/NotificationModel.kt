/*
 * Gson builds this push payload from JSON: an optional title, body and sound flag, plus a
 * localisation key and its arguments. The body_loc_key string is matched against the
 * SerializedName on each LocalisationKey constant. That constant's resId then gives the Android
 * string resource that the body_loc_args can fill. If the string matches no constant, Gson leaves
 * localisationKey null rather than failing.
 */
package com.obvolia.android.models.push.notification

import net.obvolia.android.R
import com.google.gson.annotations.SerializedName as c_2

data class NotificationModel (
        val title: String?,
        val body: String?,
        val sound: Boolean?,
        @c_2("body_loc_key") val localisationKey: LocalisationKey?,
        @c_2("body_loc_args") val localisationArgs: List<String>
) {
    /**
     * Each constant pairs one server key with one R.string id. Six constants use ids without the
     * _android suffix. Adding a key therefore needs both the annotation and a matching string
     * resource.
     */
    enum class LocalisationKey(val resId: Int) {
        @c_2("push_new_task") NEW_TASK(R.string.push_new_task_android),
        @c_2("push_new_idea") NEW_IDEA(R.string.push_new_idea_android),
        @c_2("push_task_declined") TASK_DECLINED(R.string.push_task_declined_android),
        @c_2("push_task_accepted") TASK_ACCEPTED(R.string.push_task_accepted_android),
        @c_2("push_task_blocked") TASK_BLOCKED(R.string.push_task_blocked_android),
        @c_2("push_task_unblocked") TASK_UNBLOCKED(R.string.push_task_unblocked_android),
        @c_2("push_task_rejected") TASK_REJECTED(R.string.push_task_rejected_android),
        @c_2("push_task_approved") TASK_APPROVED(R.string.push_task_approved_android),
        @c_2("push_task_done") TASK_DONE(R.string.push_task_done_android),
        @c_2("push_new_pending_member") PENDING_MEMBER(R.string.push_new_pending_member_android),
        @c_2("push_request_approved") ORG_REQUEST_APPROVED(R.string.push_request_approved_android),
        @c_2("push_workspace_invite") ORG_INVITE(R.string.push_workspace_invite_android),
        @c_2("push_due_date_today") DUE_TASKS_TODAY(R.string.push_due_date_today_android),
        @c_2("push_due_date_today_tomorrow") DUE_TASKS_TODAY_TOMORROW(R.string.push_due_date_today_tomorrow_android),
        @c_2("push_due_date_tomorrow") DUE_TASKS_TOMORROW(R.string.push_due_date_tomorrow_android),
        @c_2("push_due_date_monday") DUE_TASKS_MONDAY(R.string.push_due_date_monday_android),
        @c_2("push_due_date_today_monday") DUE_TASKS_TODAY_MONDAY(R.string.push_due_date_today_monday_android),
        @c_2("push_attach") PUSH_ATTACH(R.string.push_attach),
        @c_2("push_voice_message") PUSH_VOICE_MESSAGE(R.string.push_voice_message),
        @c_2("push_card") PUSH_CARD(R.string.push_card),
        @c_2("push_forward") PUSH_FORWARD(R.string.push_forward),
        @c_2("push_new_subtask") PUSH_NEW_SUBTASK(R.string.push_new_subtask),
        @c_2("push_single_subtask_completed") PUSH_SINGLE_SUBTASK_COMPLETED(R.string.push_single_subtask_completed_android),
        @c_2("push_subtask_completed") PUSH_SUBTASK_COMPLETED(R.string.push_subtask_completed)
    }

}
