/*
 * Pairs a message with an optional user and lets the pair act as a paginator item, keyed only by
 * the message.
 */
package com.obvolia.android.models.domain

import com.obvolia.android.models.common.PaginatorItem
import com.obvolia.android.models.db.MessageModel
import com.obvolia.android.models.db.UserModel

data class MessageWithRelations2(
    var message: MessageModel,
        var user: UserModel?
): PaginatorItem<Long,Long> {
    /**
     * Both keys ignore the user; only the message decides them.
     */
    override fun distinctBy(): Long {
        return message.distinctBy()
    }

    override val identificator: Long get() {
        return message.identificator
    }
}
