/*
 * Wraps a Material 3 Scaffold with the app bar and hosts the caller's content. While the
 * composable is shown, it collects one-off UI effects and turns each toast effect into a toast.
 * User actions are not handled here: the navigation click, and the extra button shown only to
 * admins, both report through onEventSent.
 */
package app.groupspace.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.di3.GroupCreateState
import app.di3.NotificationEvent
import app.di3.UiEffect
import app.extensions.showToastText
import app.theme.ThemeProvider
import app.ui.compose.AppBar
import com.obvolia.android.models.db.GroupMember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun ShowScaffold(
    title: String,
    showBack: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
    state: GroupCreateState,
    effects: Flow<UiEffect>?,
    onEventSent: (NotificationEvent) -> Unit,
) {
    val context = LocalContext.current

    // The key is a constant, so collection starts once on entering composition and is cancelled on
    // leaving; passing a different effects flow later does not restart it.
    LaunchedEffect("side-effects-key") {
        // A null effects flow makes the whole chain a no-op, so nothing is collected.
        effects?.onEach { effect ->
            when (effect) {
                is UiEffect.ShowToast -> showToastText(context, effect.message)
            }
        }?.collect()
    }

    Scaffold(
        modifier = Modifier,
        topBar = {
            AppBar(
                title = title,
                showNavigationIcon = showBack,
                actions = {
                    // Only admins get the extra action button
                    if(state.role == GroupMember.Role.ADMIN) {
                        IconButton(
                            onClick = {
                                onEventSent(NotificationEvent.NotificationEventD)
                            }
                        ) {
                            // With a null contentDescription, accessibility services announce no
                            // label for this button.
                            Icon(Icons.Default.MoreVert, contentDescription = null, tint = ThemeProvider.colors.appBarContent)
                        }
                    }
                },
                onNavigationClick = {
                    onEventSent(NotificationEvent.MuteToggleEventA)
                },
            )
        },
        content = content
    )
}
