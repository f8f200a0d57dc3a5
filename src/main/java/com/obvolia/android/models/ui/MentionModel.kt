/*
 * A parcelable mention suggestion for the spyglass mentions library. Every display mode shows "@"
 * plus the mention, so "team" shows "@team", and deleting removes the whole mention.
 */
package com.obvolia.android.models.ui

import android.os.Parcelable
import app.emoji.model.AvatarDelegate
import kotlinx.parcelize.Parcelize
import com.linkedin.android.spyglass.mentions.Mentionable as Suggestible

@Parcelize
data class MentionModel(
    val id: Long,
    val avatarOptions: AvatarDelegate.AvatarOptions?,
    val mention: String,
    val description: String
): Suggestible, Parcelable {
    /**
     * toInt keeps only the low 32 bits of the Long id.
     */
    override fun getSuggestibleId(): Int
        = id.toInt()

    override fun getDeleteStyle(): Suggestible.MentionDeleteStyle
        = Suggestible.MentionDeleteStyle.FULL_DELETE

    override fun getTextForDisplayMode(mode: Suggestible.MentionDisplayMode): String = suggestiblePrimaryText

    override fun getSuggestiblePrimaryText(): String
        = "@$mention"
}
