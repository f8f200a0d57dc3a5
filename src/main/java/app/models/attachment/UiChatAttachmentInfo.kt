/*
 * Holds a chat attachment's link, user, date, private meta and message id, with value semantics
 * over all five fields. It converts to and from UiAttachmentInfo, and neither direction carries
 * messageId.
 */
package app.models.attachment

import com.obvolia.android.models.db.MetaInfo

class UiChatAttachmentInfo(
    val link: String? = null,
    val user: String? = null,
    val date: Long? = null,
    private val meta: MetaInfo? = null,
    val messageId: Long? = null
) {
    /**
     * Builds from a UiAttachmentInfo, which has no message id, so messageId stays null.
     */
    constructor(attachmentInfo: UiAttachmentInfo): this(
        link = attachmentInfo.link,
        user = attachmentInfo.user,
        date = attachmentInfo.date,
        meta = attachmentInfo.meta
    )

    /**
     * Uses the same sizing as the card variant: a quarter of meta.height, or 800 when meta or its
     * height is null.
     */
    val url: String = "$link?height=${(meta?.height?.div(4) ?: DEFAULT_SPACING * 100)}"

    fun toUiAttachmentInfo(): UiAttachmentInfo {
        return UiAttachmentInfo(link, user, date, meta)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiChatAttachmentInfo) return false

        if (link != other.link) return false
        if (user != other.user) return false
        if (date != other.date) return false
        if (meta != other.meta) return false
        if (messageId != other.messageId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = link?.hashCode() ?: 0
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (meta?.hashCode() ?: 0)
        result = 31 * result + (messageId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UiChatAttachmentInfo(link=$link, user=$user, date=$date, meta=$meta, messageId=$messageId)"
    }

    companion object {
        /**
         * In url it is multiplied by 100, which gives the 800 fallback height.
         */
        const val DEFAULT_SPACING = 8
    }
}
