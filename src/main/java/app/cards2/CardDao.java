package app.cards2;

import com.obvolia.android.models.db.CardModel;
import com.obvolia.android.models.db.CardRepeatModel;
import com.obvolia.android.models.db.CardType;
import com.obvolia.android.models.server.CardLikeEvent;

import cw.b_2;
import cw.h_2;
import cw.p_2;
import cw.w_2;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CardDao {
  public abstract p_2 observeCardById(final long id);

  public abstract b_2 upsertCard(final CardModel card);

  public abstract p_2 observeCardsFiltered(long deckId,
      String search, String sort, List tagIds,
      CardType cardType);

  public abstract h_2 getAllTags();

  public abstract h_2 getAllCards();

  public abstract p_2 observeCardDue(long deckId, long cardId, long time,
      String userId);

  public abstract p_2 observeCardTags(long cardId);

  public abstract w_2 observeCardHistory(long cardId);

  public abstract w_2 getCardById(long cardId);

  /**
   * Kotlin suspend function: the Continuation receives the result, and the returned Object may be
   * a suspension marker instead of the card itself.
   */
  public abstract Object fetchCard(long cardId, Continuation continuation);

  public abstract p_2 observeCard(long cardId, boolean includeArchived);

  public abstract b_2 insertCards(List items);

  public abstract p_2 observeCardStats(long cardId);

  public abstract b_2 deleteCards(List cards);

  public abstract b_2 updateCardLabels(long cardId, List labels,
      List gallery);

  public abstract b_2 updateCardItems(long cardId, List items);

  public abstract p_2 observeCardSchedule(long cardId);

  public abstract b_2 setCardStarred(long cardId, boolean like);

  public abstract b_2 setCardHidden(long cardId, boolean show);

  public abstract b_2 setCardFlag(long cardId, boolean value);

  public abstract b_2 saveLikeEvent(CardLikeEvent eventEntity);

  public abstract p_2 observeCardLikes(long cardId);

  public abstract b_2 moveCard(long cardId, long nameId, long idx);

  public abstract b_2 setCardPinned(long cardId, boolean pinned);

  public abstract b_2 removeCards(List cards);

  public abstract b_2 clearCardRepeats(long cardId);

  /**
   * Takes a boxed Long, unlike the other methods, so a null id can be passed through.
   */
  public abstract b_2 clearCards(Long id);

  public abstract b_2 upsertRepeat(CardRepeatModel repeat);

  public abstract p_2 observeUnarchivedCards(boolean includeArchived);

  public abstract b_2 mergeCardTags(long cardId, List tads,
      List gallery);

  public abstract b_2 setCardVisible(long cardId, boolean liked);

  public abstract b_2 reorderCards(long cardId, long attached);

  public abstract b_2 renameCard(long cardId, String id, String delta);

  public abstract b_2 markCardDirty(long cardId);

  public abstract b_2 updateCard(long cardId);

  public abstract b_2 setCardArchived(long cardId, boolean pinned);

  public abstract b_2 replaceCardTags(long cardId, List list,
      List labels);

  public abstract p_2 observeDeckNames();

  /**
   * Returns a String directly rather than a stream, so the caller waits until the value is ready.
   */
  public abstract String getCardsInfo();

  public abstract b_2 scheduleCard(long iD, long tagIds, boolean time, long cardId);

  public abstract b_2 setCardLiked(long cardId, boolean liked);

  public abstract w_2 observeCardRepeats(long cardId);

  public abstract w_2 observeCardByName(long cardId, String likeEvent);

  public abstract b_2 linkCardToDeck(long cardId, long time);

  public abstract p_2 observeCardHistoryCount(long cardId);

  public abstract b_2 setCardSynced(long cardId, boolean sync);

  public abstract b_2 deleteCard(long cardId);

  public abstract b_2 swapCardOrder(long cardId, long attached);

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
    public static p_2 observeCardDefault(CardDao thiz, long orderValue, boolean from, int still,
        Object defaultArgs) {
      // A non-null defaultArgs marks a super call, which these helpers cannot serve, so they
      // throw.
      if (defaultArgs != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeCard");
      }
      return thiz.observeCard(orderValue, (still & 2) != 0 ? false : from);
    }

    public static p_2 observeUnarchivedCardsDefault(CardDao thiz, boolean orderValue, int still,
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
