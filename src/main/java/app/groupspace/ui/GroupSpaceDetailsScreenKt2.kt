package app.groupspace.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import f2.b
import app.di3.GroupCreateState
import app.di3.GroupSpacePresenter
import app.di3.NotificationEvent
import app.theme.ThemeProvider
import app.flow.g_2
import z.b0_2

@Composable
fun GroupSpaceDetailsScreen(
    state: GroupCreateState,
    effects: g_2<*>?,
    onEventSent: (NotificationEvent) -> Unit,
) {
    // Title comes from the group type held in state.
    val title = b(state.groupType.title)
    // Scaffold padding is applied before the background, so the colour stays inside the padded
    // area.
    val content: @Composable (
        b0_2,
    ) -> Unit = { padding ->
        GroupSpaceDetailsScreenContent(
            state = state,
            onEventSent = { event ->
                onEventSent(event)
            },
            modifier = Modifier
                .padding(padding)
                .f()
                .background(
                    ThemeProvider.getColors().backgroundColor(),
                ),
        )
    }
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
    // Reads the current state value on each recomposition and forwards every event to the view
    // model.
    GroupSpaceDetailsScreen(
        viewModel.uiState().value,
        viewModel.effects(),
        { event -> viewModel.sendEvent(event) },
    )
}
