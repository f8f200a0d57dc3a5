/*
 * Shows a bottom-sheet dialog with one delete option; tapping it runs the listener set through
 * setOnDeleteListener, then dismisses the dialog.
 */
package app.attachment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.obvolia.android.R

class DeleteAttachmentDialog : DialogFragment() {

    /**
     * Held only in this instance and never saved, so after the fragment is recreated it is null
     * and a tap only dismisses.
     */
    private var onDeleteListener : (()-> Unit)? = null

    private fun onDeleteClicked(v: View){
        onDeleteListener?.invoke()
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // With no activity, the view is null, so no click handler is set and the sheet opens
        // empty.
        val view = activity?.layoutInflater?.inflate(R.layout.dialog_delete_card_attachment,null)
        view?.findViewById<TextView>(R.id.deleteAttachmentTextView)?.setOnClickListener(::onDeleteClicked)

        return BottomSheetDialog(requireContext()).apply {
            view?.let(::setContentView)
        }
    }

    fun setOnDeleteListener(listener: (()-> Unit)?){
        this.onDeleteListener = listener
    }


}
