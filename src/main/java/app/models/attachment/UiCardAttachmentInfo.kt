/*
 * Holds a card attachment's link and meta, plus a private user, date and server id, and derives a
 * sized url from them. Converting to UiAttachmentInfo drops the server id. equals and hashCode
 * cover all five fields.
 */
package app.models.attachment

import com.obvolia.android.models.db.MetaInfo

class UiCardAttachmentInfo(
    val link: String?,
    private val user: String? = null,
    private val date: Long? = null,
    val meta: MetaInfo? = null,
    private val serverId: Long? = null
) {
    /**
     * The height parameter is a quarter of meta.height, so 1200 gives 300. When meta or its height
     * is null, it falls back to DEFAULT_SPACING * 100 = 800. The value is computed once at
     * construction.
     */
    val url: String = "$link?height=${(meta?.height?.div(4) ?: DEFAULT_SPACING * 100)}"
    
    fun toUiAttachmentInfo(): UiAttachmentInfo {
        return UiAttachmentInfo(link, user, date, meta)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiCardAttachmentInfo) return false

        if (link != other.link) return false
        if (user != other.user) return false
        if (date != other.date) return false
        if (meta != other.meta) return false
        if (serverId != other.serverId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = link?.hashCode() ?: 0
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (meta?.hashCode() ?: 0)
        result = 31 * result + (serverId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UiCardAttachmentInfo(link=$link, user=$user, date=$date, meta=$meta, serverId=$serverId)"
    }

    companion object {
        const val DEFAULT_SPACING = 8
    }
}
