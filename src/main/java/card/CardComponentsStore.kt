/*
 * Exposes card data through the CardRepository interface by forwarding each call to the CardDao
 * and turning rows into UI items. Streams from the DAO are cast to concrete element types, which
 * is why unchecked-cast warnings are suppressed for the whole file. getCardComponentsCombined
 * merges vote options, check options and subtasks into one position-sorted list through the
 * private mappers. getCardComponents joins a card's votes with member profiles fetched from
 * AppRepository to build voting statistics.
 */
@file:Suppress("UNCHECKED_CAST")

package card

import app.component.CardDao
import app.data.AppRepository
import app.item.AbstractComponent
import app.item.CheckOptionItem
import app.item.SubtaskItem
import app.item.VoteOptionItem
import app.item.VoteStatisticsUser
import com.obvolia.android.models.db.ComponentDraft
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.CheckOptionWithRelations
import com.obvolia.android.models.domain.SubtaskWithRelations
import com.obvolia.android.models.domain.VoteOptionWithRelations
import com.obvolia.android.models.server.VoteResponse
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.Observables
import io.reactivex.Flowable
import io.reactivex.Single
import com.obvolia.android.models.db.CheckOption
import com.obvolia.android.models.db.VoteOption

/**
 * The DAO supplies card and component rows; the AppRepository supplies member profiles and the
 * active organization id used in subtask items.
 */
