/*
 * A paginator with nothing before the start: every previous-page request returns an empty page,
 * and navigation first marks the start as fully loaded.
 */
package app.navigation

import com.obvolia.android.models.common.DataWithThrowable
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

abstract class EmptyChatList(scheduler: Scheduler) : Paginator(scheduler) {

    override fun requestPrevPage(firstId: Long, size: Int): Single<DataWithThrowable<List<PagedItem>>> {
        // An empty list with no error.
        return Single.just(DataWithThrowable(null, listOf()))
    }

    override fun navigateTo(itemId: Long?): Completable {
        getAllLoadedStart().set(true)
        return super.navigateTo(itemId)
    }
}
