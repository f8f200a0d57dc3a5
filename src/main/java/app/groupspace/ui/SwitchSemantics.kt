/*
 * Provides a reusable semantics block that gives the notification switch a fixed "Switch" content
 * description for accessibility services.
 */
package app.groupspace.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object SwitchSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Switch"
    }
}
