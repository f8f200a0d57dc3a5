/*
 * Frames the group edit screen with a top app bar around content supplied by the caller. The bar
 * has a back action and an uppercase save label. While the scaffold is shown, a coroutine turns
 * toast effects from the effect flow into toasts. Clicks become GroupEditEvent values passed to
 * onEventSent, and state.saveButtonEnable decides both whether a save click is sent and the save
 * text colour.
 */
package belriria

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.compose.AppBar
import app.ui.compose.textTitleMedium
import app.extensions.showToastRes
import app.extensions.showToastText
import app.groupedit.GroupEditEffect
import app.groupedit.GroupEditEvent
import app.groupedit.GroupEditState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import net.obvolia.android.R
import app.theme.ThemeProvider

@Composable
fun GroupSpaceEditScreenScaffold(
    title: String,
    showBackButton: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
    state: GroupEditState,
    effect: Flow<GroupEditEffect>?,
    onEventSent: (event: GroupEditEvent) -> Unit
){
    val context = LocalContext.current
    // Shows the toasts emitted as side effects
    LaunchedEffect(key1 = "side-effects-key") {
        // A null flow makes the whole chain skip, so no effects are collected.
        effect?.onEach {
            // Effects other than the two toast kinds are ignored here.
            when(it){
                is GroupEditEffect.ToastRes -> {
                    context.showToastRes(it.messageRes)
                }
                is GroupEditEffect.ToastText -> {
                    context.showToastText(it.message)
                }
                else -> {}
            }
        }?.collect()
    }
    Scaffold(
        modifier = Modifier,
        topBar = {
            AppBar(title = title, showNavigationIcon = showBackButton,
                onNavigationClick = {
                    onEventSent(GroupEditEvent.BackClicked)
                }) {
                // The button stays clickable while saving is disabled, and this check drops the
                // click so no SaveClicked event is sent.
                TextButton(onClick = {
                    if (state.saveButtonEnable) onEventSent(GroupEditEvent.SaveClicked)
                }) {
                    textTitleMedium(
                        text = stringResource(id = R.string.action_save).uppercase(),
                        color = if (state.saveButtonEnable) {
                            ThemeProvider.colors.textActive
                        } else {
                            ThemeProvider.colors.textInactive
                        }
                    )
                }
            }
        },
        content = content
    )
}
