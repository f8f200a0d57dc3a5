// Stand-in for WordPress Aztec's org.wordpress.aztec.toolbar.IAztecToolbarClickListener (library not served here):
// told when a toolbar button is pressed.
package org.wordpress.aztec.toolbar

interface IAztecToolbarClickListener {
    fun onToolbarButtonClicked(buttonId: Int, selected: Boolean)
}
