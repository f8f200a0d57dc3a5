/*
 * Shows a bottom sheet offering image, video or file attachments and reports the choice to a
 * listener. The listener is resolved when the fragment attaches: the parent fragment first, then
 * the hosting activity. Each option calls its listener method and then dismisses the sheet.
 */
package com.obvolia.android.ui.chat.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.obvolia.android.R

class SelectAttachmentTypeDialog : DialogFragment() {

    companion object {
        fun newInstance(): SelectAttachmentTypeDialog {
            return SelectAttachmentTypeDialog()
        }
    }

    private var listener: SelectAttachmentTypeListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If neither the parent fragment nor the activity implements the interface, listener stays
        // null and tapping an option only dismisses the sheet.
        listener = when {
            parentFragment is SelectAttachmentTypeListener -> {
                parentFragment as SelectAttachmentTypeListener
            }
            activity !is SelectAttachmentTypeListener -> {
                null
            }
            else -> {
                activity as SelectAttachmentTypeListener
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout is inflated with no root, and if the activity is null the view is null and
        // the sheet has no content.
        val view = (activity?.layoutInflater)?.inflate(R.layout.dialog_attachment_type_select, null)
        view?.findViewById<View>(R.id.imageOverlay)?.setOnClickListener { onImageOverlayClick(it) }
        view?.findViewById<View>(R.id.videoOverlay)?.setOnClickListener { onVideoOverlayClick(it) }
        view?.findViewById<View>(R.id.fileOverlay)?.setOnClickListener { onFileOverlayClick(it) }
        // context!! throws if the dialog is created while the fragment is not attached.
        val dialog = BottomSheetDialog(context!!)
        view?.let { dialog.setContentView(it) } //  <-- set content then return
        return dialog
    }

    private fun onImageOverlayClick(view: View) {
        // The listener is notified before dismiss, while the fragment is still attached.
        listener?.onSelectImageType()
        dismiss()
    }

    private fun onVideoOverlayClick(view: View) {
        listener?.onSelectVideoType()
        dismiss()
    }

    private fun onFileOverlayClick(view: View) {
        listener?.onSelectFileType()
        dismiss()
    }

    /**
     * Implemented by the host fragment or activity to receive the chosen attachment type.
     */
    interface SelectAttachmentTypeListener {
        fun onSelectImageType()

        fun onSelectVideoType()

        fun onSelectFileType()
    }
}
