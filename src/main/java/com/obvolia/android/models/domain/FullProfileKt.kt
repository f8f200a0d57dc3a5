/*
 * Converts a FullProfile into an OrgUserItemLite, taking the job title and status from the
 * profile's first override entry.
 */
@file:JvmName("FullProfileKt")

package com.obvolia.android.models.domain

import org.talsara.lite.OrgUserItemLite

fun FullProfile.mapToUi(): OrgUserItemLite {
    return OrgUserItemLite(
        userModel.id,
        userModel.fullName,
        userModel.username,
        jobTitle,
        userModel.avatar?.cropped,
        organizationStatus,
        userModel.isBot
    )
}
