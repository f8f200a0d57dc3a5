package app.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Gives this fragment a new arguments bundle filled by [block], and returns it. */
fun <T : Fragment> T.withArguments(block: Bundle.() -> Unit): T =
    KeyboardUtils.withArguments(this, block)
