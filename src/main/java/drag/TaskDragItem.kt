package drag

import android.content.Context
import android.view.View
import android.widget.TextView
import com.woxthebox.draglistview.DragItem
import net.obvolia.android.R

/**
 * The card that follows the finger while a task is dragged on the board: a copy of the dragged
 * card's title in the [layoutId] card.
 */
class TaskDragItem(context: Context, layoutId: Int) : DragItem(context, layoutId) {

    override fun onBindDragView(clickedView: View, dragView: View) {
        val title = clickedView.findViewById<TextView>(R.id.title)?.text
        dragView.findViewById<TextView>(R.id.title)?.text = title
    }
}
