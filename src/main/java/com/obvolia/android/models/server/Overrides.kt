/*
 * Holds user-level override values read from JSON, with each key set by SerializedName.
 */
package com.obvolia.android.models.server

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Parcelize generates the Parcel writing and CREATOR from the constructor properties.
 */
@Parcelize
data class Overrides(
    @c_2("job_id")
    var jobId: Long?,
    @c_2("email")
    var workEmail: String?,
    @c_2("department_id")
    var departmentId: Long?,
    @c_2("show_my_phone")
    var showMyPhone: Boolean = false,
    @c_2("supervisor_id")
    var supervisorId: Long?,
) : Parcelable
