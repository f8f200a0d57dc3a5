/*
 * Describes a group as a Parcelable data class in which every property has a default, so an
 * instance can be built empty and filled in afterwards. Its id also serves as the IdHolder key.
 * Its avatar and title feed the AvatarDelegate options. Its nested enums carry Gson names that
 * match the lowercase strings used in JSON.
 */
package com.obvolia.android.models.db

import android.os.Parcelable
import app.emoji.model.AvatarDelegate
import com.google.gson.annotations.SerializedName
import com.obvolia.android.models.common.IdHolder
import com.obvolia.android.models.server.FileAttachmentServer
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class GroupModel(
    var id: Long = 0,
    var orgId: Long = 0,
    var chatId: Long = 0,
    var authorId: Long = 0,
    var title: String = "",
    var description: String? = null,
    var purpose: String? = null,
    var rules: String? = null,
    var avatar: FileAttachmentServer? = null,
    var policy: Policy = Policy.OPEN,
    var structure: Structure = Structure.TEAM,
    var tag: Tag = Tag.TEAM,
    var created: Long = 0,
    var userCount: Int = 0,
    var userActiveCount: Int = 0,
    var deleted: Boolean = false
) : IdHolder<Long>, AvatarDelegate.AvatarOptionsHolder, Parcelable {

    /**
     * Returns id, so anything keyed through IdHolder uses the same value as the id field; every
     * instance left at the default shares the key 0.
     */
    override val identificator: Long
        get() = id

    // Placeholder text is the first letter of the title, title-cased if it is lower case
    override val avatarOptions: AvatarDelegate.AvatarOptions
        get() = AvatarDelegate.AvatarOptions(avatar?.cropped, 22, title.firstOrNull()?.toString()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } ?: "", id)

    companion object {
        const val TABLE_NAME = "groups"
    }

    @Deprecated("use Tag")
    enum class Structure {
        @SerializedName("team")
        TEAM,

        @SerializedName("project")
        PROJECT,

        @SerializedName("circle")
        CIRCLE

    }

    @Parcelize
    enum class Tag : Parcelable {
        @SerializedName("team")
        TEAM,

        @SerializedName("project")
        PROJECT,

        @SerializedName("process")
        PROCESS,

        @SerializedName("discussion")
        DISCUSSION;

        override fun toString(): String {
            return when(this) {
                TEAM -> "team"
                PROJECT -> "project"
                PROCESS -> "process"
                DISCUSSION -> "discussion"
            }
        }
    }

    /**
     * Gson reads "secret" as SECRET, and likewise for the other values; GroupModel starts at OPEN
     * when no policy is given.
     */
    @Parcelize
    enum class Policy : Parcelable {
        @SerializedName("open")
        OPEN,

        @SerializedName("closed")
        CLOSED,

        @SerializedName("secret")
        SECRET,

        @SerializedName("legacy")
        LEGACY
    }
}
