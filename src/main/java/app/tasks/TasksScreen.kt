package app.tasks

import android.os.Parcelable
import com.obvolia.android.ui.views.TasksSwitcherBlockView
import kotlinx.parcelize.Parcelize

/**
 * The task screen a task card is shown on, which decides the card's status colour: the status
 * board, the status list, or the switcher block with the tab it shows.
 */
sealed class TasksScreen : Parcelable {

    @Parcelize
    object StatusBoard : TasksScreen()

    @Parcelize
    data class Switcher(val itemsType: TasksSwitcherBlockView.SwitcherTab) : TasksScreen()

    @Parcelize
    object StatusList : TasksScreen()
}
