/*
 * A FrameLayout that inflates the progress layer layout into itself when constructed. The
 * JvmOverloads constructors let it be created both from code and from XML.
 */
package com.obvolia.android.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ProgressLayerBinding
import app.extensions.inflate2

class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ProgressLayerBinding::class.inflate2(
        LayoutInflater.from(context),
        this,
        true
    )
}
