/*
 * Media metadata that Gson fills from JSON (ColumnName aliases SerializedName, so nbytes maps to
 * size) and that is passed between Android components as a Parcelable.
 */
package com.obvolia.android.models.db

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as ColumnName

@Parcelize
data class MetaInfo(
        var width: Int? = 0,
        var height: Int? = 0,
        @ColumnName("content_type") var contentType: String = "",
        var file: String = "",
        @ColumnName("nbytes") var size: Long = 0,
        var duration: Int? = 0,
        var alternatives: List<MetaInfoAlternative>? = null
): Parcelable {
    /**
     * Returns the first alternative in list order, whatever its type or size, and null if the list
     * is null or empty.
     */
    fun preview(): String? {
        return alternatives?.firstOrNull()?.url
    }

    // URL of the second-smallest image alternative, or of the only one if there is just one
    fun cropped(): String? {
        // The prefix match ignores case; e.g. sizes 300, 100, 200 sort to 300, 200, 100, then 100
        // is dropped and 200's URL is returned.
        return alternatives?.filter { it.contentType.startsWith("image", true) }
                ?.sortedByDescending { it.size }
                ?.let { list -> if (list.size > 1) list.dropLast(1) else list }
                ?.lastOrNull()
                ?.url
    }
}
