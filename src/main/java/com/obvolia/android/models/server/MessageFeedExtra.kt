/*
 * A feed extra whose only added field is the message id, read from "message_id".
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

class MessageFeedExtra(
  @ColumnName("message_id") val messageId: Long?
) : FeedExtra()
