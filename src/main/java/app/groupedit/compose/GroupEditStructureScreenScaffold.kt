/*
 * Wraps screen content in a Material 3 Scaffold with an app bar whose back button sends
 * GroupCreateAction.Back through onEventSent. It also turns each GroupCreateEffect.ShowToast from
 * the effects flow into a toast message using the current context.
 */
package app.groupedit.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.extensions.showToastText
import app.group.create.GroupCreateAction
import app.group.create.GroupCreateEffect
import app.ui.compose.AppBar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun GroupEditStructureScreenScaffold(
    // The title displayed on the app bar
    title: String,
    // Show navigation back button
    showNavigation: Boolean = false,
    // Screen content
    content: @Composable (PaddingValues) -> Unit,
    // Event handler
    onEventSent: (GroupCreateAction) -> Unit,
    // Side effects
    effects: Flow<GroupCreateEffect>?,
) {

    val context = LocalContext.current

    // The key is a constant, so collection starts once when the composable enters composition and
    // does not restart if a different effects flow is passed later; a null flow collects nothing.
    LaunchedEffect(key1 = "side-effects-key", block = {

        effects?.onEach { effect ->

            when(effect) {

                is GroupCreateEffect.ShowToast -> context.showToastText(effect.message)
            }

        }?.collect()
    })

    Scaffold(
        modifier = Modifier,
        topBar = {

            AppBar(
                title = title,
                showNavigationIcon = showNavigation,
                onNavigationClick = { onEventSent(GroupCreateAction.Back) }
            )
        },
        content = content
    )
}
