/*
 * Builds the home screen's bottom sheet. The destination collects the view model's paged user list
 * and state, the screen wraps the content in a ModalSheet whose visibility comes from
 * state.showDialog, and the content lays out one lazy column: fixed shortcut rows, the group list,
 * then the paged user list. Every row reports clicks by passing a HomeEvent to the same
 * onEventSent callback, which the destination forwards to viewModel.sendEvent.
 */
package vm

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.groups3.MenuGroupItem as GroupMenuItem
import app.velvelix.HomeEvent
import app.velvelix.HomeViewModel
import app.velvelix.ViewState
import app.ui.compose.ModalSheet
import net.obvolia.android.R
import org.talsara.lite.OrgUserItemLite
import kotlinx.coroutines.flow.Flow

@Composable
public fun CardsMainBottomSheetContent(
  state: ViewState,
  onEventSent: (HomeEvent) -> Unit,
  activeUsers: LazyPagingItems<OrgUserItemLite>
): Unit {
  // Fixed rows are keyed by their title string resource id
  LazyColumn {
    item(key = R.string.dialog_tasks_dashboard_created_by_me) {
      with(CreatedByMeItem(onEventSent)) { content() }
    }
    item(key = R.string.dialog_tasks_dashboard_saved) {
      with(SavedItem(onEventSent)) { content() }
    }
    item(key = R.string.dialog_tasks_created_by_me_draft) {
      with(DraftItem(onEventSent)) { content() }
    }
    item(key = R.string.tasks_recurrent) {
      with(RecurrentItem(onEventSent)) { content() }
    }
    item(key = R.string.tasks_tab_all) {
      with(AllTasksItem(onEventSent)) { content() }
    }
    item(key = R.string.tasks_tab_team) {
      with(TeamItem(onEventSent)) { content() }
    }
    item(key = R.string.groups_selection_my_groups) {
      with(CreateGroupItem(onEventSent)) { content() }
    }
    // Group keys are strings of the form "group<id>", so they cannot clash with the Int resource
    // ids on the fixed rows; two groups sharing a groupId would still give duplicate keys, which
    // LazyColumn does not allow.
    items(
      items = state.groups as List<GroupMenuItem>,
      key = GroupKeyMapper.instance,
    ) { group ->
      with(GroupListItems(onEventSent)) { content(group) }
    }
    item(key = R.string.tasks_people) {
      with(PeopleItem(onEventSent)) { content() }
    }
    // User rows carry no key, so they are identified by position, and the row count follows
    // itemCount as pages load.
    items(count = activeUsers.itemCount) { index ->
      with(GroupItems(activeUsers, onEventSent)) { content(index) }
    }
  }
}

@Composable
public fun CardsMainBottomSheetDestination(viewModel: HomeViewModel): Unit {
  // Collecting here ties the paging flow to this composition, and the result is passed down
  // instead of being collected in the sheet content.
  val activeUsers = viewModel.groupsFlow.collectAsLazyPagingItems()
  CardsMainBottomSheetScreen(
    state = viewModel.state.value,
    onEventSent = { event -> viewModel.sendEvent(event) },
    flow = viewModel.events,
    activeUsers = activeUsers,
  )
}

@Composable
public fun CardsMainBottomSheetScreen(
  state: ViewState,
  onEventSent: (HomeEvent) -> Unit,
  flow: Flow<*>?,
  activeUsers: LazyPagingItems<OrgUserItemLite>
): Unit {
  val showDialog = state.showDialog
  // The callback handed to ModalSheet sends HomeEvent.RefreshEvent and is remembered per
  // onEventSent.
  val onDismiss = remember(onEventSent) {
    { onEventSent(HomeEvent.RefreshEvent) }
  }
  ModalSheet(showDialog, onDismiss) {
    CardsMainBottomSheetContent(
      state = state,
      onEventSent = onEventSent,
      activeUsers = activeUsers,
    )
  }
}
