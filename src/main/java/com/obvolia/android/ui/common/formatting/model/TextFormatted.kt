/*
 * Node of a formatted text tree, where each node has a type, optional content and url, a style
 * list and its child nodes.
 */
package com.obvolia.android.ui.common.formatting.model

import com.obvolia.android.ui.common.formatting.TextFormattedStyleListable

import java.util.LinkedList

import kotlin.collections.emptyList

import com.google.gson.annotations.SerializedName as ColumnName

data class TextFormatted(
    val type: TextFormattedType,
    val id: Long? = null,
    val indent: Int = 0,
    @ColumnName("style")
    var style: TextFormattedStyleListable? = TextFormattedStyleListable(),
    var content: String? = null,
    var url: String? = null,
    val children: LinkedList<TextFormatted> = LinkedList()
) {
    /**
     * Returns an empty list when style is null.
     */
    fun styles(): List<TextFormattedStyle> = style?.items ?: emptyList()
}
