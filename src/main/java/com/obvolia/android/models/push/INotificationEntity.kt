/*
 * Common contract for push payloads: a numeric id plus a category, which is CHAT unless
 * overridden.
 */
package com.obvolia.android.models.push

interface INotificationEntity {
    val notificationId: Long
    val pushCategory: PushCategory
        get() = PushCategory.CHAT
}
