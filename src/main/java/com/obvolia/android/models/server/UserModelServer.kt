/*
 * Holds a user record as the server sends it, for Gson to fill; each @c_2 name binds a snake_case
 * JSON key such as first_name to its camelCase property, and properties without one use their own
 * name as the key.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.db.UserStatus
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only id, status and orgStatus are non-null with no default; every other field is nullable or has
 * a default.
 */
data class UserModelServer(
    val bio: String?,
    val email: String?,
    val id: Long,
    val avatar: FileAttachmentServer?,
    val username: String?,
    @c_2("first_name")
    val firstName: String?,
    @c_2("last_name")
    val lastName: String?,
    val status: UserStatus,
    val phone: String?,
    @c_2("org_status")
    val orgStatus: OrganizationStatus,
    @c_2("overrides")
    val overrides: Overrides?,
    @c_2("registration_date")
    val registrationDate: Long = 0,
    @c_2("skill_ids")
    var skills: List<Long> = emptyList(),
    @c_2("show_my_phone")
    var showMyPhone: Boolean = false,
    @c_2("is_bot")
    var isBot: Boolean = false,

    )
