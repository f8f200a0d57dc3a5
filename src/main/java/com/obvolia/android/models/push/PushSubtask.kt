/*
 * Gson-mapped push payload for a card and one of its subtasks, reported under CARD.
 */
package com.obvolia.android.models.push

import com.google.gson.annotations.SerializedName as c_2

data class PushSubtask(
    @c_2("card_id")
    val cardId: Long,
    @c_2("subtask_id")
    val subtaskId: Long
)
    : INotificationEntity {
    /**
     * Adds the two ids: card 10 with subtask 3 gives notification id 13.
     */
    override val notificationId: Long
        get() = cardId + subtaskId
    override val pushCategory: PushCategory
        get() = PushCategory.CARD
}
