/*
 * Bundles a message, its optional author and its optional attachment into a paginator item that is
 * also Parcelable. Both keys come from the message.
 */
package com.obvolia.android.models.domain

import android.os.Parcelable
import com.obvolia.android.models.common.PaginatorItem
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.MessageModel
import com.obvolia.android.models.db.UserModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParentMessageWithRelations(
    var message: MessageModel,
    var author: UserModel?,

    var attachmentModel: AttachmentModel?
): PaginatorItem<Long,Long>, Parcelable {
    /**
     * The empty form uses a default message, no author and no attachment.
     */
    constructor(): this(
        message = MessageModel(),
        author = null,
        attachmentModel = null
    )

    override fun distinctBy(): Long {
        return message.distinctBy()
    }

    override val identificator: Long get() {
        return message.identificator
    }
}
