package com.obvolia.android.models.ui

import android.os.Parcelable
import app.emoji.model.AvatarDelegate
import kotlinx.parcelize.Parcelize
import suggestions.Suggestible

@Parcelize
data class MentionModel(
    val id: Long,
    val avatarOptions: AvatarDelegate.AvatarOptions?,
    val mention: String,
    val description: String
): Suggestible, Parcelable {
    /**
     * The Long id is narrowed to Int, so ids outside the Int range wrap and may collide.
     */
    override val suggestibleId: Int
        get() = id.toInt()

    override val deleteStyle: Suggestible.DeleteStyle
        get() = Suggestible.DeleteStyle.FULL_DELETE

    /**
     * Every display mode shows the same @-prefixed text.
     */
    override fun getTextForDisplayMode(mode: Suggestible.DisplayMode): String = suggestiblePrimaryText

    override val suggestiblePrimaryText: String
        get() = "@$mention"
}
