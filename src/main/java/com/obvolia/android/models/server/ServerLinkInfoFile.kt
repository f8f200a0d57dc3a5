/*
 * Pairs a MetaInfo with a list of url strings for a link.
 */
package com.obvolia.android.models.server

import com.obvolia.android.models.db.MetaInfo

data class ServerLinkInfoFile(
    val meta: MetaInfo,
    val urls: List<String>,
)
