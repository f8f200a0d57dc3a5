package app.data3

import app.adapter.model.ListItem
import app.cards.model.BaseGroupMember
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The card member picker's selection: the members a card has (pending) and the working selection
 * (cached), the rows to pick from, and the calls that save the change. A Kotlin interface, since
 * the presenters call the save calls with named arguments.
 */
interface SyncRepository {
    fun observeCurrentUser(): Observable<Set<BaseGroupMember>>
    fun saveToken(text: String)

    fun getCachedIds(): Set<BaseGroupMember>
    fun getPendingIds(): Set<BaseGroupMember>
    fun addListener(member: BaseGroupMember)
    fun clearCache()

    fun syncCards(cardId: Long, removedMemberIds: List<Long>, removedGroupIds: List<Long>): Completable

    fun fetchCards(cardId: Long, addedMemberIds: List<Long>, addedGroupIds: List<Long>): Completable
    fun observeCard(cardId: Long): Observable<List<ListItem>>

    fun pushCards(cardId: Long, newMemberIds: List<Long>, newGroupIds: List<Long>): Completable
}
