package com.obvolia.android.models.db

/**
 * Класс, описывающий участников карточки в базе данных.
 */
data class PrineTra(
    var cardId: Long = 0L,

    var users: List<Long> = emptyList(),

    var groups: List<Long> = emptyList()
) {
    companion object {
        /**
         * Table for card members; users and groups hold ids, empty by default.
         */
        const val TABLE_NAME: String = "card_members"
    }
}
