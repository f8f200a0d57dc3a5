package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.Direction
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * Watches a list's scrolling and reports which end the user came near: AFTER when the last
 * visible row is within [threshold] rows of the end while scrolling down, or after a layout that
 * changed the rows on screen (dy 0: a page landed, a jump to the end) with the end still in reach,
 * so the page after it is asked for (an empty one marks the end loaded); BEFORE when the first
 * visible row is within [threshold] rows of the top while scrolling up.
 */
class ScrollPaginator(
    private val layoutManager: LinearLayoutManager,
    private val threshold: Int = 5
) : RecyclerView.OnScrollListener() {

    private val directions = PublishRelay.create<Direction>()

    fun stateChanges(): Observable<Direction> = directions

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when {
            dy >= 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1 - threshold ->
                directions.accept(Direction.AFTER)
            dy < 0 && layoutManager.findFirstVisibleItemPosition() <= threshold ->
                directions.accept(Direction.BEFORE)
        }
    }
}
