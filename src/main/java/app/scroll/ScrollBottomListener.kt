package app.scroll

import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * Reports after every scroll whether the list sits at its bottom: true when it can scroll no
 * further down, false otherwise.
 */
class ScrollBottomListener : RecyclerView.OnScrollListener() {

    private val bottom = PublishRelay.create<Boolean>()

    fun bottomEvents(): Observable<Boolean> = bottom

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        bottom.accept(!recyclerView.canScrollVertically(1))
    }
}
