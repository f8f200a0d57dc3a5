/*
 * Text and list styles whose JSON names and toString output both use the lowercase constant name.
 */
package com.obvolia.android.ui.common.formatting.model

import java.util.Locale

import com.google.gson.annotations.SerializedName as ColumnName

enum class TextFormattedStyle {
    @ColumnName("bold") BOLD,
    @ColumnName("italic") ITALIC,
    @ColumnName("strike") STRIKE,
    @ColumnName("underline") UNDERLINE,
    @ColumnName("header") HEADER,

    // Style for list usage
    @ColumnName("bullet") BULLET,
    @ColumnName("number") NUMBER;

    override fun toString(): String {
        // Locale.ROOT keeps the lowercasing independent of the device locale.
        return this.name.lowercase(Locale.ROOT)
    }
}
