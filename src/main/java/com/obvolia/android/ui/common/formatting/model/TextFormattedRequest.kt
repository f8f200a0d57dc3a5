/*
 * Request-side counterpart of TextFormatted, with style left untyped and children optional.
 */
package com.obvolia.android.ui.common.formatting.model

data class TextFormattedRequest(
    val type: TextFormattedType,
    val id: Long? = null,
    val indent: Int = 0,
    val style: Any?,
    var content: String? = null,
    var url: String? = null,
    val children: List<TextFormattedRequest>? = null
)
