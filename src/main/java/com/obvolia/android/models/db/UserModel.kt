/*
 * Holds a user's profile and derives display values from it: fullName, initials for the avatar,
 * avatar options and the BaseAvatar built by mapToUi. Identity is the id alone, since equals and
 * hashCode ignore every other field. Serialized names come from Gson's SerializedName, imported
 * under the alias ColumnName. Parcel support writes the fields in one fixed order, and CREATOR
 * reads them back in that same order.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import app.emoji.model.AvatarDelegate
import com.obvolia.android.models.common.IdHolder
import com.obvolia.android.models.server.FileAttachmentServer
import java.util.Locale
import com.google.gson.annotations.SerializedName as ColumnName
import app.avatar.BaseAvatar

/**
 * Every property is var, but hashCode is derived from id, so id must not change while the object
 * is held in a hash-based set or used as a map key.
 */
data class UserModel(
    var email: String?,
    var id: Long,
    var avatar: FileAttachmentServer?,
    var username: String?,
    @ColumnName("first_name") var firstName: String?,
    @ColumnName("last_name") var lastName: String?,
    var status: UserStatus,
    var phone: String?,
    var bio: String?,
    @ColumnName("skill_ids") var skills: List<Long> = emptyList(),
    @ColumnName("show_my_phone") var showMyPhone: Boolean = false,
    @ColumnName("registration_date") var registrationDate: Long = 0,
    @ColumnName("is_bot") var isBot: Boolean = false,
    var isMyChat: Boolean = false
) : IdHolder<Long>, AvatarDelegate.AvatarOptionsHolder,
    Parcelable {

    override val identificator: Long
        get() = id

    /**
     * No-argument form: email, username and both names are empty strings, id is 0, status is
     * ACTIVE, phone and bio are null, and the rest take their defaults. fullName then gives " "
     * because both names are non-null, and thumbnailText gives "".
     */
    constructor() : this("", 0, null, "", "", "", UserStatus.ACTIVE, null, null)

    override val avatarOptions: AvatarDelegate.AvatarOptions
        get() = AvatarDelegate.AvatarOptions(
            avatar?.cropped,
            16,
            thumbnailText,
            id
        )

    /**
     * Two users with the same id are equal even if every other field differs, and hashCode follows
     * the same rule.
     */
    override fun equals(other: Any?) = other is UserModel && id == other.id

    /**
     * Both names must be non-null to be joined with one space. Otherwise email is used, then
     * username, then "". For example, firstName "Anna", lastName null, email null and username
     * "anna1" give "anna1".
     */
    val fullName: String
        get() = if (firstName != null && lastName != null) {
            "$firstName $lastName"
        } else {
            email ?: username ?: ""
        }

    // Initials of the first and last name, else the first letter of the e-mail, capitalized.
    val thumbnailText: String
        get() {
            // The ALL_USERS_ID sentinel gets the fixed text "-1" instead of initials.
            if (id == ALL_USERS_ID) return "-1"
            // An empty name has no first char, so it counts as missing and the code falls back to
            // the e-mail.
            val firstChar = firstName?.firstOrNull()
            val lastChar = lastName?.firstOrNull()
            if (firstChar != null && lastChar != null) {
                return "$firstChar$lastChar".let {
                    if (!it.isEmpty()) {
                        // Only the first char is titlecased, so firstName "anna" and lastName
                        // "smith" give "As".
                        it.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    } else it
                }
            }
            // Without both name initials, an e-mail starting with "b" gives "B", and a null or
            // empty e-mail gives "".
            return email?.firstOrNull()?.toString()?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            } ?: ""
        }

    override fun hashCode(): Int {
        // Keeps only the low 32 bits of id, so distinct ids may share a hash, but equal ids always
        // give equal hashes.
        return id.toInt()
    }

    override fun describeContents() = 0

    override fun toString(): String {
        return "UserModel(email=$email, id=$id, avatar=$avatar, username=$username, firstName=$firstName, lastName=$lastName, status=$status, phone=$phone, bio=$bio, skills=$skills, showMyPhone=$showMyPhone, registrationDate=$registrationDate, isBot=$isBot, isMyChat=$isMyChat)"
    }

    /**
     * The order and encodings here must match createFromParcel exactly. The avatar is preceded by
     * a 0/1 presence int, status is written by its enum name, skills are written as a count
     * followed by that many longs, and booleans are written as the ints 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeLong(id)
        if (avatar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            avatar!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(username)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(status.name)
        parcel.writeString(phone)
        parcel.writeString(bio)
        parcel.writeInt(skills.size)
        skills.forEach {
            parcel.writeLong(it)
        }
        parcel.writeInt(if (showMyPhone) 1 else 0)
        parcel.writeLong(registrationDate)
        parcel.writeInt(if (isBot) 1 else 0)
        parcel.writeInt(if (isMyChat) 1 else 0)
    }

    companion object {
        const val TABLE_NAME = "users"
        /**
         * Sentinel id, checked in thumbnailText.
         */
        const val ALL_USERS_ID = -1L
        /**
         * Selects every column of the users rows whose username equals the bound :username
         * parameter.
         */
        const val QUERY_BY_USERNAME = """
            SELECT *
            FROM users
            WHERE username=:username
            """

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserModel> {
            override fun createFromParcel(parcel: Parcel): UserModel {
                return UserModel(
                    parcel.readString(),
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else FileAttachmentServer.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    UserStatus.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    List(parcel.readInt()) {
                        // List reads the count first, then calls this exactly that many times.
                        parcel.readLong()
                    },
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<UserModel?> = arrayOfNulls(size)
        }
    }
}

/**
 * Passes id, fullName and the cropped avatar, which is null when there is no avatar.
 */
fun UserModel.mapToUi(): BaseAvatar {
    return BaseAvatar(id, fullName, avatar?.cropped)
}
