/*
 * Packs a list of Long ids into one CRLF-separated string column and parses them back out.
 */
package com.obvolia.android.data.db

import androidx.room.TypeConverter

class IdsConverter {

    @TypeConverter
    fun join(ids: List<Long>): String =
        ids.joinToString("\r\n")

    /**
     * Example: [3, 17] is stored as "3\r\n17"; an empty list becomes "", which the filter turns
     * back into an empty list.
     */
    @TypeConverter
    fun split(ids: String): List<Long> =
        ids.splitToSequence("\r\n").filter { it.isNotEmpty() }.map { it.toLong() }.toList()

}
