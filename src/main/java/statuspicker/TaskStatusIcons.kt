package statuspicker

import androidx.annotation.DrawableRes
import com.obvolia.android.models.db.TaskStatus
import net.obvolia.android.R

/**
 * The status picker's row icon for a status: the same icons as the status plank (new in the
 * inbox, done waiting for review, accepted as done).
 */
@get:DrawableRes
internal val TaskStatus.iconRes: Int
    get() = when (this) {
        TaskStatus.NEW -> R.drawable.ic_dashboard_inbox_24dp
        TaskStatus.TODO -> R.drawable.ic_dashboard_todo_24dp
        TaskStatus.IN_PROGRESS -> R.drawable.ic_dashboard_in_progress_24dp
        TaskStatus.DONE -> R.drawable.ic_dashboard_on_review_24dp
        TaskStatus.ACCEPTED -> R.drawable.ic_dashboard_done_24dp
    }
