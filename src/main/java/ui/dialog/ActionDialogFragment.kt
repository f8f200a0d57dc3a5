/*
 * A full-screen dialog whose content comes from a layout the caller supplies, with a positive and
 * a negative button found in that layout by id. The factory stores every setting in fields, and
 * onCreateView later reads them to inflate the layout, show or hide the negative button and fill
 * in the title. The positive button only runs the caller's action, while the negative one closes
 * the dialog. Any pause of the fragment also closes it.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import net.obvolia.android.R

class ActionDialogFragment : DialogFragment() {

    companion object Factory {
        fun create(layoutRes: Int? = null,
                    titleRes: Int? = null,
                    showNegativeButton: Boolean = true,
                    cancelable: Boolean = true,
                    positiveAction: (() -> Unit)): ActionDialogFragment {
            val dialogFragment = ActionDialogFragment()
            dialogFragment.layoutRes = layoutRes
            dialogFragment.titleRes = titleRes
            dialogFragment.positiveAction = positiveAction
            dialogFragment.showNegativeButton = showNegativeButton
            // Passed to DialogFragment, which decides whether back presses and outside touches can
            // cancel the dialog.
            dialogFragment.isCancelable = cancelable
            return dialogFragment
        }
    }

    private var positiveAction: (() -> Unit)? = null
    private var showNegativeButton = true
    private var layoutRes: Int? = null
    private var titleRes: Int? = null

    private var contentView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // With no layoutRes nothing is inflated, so contentView stays null, each lookup below is
        // skipped and onCreateView returns null.
        contentView = layoutRes?.let{ inflater.inflate(it, container, false) }

        contentView?.findViewById<Button>(R.id.positiveActionButton)?.setOnClickListener{ onPositiveClicked(it) }
        contentView?.findViewById<Button>(R.id.negativeActionButton)?.apply {
            this.visibility = if (!showNegativeButton) View.GONE else View.VISIBLE
            setOnClickListener{ onNegativeClicked(it) }
        }
        // The title text is replaced only when titleRes is given, and only if the layout has a
        // view with that id.
        titleRes?.let { contentView?.findViewById<TextView>(net.obvolia.android.R.id.title)?.text = getText(it) }

        return contentView
    }

    /**
     * Leaving the screen closes the dialog. The state-loss-tolerant dismiss lets this run even
     * late in the lifecycle.
     */
    override fun onPause() {
        dismissAllowingStateLoss()
        super.onPause()
    }

    // Button callbacks
    private fun onPositiveClicked(view: View) {
        // This does not dismiss, so positiveAction must close the dialog itself if it should go
        // away.
        positiveAction?.invoke()
    }

    private fun onNegativeClicked(view: View) {
        dismissAllowingStateLoss()
    }
}
