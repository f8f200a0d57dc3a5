/*
 * Wraps a nullable list of text styles, empty by default.
 */
package com.obvolia.android.ui.common.formatting

import com.obvolia.android.ui.common.formatting.model.TextFormattedStyle

data class TextFormattedStyleListable(val items: List<TextFormattedStyle>? = emptyList())
