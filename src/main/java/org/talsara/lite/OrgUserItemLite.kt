/*
 * Holds a small snapshot of an organization user, with sample() returning one fixed instance whose
 * status is ACTIVE.
 */
package org.talsara.lite

import com.obvolia.android.models.db.OrganizationStatus

data class OrgUserItemLite (
    val id: Long,
    val name: String,
    val username: String?,
    val jobTitle: String?,
    val avatar: String?,
    private var status: OrganizationStatus?,
    val isBot: Boolean,
) {
    companion object {
        fun sample() = OrgUserItemLite(
            0, "Sam", "nick", "Engineer", "https://picsum.photos/200", OrganizationStatus.ACTIVE, false
        )
    }
}
