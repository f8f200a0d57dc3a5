package app.chat6

import io.reactivex.Completable as b_2
import io.reactivex.Observable as p_2
import io.reactivex.Scheduler as v_2
import app.messages.MessageStore
import app.navigation.Router
import timber.log.Timber as a_2

class ChatMessagesPaginator(
    private val messagesRepository: MessageStore,
    private val paginatorScheduler: v_2
) : SyncDao {

    private var chatId: Long = 0L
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

    override fun getState(): p_2<*>? {
        return paginator?.getCurrent()
    }

    override fun navigateTo(id: Long?): b_2? {
        // Each navigation drops the old paginator and builds a new one for the current chatId.
        // saveMessage must run first, since MessagesPaginator rejects a zero chatId.
        finish()
        createPaginator()
        return paginator?.navigateTo(id)?.doOnComplete {
            a_2.d("reload end")
            stop()
            start()
        }
    }

    override fun observeSync(id: Long): b_2? {
        return messagesRepository.cancelSend(id)
    }

    override fun finish() {
        paginator?.finish()
    }

    override fun saveMessage(chatId: Long) {
        // Only stores the id; the paginator picks it up on the next navigateTo.
        this.chatId = chatId
    }
}
