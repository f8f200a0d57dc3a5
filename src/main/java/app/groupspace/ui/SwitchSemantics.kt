package app.groupspace.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import g2.u_2

/**
 * Semantics block for the notifications Switch on the group details screen.
 */
object SwitchSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        u_2.O(semantics, "Switch")
    }
}