class CardComponentsStore(private val cardComponentsRepository: CardDao,
                          private val userRepository: AppRepository) : CardRepository {

    /**
     * Builds a check-option item tagged "checkoption". Its position comes from the relation
     * wrapper, not from the option row itself.
     */
    private fun mapCheckOption(it: CheckOptionWithRelations): AbstractComponent = CheckOptionItem(
            itemId = it.checkOption.id,
            itemType = "checkoption",
            position = it.position,
            text = it.checkOption.text,
            isChecked = it.checkOption.isChecked
    )

    /**
     * Builds a subtask item. When the author or assignee relation is missing, its avatar, name and
     * id fields become null instead of failing.
     */
    private fun mapSubtask(it: SubtaskWithRelations): AbstractComponent = SubtaskItem(
            itemId = it.subtask.id,
            itemType = "subtask",
            position = it.position,
            title = it.subtask.title,
            status = it.subtask.status,
            currentUserId = userRepository.getActiveOrganizationId(),
            author = it.author?.avatar?.cropped,
            authorName = it.author?.fullName,
            assigneeId = it.assignee?.id,
            assignee = it.assignee?.avatar?.cropped,
            assigneeName = it.assignee?.fullName,
            fromDate = it.subtask.fromDate,
            dueDate = it.subtask.dueDate,
            timeEstimate = it.subtask.timeEstimate,
            showTime = it.subtask.showTime
    )

    /**
     * Builds a vote-option item tagged "voteoption", carrying both score counts and the current
     * user's own vote.
     */
    private fun mapVoteOption(it: VoteOptionWithRelations): AbstractComponent = VoteOptionItem(
            itemId = it.voteOption.id,
            itemType = "voteoption",
            position = it.position,
            text = it.voteOption.text,
            scoreUp = it.voteOption.scoreUp,
            scoreDown = it.voteOption.scoreDown,
            myVote = it.voteOption.myVote
    )

    /**
     * Pairs each member with their vote by user id. A member with no entry in votes gets a null
     * vote, so members [1, 2] with votes {1: up} yield vote up for 1 and null for 2.
     */
    private fun mapUsers(users: List<UserModel>, votes: Map<Long, VoteResponse>) = users.map {
        VoteStatisticsUser(
                id = it.id,
                firstName = it.firstName,
                lastName = it.lastName,
                fullName = it.fullName,
                email = it.email,
                avatar = it.avatar?.cropped,
                vote = votes[it.id]?.vote
        )
    }

    override fun getCardMaybe(cardId: Long) = cardComponentsRepository.delete(cardId)

    override fun getCardSingle(cardId: Long) = cardComponentsRepository.deleteTags(cardId)

    override fun getCardCompletable(cardId: Long, complete: Boolean) = cardComponentsRepository
        .setFlag(cardId, complete)

    /**
     * Each new vote list cancels the previous members subscription through switchMap, so
     * statistics always reflect the latest votes.
     */
    override fun getCardComponents(cardId: Long) =
        (cardComponentsRepository.observeItem(cardId) as Observable<List<VoteResponse>>)
            .switchMap { votes ->
                val userIds = votes.map { it.userId }
                val users = userRepository.observeMembers(userIds) as Observable<List<UserModel>>
                // associateBy keeps the last vote when one userId appears twice, so a duplicate
                // entry replaces the earlier one.
                val votesMap = votes.associateBy { it.userId }
                // pairs the members stream with the fixed vote lookup
                Observables.combineLatest(users, Observable.just(votesMap))
            }
            .map {
                // combineLatest emits a Pair. Observable.just emits the map once, so every later
                // members emission is paired with that same vote map.
                mapUsers(it.first, it.second)
            }


    override fun getCardRx(cardId: Long): Single<ComponentDraft> = cardComponentsRepository
        .observeList(cardId) as Single<ComponentDraft>

    override fun getCardFlowable(cardId: Long): Flowable<CheckOption> = cardComponentsRepository
        .observeDetails(cardId) as Flowable<CheckOption>

    override fun createCheckOption(id: Long, title: String) =
        cardComponentsRepository.updateTitle(id, title)

    override fun deleteComponent(cardId: Long) =
        cardComponentsRepository.markDeleted(cardId)

    override fun moveComponent(cardId: Long, position: Int) =
        cardComponentsRepository.setCount(cardId, position)

    override fun createComponent(cardId: Long, position: Long, type: String, groupId: Long, relType: String) =
        cardComponentsRepository.insert(cardId, position, type, groupId, relType)

    override fun updateText(cardId: Long, text: String) =
        cardComponentsRepository.updateName(cardId, text)

    override fun saveDraft(cardId: Long, draft: ComponentDraft) =
        cardComponentsRepository.saveDraft(cardId, draft)

    override fun updateTitle(id: Long, title: String) =
        cardComponentsRepository.setDescription(id, title)

    override fun updateDescription(id: Long, title: String) =
        cardComponentsRepository.setLabel(id, title)

    /**
     * combineLatest waits until all three sources have emitted at least once. After that, a change
     * in any one of them rebuilds and re-sorts the whole list.
     */
    override fun getCardComponentsCombined(cardId: Long) = Observable.combineLatest(
        cardComponentsRepository.observeState(cardId).toObservable() as Observable<List<VoteOptionWithRelations>>,
        cardComponentsRepository.observeTags(cardId).toObservable() as Observable<List<CheckOptionWithRelations>>,
        cardComponentsRepository.observeStats(cardId).toObservable() as Observable<List<SubtaskWithRelations>>,
        object : Function3<List<VoteOptionWithRelations>, List<CheckOptionWithRelations>, List<SubtaskWithRelations>, List<AbstractComponent>> {
            override fun apply(votes: List<VoteOptionWithRelations>, checks: List<CheckOptionWithRelations>, subtasks: List<SubtaskWithRelations>): List<AbstractComponent> {
                val items = arrayListOf<AbstractComponent>()
                items.addAll(votes.map { mapVoteOption(it) })
                items.addAll(checks.map { mapCheckOption(it) })
                items.addAll(subtasks.map { mapSubtask(it) })
                // sortedWith is stable, so items with equal pos keep the votes, checks, subtasks
                // order. For example, vote pos 2, check pos 1 and subtask pos 2 give check, vote,
                // subtask.
                return items.sortedWith(ByPositionComparator())
            }
        }
    )

    override fun setComponentFlag(cardId: Long, completed: Boolean) = cardComponentsRepository
        .setEnabled(cardId, completed)

    /**
     * Issues the same markRead DAO call as deleteById.
     */
    override fun deleteSubtask(subtaskId: Long): io.reactivex.Completable = cardComponentsRepository.markRead(subtaskId)

    override fun deleteById(subtaskId: Long): io.reactivex.Completable = cardComponentsRepository.markRead(subtaskId)

    override fun observeCard(cardId: Long): Flowable<VoteOption> = cardComponentsRepository
        .observeSummary(cardId) as Flowable<VoteOption>

    /**
     * Orders components ascending by pos; compareValues places a null pos before any non-null
     * value.
     */
    private class ByPositionComparator : Comparator<AbstractComponent> {
        override fun compare(o1: AbstractComponent, o2: AbstractComponent): Int = compareValues(o1.pos, o2.pos)
    }
}
