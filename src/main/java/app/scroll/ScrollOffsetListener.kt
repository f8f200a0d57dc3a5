package app.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * Reports after every scroll whether the list is near its bottom: true when the last visible row
 * is within [offset] rows of the last item, false once the user scrolled further away.
 */
class ScrollOffsetListener(
    private val offset: Int,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    private val nearBottom = PublishRelay.create<Boolean>()

    fun offsetEvents(): Observable<Boolean> = nearBottom

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        nearBottom.accept(layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1 - offset)
    }
}
