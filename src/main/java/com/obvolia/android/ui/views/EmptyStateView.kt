/*
 * Shows an empty-list placeholder made of a title and a description taken from string resources.
 * Each PlaceholderType bundles one title id with one description id, and setType writes both texts
 * into the bound views. setTypeByCards picks the type from the runtime class of a list's filter
 * item, so one view serves feed, personal, group and dashboard lists.
 */
package com.obvolia.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ViewEmptyStateBinding
import com.obvolia.android.models.db.CardModel
import app.extensions.inflateBinding
import com.obvolia.android.ui.groupspace.view.adapters.delegate.items.GroupSpaceAction as GroupItems
import app.files.items.TintedItem
import app.adapter.model.Identifiable
import net.obvolia.android.R
import app.dashboard.tasks.DashboardTasks

class EmptyStateView(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs) {

    private val binding = inflateBinding(ViewEmptyStateBinding::class, LayoutInflater.from(context), this, true)

    /**
     * Each entry holds a title resource id and a description resource id, and setType reads both,
     * so every entry needs both. setTypeByCards maps to none of MENTIONS, KANBAN, CARDS_CHATS or
     * MY_FILES, so those are only shown through a direct setType call.
     */
    enum class PlaceholderType(val titleId: Int, val descriptionId: Int) {
        FEED(R.string.feed_placeholder_title, R.string.feed_placeholder_description),
        MY_IDEAS(
                R.string.my_ideas_placeholder_title,
                R.string.my_ideas_placeholder_description
        ),
        DRAFTS(R.string.draft_placeholder_title, R.string.draft_placeholder_description),
        FAVORITE(R.string.favorite_placeholder_title, R.string.favorite_placeholder_description),
        MENTIONS(
                R.string.mentions_placeholder_title,
                R.string.mentions_placeholder_description
        ),
        KANBAN(R.string.kanban_placeholder_title, R.string.kanban_placeholder_description),
        GROUP_IDEAS(
                R.string.group_ideas_placeholder_title,
                R.string.group_ideas_placeholder_description
        ),
        GROUP_TASKS(
                R.string.group_tasks_placeholder_title,
                R.string.group_tasks_placeholder_description
        ),
        NEW_TASKS(
                R.string.dashboard_new_placeholder_title,
                R.string.dashboard_new_placeholder_description
        ),
        NEW_TASKS_AUTHOR(
                R.string.dashboard_new_placeholder_title_author,
                R.string.dashboard_new_placeholder_description_author
        ),
        TODO_TASKS(
                R.string.dashboard_todo_placeholder_title,
                R.string.dashboard_todo_placeholder_description
        ),
        IN_PROGRESS_TASKS(
                R.string.dashboard_inprogress_placeholder_title,
                R.string.dashboard_inprogress_placeholder_description
        ),
        ON_REVIEW_TASKS(
                R.string.dashboard_onreview_placeholder_title,
                R.string.dashboard_onreview_placeholder_description
        ),
        DONE_TASKS(
                R.string.dashboard_done_placeholder_title,
                R.string.dashboard_done_placeholder_description
        ),
        CARDS_CHATS(
                R.string.cards_chats_placeholder_title,
                R.string.cards_chats_placeholder_description
        ),
        MY_FILES(
                R.string.my_space_files_empty_title,
                R.string.my_space_files_empty_description
        );
    }

    fun setType(type: PlaceholderType) {
        // getText keeps any styling in the string resource, unlike a plain string lookup.
        binding.emptyStateTitle.text = context.getText(type.titleId)
        binding.emptyStateDescription.text = context.getText(type.descriptionId)
    }

    /**
     * Checks the item's class from top to bottom and takes the first match; a null item or any
     * class not listed falls through to FEED.
     */
    fun setTypeByCards(filtrable: Identifiable?) {
        val type = when {
            filtrable is TintedItem.MyIdeasItem -> PlaceholderType.MY_IDEAS
            filtrable is TintedItem.MyDraftsItem -> PlaceholderType.DRAFTS
            filtrable is TintedItem.FavoriteItem -> PlaceholderType.FAVORITE
            filtrable is GroupItems.GroupIdeas -> PlaceholderType.GROUP_IDEAS
            filtrable is GroupItems.GroupTasks -> PlaceholderType.GROUP_TASKS
            // Only new tasks depend on the role: ASSIGNEE gets NEW_TASKS and every other role,
            // AUTHOR included, gets NEW_TASKS_AUTHOR. The other dashboard lists use one
            // placeholder per stage whatever the role, so ReviewTasks for an author still shows
            // ON_REVIEW_TASKS.
            filtrable is DashboardTasks.NewTasks -> when (filtrable.role) {
                CardModel.Role.ASSIGNEE -> PlaceholderType.NEW_TASKS
                else -> PlaceholderType.NEW_TASKS_AUTHOR
            }
            filtrable is DashboardTasks.TodoTasks -> PlaceholderType.TODO_TASKS
            filtrable is DashboardTasks.InProgressTasks -> PlaceholderType.IN_PROGRESS_TASKS
            filtrable is DashboardTasks.ReviewTasks -> PlaceholderType.ON_REVIEW_TASKS
            filtrable is DashboardTasks.DoneTasks -> PlaceholderType.DONE_TASKS
            else -> PlaceholderType.FEED
        }
        // Applies the chosen type immediately, overwriting whatever an earlier setType call wrote.
        setType(type)
    }
}
