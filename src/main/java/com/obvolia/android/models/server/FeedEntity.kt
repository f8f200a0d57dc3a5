/*
 * Lists the kinds of entity a feed event refers to. Gson reads each one from its short code, such
 * as crd for CARD.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

enum class FeedEntity {
    @c_2("m")
    MESSAGE,
    @c_2("c")
    CHAT,
    @c_2("cu")
    CHAT_USER,
    @c_2("o")
    ORGANIZATION,
    @c_2("crd")
    CARD,
    @c_2("cmp")
    COMPONENT,
    @c_2("t")
    TASK,
    @c_2("b")
    BOARD,
    @c_2("bt")
    BOARD_TASK,
    @c_2("g")
    GROUP,
    @c_2("p")
    PROJECT

}
