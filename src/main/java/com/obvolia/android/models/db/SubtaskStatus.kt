/*
 * Defines four subtask states, each bound through a Gson serialized name to a lowercase string.
 */
package com.obvolia.android.models.db

import com.google.gson.annotations.SerializedName as c_2

enum class SubtaskStatus {
    @c_2("new")
    NEW,

    @c_2("accepted")
    ACCEPTED,

    @c_2("blocked")
    BLOCKED,

    @c_2("completed")
    COMPLETED
}
