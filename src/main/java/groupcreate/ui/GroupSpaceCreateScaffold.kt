/*
 * Builds the frame of the group-creation screen: a top bar with back navigation and a Create
 * action, with a slot below for the supplied content. It also starts a collector that turns toast
 * events from the given flow into toasts. Back and Create taps are reported as events through
 * onEventSent. The state's createButtonEnable flag decides both whether a Create tap is forwarded
 * and which colour the label uses.
 */
package groupcreate.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.extensions.showToastText
import app.group2.State as GroupCreateState
import app.group2.GroupEvent2
import app.group2.ToastEvent
import app.theme.ThemeProvider
import app.ui.compose.AppBar
import app.ui.compose.textTitleMedium
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import net.obvolia.android.R

@Composable
fun GroupSpaceCreateScaffold(
    title: String,
    showBackButton: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
    state: GroupCreateState,
    actions: Flow<ToastEvent>?,
    onEventSent: (GroupEvent2) -> Unit,
) {
    val context = LocalContext.current

    // The constant key starts this effect once, when the composable enters composition.
    // Recomposition does not restart it, so it keeps collecting the flow it first received.
    // Leaving composition cancels the collection.
    LaunchedEffect(key1 = "side-effects-key") {
        // When actions is null, the safe calls skip collection and the effect ends at once.
        actions
            ?.onEach { action ->
                when (action) {
                    is ToastEvent.ShowToastByString -> {
                        // Only ShowToastByString produces a toast, and every other ToastEvent is
                        // ignored.
                        showToastText(context, action.message)
                    }
                    else -> {}
                }
            }
            ?.collect()
    }

    Scaffold(
        modifier = Modifier,
        topBar = {
            AppBar(
                title = title,
                showNavigationIcon = showBackButton,
                onNavigationClick = { onEventSent(GroupEvent2.CancelClicked) },
            ) {
                // The button stays clickable in both states. A tap is simply dropped while
                // createButtonEnable is false, and only the label colour shows that it is
                // disabled.
                TextButton(
                    onClick = {
                        if (state.createButtonEnable) {
                            onEventSent(GroupEvent2.SubmitClicked)
                        }
                    },
                ) {
                    textTitleMedium(
                        text = stringResource(id = R.string.action_create).uppercase(),
                        color = if (state.createButtonEnable) {
                            ThemeProvider.colors.actionEnabled
                        } else {
                            ThemeProvider.colors.actionDisabled
                        }
                    )
                }
            }
        },
        content = content,
    )
}
