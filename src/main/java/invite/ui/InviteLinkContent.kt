/*
 * Renders the body of the organization invite-link screen as a stateless composable: a header row
 * with the organization's avatar and title, then the link, an explanatory text, and share and copy
 * buttons. All data comes from the passed State. User actions leave only as ViewEvent values
 * through onEventSent, so sharing and copying are done by whoever handles those events.
 */
package invite.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import app.permission.ComposeUtil
import app.ui.compose.TextComponents
import app.ui.compose.greenButton
import app.ui.compose.outlinedButton
import net.obvolia.android.R
import app.organization.link.State as OrganizationLinkState
import app.organization.link.ViewEvent
import app.theme.ThemeProvider

object InviteLinkContent {
    /**
     * Reads id, title, avatarLink and link from state and never changes it; the caller's modifier
     * comes first, and the 24 dp padding is appended after it.
     */
    @Composable
    fun inviteLinkContent(
        state: OrganizationLinkState,
        onEventSent: (ViewEvent) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Loads the avatar from avatarLink asynchronously; while loading and on failure it
                // shows the same placeholder thumbnail built from the organization id and title,
                // so the 70 dp circular slot is never empty.
                SubcomposeAsyncImage(
                    model = state.avatarLink,
                    contentDescription = "org avatar",
                    modifier = Modifier
                        .size(70.dp)
                        .clip(ThemeProvider.shapes.circle),
                    loading = {
                        ComposeUtil.AvatarThumbnail(
                            drawableId = R.drawable.profile_placeholder,
                            avatarId = state.id,
                            name = state.title
                        )
                    },
                    error = {
                        ComposeUtil.AvatarThumbnail(
                            drawableId = R.drawable.profile_placeholder,
                            avatarId = state.id,
                            name = state.title
                        )
                    }
                )

                // The title sits 8 dp right of the avatar and is vertically centred with it by the
                // Row.
                TextComponents.textTitleMedium(
                    modifier = Modifier.padding(start = 8.dp), text = state.title
                )
            }

            // link
            TextComponents.textTitleMedium(
                modifier = Modifier.padding(top = 24.dp), text = state.link
            )

            // link text
            TextComponents.textTitleMediumGray(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(
                    R.string.admin_panel_link_text, state.title
                )
            )

            // actions
            greenButton(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.admin_panel_link_share),
                onClick = { onEventSent(ViewEvent.ShareClick) }
            )
            // Copy, like Share, only emits an event; 40 dp above Share and 12 dp above Copy set
            // the two buttons apart from the text as a pair.
            outlinedButton(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.admin_panel_link_copy),
                onClick = { onEventSent(ViewEvent.CopyClick) },
            )
        }
    }
}
