package drag

import android.content.Context
import android.view.View
import android.widget.TextView
import com.woxthebox.draglistview.DragItem
import net.obvolia.android.R

/**
 * The column that follows the finger while a board column is dragged: the dragged column's
 * header title in the [layoutId] column.
 */
class ColumnDragItem(context: Context, layoutId: Int) : DragItem(context, layoutId) {

    override fun onBindDragView(clickedView: View, dragView: View) {
        val title = clickedView.findViewById<TextView>(R.id.headerText)?.text
        dragView.findViewById<TextView>(R.id.headerText)?.text = title
    }
}
