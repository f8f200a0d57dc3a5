/*
 * Shows the groups held in a GroupListState as a lazy list. Each row has the group's avatar, its
 * title and a subtitle with the active-member count, and the wording of that subtitle depends on
 * the group's tag. A row click is sent back to the caller through onEventSent as a
 * GroupEvent2.GroupSelection.
 */
package profile.commongroups.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import app.group4.GroupItemLite as CommonGroupItem
import app.search3.GroupEvent2
import app.search3.GroupListState
import app.ui.compose.listItemWithImage
import com.obvolia.android.models.db.GroupModel
import net.obvolia.android.R

@Composable
fun ProfileCommonGroupsContent(
    state: GroupListState,
    onEventSent: (event: GroupEvent2) -> Unit,
    modifier: Modifier = Modifier,
) {
    val list = state.groups

    LazyColumn(modifier = modifier) {
        // Rows are keyed by group id, so LazyColumn needs the ids in the list to be unique. A null
        // contentType puts every row in the same reuse pool.
        items(
            count = list.size,
            key = { list[it].id },
            contentType = { null },
        ) {
            val group: CommonGroupItem = list[it]

            listItemWithImage(
                id = group.id,
                imageUrl = group.avatar,
                title = group.title,
                subtitle = when (group.tag) {
                    // The active count is passed twice: once to pick the plural form and once to
                    // fill the format argument. For example, 1 selects the singular form and shows
                    // "1".
                    GroupModel.Tag.TEAM, GroupModel.Tag.PROCESS, GroupModel.Tag.DISCUSSION ->
                        pluralStringResource(
                            R.plurals.chat_info_public_group,
                            group.userActiveCount,
                            group.userActiveCount
                        )

                    // Projects use their own plural resource, but the count is handled the same
                    // way as for the other tags.
                    GroupModel.Tag.PROJECT ->
                        pluralStringResource(
                            R.plurals.chat_info_public_project,
                            group.userActiveCount,
                            group.userActiveCount
                        )
                },
                onClick = { onEventSent(GroupEvent2.GroupSelection(it)) },
            )
        }
    }
}
