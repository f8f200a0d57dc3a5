/*
 * Shows a description card above a scrolling list with one structure card for each entry in
 * state.items. The card equal to state.selected is drawn as selected, and PROJECT cards are
 * disabled. Taps are not applied here: they go out as GroupStructureSelection actions through
 * onEventSent, and the change comes back as a new state. No selection action is sent while the
 * tapped type or the current selection is PROJECT, so a PROJECT group keeps its structure.
 */
package app.groupedit.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType
import app.ui.compose.GroupStructureCard as groupStructureCard
import app.ui.compose.textTitleMedium
import app.group.create.GroupCreateAction
import app.group.create.GroupCreateState
import net.obvolia.android.R
import androidx.compose.ui.text.style.TextAlign
import app.theme.ThemeProvider

/**
 * Holds no state of its own, so the same state always draws the same screen.
 */
@Composable
fun GroupEditStructureScreenContent(
    state: GroupCreateState,
    onEventSent: (GroupCreateAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Card(
            modifier = Modifier.padding(16.dp),
            shape = ThemeProvider.shapes.card,
            colors = CardDefaults.cardColors(containerColor = ThemeProvider.colors.cardBackground),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            textTitleMedium(
                modifier = Modifier.padding(8.dp),
                text = stringResource(R.string.group_select_tag_description),
                color = ThemeProvider.colors.secondaryText,
                textAlign = TextAlign.Center
            )
        }
        // The list has no top padding, so its first card sits directly below the 16dp padding that
        // surrounds the description card.
        LazyColumn(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Items are matched by position only, so if a type appears twice in state.items, both
            // cards show as selected when it equals state.selected.
            items(state.items) { structureType ->
                groupStructureCard(
                    item = structureType,
                    onClick = {
                        // The structure can't be changed while either this or the selected type is PROJECT
                        if (structureType != GroupTagType.PROJECT && state.selected != GroupTagType.PROJECT) {
                            // This sends the value that groupStructureCard passes to onClick, not
                            // structureType itself.
                            onEventSent.invoke(GroupCreateAction.GroupStructureSelection(it))
                        }
                    },
                    selected = structureType == state.selected,
                    enabled = structureType != GroupTagType.PROJECT
                )
            }
        }
    }
}

/**
 * Draws the screen with GroupCreateState.createDefault() and a handler that drops every action, so
 * taps change nothing.
 */
private val previewContent: @Composable () -> Unit = {
    GroupEditStructureScreenContent(
        state = GroupCreateState.createDefault(),
        onEventSent = {}
    )
}
