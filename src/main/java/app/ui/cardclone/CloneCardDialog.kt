/*
 * Shows a dialog with an editable title prefilled from the card title and reports the edited text
 * through onConfirm. onCreateDialog reads cardTitle when it builds the view. onConfirm is read
 * only when the positive button is clicked.
 */
package app.ui.cardclone

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import app.extensions.inflate2
import app.extensions.setClickListener
import app.ui.binding.DialogCloneCardBinding
import net.obvolia.android.R

class CloneCardDialog : DialogFragment() {

    private var cardTitle: String? = null
    var onConfirm: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val inflater = LayoutInflater.from(context)
        val binding = inflate2(DialogCloneCardBinding::class, inflater, null, false)
        // The prefilled text is the card_clone_title_mark string, then a space, then cardTitle.
        val title = getString(R.string.card_clone_title_mark) + " " + cardTitle
        with(binding) {
            edit.setText(title)
            negativeActionButton.setClickListener {
                dismissAllowingStateLoss()
            }
            positiveActionButton.setClickListener {
                // The callback receives the text as edited, read at click time, and runs before
                // the dialog is dismissed. A null onConfirm just closes the dialog.
                onConfirm?.invoke(edit.text.toString())
                dismissAllowingStateLoss()
            }
        }
        // The builder uses this.context wrapped in the platform dialog theme rather than the
        // activity's own theme.
        val theme = ContextThemeWrapper(this.context, android.R.style.Theme_Dialog)
        return AlertDialog.Builder(theme)
                .setView(binding.root)
                .create()
    }

    companion object {

        /**
         * Title and callback are set here. A dialog that the system recreates keeps its text in its
         * saved state and is handed its callback again by the card screen.
         */
        fun create9(
                text: String,
                action: (newTitle: String) -> Unit
        ): CloneCardDialog {
            val dialog = CloneCardDialog()
            dialog.cardTitle = text
            dialog.onConfirm = action
            return dialog
        }
    }
}
