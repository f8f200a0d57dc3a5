/*
 * Builds a confirmation dialog from a title, message and tag that create stores in the fragment's
 * arguments. A recreated dialog reads the same values back. The listener is looked up only when OK
 * is tapped, so the receiver is whichever parent fragment or activity is attached at that moment.
 */
package app.emoji.model

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.extensions.withArguments

/**
 * Asks the user to confirm. OK reports the dialog's tag to the parent fragment, or else the
 * activity, when it implements [Listener]; cancel only closes the dialog.
 */
class ConfirmDialogFragment : DialogFragment() {

    interface Listener {
        fun onConfirmResult(tag: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the fragment was built without create, because then it has no arguments.
        val args = requireArguments()
        // A missing tag becomes an empty string, so onConfirmResult always gets a non-null tag.
        val resultTag = args.getString(ARG_TAG).orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_MESSAGE))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                (parentFragment as? Listener ?: activity as? Listener)?.onConfirmResult(resultTag)
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_TAG = "tag"

        /**
         * Use this instead of the constructor, since the framework keeps arguments but not
         * constructor-set fields when it recreates a fragment.
         */
        fun create(title: String, message: String, tag: String) =
            ConfirmDialogFragment().withArguments {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putString(ARG_TAG, tag)
            }
    }
}
