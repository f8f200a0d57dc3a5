/*
 * Enumerates the kinds of formatted-text node, each bound by Gson to the short type tag it is
 * serialized under.
 */
package com.obvolia.android.ui.common.formatting.model

import com.google.gson.annotations.SerializedName as c_2

enum class TextFormattedType {
    @c_2("p") PARAGRAPH,
    @c_2("text") TEXT,
    @c_2("link") LINK,
    @c_2("file") FILE,
    @c_2("list") LIST,
    @c_2("ol") O_LIST,
    @c_2("ul") U_LIST
}
