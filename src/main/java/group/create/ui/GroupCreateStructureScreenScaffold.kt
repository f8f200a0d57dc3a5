/*
 * Builds the group-creation structure screen frame: a Material3 Scaffold whose top bar is an
 * AppBar, where a navigation-icon click is sent as GroupCreateEvent.BackClicked through
 * onEventSent, and the caller's content gets the scaffold padding.
 */
package group.create.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.inject.fragment.GroupCreateEvent
import app.ui.compose.AppBar

/**
 * Общий scaffold экрана структуры при создании группы:
 * AppBar с заголовком и, при необходимости, кнопкой «Назад» + контент.
 */
@Composable
fun GroupCreateStructureScreenScaffold(
    title: String,
    showBackButton: Boolean = false,
    content: @Composable (scaffoldPaddingValues: PaddingValues) -> Unit,
    onEventSent: (GroupCreateEvent) -> Unit,
) {
    // The content lambda is passed straight through, so it must apply the given padding itself to
    // stay clear of the top bar.
    Scaffold(
        modifier = Modifier,
        topBar = {
            val sendEvent = remember(onEventSent) {
                {
                    // This is the only event sent here; the lambda is remembered per onEventSent,
                    // so recompositions reuse it until the callback changes.
                    onEventSent(GroupCreateEvent.BackClicked)
                }
            }
            AppBar(
                title = title,
                showNavigationIcon = showBackButton,
                onNavigationClick = sendEvent,
            )
        },
        content = content,
    )
}
