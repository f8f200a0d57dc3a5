package pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

/**
 * Reports on [scrollBus], after each scroll of the list, whether the list is at its top: true
 * while its first row is fully shown, false once it has scrolled away.
 */
class PaginationScrollListener(
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    private val scrolledToTop = PublishProcessor.create<Boolean>()

    val scrollBus: Flowable<Boolean> = scrolledToTop.onBackpressureLatest()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrolledToTop.onNext(layoutManager.findFirstCompletelyVisibleItemPosition() == 0)
    }
}
