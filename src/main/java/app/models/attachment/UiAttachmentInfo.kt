/*
 * Holds an attachment's link plus optional user, date and meta with value semantics: equals
 * compares all four fields, and hashCode combines them, so equal instances hash alike.
 */
package app.models.attachment

import com.obvolia.android.models.db.MetaInfo

class UiAttachmentInfo(
    val link: String?,
    val user: String? = null,
    val date: Long? = null,
    val meta: MetaInfo? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiAttachmentInfo) return false

        if (link != other.link) return false
        if (user != other.user) return false
        if (date != other.date) return false
        if (meta != other.meta) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, and each step multiplies by 31 before adding the next field's hash,
        // so field order affects the result.
        var result = link?.hashCode() ?: 0
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (meta?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UiAttachmentInfo(link=$link, user=$user, date=$date, meta=$meta)"
    }
}
