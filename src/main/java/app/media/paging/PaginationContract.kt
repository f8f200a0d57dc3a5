package app.media.paging

import app.navigation.PaginationState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The pages of one chat's media (images, files or links) as the media tabs show them.
 */
interface PaginationContract {

    /** The loaded pages; null until [start] has made the first load. */
    val state: Observable<PaginationState>?

    /** Loads from the newest item again. */
    fun start(count: Long? = null): Completable?

    fun loadNextPage()

    fun onReloaded()

    /** The download url of the file attached under [id]. */
    fun getFileUrl(id: Long): Single<String>

    fun clear()
}
