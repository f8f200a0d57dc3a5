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
import app.priberel.CommonTasksLiteScreenState
import app.theme.ThemeProvider
import app.ui.compose.AppBar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import m0.b_2
import o0.a_2
import o0.j_2

@Composable
fun CommonTasksLiteScreenScaffold(
    state: CommonTasksLiteScreenState,
    title: String,
    content: @Composable (PaddingValues) -> Unit,
    onEventSent: (PribeRelEvent) -> Unit,
    actionFlow: Flow<BaseController>?,
) {
    val context = LocalContext.current

    // The constant key starts this effect once when it enters composition. It is not restarted on
    // recomposition, even if a different actionFlow is passed later. It is cancelled when the
    // scaffold leaves composition.
    LaunchedEffect("side-effects-key") {
        // A null flow collects nothing. Otherwise every effect is received and ignored, so the
        // flow is drained without acting on it.
        actionFlow
            ?.onEach { effect ->
                // No side effect is handled on this screen
                when (effect) {
                    else -> {}
                }
            }?.collect()
    }

    // The scaffold hands inner padding to content, which must apply it so nothing is drawn under
    // the top bar.
    Scaffold(
        modifier = Modifier,
        topBar = {
            AppBar(
                title = title,
                logoUrl = state.orgLogo,
                actions = {
                    IconButton(onClick = {
                        onEventSent(PribeRelEvent.CardSearchRequested)
                    }) {
                        // contentDescription is what accessibility services announce for this
                        // icon-only button.
                        Icon(
                            j_2.a(b_2.a),
                            contentDescription = "Card search",
                            tint = ThemeProvider.getColors().searchIconColor(),
                        )
                    }

                    IconButton(onClick = {
                        onEventSent(PribeRelEvent.CardCreateRequested)
                    }) {
                        Icon(
                            a_2.a(b_2.a),
                            contentDescription = "Add",
                            tint = ThemeProvider.getColors().addIconColor(),
                        )
                    }
                },
            )
        },
        content = content,
    )
}
