package com.obvolia.android.models.db

/**
 * Класс, описывающий вложения к карточке в базе данных.
 */
data class CardAttachmentModel(
    var id: Long = 0,

    var attachmentLocalId: Long = 0L,

    var cardId: Long = 0L,

    var isError: Boolean = false

) {
    /**
     * Rows of this table link a local attachment to a card by id.
     */
    companion object {

        /**
         * Имя таблицы в базе данных.
         */
        const val TABLE_NAME: String = "card_attachments"
    }
}
