package ui.dialog

import android.os.Bundle
import moxy.MvpAppCompatDialogFragment
import net.obvolia.android.R

/**
 * Full-screen dialog whose presenters Moxy binds. Subclasses show their own toolbar, so the
 * dialog takes the whole window.
 */
abstract class BaseDialogFragment : MvpAppCompatDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }
}
