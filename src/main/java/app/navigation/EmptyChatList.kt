package app.navigation

import com.obvolia.android.models.common.DataWithThrowable
import io.reactivex.Completable as b_2
import io.reactivex.Scheduler as v_2
import io.reactivex.Single as w_2

abstract class EmptyChatList(scheduler: v_2) : Paginator(scheduler) {

    override fun requestPrevPage(firstId: Long, size: Int): w_2<DataWithThrowable<List<PagedItem>>> {
        // The result is always an empty page with no error, so paging backwards never yields
        // items.
        return w_2.just(DataWithThrowable(null, listOf()))
    }

    override fun navigateTo(itemId: Long?): b_2 {
        getAllLoadedStart().set(true)
        return super.navigateTo(itemId)
    }
}
