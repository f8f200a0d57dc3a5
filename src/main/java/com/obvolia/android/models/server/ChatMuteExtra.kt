/*
 * Gson-mapped feed extra holding whether a chat is muted.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

class ChatMuteExtra(
    @ColumnName("is_mute") val isMute: Boolean
) : FeedExtra()
