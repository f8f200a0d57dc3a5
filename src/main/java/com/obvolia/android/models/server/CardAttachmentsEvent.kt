/*
 * Gson model carrying a card's id and its attachments, read from card_attachment.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

data class CardAttachmentsEvent(
    @c_2("card_id")
    val cardId: Long,
    @c_2("card_attachment")
    val attachments: List<FileModel>,
)
