package card

import app.item.AbstractComponent
import app.item.VoteStatisticsUser
import com.obvolia.android.models.db.CheckOption
import com.obvolia.android.models.db.ComponentDraft
import com.obvolia.android.models.db.VoteOption
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The card components interactor: the votes, checklist options and subtasks of a card, and the
 * card's unsent component draft. CardComponentsStore implements it; the card, vote, check and
 * subtask screens call it.
 */
interface CardRepository {

    /** Deletes a check option on the server, then locally. */
    fun getCardMaybe(cardId: Long): Completable

    /** Deletes a vote option on the server, then locally. */
    fun getCardSingle(cardId: Long): Completable

    /** Checks or unchecks a check option. */
    fun getCardCompletable(cardId: Long, complete: Boolean): Completable

    /** The members of the card with the vote each gave on a vote option. */
    fun getCardComponents(cardId: Long): Observable<List<VoteStatisticsUser>>

    /** The card's saved component draft. */
    fun getCardRx(cardId: Long): Single<ComponentDraft>

    fun getCardFlowable(cardId: Long): Flowable<CheckOption>

    /** Edits the text of a check option. */
    fun createCheckOption(id: Long, title: String): Completable

    /** Removes a vote option locally. */
    fun deleteComponent(cardId: Long): Completable

    /** Casts a vote (1 up, -1 down, 0 none) on a vote option. */
    fun moveComponent(cardId: Long, position: Int): Completable

    /** Moves a component of the card after the one given by groupId and relType. */
    fun createComponent(cardId: Long, position: Long, type: String, groupId: Long, relType: String): Completable

    /** Edits the text of a vote option. */
    fun updateText(cardId: Long, text: String): Completable

    fun saveDraft(cardId: Long, draft: ComponentDraft): Completable

    /** Adds a check option to the card. */
    fun updateTitle(id: Long, title: String): Completable

    /** Adds a vote option to the card. */
    fun updateDescription(id: Long, title: String): Completable

    /** Votes, check options and subtasks of the card in one list ordered by position. */
    fun getCardComponentsCombined(cardId: Long): Observable<List<AbstractComponent>>

    /** Completes or reopens a subtask. */
    fun setComponentFlag(cardId: Long, completed: Boolean): Completable

    /** Declines a subtask (its assignee, `subtask.decline`); the answer is stored. */
    fun deleteSubtask(subtaskId: Long): Completable

    /** Declines a subtask, as [deleteSubtask] does: the subtask detail's Decline. */
    fun deleteById(subtaskId: Long): Completable

    fun observeCard(cardId: Long): Flowable<VoteOption>
}
