/*
 * Renders the group members screen from a presenter's state and sends user actions back to it as
 * CreatedByMeEvent values. GroupMembersScreenDestination reads the current state and effect flow
 * from the presenter and passes them to GroupMembersScreen. That screen collects toast effects,
 * shows the leave and delete confirmation dialogs when their state flags are set, and builds the
 * scaffold with a title chosen by member type. Every dialog button and the content forward their
 * events through the single onEventSent callback, so the presenter owns all state changes.
 */
package groupmembers.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.extensions.showToastText
import app.groupmembers.CreatedByMeEffect
import app.groupmembers.CreatedByMeEvent
import app.groupmembers.CreatedByMeState
import app.groupmembers.GroupMembersPresenter
import app.model.member.MemberType
import app.theme.ThemeProvider
import app.ui.compose.ConfirmDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import net.obvolia.android.R

@Composable
fun GroupMembersScreenDestination(viewModel: GroupMembersPresenter) {
    GroupMembersScreen(
        state = viewModel.state.value,
        effect = viewModel.actionFlow,
        onEventSent = { event -> viewModel.sendEvent(event) },
    )
}

@Composable
fun GroupMembersScreen(
    state: CreatedByMeState,
    effect: Flow<CreatedByMeEffect>?,
    onEventSent: (
        event: CreatedByMeEvent
    ) -> Unit
) {
    val context = LocalContext.current
    // The constant key starts this collector once, when the screen enters composition, and keeps
    // it running across recompositions, so a different effect flow passed in later is not picked
    // up. A null flow collects nothing.
    LaunchedEffect(key1 = "side-effects-key") {
        effect?.onEach { effect ->
            when (effect) {
                is CreatedByMeEffect.ShowToast -> context.showToastText(effect.message)
            }
        }?.collect()
    }

    LeaveDialog(
        showLeaveDialog = state.showLeaveDialog,
        onEventSent
    )

    UserDeleteDialog(
        state = state.showDeleteUserDialog,
        onEventSent = onEventSent
    )

    // Only MemberType.MEMBERS gets the members title; every other type gets the guests title.
    val title = if (state.usersType == MemberType.MEMBERS) {
        stringResource(R.string.group_members_title)
    } else {
        stringResource(R.string.group_guests_title)
    }
    GroupMembersScreenScaffold(
        title = title,
        showBack = true,
        content = { paddingValues ->
            GroupMembersScreenContent(
                state = state,
                onEventSent = { event -> onEventSent(event) },
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(ThemeProvider.colors.background)
            )
        },
        onEventSent = { event -> onEventSent(event) },
    )
}

@Composable
fun LeaveDialog(
    showLeaveDialog: Boolean = false,
    onEventSent: (event: CreatedByMeEvent) -> Unit = {}
) {
    if (showLeaveDialog) {
        // Dismissing sends ConfirmLeave and confirming sends LeaveGroupClicked, so the presenter
        // decides what each one does.
        ConfirmDialog(
            onDismiss = { onEventSent(CreatedByMeEvent.ConfirmLeave) },
            onConfirm = { onEventSent(CreatedByMeEvent.LeaveGroupClicked) },
            title = stringResource(R.string.chat_info_leave_title),
            text = stringResource(R.string.chat_info_leave_question),
            confirmText = stringResource(R.string.chat_info_leave_confirm),
            dismissText = stringResource(R.string.chat_info_leave_cancel),
        )
    }
}

@Composable
fun UserDeleteDialog(
    state: Triple<Boolean, Long?, String?>,
    onEventSent: (event: CreatedByMeEvent) -> Unit
) {
    // The triple holds visibility, member id and display name. Whenever the first is true, the
    // second and third must be non-null, because the !! below throws otherwise.
    if (state.first) {
        ConfirmDialog(
            onDismiss = { onEventSent(CreatedByMeEvent.DismissDialog) },
            onConfirm = {
                onEventSent(CreatedByMeEvent.UserDeleteConfirm(state.second!!))
            },
            text = stringResource(R.string.chat_info_member_delete, state.third!!)
        )
    }
}
