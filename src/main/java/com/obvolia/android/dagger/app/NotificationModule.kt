/*
 * Supplies notification tools for a Context: a NotificationCompat builder tied to a channel that
 * is created first, and a NotificationManagerCompat for the same context.
 */
package com.obvolia.android.dagger.app

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import notification.NotificationChannels

class NotificationModule {

    fun provideNotificationBuilder(context: Context): NotificationCompat.Builder {
        // The builder gets the channel id that createChannel returns, not CHANNEL_ID directly.
        val channelId = NotificationChannels.createChannel(
            context,
            CHANNEL_ID,
            CHANNEL_NAME,
            "channel desc"
        )
        return NotificationCompat.Builder(context,channelId)
    }

    fun provideNotificationManagerCompat(context: Context): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }

    companion object {
        const val CHANNEL_ID = "tgzChannelId"
        const val CHANNEL_NAME = "tgzNotifications"
    }

}
