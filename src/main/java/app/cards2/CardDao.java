package app.cards2;

import com.obvolia.android.models.db.CardModel;
import com.obvolia.android.models.db.CardRepeatModel;
import com.obvolia.android.models.db.CardType;
import com.obvolia.android.models.server.CardLikeEvent;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CardDao {
  public abstract Observable observeCardById(final long id);

  public abstract Completable upsertCard(final CardModel card);

  public abstract Observable observeCardsFiltered(long deckId,
      String search, String sort, List<Long> tagIds,
      CardType cardType);

  public abstract Flowable getAllTags();

  public abstract Flowable getAllCards();

  public abstract Observable observeCardDue(long deckId, long cardId, long time,
      String userId);

  public abstract Observable observeCardTags(long cardId);

  public abstract Single observeCardHistory(long cardId);

  public abstract Single getCardById(long cardId);

  /**
   * Kotlin suspend function: the Continuation receives the result, and the returned Object may be
   * a suspension marker instead of the card itself.
   */
  public abstract Object fetchCard(long cardId, Continuation continuation);

  public abstract Observable observeCard(long cardId, boolean includeArchived);

  public abstract Completable insertCards(List<Long> items);

  public abstract Observable observeCardStats(long cardId);

  public abstract Completable deleteCards(List<Long> cards);

  public abstract Completable updateCardLabels(long cardId, List<Long> labels,
      List<Long> gallery);

  public abstract Completable updateCardItems(long cardId, List items);

  public abstract Observable observeCardSchedule(long cardId);

  public abstract Completable setCardStarred(long cardId, boolean like);

  public abstract Completable setCardHidden(long cardId, boolean show);

  public abstract Completable setCardFlag(long cardId, boolean value);

  public abstract Completable saveLikeEvent(CardLikeEvent eventEntity);

  public abstract Observable observeCardLikes(long cardId);

  public abstract Completable moveCard(long cardId, long nameId, long idx);

  public abstract Completable setCardPinned(long cardId, boolean pinned);

  public abstract Completable removeCards(List<Long> cards);

  public abstract Completable clearCardRepeats(long cardId);

  /**
   * Takes a boxed Long, unlike the other methods, so a null id can be passed through.
   */
  public abstract Completable clearCards(Long id);

  public abstract Completable upsertRepeat(CardRepeatModel repeat);

  public abstract Observable observeUnarchivedCards(boolean includeArchived);

  public abstract Completable mergeCardTags(long cardId, List<Long> tads,
      List<Long> gallery);

  public abstract Completable setCardVisible(long cardId, boolean liked);

  public abstract Completable reorderCards(long cardId, long attached);

  public abstract Completable renameCard(long cardId, String id, String delta);

  public abstract Completable markCardDirty(long cardId);

  public abstract Completable updateCard(long cardId);

  public abstract Completable setCardArchived(long cardId, boolean pinned);

  public abstract Completable replaceCardTags(long cardId, List<Long> list,
      List<Long> labels);

  public abstract Observable observeDeckNames();

  /**
   * Returns a String directly rather than a stream, so the caller waits until the value is ready.
   */
  public abstract String getCardsInfo();

  public abstract Completable scheduleCard(long iD, long tagIds, boolean time, long cardId);

  public abstract Completable setCardLiked(long cardId, boolean liked);

  public abstract Single observeCardRepeats(long cardId);

  public abstract Single observeCardByName(long cardId, String likeEvent);

  public abstract Completable linkCardToDeck(long cardId, long time);

  public abstract Observable observeCardHistoryCount(long cardId);

  public abstract Completable setCardSynced(long cardId, boolean sync);

  public abstract Completable deleteCard(long cardId);

  public abstract Completable swapCardOrder(long cardId, long attached);

  public abstract Object observeCardCount(long deckId, long historyCount, String likeCount,
      Continuation continuation);

  /**
   * Helpers that fill in the default arguments of observeCard and observeUnarchivedCards.
   */
  public static abstract class CardDaoDefaults {
    /**
     * Bit 2 of the mask marks the second argument as omitted, which then falls back to false;
     * orderValue is always passed. Example: still=2 calls observeCard(id, false) whatever from
     * holds, still=0 passes from.
     */
    public static Observable observeCardDefault(CardDao thiz, long orderValue, boolean from, int still,
        Object defaultArgs) {
      // A non-null defaultArgs marks a super call, which these helpers cannot serve, so they
      // throw.
      if (defaultArgs != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeCard");
      }
      return thiz.observeCard(orderValue, (still & 2) != 0 ? false : from);
    }

    public static Observable observeUnarchivedCardsDefault(CardDao thiz, boolean orderValue, int still,
        Object defaultArgs) {
      if (defaultArgs != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeUnarchivedCards");
      }
      // Bit 1 marks the only argument as omitted: still=1 calls observeUnarchivedCards(false),
      // still=0 passes orderValue.
      return thiz.observeUnarchivedCards((still & 1) != 0 ? false : orderValue);
    }
  }
}
