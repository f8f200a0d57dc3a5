/*
 * A message dialog that can use a custom layout with its own buttons, AlertDialog's built-in
 * buttons from string resources, or both. The factory copies every option into fields, and
 * onCreateDialog reads them once to fill the title and message, wire the buttons and apply the
 * outside-touch and background settings. The layout buttons and the built-in buttons follow
 * different click paths and close the dialog differently. Any pause of the fragment also closes
 * the dialog.
 */
package ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import net.obvolia.android.R

class MessageDialogFragment : DialogFragment() {

    companion object Factory {

        fun create(layoutRes: Int? = null,
                    positiveButtonRes: Int? = null, negativeButtonRes: Int? = null,
                    cancelable: Boolean = true,
                    positiveAction: (() -> Unit)? = null, negativeAction: (() -> Unit)? = null,
                    titleResId: Int? = null, messageResId: Int? = null,
                    title: String? = null, message: String? = null,
                    showPositiveButton: Boolean = false,
                    showCloseButton: Boolean = false, cancelableOnTouchOutside: Boolean? = null,
                    transparentBackground: Boolean = false
        ): MessageDialogFragment {

            val dialogFragment = MessageDialogFragment()
            dialogFragment.layoutRes = layoutRes
            dialogFragment.positiveButtonRes = positiveButtonRes
            dialogFragment.negativeButtonRes = negativeButtonRes
            dialogFragment.positiveAction = positiveAction
            dialogFragment.negativeAction = negativeAction
            dialogFragment.titleResId = titleResId
            dialogFragment.messageResId = messageResId
            dialogFragment.title = title
            dialogFragment.message = message
            dialogFragment.showPositiveButton = showPositiveButton
            dialogFragment.transparentBackground = transparentBackground
            dialogFragment.showCloseButton = showCloseButton
            dialogFragment.cancelableOnTouchOutside = cancelableOnTouchOutside
            dialogFragment.isCancelable = cancelable

            return dialogFragment
        }
    }

    private var titleResId: Int? = null
    private var messageResId: Int? = null
    private var title: String? = null
    private var message: String? = null
    private var showPositiveButton: Boolean = false
    private var transparentBackground: Boolean = false
    private var showCloseButton: Boolean = false
    private var cancelableOnTouchOutside: Boolean? = null

    private var positiveAction: (() -> Unit)? = null
    private var negativeAction: (() -> Unit)? = null

    private var layoutRes: Int? = null
    private var contentView: View? = null

    private var positiveButtonRes: Int? = null
    private var negativeButtonRes: Int? = null

    override fun onCreateDialog(savedInstanceState:Bundle?): Dialog {

        // With no layoutRes, contentView is null and every layout lookup below is skipped. The
        // layout is inflated without a parent because the dialog is built afterwards.
        contentView = layoutRes?.let{ LayoutInflater.from(context).inflate(it, null, false) }

        // The title view is hidden unless a title is given either as a resource or as a string.
        contentView?.findViewById<TextView>(R.id.title)?.visibility = if (titleResId == null && title == null) View.GONE else View.VISIBLE

        // Without a context, the title falls back to empty text instead of staying unset.
        titleResId?.let{ contentView?.findViewById<TextView>(R.id.title)?.text = this.context?.getText(it) ?: "" }
        messageResId?.let{ contentView?.findViewById<TextView>(R.id.message)?.text = this.context?.getText(it) ?: "" }
        // The string title and message are applied after the resource ones, so when both are given
        // the string wins.
        title?.let{ contentView?.findViewById<TextView>(R.id.title)?.text = it }
        message?.let{ contentView?.findViewById<TextView>(R.id.message)?.text = it }

        // This one flag wires both layout buttons. When it is false, the negative button also has
        // no listener.
        if (showPositiveButton) {
            contentView?.findViewById<Button>(net.obvolia.android.R.id.positiveActionButton)?.setOnClickListener{ onPositiveViewClick(it) }
            contentView?.findViewById<Button>(net.obvolia.android.R.id.negativeActionButton)?.setOnClickListener{ onNegativeViewClick(it) }
        }

        // The layout's close button dismisses the dialog without running either action.
        if (showCloseButton) {
            contentView?.findViewById<View>(R.id.close)?.setOnClickListener { dismissAllowingStateLoss() }
        }

        // A null contentView gives a plain AlertDialog without a custom view.
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, android.R.style.Theme_Dialog)).setView(contentView)
        // These are AlertDialog's own buttons, which also close the dialog after their handler
        // runs.
        positiveButtonRes?.let{ builder.setPositiveButton(it) { _, _ -> onPositiveDialogClick() } }
        negativeButtonRes?.let{ builder.setNegativeButton(it) { _, _ -> onNegativeDialogClick() } }

        val dialog = builder.create()
        // Left to the platform's default unless the caller chose.
        cancelableOnTouchOutside?.let { dialog.setCanceledOnTouchOutside(it) }
        // Clears the window background so that only what the layout itself draws is visible.
        if (transparentBackground) {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        return dialog
    }

    /**
     * Leaving the screen closes the dialog, using the dismiss that tolerates a saved state.
     */
    override fun onPause() {
        dismissAllowingStateLoss()
        super.onPause()
    }

    // Button callbacks
    private fun onPositiveViewClick(view: View) {
        // The layout's positive button runs the action first and then dismisses.
        positiveAction?.invoke()
        dismissAllowingStateLoss()
    }

    private fun onNegativeViewClick(view: View) {
        // With a negativeAction set, the dialog stays open and the action must close it. Without
        // one, the button just dismisses.
        if (negativeAction != null)
            negativeAction?.invoke()
        else
            dismissAllowingStateLoss()
    }
    private fun onPositiveDialogClick() {
        // No explicit dismiss is needed because AlertDialog's built-in button closes the dialog on
        // its own.
        positiveAction?.invoke()
    }

    private fun onNegativeDialogClick() {
        // Unlike the layout's negative button, this one ignores negativeAction and only dismisses.
        dismissAllowingStateLoss()
    }
}
