// Stand-in for WordPress Aztec's org.wordpress.aztec.source.SourceViewEditText (library not served here):
// the plain text field that shows an editor's HTML source.
package org.wordpress.aztec.source

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class SourceViewEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs)
