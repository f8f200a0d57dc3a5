/*
 * Adds calls on top of ChatRepository2 that return streams of chat lists, single values or
 * Completables. All but observeAppSettings and fetchChatsByIds take one chat id.
 * observeAppSettings takes no argument.
 */
package app.chat4

import io.reactivex.Completable
import io.reactivex.Observable

interface ChatsRepository : ChatRepository2 {
    fun observeLatestChats(chatId: Long): Observable<List<Any?>>

    fun observeOlderChats(chatId: Long): Observable<List<Any?>>

    fun observeChatsSorted(chatId: Long): Observable<List<Any?>>

    fun observeAppSettings(): Observable<*>

    fun loadAllChatTypes(chatId: Long): Completable

    fun observePrivateChatsWithInfo(chatId: Long, onlyNew: Boolean): Observable<List<Any?>>

    fun observeChatCards(chatId: Long): Observable<out List<Any?>>

    fun observeChatWithLastMessage(chatId: Long): Observable<*>

    /**
     * Takes a Set, so any repeated id reaches the implementation only once.
     */
    fun fetchChatsByIds(ids: Set<Long>): Completable

    fun observeChatInfo(chatId: Long): Observable<List<Any?>>

    fun observeArchivedChats(chatId: Long): Observable<List<Any?>>

    fun observeRecentChats(chatId: Long): Observable<*>

    fun observeUnreadChats(chatId: Long): Observable<List<Any?>>

    fun observeChatSummary(chatId: Long): Observable<List<Any?>>
}
