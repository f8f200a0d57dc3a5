/*
 * Reactive data access for boards, cards, labels, members and kanban moves, layered on
 * CardRepeatDao. Writes return Completable, one-off reads return Single, and live queries return
 * Observable or PublishRelay. getCurrentUserId, getActiveBoardName and getCardName answer
 * synchronously. Kotlin callers that omit trailing arguments go through the nested DefaultImpls
 * helpers, which fill in the defaults and then call the implementation.
 */
package app.card.members;

import com.obvolia.android.models.db.AttachmentModel;
import com.obvolia.android.models.db.BoardColumnModel;
import com.obvolia.android.models.db.CardModel;
import com.obvolia.android.models.db.TaskStatus;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.domain.CardAttachmentFull;
import com.obvolia.android.models.domain.CardWithRelations;
import com.obvolia.android.ui.card.detail.zaldania.delegate.items.CardAddition;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.coroutines.Continuation;

import com.jakewharton.rxrelay2.PublishRelay;

import app.adapter.model.ListItem;
import app.cards.model.BaseGroupMember;
import app.follow.FollowerItem;

/**
 * Its two suspend members are declared in CardRepeatDao, in Kotlin. The rest return
 * Completable, Single, Observable or Flow streams.
 */
public interface BoardDao extends CardRepeatDao {

    Observable<Pair<Integer, Integer>> observeBoard(long boardId);

    /**
     * A PublishRelay emits only values pushed after subscription and never terminates.
     */
    PublishRelay<Long> observeAllBoards();

    Single<CardWithRelations> getCard(long cardId);

    PublishRelay<Triple<TaskStatus, Boolean, BoardColumnModel>> observeActiveBoards();

    /**
     * The deadline is a boxed Long, so the signature accepts null.
     */
    Completable setCardDeadline(long cardId, Long deadline);

    Observable<List<UserModel>> observeLabels(long boardId);

    Completable setCardCompleted(long cardId, boolean completed);

    Completable favoriteCard(long cardId, boolean favorite);

    long getCurrentUserId();

    Completable setCardArchived(long cardId, boolean archived);

    Single<CardModel> linkCard(long cardId, String link);

    Completable updateCardBoardOrder(long cardId, long order);

    String getActiveBoardName();

    /**
     * Labels to add and labels to remove are passed as two separate lists in one call, not as a
     * full replacement list.
     */
    Completable updateCardLabels(long cardId, List<Long> addedLabelIds, List<Long> removedLabelIds);

    Completable archiveBoard(long boardId);

    Completable archiveCard(long cardId);

    /**
     * position becomes -1 when omitted, via moveTaskOnKanban$default.
     */
    Completable moveTaskOnKanban(long taskId, long columnId, long position);

    Observable<List<CardAttachmentFull>> observeAllCards(long boardId);

    Observable<Long> observeBoards();

    Observable<List<FollowerItem>> observeCardLabels(long cardId);

    Observable<List<AttachmentModel>> observeCardsByIds(List<Long> cardIds);

    Completable deleteCard(long cardId);

    Completable restoreCard(long cardId);

    PublishRelay<CardAddition> observeBoardsOrdered();

    Observable observeArchivedCards(long boardId);

    Completable deleteAllCardLabels(long cardId);

    /**
     * withDetails becomes false when omitted.
     */
    Observable<CardWithRelations> observeCard(long cardId, boolean withDetails);

    Completable setTaskStatus(TaskStatus status, long taskId);

    String getCardName(long cardId);

    /**
     * includeGuests becomes false when omitted.
     */
    Observable<List<BaseGroupMember>> observeMembers(long cardId, boolean includeGuests);

    Observable<List<ListItem>> observeCards();

    // Applies the Kotlin default arguments of the methods above; a bit in the mask marks an omitted argument.
    abstract class DefaultImpls {
        /**
         * Bit 4 flags the third argument. For example, mask 4 with position 7 calls
         * moveTaskOnKanban(taskId, columnId, -1). A non-null marker means a super call, which this
         * helper refuses with UnsupportedOperationException.
         */
        public static Completable moveTaskOnKanban$default(BoardDao dao, long taskId, long columnId, long position, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: moveTaskOnKanban");
            }
            return dao.moveTaskOnKanban(taskId, columnId, (mask & 4) != 0 ? -1L : position);
        }

        /**
         * Bit 2 flags the second argument, so mask 2 forces withDetails to false whatever was
         * passed, and mask 0 passes it through.
         */
        public static Observable observeCard$default(BoardDao dao, long cardId, boolean withDetails, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeCard");
            }
            return dao.observeCard(cardId, (mask & 2) != 0 ? false : withDetails);
        }

        /**
         * Same scheme as observeCard$default: bit 2 replaces includeGuests with false.
         */
        public static Observable observeMembers$default(BoardDao dao, long cardId, boolean includeGuests, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeMembers");
            }
            return dao.observeMembers(cardId, (mask & 2) != 0 ? false : includeGuests);
        }
    }
}
