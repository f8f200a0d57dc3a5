package app.myspace.ui

import androidx.compose.runtime.Composable
import app.injection.MySpacePresenter

/**
 * The My Space screen bound to its presenter: renders the presenter's current state and forwards
 * every tap event to it.
 */
@Composable
fun MySpaceScreenDestination(viewModel: MySpacePresenter) {
    renderContent(
        state = viewModel.state.value,
        onEventSent = { event -> viewModel.sendEvent(event) },
    )
}
