/*
 * Groups show and sound flags with an optional created value.
 */
package com.obvolia.android.models.push.notification

data class NotificationSettings(
        val needShow: Boolean,
        val needSound: Boolean,
        val created: Long?
)
