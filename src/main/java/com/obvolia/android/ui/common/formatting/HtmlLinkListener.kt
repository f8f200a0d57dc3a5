package com.obvolia.android.ui.common.formatting

import org.wordpress.aztec.toolbar.IAztecToolbarClickListener

/**
 * The toolbar listener of the card's read-only description: the description is edited in
 * FormattedTextActivity, so its formatting buttons have nothing to do here.
 */
class HtmlLinkListener : IAztecToolbarClickListener {
    override fun onToolbarButtonClicked(buttonId: Int, selected: Boolean) {}
}
