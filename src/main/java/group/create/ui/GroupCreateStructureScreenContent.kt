/*
 * Renders the group-structure selection step as a fixed description card above a scrolling list
 * with one card per entry in state.items. Each card gets a click handler that forwards a
 * GroupStructureSelection event through onEventSent. PROJECT entries are shown disabled and their
 * clicks are dropped, so the caller only receives selection events for other tag types.
 */
package group.create.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.inject.fragment.GroupCreateEvent
import app.inject.fragment.State as GroupCreateState
import app.theme.ThemeProvider
import app.ui.compose.TextComponents
import app.ui.compose.GroupStructureCard as groupStructureCard
import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType
import net.obvolia.android.R
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun GroupCreateStructureScreenContent(
    state: GroupCreateState,
    onEventSent: (GroupCreateEvent) -> Unit,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier
    ) {

        // The card sits outside the LazyColumn, so the description stays in place while only the
        // structure cards scroll.
        Card(
            modifier = Modifier.padding(16.dp),
            shape = ThemeProvider.getShapes().card,
            colors = CardDefaults.cardColors(containerColor = ThemeProvider.getColors().surface),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 2.dp
            )
        ) {
            TextComponents.textTitleMedium(
                modifier = Modifier.padding(8.dp),
                text = stringResource(R.string.group_select_tag_description),
                textAlign = TextAlign.Center
            )
        }

        // Top padding is left out because the card above already has 16dp around it.
        LazyColumn(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // remember is keyed on both the item and the callback, so each row keeps one handler
            // across recompositions and gets a new one whenever onEventSent changes.
            items(
                items = state.items
            ) { type ->
                val onTypeSelected = remember(type, onEventSent) {
                    { selectedType: GroupTagType ->
                        val isSelectable = type != GroupTagType.PROJECT
                        // Selectability depends on the row's own item, not the argument, so a
                        // PROJECT row sends nothing whatever type the card passes in.
                        if (isSelectable) {
                            onEventSent(GroupCreateEvent.GroupStructureSelection(selectedType))
                        }
                    }
                }

                // enabled repeats the PROJECT test, so the card looks disabled exactly when its
                // handler would not emit.
                groupStructureCard(
                    item = type,
                    onClick = onTypeSelected,
                    enabled = type != GroupTagType.PROJECT
                )

            }
        }

    }
}
