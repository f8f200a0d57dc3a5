/*
 * Builds the group edit screen from presenter state. It shows a confirmation dialog while
 * state.showDeleteDialog is set, the edit scaffold with its content padded by the scaffold's
 * insets, and a loader over everything while state.loading is true. The destination passes the
 * presenter's current state and effect flow and sends every event back through sendEvent, so all
 * user actions reach the presenter as GroupEditEvent values.
 */
package belriria

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.compose.CircularLoader
import app.ui.compose.ConfirmDialog
import app.groupedit.GroupEditEffect
import app.groupedit.GroupEditEvent
import app.groupedit.GroupEditPresenter
import app.groupedit.GroupEditState
import kotlinx.coroutines.flow.Flow
import net.obvolia.android.R
import app.theme.ThemeProvider

@Composable
fun GroupLeaveDialog(show: Boolean = false, onEventSent: (event: GroupEditEvent) -> Unit){
    // When show is false nothing is composed, so the dialog disappears as soon as the state clears
    // the flag. Confirm sends DeleteDialogConfirmed and dismiss sends DismissClicked, and the
    // presenter decides what follows.
    if (show){
        ConfirmDialog(
            {
                onEventSent(GroupEditEvent.DeleteDialogConfirmed)
            } ,
            {
                onEventSent(GroupEditEvent.DismissClicked)
            },
            stringResource(R.string.chat_info_delete_dialog_title),
            stringResource(R.string.chat_info_delete_dialog_description),
            confirmText = stringResource(R.string.action_ok),
            dismissText = stringResource(R.string.action_cancel)
        )
    }
}

@Composable
fun GroupSpaceEditScreen(
    state: GroupEditState,
    effect: Flow<GroupEditEffect>?,
    onEventSent: (event: GroupEditEvent) -> Unit
){
    GroupLeaveDialog(state.showDeleteDialog, onEventSent)

    // The Box stacks its children in order, so the loader composed after the scaffold is drawn on
    // top of it.
    Box(modifier = Modifier.fillMaxSize()) {
        GroupSpaceEditScreenScaffold(
            title = stringResource(R.string.group_edit_title),
            showBackButton = true,
            content = {
                GroupSpaceEditScreenContent(
                    state = state,
                    onEventSent = {
                        onEventSent(it)
                    },
                    modifier = Modifier
                        .padding(it)
                        .fillMaxSize()
                        .background(ThemeProvider.colors.screenBackground)
                )
            },
            state = state,
            effect = effect,
            onEventSent = {
                onEventSent(it)
            },
        )
        if (state.loading) {
            CircularLoader(enabled = true)
        }
    }
}


@Composable
fun GroupSpaceEditScreenDestination(viewModel: GroupEditPresenter) {
    GroupSpaceEditScreen(state = viewModel.state.value, effect = viewModel.actionFlow) {
        viewModel.sendEvent(it)
    }
}
