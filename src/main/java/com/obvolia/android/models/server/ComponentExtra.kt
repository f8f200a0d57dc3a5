package com.obvolia.android.models.server

import serialization.ColumnName

/**
 * Same type and pos fields as ComponentEvent, without the ids.
 */
class ComponentExtra(
    @ColumnName("type") val type: String,
    @ColumnName("pos") val pos: Float
) : FeedExtra()
