/*
 * Wraps one chat's MessagesPaginator behind SyncDao. saveMessage records the chat id, and
 * navigateTo replaces the paginator with a new one for that id. start, stop, getState and finish
 * forward to whichever paginator is current, and observeSync goes straight to the message store
 * instead.
 */
package app.chat6

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import app.messages.MessageStore
import app.navigation.Router
import timber.log.Timber

class ChatMessagesPaginator(
    private val messagesRepository: MessageStore,
    private val paginatorScheduler: Scheduler
) : SyncDao {

    private var chatId: Long = 0L
    /**
     * Null until the first navigateTo, so before then start, stop and finish do nothing and
     * getState returns null.
     */
    private var paginator: Router? = null

    private fun createPaginator() {
        paginator = MessagesPaginator(messagesRepository, chatId, paginatorScheduler)
    }

    override fun start() {
        paginator?.start()
    }

    override fun stop() {
        paginator?.stop()
    }

    override fun getState(): Observable<*>? {
        return paginator?.getCurrent()
    }

    override fun navigateTo(id: Long?): Completable? {
        // Each navigation drops the old paginator and builds a new one for the current chatId.
        // saveMessage must run first, since MessagesPaginator rejects a zero chatId.
        finish()
        createPaginator()
        // The stop-then-start restart runs only when the new paginator's navigation completes, not
        // when it errors.
        return paginator?.navigateTo(id)?.doOnComplete {
            Timber.d("reload end")
            stop()
            start()
        }
    }

    override fun observeSync(id: Long): Completable? {
        return messagesRepository.cancelSend(id)
    }

    override fun finish() {
        paginator?.finish()
    }

    override fun saveMessage(chatId: Long) {
        this.chatId = chatId
    }
}
