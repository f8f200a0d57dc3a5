/*
 * Lays out an invite action row above a two-column grid of user cards, with active users first and
 * blocked users after. Both sections read the same ScreenState and report taps through
 * onEventSent. The invite row sends InviteLinkClick, and every card sends UserSelection with the
 * id that the card passes back. Section headers span the full width of the grid.
 */
package app.orgusers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.obvolia.android.R
import app.injection2.ScreenEvent
import app.injection2.State as ScreenState
import app.ui.compose.RowButtonImageWithText
import app.ui.compose.cardWithImageAndDoubleLineText
import app.util.extension.withDefaultPadding

@Composable
fun OrgUsersScreenContent(
    state: ScreenState,
    onEventSent: (event: ScreenEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Column puts the invite row above the grid, and the incoming modifier, which carries the
    // screen's padding and background, applies to the whole column.
    Column(modifier = modifier) {
        RowButtonImageWithText(
            Modifier,
            Modifier.withDefaultPadding(),
            R.drawable.ic_add_user,
            stringResource(id = R.string.my_space_invite),
        ) { onEventSent(ScreenEvent.InviteLinkClick) }

        // The grid has a fixed two columns, so a header spanning 2 fills a whole row and cards
        // fill the rows in pairs.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                ),
            contentPadding = PaddingValues(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            if (state.activeUsers.isNotEmpty()) {
                // The section title is only shown when both sections are present
                if (state.blockedUsers.isNotEmpty()) {
                    // Header keys reuse the string resource ids, so the two headers never share a
                    // key; user cards are keyed by their ids, so those ids must not repeat
                    // anywhere in the grid.
                    item(key = R.string.org_talsara_active_title, span = { GridItemSpan(2) }) {
                        Text(
                            text = stringResource(id = R.string.org_talsara_active_title),
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                }
                // Cards are built by index, and both the key and the card read from
                // state.activeUsers. With 3 active users and no blocked ones, the grid shows two
                // cards and then one, with no header.
                items(state.activeUsers.size, { state.activeUsers[it].id }) { index ->
                    val item = state.activeUsers[index]
                    cardWithImageAndDoubleLineText(
                        id = item.id,
                        title = item.name,
                        secondaryText = item.jobTitle,
                        imageLink = item.avatar,
                        onCardClick = { onEventSent(ScreenEvent.UserSelection(it)) },
                    )
                }
            }

            // Unlike the active header, the blocked header appears whenever the blocked list is
            // not empty. With 2 active users and 1 blocked user, the grid shows the active header,
            // two cards, the blocked header and one card.
            if (state.blockedUsers.isNotEmpty()) {
                item(key = R.string.org_talsara_blocked_title, span = { GridItemSpan(2) }) {
                    Text(
                        text = stringResource(id = R.string.org_talsara_blocked_title),
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                items(state.blockedUsers.size, { state.blockedUsers[it].id }) { index ->
                    val item = state.blockedUsers[index]
                    // This is the same card as in the active section except that isActive is
                    // false; taps still send UserSelection.
                    cardWithImageAndDoubleLineText(
                        id = item.id,
                        title = item.name,
                        secondaryText = item.jobTitle,
                        imageLink = item.avatar,
                        onCardClick = { onEventSent(ScreenEvent.UserSelection(it)) },
                        isActive = false,
                    )
                }
            }
        }
    }
}
