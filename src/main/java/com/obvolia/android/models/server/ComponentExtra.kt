/*
 * Feed extra holding a component's type and float position.
 */
package com.obvolia.android.models.server

import com.google.gson.annotations.SerializedName as ColumnName

class ComponentExtra(
    @ColumnName("type") val type: String,
    @ColumnName("pos") val pos: Float
) : FeedExtra()
