package com.obvolia.android.ui.login.view.noorg.model

import java.io.Serializable

/**
 * An organisation as the no-org and share screens show it: id, name and cropped avatar. It goes
 * into fragment arguments and parcels as a Serializable.
 */
data class OrgUiModel(
    val id: Long,
    val name: String,
    val avatarUrl: String?
) : Serializable {
    val title: String get() = name
}
