/*
 * Lists the kinds of action a feed event can report. Gson reads each constant from the short code
 * in its c_2 annotation, not from the constant's name, so the JSON must carry codes such as cr or
 * mt_umt.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

enum class FeedAction {
    @c_2("cr")
    CREATE,
    @c_2("e")
    EDIT,
    @c_2("d")
    DELETE,
    @c_2("cl")
    CLOSE,
    @c_2("i")
    INVITE,
    @c_2("v")
    VOTE,
    @c_2("l")
    LIKE,
    @c_2("ula")
    UPDATE_LAST_ACTION,
    @c_2("nm")
    NEW_MESSAGE,
    @c_2("rf")
    REMOVE_FROM,
    @c_2("iac")
    INVITE_ACCEPTED,
    @c_2("ea")
    EDIT_ATTACHMENTS,
    @c_2("arc")
    ARCHIVE,
    @c_2("r")
    UNREAD,
    @c_2("cm")
    CHANGE_MEMBERS,
    @c_2("f")
    FOLLOW,
    @c_2("mt_umt")
    MUTE,
    @c_2("uus")
    UPDATE_USER_STATUS
}
