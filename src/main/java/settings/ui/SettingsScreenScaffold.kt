package settings.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.extensions.showToastRes
import app.extensions.showToastText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.settings2.SettingsEffect
import app.settings2.SettingsEvent
import app.ui.compose.AppBar

/**
 * Internal scaffold composable that provides a consistent [Scaffold] with
 * an application bar and handles one-shot side-effects (toasts).
 *
 * @param title  Resolved screen title string.
 * @param showBack Whether to display the back-navigation icon.
 * @param content The inner content slot, receiving [PaddingValues] from the scaffold.
 * @param effects Stream of one-shot side effects from the ViewModel.
 * @param onEventSent Callback to dispatch ViewModel events (e.g. navigation).
 */
@Composable
fun SettingsScreenScaffold(
    title: String,
    showBack: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
    effects: Flow<SettingsEffect>?,
    onEventSent: (SettingsEvent) -> Unit
) {
    // LocalContext can only be read during composition, so it is captured here for use inside the
    // coroutine.
    val context = LocalContext.current
    // The constant key starts this effect once when the scaffold enters composition. It is not
    // restarted if a different effects flow is passed later.
    LaunchedEffect("side-effects-key") {
        // With null effects nothing is collected and the coroutine ends at once.
        effects?.onEach { effect ->
            when (effect) {
                is SettingsEffect.ToastEffect -> context.showToastRes(effect.duration)
                is SettingsEffect.ShowToastByString -> context.showToastText(effect.message)
            }
        }?.collect()
    }
    // The back icon sends NavigateBack rather than navigating itself, so the ViewModel handles
    // back navigation.
    Scaffold(topBar = {
        AppBar(
            title,
            showBack,
            onNavigationClick = { onEventSent(SettingsEvent.NavigateBack) }
        )
    }, content = content)
}
