/*
 * Configures an AztecText editor and connects it to its toolbar and toolbar click listener.
 * Instances come only from the companion's create, and the init block wires the toolbar during
 * construction. At that point sourceView is still null, so the toolbar always receives a null
 * source view. Each setter stores its value, applies it to the editor immediately and returns the
 * builder so calls can be chained in any order.
 */
package com.obvolia.android.ui.views.aztec

import org.wordpress.aztec.AztecText
import org.wordpress.aztec.Html
import org.wordpress.aztec.source.SourceViewEditText
import org.wordpress.aztec.toolbar.IAztecToolbar
import org.wordpress.aztec.toolbar.IAztecToolbarClickListener

/**
 * Builder class to configure an [AztecText] and wire it to its toolbar
 */
open class AztecEditorBuilder private constructor(
    private val editor: AztecText,
    private val toolbar: IAztecToolbar,
    private val toolbarListener: IAztecToolbarClickListener
) {

    private var sourceView: SourceViewEditText? = null
    private var imageGetter: Html.ImageGetter? = null
    private var imageTapListener: AztecText.OnImageTappedListener? = null
    private var linkTapListener: AztecText.OnLinkTappedListener? = null
    private var linkTapEnabled: Boolean = false
    private var plugins = editor.plugins

    /**
     * A null getter leaves whatever image getter the editor already has in place.
     */
    private fun applyImageGetter() {
        imageGetter?.let {
            editor.imageGetter = it
        }
    }

    private fun applyImageTapListener() {
        imageTapListener?.let {
            editor.setOnImageTappedListener(it)
        }
    }

    /**
     * Unlike the nullable settings, this flag is always written, so a false value turns link taps
     * off on the editor.
     */
    private fun applyLinkTapEnabled() {
        editor.isLinkTapEnabled = linkTapEnabled
    }

    private fun applyLinkTapListener() {
        linkTapListener?.let {
            editor.setOnLinkTappedListener(it)
        }
    }

    /**
     * The toolbar is pointed at the editor before the editor is pointed back at the toolbar, so
     * each side is linked when the other registers it.
     */
    private fun wireToolbar() {
        toolbar.setEditor(editor, sourceView)
        toolbar.setToolbarListener(toolbarListener)

        editor.setToolbar(toolbar)
    }

    /**
     * This only clears the stored field and never calls the editor, so a listener already applied
     * by setOnLinkTappedListener stays attached.
     */
    fun clearLinkTapListener() {
        linkTapListener = null
    }

    fun setImageGetter(imageGetter: Html.ImageGetter): AztecEditorBuilder {
        this.imageGetter = imageGetter
        applyImageGetter()
        return this
    }

    fun setLinkTapEnabled(linkTapEnabled: Boolean): AztecEditorBuilder {
        this.linkTapEnabled = linkTapEnabled
        applyLinkTapEnabled()
        return this
    }

    fun setOnImageTappedListener(onImageTappedListener: AztecText.OnImageTappedListener): AztecEditorBuilder {
        this.imageTapListener = onImageTappedListener
        applyImageTapListener()
        return this
    }

    fun setOnLinkTappedListener(onLinkTappedListener: AztecText.OnLinkTappedListener): AztecEditorBuilder {
        this.linkTapListener = onLinkTappedListener
        applyLinkTapListener()
        return this
    }

    companion object AztecEditorBuilderFactory {

        /**
         * The toolbar parameter is typed as AztecToolbar2 rather than IAztecToolbar, so only that
         * toolbar type can be passed in.
         */
        fun create(
            visualEditor: AztecText,
            toolbar: AztecToolbar2,
            toolbarClickListener: IAztecToolbarClickListener
        ): AztecEditorBuilder {
            return AztecEditorBuilder(visualEditor, toolbar, toolbarClickListener)
        }
    }

    /**
     * This block comes after every property, so all fields are initialised when wireToolbar runs.
     */
    init {
        wireToolbar()
    }
}
