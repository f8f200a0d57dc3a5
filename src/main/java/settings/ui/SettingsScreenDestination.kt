package settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.Flow
import app.settings2.SettingsEffect
import app.settings2.SettingsEvent
import app.settings2.SettingsState
import app.settings2.SettingsViewModel
import app.theme.ThemeProvider
import net.obvolia.android.R

/**
 * Composable entry point for the Settings screen.
 *
 * Reads the current [SettingsViewModel.state] and forwards events and side-effects to
 * [SettingsScreen] for rendering.
 *
 * @param viewModel The [SettingsViewModel] that owns the screen state.
 */
@Composable
fun SettingsScreenDestination(viewModel: SettingsViewModel) {
    // The state value is read once per composition and passed down, so the screen always renders
    // the value read at that point. The action flow is handed on as the stream of one-shot
    // effects.
    SettingsScreen(viewModel.state.value, viewModel.actionFlow) { event ->
        viewModel.sendEvent(event)
    }
}

/**
 * Top-level UI composable for the Settings screen.
 *
 * @param state The current [SettingsState] emitted by the ViewModel.
 * @param effects One-shot side effects (toasts) from the ViewModel, if any.
 * @param onEventSent Callback invoked when the user triggers an event.
 */
@Composable
fun SettingsScreen(
    state: SettingsState,
    effects: Flow<SettingsEffect>?,
    onEventSent: (SettingsEvent) -> Unit
) {
    // Arguments are positional: the title, then true to show the back icon, then the content slot,
    // then effects. The trailing lambda is the event callback. Padding comes before background, so
    // the background fills only the area inside the scaffold's insets.
    SettingsScreenScaffold(
        stringResource(R.string.settings_title),
        true,
        { paddings ->
            SettingsScreenContent(
                state,
                { event -> onEventSent(event) },
                Modifier
                    .padding(paddings)
                    .fillMaxSize()
                    .background(ThemeProvider.colors.background)
            )
        },
        effects
    ) { event ->
        onEventSent(event)
    }
}
