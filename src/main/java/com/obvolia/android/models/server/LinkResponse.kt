package com.obvolia.android.models.server

import serialization.ColumnName

/**
 * Implementing AllFilesInterface lets a single link be returned wherever that type is expected.
 */
data class LinkResponse(
    @ColumnName("url")
    val url: String
) : AllFilesInterface
