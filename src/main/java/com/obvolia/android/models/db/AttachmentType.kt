/*
 * Lists attachment kinds, each mapped by Gson to a lowercase JSON name.
 */
package com.obvolia.android.models.db

import com.google.gson.annotations.SerializedName as c_2

enum class AttachmentType {
    @c_2("file")
    FILE,
    @c_2("user")
    USER,
}
