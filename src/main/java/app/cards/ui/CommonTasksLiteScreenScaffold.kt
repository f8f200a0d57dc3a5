/*
 * Draws the screen frame as a Material3 Scaffold. The top bar shows the title, state.orgLogo as
 * the avatar, and two icon buttons that send search and create events through onEventSent. The
 * caller's content receives the scaffold's inner padding. A LaunchedEffect also collects
 * actionFlow for as long as this composable stays in composition, but it takes no action on any
 * item.
 */
package app.cards.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.priberel.BaseController
import app.priberel.PribeRelEvent
import app.priberel.State as CommonTasksLiteScreenState
import app.theme.ThemeProvider
import app.ui.compose.AppBar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Search

@Composable
fun CommonTasksLiteScreenScaffold(
    state: CommonTasksLiteScreenState,
    title: String,
    content: @Composable (PaddingValues) -> Unit,
    onEventSent: (PribeRelEvent) -> Unit,
    actionFlow: Flow<BaseController>?,
) {
    val context = LocalContext.current

    // The key is constant, so the effect starts once when the composable enters composition and is
    // not restarted by a new actionFlow. It is cancelled when the composable leaves. If actionFlow
    // is null, the safe calls skip collection and the effect ends at once.
    LaunchedEffect("side-effects-key") {
        actionFlow
            ?.onEach { effect ->
                // No side effect is handled on this screen
                when (effect) {
                    else -> {}
                }
            }?.collect()
    }

    // Scaffold measures the top bar and passes the remaining insets to content as PaddingValues.
    Scaffold(
        modifier = Modifier,
        topBar = {
            AppBar(
                title = title,
                avatar = state.orgLogo,
                actions = {
                    IconButton(onClick = {
                        onEventSent(PribeRelEvent.CardSearchRequested)
                    }) {
                        // The icon tint comes from the theme colors, so it changes when
                        // ThemeProvider's colors change.
                        Icon(
                            Icons.Filled.Search,
                            contentDescription = "Card search",
                            tint = ThemeProvider.getColors().searchIconColor,
                        )
                    }

                    IconButton(onClick = {
                        onEventSent(PribeRelEvent.CardCreateRequested)
                    }) {
                        // Tapping this button only sends CardCreateRequested. The view model
                        // decides what happens next.
                        Icon(
                            Icons.Filled.Add,
                            contentDescription = "Add",
                            tint = ThemeProvider.getColors().addIconColor,
                        )
                    }
                },
            )
        },
        content = content,
    )
}
