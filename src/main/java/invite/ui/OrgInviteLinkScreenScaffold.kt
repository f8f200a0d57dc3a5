/*
 * Frames a screen with an app bar, a snackbar host and caller-supplied content, and turns one-off
 * screen effects from a flow into UI actions. A launched effect collects the effects: snackbar
 * effects resolve a string resource and show it through the remembered host state, and share
 * effects open a chooser for the link. The back button reports a BackClick event to the caller.
 */
package invite.ui

import android.content.Intent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.organization.link.ScreenEffect
import app.organization.link.ViewEvent
import app.permission.ComposeUtil
import app.permission.createShareTextIntent
import app.ui.compose.AppBar
import app.ui.compose.MessageSnackbarData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@Composable
fun OrgInviteLinkScreenScaffold(
    title: String,
    showBack: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
    events: Flow<ScreenEffect>?,
    onEventSent: (ViewEvent) -> Unit,
) {
    val context = LocalContext.current
    val messageSnackbarState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val shareLinkLauncher = ComposeUtil.rememberShareLinkLauncher()

    // The constant key starts collection once when this enters composition; a different events
    // flow passed on a later recomposition is not collected.
    LaunchedEffect(key1 = "side-effects-key") {
        // With null events the safe calls skip collect, so the effect simply ends.
        events?.onEach { event ->
            when (event) {
                is ScreenEffect.ShowSnackbar -> {
                    // showSnackbar suspends until the snackbar is dismissed, so launching it
                    // separately lets the collector handle the next effect meanwhile.
                    scope.launch {
                        messageSnackbarState.showSnackbar(
                            MessageSnackbarData(
                                context.resources.getString(
                                    event.resId
                                )
                            )
                        )
                    }
                }
                is ScreenEffect.ShowShareLinkScreen -> {
                    val shareTextIntent = createShareTextIntent(event.link)
                    // The chooser shows event.title as its heading.
                    val intent = Intent.createChooser(shareTextIntent, event.title)
                    shareLinkLauncher.launch(intent)
                }
            }
        }?.collect()
    }

    // The content lambda receives the Scaffold's inner padding so it can stay clear of the app
    // bar.
    Scaffold(
        modifier = Modifier,
        topBar = {
            AppBar(
                title = title,
                showNavigationIcon = showBack,
                onNavigationClick = { onEventSent(ViewEvent.BackClick) },
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = messageSnackbarState,
                snackbar = { snackbarData -> Snackbar(snackbarData) }
            )
        },
        content = content
    )
}
