/*
 * Loads one page of chat media (images, files or links) from the message API and passes it through
 * the composite observer. It then reads the listed messages from the local database by id and
 * drops the deleted ones. loadMedia starts with no cursor, while loadMediaAfter pages from a given
 * id. Both return a Single that wraps either the list or the error in DataWithThrowable, so
 * callers get failures as values, not as Rx errors. All work is subscribed on the io scheduler.
 */
package messages

import app.api.MessageApi
import app.messages.CompositeApi
import com.obvolia.android.models.db.AttachmentModel
import io.reactivex.schedulers.Schedulers
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.common.DataWithThrowable
import com.obvolia.android.models.domain.MessageWithRelations
import com.obvolia.android.models.server.CompositeObject
import com.obvolia.android.models.ui.MediaType
import io.reactivex.Observable
import io.reactivex.Single

class MediaRepository2(
    private val messageService: MessageApi,
    private val db: TgzDatabase,
    private val compositeIntertDelegate: CompositeApi
): MediaRepository {

    /**
     * toSingle turns an empty Maybe into an error instead of an empty completion.
     */
    override fun getAttachment(id: Long) =
        (db.getUserActivityDao().findByServerId(id) as io.reactivex.Maybe<AttachmentModel>)
            .toSingle()
            .subscribeOn(Schedulers.io())

    override fun loadMedia(chatId: Long, type: MediaType) = loadMediaAfter(chatId, type, null)

    override fun loadMediaAfter(
        chatId: Long,
        type: MediaType,
        fromId: Long?
    ): Single<DataWithThrowable<List<MessageWithRelations>>> =
        // A cursor of 0 is treated as no cursor
        loadMediaPage(if (fromId == 0L) null else fromId, chatId, type)
            .singleOrError()
            .flatMap {
                compositeIntertDelegate.observeComposite(it)
            }
            .flatMap {
                db.getMessageDao().getMessageCountsByIds(it.messages.map { message -> message.id })
            }
            .map {
                // Filtering after the database read means a page of 100 ids with 3 deleted
                // messages yields 97 items.
                it.filter {
                    !it.message.isDeleted
                }
            }
            .map {
                DataWithThrowable(it)
            }
            .onErrorResumeNext {
                Single.just(DataWithThrowable(it))
            }
            .subscribeOn(Schedulers.io())

    private fun loadMediaPage(
        fromId: Long?,
        chatId: Long,
        type: MediaType
    ): Observable<CompositeObject> {
        val mediaType =
            when (type) {
                MediaType.IMAGE -> "image"
                MediaType.DOCUMENT -> "file"
                MediaType.LINK -> "link"
            }

        // Links use their own endpoint, and other types send the mapped string, for example
        // DOCUMENT as "file". Both ask for 100 items "backward" and pass fromId as it is,
        // including null.
        return when (type) {
            MediaType.LINK -> messageService.listMessagesWithLinks(
                chatId,
                100,
                fromId,
                "backward"
            )

            else -> messageService.listMessagesWithAttachments(
                chatId,
                100,
                mediaType,
                fromId,
                "backward"
            )
        }
    }

}
