/*
 * Shows and dismisses a single DialogFragment sheet under one fixed tag in the fragment manager of
 * an attached activity, which is held only through a WeakReference. attach must be called first.
 * Without it, or after the activity has been collected, both showSheet and dismissSheet return
 * without doing anything.
 */
package app.navigation2

import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference
import moxy.MvpAppCompatActivity

class ModalSheetController {

    private companion object {
        const val TAG_MODAL_BOTTOM_SHEET = "TAG_MODAL_BOTTOM_SHEET"
    }

    private var activityRef: WeakReference<MvpAppCompatActivity>? = null

    fun attach(activity: MvpAppCompatActivity) {
        activityRef = WeakReference(activity)
    }

    fun showSheet(fragment: DialogFragment) {
        val activity = activityRef?.get() ?: return
        fragment.show(activity.supportFragmentManager, TAG_MODAL_BOTTOM_SHEET)
    }

    fun dismissSheet() {
        val activity = activityRef?.get() ?: return

        val sheet = activity.supportFragmentManager
            .findFragmentByTag(TAG_MODAL_BOTTOM_SHEET) as? DialogFragment

        sheet?.let {
            it.dialog?.dismiss()
        }
    }
}
