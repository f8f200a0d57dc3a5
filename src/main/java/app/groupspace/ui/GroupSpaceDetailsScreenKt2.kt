/*
 * Renders the group space details screen. The destination reads the presenter's current state and
 * action flow and sends events back to it. The screen wraps the details content in a titled
 * scaffold, applies the scaffold's padding to the content and fills it with the theme background.
 */
package app.groupspace.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.di3.GroupCreateState
import app.di3.GroupSpacePresenter
import app.di3.NotificationEvent
import app.di3.UiEffect
import app.theme.ThemeProvider
import kotlinx.coroutines.flow.Flow
import androidx.compose.foundation.layout.PaddingValues

@Composable
fun GroupSpaceDetailsScreen(
    state: GroupCreateState,
    effects: Flow<UiEffect>?,
    onEventSent: (NotificationEvent) -> Unit,
) {
    // The title comes from a string resource id on the state's group type, so changing the type
    // changes the heading.
    val title = stringResource(state.groupType.title)
    val content: @Composable (
        PaddingValues,
    ) -> Unit = { padding ->
        GroupSpaceDetailsScreenContent(
            state = state,
            onEventSent = { event ->
                onEventSent(event)
            },
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(
                    ThemeProvider.getColors().backgroundColor,
                ),
        )
    }
    // Arguments are positional: title, a true flag, the body, state and effects; the scaffold and
    // the body report events to the same callback.
    ShowScaffold(
        title,
        true,
        content,
        state,
        effects,
        onEventSent = { event ->
            onEventSent(event)
        },
    )
}

@Composable
fun GroupSpaceDetailsScreenDestination(viewModel: GroupSpacePresenter) {
    // The state's current value is read during composition, and the action flow is passed through
    // as the effects stream.
    GroupSpaceDetailsScreen(
        viewModel.state.value,
        viewModel.actionFlow,
        { event -> viewModel.sendEvent(event) },
    )
}
