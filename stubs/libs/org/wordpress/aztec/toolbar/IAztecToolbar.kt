// Stand-in for WordPress Aztec's org.wordpress.aztec.toolbar.IAztecToolbar (library not served here):
// a formatting toolbar bound to one editor.
package org.wordpress.aztec.toolbar

import org.wordpress.aztec.AztecText
import org.wordpress.aztec.source.SourceViewEditText

interface IAztecToolbar {
    fun setEditor(editor: AztecText, sourceEditor: SourceViewEditText?)
    fun setToolbarListener(listener: IAztecToolbarClickListener)
}
