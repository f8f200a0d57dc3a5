/*
 * Organization row data whose avatar options are fixed at construction from the cropped avatar,
 * the title and the id.
 */
package com.obvolia.android.models.ui

import app.emoji.model.AvatarDelegate
import com.obvolia.android.models.server.FileAttachmentServer

/**
 * Code points keep a surrogate-pair character such as an emoji whole, and a null or empty title
 * gives an empty placeholder.
 */
data class OrganizationUiModel(
    val id: Long,
    val avatar: FileAttachmentServer?,
    val title: String?,
    val subTitle: String? = null,
    val unreadCount: Int = 0,
    val isCurrentOrg: Boolean = false
) : BaseOrganization(), AvatarDelegate.AvatarOptionsHolder {
    // First code point of the title serves as the avatar placeholder text
    override val avatarOptions = AvatarDelegate.AvatarOptions(
        avatar?.cropped, 22,
        title?.codePoints()?.findFirst()?.takeIf { it.isPresent }?.asInt?.let { String(Character.toChars(it)) }.orEmpty(),
        id
    )
}
