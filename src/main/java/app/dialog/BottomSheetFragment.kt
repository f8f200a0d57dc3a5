/*
 * Dialog fragment whose dialog is a Material bottom sheet styled with the fragment's theme;
 * context!! requires an attached fragment.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import moxy.MvpAppCompatDialogFragment

open class BottomSheetFragment : MvpAppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context!!, theme)
    }
}
