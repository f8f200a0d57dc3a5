/*
 * Stores a list of link strings as one CRLF-joined text column and splits it back into a list.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter

class LinksConverter {

    @TypeConverter
    fun join(links: List<String>): String {
        return links.joinToString("\r\n")
    }

    @TypeConverter
    fun split(linksStr: String): List<String> {
        // Empty pieces are dropped, so ["a", "", "b"] comes back as ["a", "b"], and a link
        // containing CRLF comes back as two.
        return linksStr.splitToSequence("\r\n").filter { it.isNotEmpty() }.toList()
    }
}
