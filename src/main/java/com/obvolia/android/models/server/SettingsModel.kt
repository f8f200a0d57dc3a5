/*
 * Server settings: delete and update timespans and a file size cap.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as c_2

data class SettingsModel(
    @c_2("can_delete_timespan")
    val canDeleteTimespan: Long,
    @c_2("can_update_timespan")
    val canUpdateTimespan: Long,
    @c_2("max_file_size")
    val maxFileSize: Long = DEFAULT_MAX_SIZE,
) {
    companion object {
        /**
         * 1024 * 1024 = 1,048,576 is computed as an Int, widened to Long, then times 50 gives
         * 52,428,800 bytes.
         */
        const val DEFAULT_MAX_SIZE = 50 * (1024 * 1024).toLong() // 50MB
    }
}
