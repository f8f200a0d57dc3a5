/*
 * Pages one chat's messages for ChatListPresenter by routing each load to the message store with
 * this paginator's chat id and casting results to PagedItem lists. Loaded items are sorted by
 * server id, then local id. getFirstId and getLastId report the first and last successfully sent
 * identifiers, or 0 when there is none. The last one is taken from the longest run of consecutive
 * serials.
 */
package app.chat6

import com.obvolia.android.models.db.SendState
import com.obvolia.android.models.domain.MessageWithRelations
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import app.messages.MessageStore
import app.navigation.ChatListPresenter
import app.navigation.Direction
import app.navigation.PagedItem
import com.obvolia.android.models.common.DataWithThrowable

@Suppress("UNCHECKED_CAST")
class MessagesPaginator(
    private val messageRepository: MessageStore,
    private val chatId: Long,
    scheduler: Scheduler
) : ChatListPresenter(scheduler) {
    init {
        // A zero chatId throws IllegalArgumentException here, so the chat id must be known before
        // this is built.
        require(chatId != 0L) { "chat is null before paginator init" }
    }

    override fun loadRefreshData(): Single<DataWithThrowable<List<PagedItem>>> {
        return messageRepository.observeById(chatId) as Single<DataWithThrowable<List<PagedItem>>>
    }

    override fun initialDataFromServer(limit: Int, id: Long?): Single<DataWithThrowable<List<PagedItem>>> {
        return messageRepository.loadBefore(chatId, id, limit) as Single<DataWithThrowable<List<PagedItem>>>
    }

    /**
     * Sorted by serverId with ties broken by localId: items (5,2), (3,9), (5,1) come out as (3,9),
     * (5,1), (5,2).
     */
    override fun transformItems(list: List<PagedItem>): List<PagedItem> =
        (list as List<MessageWithRelations>).sortedWith(compareBy<MessageWithRelations>({ it.message.serverId }, { it.message.localId }))

    override fun requestNextPage(id: Long, limit: Int): Single<DataWithThrowable<List<PagedItem>>> {
        return messageRepository.loadRange(chatId, id, limit, Direction.AFTER) as Single<DataWithThrowable<List<PagedItem>>>
    }

    override fun requestPrevPage(id: Long, limit: Int): Single<DataWithThrowable<List<PagedItem>>> {
        return messageRepository.loadRange(chatId, id, limit, Direction.BEFORE) as Single<DataWithThrowable<List<PagedItem>>>
    }

    override fun queryMessages(fromId: Long?, toId: Long?): Flowable<List<PagedItem>>? {
        return messageRepository.buildSend(chatId, fromId, toId) as Flowable<List<PagedItem>>
    }

    override fun getFirstId(): Long {
        // Scans in current item order, not serial order, and falls back to 0 when no item has
        // SUCCESS.
        return (getItems() as List<MessageWithRelations>).firstOrNull { it.message.state == SendState.SUCCESS }?.let {
            it.message.identificator
        } ?: 0
    }

    override fun getLastId(): Long {
        return loadedRun().lastOrNull { it.message.state == SendState.SUCCESS }?.let {
            it.message.identificator
        } ?: 0
    }

    /**
     * The run of consecutive serials that the pages were loaded into, the longest one: a message stored apart from it
     * (the chat's latest, which the chat list's sync stores) is not where the next page starts. All the items when none
     * has a serial.
     */
    private fun loadedRun(): List<MessageWithRelations> {
        // Serials 3, 4, 5, 9 give runs [3,4,5] and [9], and [3,4,5] is returned. A gap of at most
        // 1 joins a run, so repeated serials stay together, and items with serial 0 or below are
        // left out.
        val runs = mutableListOf<MutableList<MessageWithRelations>>()
        (getItems() as List<MessageWithRelations>).filter { it.message.serial > 0 }.sortedBy { it.message.serial }.forEach { item ->
            val run = runs.lastOrNull()?.takeIf { item.message.serial - it.last().message.serial <= 1 }
            run?.add(item) ?: runs.add(mutableListOf(item))
        }
        // Among equally long runs the last, highest-serial one wins: 1, 2, 8, 9 returns [8,9].
        // With no serials, runs is empty and all items are returned.
        return runs.lastOrNull { run -> run.size == runs.maxOf { it.size } } ?: getItems() as List<MessageWithRelations>
    }
}
