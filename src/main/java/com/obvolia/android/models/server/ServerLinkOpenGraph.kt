/*
 * Nullable Open Graph fields of a link, plus a self-hosted file.
 */
package com.obvolia.android.models.server

data class ServerLinkOpenGraph(
    val title: String?,
    val image: String?,
    val url: String?,
    val description: String?,
    val selfhost: ServerLinkInfoFile?,
)
