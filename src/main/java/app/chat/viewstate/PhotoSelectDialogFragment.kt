/*
 * Shows a bottom sheet offering photo, image and an optional delete choice, and reports the choice
 * to the host. newInstance stores whether delete is offered in the arguments. onAttach finds the
 * listener in the parent fragment or the activity. onCreateDialog inflates the layout and wires
 * each row. Each click calls the listener, then dismisses. If no host implements
 * PhotoSelectListener, a click only closes the sheet.
 */
package app.chat.viewstate

import android.content.Context
import android.os.Bundle
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.extensions.withArguments
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.obvolia.android.R

class PhotoSelectDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val view = activity?.layoutInflater?.inflate(R.layout.dialog_photo_select, null)

        view?.findViewById<TextView>(R.id.photo)?.setOnClickListener { onPhotoClicked(it) }
        view?.findViewById<TextView>(R.id.image)?.setOnClickListener { onImageClicked(it) }
        view?.findViewById<TextView>(R.id.delete)?.setOnClickListener { onDeleteClicked(it) }

        view?.findViewById<TextView>(R.id.delete)?.visibility = if(shouldShowDelete()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val d = BottomSheetDialog(requireContext())
        view?.let { d.setContentView(it) }

        return d
    }

    /**
     * The fragment must be built through newInstance, since arguments!! throws if no arguments
     * were set.
     */
    private fun shouldShowDelete(): Boolean = arguments!!.getBoolean(WITH_DELETE)

    private fun onPhotoClicked(view: View) {
        listener?.onPhotoSelected()
        dismiss()
    }

    private fun onImageClicked(view: View) {
        listener?.onImageSelected()
        dismiss()
    }

    private fun onDeleteClicked(view: View) {
        listener?.onDeleteSelected()
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked first, so a nested host takes precedence over the
        // activity.
        listener = parentFragment as? PhotoSelectListener ?: activity as? PhotoSelectListener
    }

    interface PhotoSelectListener {
        fun onPhotoSelected()
        fun onImageSelected()
        fun onDeleteSelected()
    }

    private var listener: PhotoSelectListener? = null

    companion object {

        private const val WITH_DELETE = "WITH_DELETE"

        /**
         * This stores the flag that shouldShowDelete reads when onCreateDialog decides the delete
         * row's visibility.
         */
        fun newInstance(withDelete: Boolean): PhotoSelectDialogFragment = PhotoSelectDialogFragment().withArguments {
            putBoolean(WITH_DELETE, withDelete)
        }
    }
}
