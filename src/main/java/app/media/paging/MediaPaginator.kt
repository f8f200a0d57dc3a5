/*
 * Pages one source's media messages of one MediaType through a Router, built as an anonymous
 * EmptyChatList that is handed the paginator scheduler and fetches from MediaRepository. start()
 * stops any earlier paginator, builds a fresh one and calls navigateTo(null) on it. When that
 * Completable completes, the onReloaded hook runs and the first next page is requested. The
 * subclass gives an empty refresh, takes the first server page from loadMedia and later pages from
 * loadMediaAfter, and sorts every batch by server id. state exposes the router's current stream,
 * while getFileUrl resolves an attachment URL apart from paging.
 */
package app.media.paging

import app.logging.Logger
import app.navigation.EmptyChatList
import app.navigation.Router
import com.obvolia.android.models.common.DataWithThrowable
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.domain.MessageWithRelations
import com.obvolia.android.models.ui.MediaType
import app.navigation.PaginationState
import app.navigation.PagedItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import messages.MediaRepository

class MediaPaginator(
    private val mediaType: MediaType,
    private val mediaRepository: MediaRepository,
    private val sourceId: Long,
    private val paginatorScheduler: Scheduler
) : PaginationContract {
    /**
     * Null until start() runs; until then loadNextPage and clear do nothing and state is null.
     */
    private var paginator: Router? = null

    // Orders messages by descending server id
    class MessageIdComparator : Comparator<MessageWithRelations> {
        override fun compare(lhs: MessageWithRelations, rhs: MessageWithRelations): Int {
            // Arguments are swapped so larger ids sort first: serverIds 3 and 7 give
            // compareValues(7, 3) > 0, so the message with 7 comes before the one with 3.
            return compareValues(rhs.message.serverId, lhs.message.serverId)
        }
    }

    object AttachmentUrlMapper {
        fun extractUrl(attachment: AttachmentModel): String {
            // An empty or whitespace-only URL throws here, and getFileUrl's map turns that into an
            // error on the returned Single.
            return attachment.url.takeIf { it.isNotBlank() } ?: throw IllegalArgumentException()
        }
    }

    private fun createPaginator() {
        paginator = object : EmptyChatList(paginatorScheduler) {
            override fun loadRefreshData(): Single<DataWithThrowable<List<PagedItem>>> {
                // No page is kept here, so the refresh brings no data: the server's first page,
                // which comes next, tells whether the end is reached (an empty list would mark it).
                return Single.just(DataWithThrowable(null, null))
            }

            override fun initialDataFromServer(perPage: Int,  before: Long?): Single<DataWithThrowable<List<PagedItem>>> {
                // The first server page comes from loadMedia for this source and media type.
                return mediaRepository.loadMedia(sourceId, mediaType) as Single<DataWithThrowable<List<PagedItem>>>
            }

            override fun transformItems(items: List<PagedItem>): List<PagedItem> {
                // Every batch is re-sorted before it reaches the paginator, e.g. server ids 3, 9,
                // 5 become 9, 5, 3.
                return (items as List<MessageWithRelations>).sortedWith(MediaPaginator.MessageIdComparator())
            }

            override fun requestNextPage(position: Long, perPage: Int): Single<DataWithThrowable<List<PagedItem>>> {
                // Later pages come from loadMediaAfter, with position as the cursor.
                return mediaRepository.loadMediaAfter(sourceId, mediaType, position) as Single<DataWithThrowable<List<PagedItem>>>
            }
        }
    }

    private fun onReloadFinished() {
        Logger.instance.debug("reload end")
        // The hook runs before the first page request, so a subclass sees the reload finish before
        // new items arrive.
        onReloaded()
        loadNextPage()
    }

    override fun loadNextPage() {
        Logger.instance.debug("loadNextPage")
        paginator?.start()
    }

    override val state: Observable<PaginationState>? get() {
        return paginator?.current as Observable<PaginationState>?
    }

    override fun start(count: Long?): Completable? {
        clear()
        createPaginator()
        // doOnComplete fires only on successful completion, so an error from navigateTo skips the
        // hook and the first page load.
        return paginator?.navigateTo(null)?.doOnComplete {
            onReloadFinished()
        }
    }

    override fun onReloaded() {
    }

    override fun getFileUrl(id: Long): Single<String> {
        return mediaRepository.getAttachment(id).map(AttachmentUrlMapper::extractUrl)
    }

    override fun clear() {
        // Only stops the router and keeps the reference; start() is what replaces it.
        paginator?.stop()
    }


}
