package com.obvolia.android.ui.common.formatting

import net.obvolia.android.R
import org.wordpress.aztec.AztecTextFormat
import org.wordpress.aztec.ITextFormat
import org.wordpress.aztec.toolbar.IAztecToolbarClickListener

/**
 * The formatted text editor's toolbar listener: it hands on the format of the pressed button,
 * the heading or the link (attachment) button.
 */
interface ToolbarFormatClickListener : IAztecToolbarClickListener {

    fun onToolbarFormatButtonClicked(format: ITextFormat, selected: Boolean)

    override fun onToolbarButtonClicked(buttonId: Int, selected: Boolean) {
        val format = when (buttonId) {
            R.id.format_bar_button_heading -> AztecTextFormat.FORMAT_HEADING_1
            R.id.format_bar_button_link -> AztecTextFormat.FORMAT_LINK
            else -> return
        }
        onToolbarFormatButtonClicked(format, selected)
    }
}
