/*
 * Parcelable Gson model with three nullable parts read from the JSON keys progress, remarks and
 * time; time reuses KpiProgress.
 */
package com.obvolia.android.models.server.kpi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as ColumnName

@Parcelize
data class KpiUserData(
    @field:ColumnName("progress") val progress: KpiProgress?,
    @field:ColumnName("remarks") val remarks: KpiRemarks?,
    @field:ColumnName("time") val time: KpiProgress?
) : Parcelable
