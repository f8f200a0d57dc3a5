/*
 * Joins an AztecText editor and a click listener to a LinearLayout: the two setters only store
 * them, and each child added gets a handler that flips the child's selected state and reports its
 * id and new state.
 */
package com.obvolia.android.ui.views.aztec

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import org.wordpress.aztec.AztecText
import org.wordpress.aztec.source.SourceViewEditText
import org.wordpress.aztec.toolbar.IAztecToolbar
import org.wordpress.aztec.toolbar.IAztecToolbarClickListener

/**
 * Formatting toolbar of an [AztecText]: each child button toggles its selected state and reports
 * its id to the toolbar listener.
 */
class AztecToolbar2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), IAztecToolbar {

    private var editor: AztecText? = null
    private var sourceEditor: SourceViewEditText? = null
    private var listener: IAztecToolbarClickListener? = null

    override fun setEditor(editor: AztecText, sourceEditor: SourceViewEditText?) {
        this.editor = editor
        this.sourceEditor = sourceEditor
    }

    override fun setToolbarListener(listener: IAztecToolbarClickListener) {
        this.listener = listener
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Set in onViewAdded, so children inflated from XML and children added in code both get
        // the handler; a click before setToolbarListener still flips the selection but reports
        // nothing.
        child.setOnClickListener {
            it.isSelected = !it.isSelected
            listener?.onToolbarButtonClicked(it.id, it.isSelected)
        }
    }
}
