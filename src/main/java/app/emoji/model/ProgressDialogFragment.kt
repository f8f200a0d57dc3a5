package app.emoji.model

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.extensions.withArguments

class ProgressDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ProgressDialog(activity)
        // This requires arguments, so the fragment must come from newInstance. A bare constructor
        // call throws here.
        dialog.setMessage(arguments!!.getString(PROGRESS_DIALOG_ARG_MESSAGE))
        // The user cannot dismiss it, so the caller must.
        dialog.setCancelable(false)
        return dialog
    }

    companion object {
        private val PROGRESS_DIALOG_ARG_MESSAGE = "message"

        fun newInstance(message: String) =
            ProgressDialogFragment().withArguments { putString(PROGRESS_DIALOG_ARG_MESSAGE, message) }
    }
}
