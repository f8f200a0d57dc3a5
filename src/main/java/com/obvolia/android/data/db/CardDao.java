/*
 * Data access for cards and their related rows, offered in several styles: blocking getters and
 * writers, RxJava Single and Flowable streams, coroutine Flows, and PagingSources for paged lists.
 * Many queries are scoped by organisation, group and user ids, and many take an archived flag. The
 * nested DefaultImpls helpers fill omitted arguments from a bit mask before delegating to the
 * interface method. Callers that leave those arguments out therefore get these defaults: archived
 * false, limit Integer.MAX_VALUE, offset 0, and chat type CARD's ordinal.
 */
package com.obvolia.android.data.db;

import com.obvolia.android.models.db.PrineTra;
import com.obvolia.android.models.db.CardModel;
import com.obvolia.android.models.db.ChatType;
import com.obvolia.android.models.db.ComponentDraft;
import com.obvolia.android.models.domain.CardWithRelations;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import androidx.paging.PagingSource;

import kotlinx.coroutines.flow.Flow;

public interface CardDao {

  /**
   * Returns a Single, so it emits one value and does not follow later changes;
   * observeCardFirstComponent and loadCard behave the same way.
   */
  Single observeCard(long id);

  Flowable observeCardDetails(long id);

  /** The organisation's cards that wait on the user (the cards tab's badge). */
  Flow<Integer> observeCardsCount(long orgId, long userId);

  CardModel getCard(long id);

  Single getCardWithRelations(long id);

  void insertCard(CardModel model);

  long insertOrReplaceCard(CardModel model);

  List getCardsByIds(List ids);

  Flow observeCardFlow(long chatId, long id);

  List upsertCards(List cards);

  Flow observeSubCards(long parentId);

  List getAllCards();

  void saveAll(List cards);

  void deleteCards(List cards);

  Flow observeCardsByParent(long organizationId, long parentId);

  Flowable observeCardsLimited(long id, int limit, int offset);

  Flow observeCardsInChat(long organizationId, long userId);

  Flow observeCardsInBoard(long organizationId, long boardId, long userId);

  Flow observeActiveCardsREFACH(long organizationId, long userId, long groupId, boolean archived, int limit, int offset);

  void updateParent(long cardId, long parentId);

  PrineTra getPrineTra(long cardId);

  long insertPrineTra(PrineTra member);

  /**
   * Single-column writers keyed by cardId. They return void, so a caller cannot tell whether any
   * row matched the id.
   */
  void setArchived(long cardId, boolean archived);
  void setFollowed(long cardId, boolean isFollowed);
  void setUnread(long cardId, boolean isUnread);
  void setLikes(long cardId, long likes);
  void moveCard(long cardId, long sortGroup);
  void deletePrineTra(List cardIds);

  void saveDraft(long cardId, ComponentDraft draft);

  /**
   * The PagingSource queries take the archived flag last, and their DefaultImpls helpers
   * substitute false when it is omitted.
   */
  PagingSource observeUnarchivedWithRelationsLiteSortByLastVisitedREFACH(long organizationId, long groupId, boolean archived);

  PagingSource observeFavoriteCardsREFACH(long organizationId, long groupId, boolean archived);

  void updateArchived(long cardId, boolean archived, long updatedAt);

  PagingSource observeEvneTixREFACH(long organizationId, long groupId, long userId, boolean archived);

  PagingSource observeDoneCardsREFACH(long organizationId, long groupId, long componentId, boolean archived);

  PagingSource observeRepeatableCardsREFACH(long organizationId, long groupId, boolean archived);

  Flowable observeUnarchivedCount(long groupId, long chatId, boolean archived);

  void setDone(long cardId, boolean done);

  Flowable observeUnarchivedWithRelations(long organizationId, long groupId, int limit, int offset, boolean archived);

  PagingSource observeUnarchivedWithRelationsLiteSortByUpdatedREFACH(long organizationId, long groupId, boolean archived);

  PagingSource observeUnarchivedWithRelationsLiteSortByDueDateREFACH(long organizationId, long groupId, long currentDate, boolean archived);

  PagingSource observeUnarchivedWithRelationsLiteSortByCreatedREFACH(long organizationId, long groupId, boolean archived);

  void updateLastVisited(long cardId, long time);

  void setCompleted(long cardId, boolean completed);

  void setRepeatable(long cardId, boolean repeatable);

  void setFavorite(long cardId, boolean favorite);

  Flow observeCardsInChatFacade(long orgId, long userId, long cardId);

  Flow observeCardsInFormFacade(long orgId, long userId, long formId);

  Flow observeCardsInColumnFacade(long orgId, long userId, long boardId, long columnId);

  /**
   * chatType is a plain int; the default helper passes ChatType.CARD.ordinal(), so reordering the
   * ChatType constants changes the value sent by default.
   */
  Flowable getCardsWithChats(long orgId, long userId, int chatType);

  Flowable<List<CardModel>> observeCardsSince(long orgId, long since);

  Flow observeCardsInGroupFacade(long orgId, long userId, long groupId);

  Flowable observeCardComponents(long cardId);

  Single observeCardFirstComponent(long cardId);

  Flowable<PrineTra> observeCardChildren(long parentId);

  Flowable observeVeltaVik(long cardId);

  Flowable observeFormCards(long organizationId, long formId);

  Flow observeCardsByPosition(long orgId, long userId, long p1, long p2);

  CardModel findCard(long id);

  Single loadCard(long id);

  // Helpers that fill in default arguments for the methods above; each bit of the mask marks an omitted argument.
  abstract class DefaultImpls {
    public static Flowable getCardsWithChats$default(CardDao dao, long orgId, long userId, int chatType, int mask, Object handler) {
      // Only a null handler is accepted; any other value throws UnsupportedOperationException
      // before the DAO is called. Every helper below starts the same way.
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCardsWithChats");
      }
      // Mask bits follow parameter position (1 = orgId, 2 = userId, 4 = chatType). With mask 4 the
      // call becomes getCardsWithChats(orgId, userId, ChatType.CARD.ordinal()), and the chatType
      // argument is ignored.
      return dao.getCardsWithChats(orgId, userId, (mask & 4) != 0 ? ChatType.CARD.ordinal() : chatType);
    }

    public static Flow observeActiveCardsREFACH$default(CardDao dao, long organizationId, long userId, long groupId, boolean archived, int limit, int offset, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeActiveCardsREFACH");
      }
      // Bits 8, 0x10 and 0x20 mark archived, limit and offset, the fourth to sixth parameters. For
      // example, mask 0x38 gives observeActiveCardsREFACH(org, user, group, false,
      // Integer.MAX_VALUE, 0), an unbounded read from the start. The three ids have no default and
      // are always passed through.
      return dao.observeActiveCardsREFACH(organizationId, userId, groupId, (mask & 8) != 0 ? false : archived,
          (mask & 0x10) != 0 ? Integer.MAX_VALUE : limit, (mask & 0x20) != 0 ? 0 : offset);
    }

    public static PagingSource observeDoneCardsREFACH$default(CardDao dao, long organizationId, long groupId, long componentId, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeDoneCardsREFACH");
      }
      // Archived is the fourth parameter here, so its bit is 8, not 4 as in the helpers with two
      // ids. componentId has no default.
      return dao.observeDoneCardsREFACH(organizationId, groupId, componentId, (mask & 8) != 0 ? false : archived);
    }

    public static PagingSource observeEvneTixREFACH$default(CardDao dao, long organizationId, long groupId, long userId, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeEvneTixREFACH");
      }
      // Same layout as the done-cards helper: bit 8 resets archived to false, and userId is always
      // passed through.
      return dao.observeEvneTixREFACH(organizationId, groupId, userId, (mask & 8) != 0 ? false : archived);
    }

    public static PagingSource observeFavoriteCardsREFACH$default(CardDao dao, long organizationId, long groupId, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeFavoriteCardsREFACH");
      }
      // With only two ids before it, archived sits third and uses bit 4; mask 4 turns a true
      // argument into false.
      return dao.observeFavoriteCardsREFACH(organizationId, groupId, (mask & 4) != 0 ? false : archived);
    }

    public static PagingSource observeRepeatableCardsREFACH$default(CardDao dao, long organizationId, long groupId, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeRepeatableCardsREFACH");
      }
      // Same as the favourites helper: bit 4 resets archived to false.
      return dao.observeRepeatableCardsREFACH(organizationId, groupId, (mask & 4) != 0 ? false : archived);
    }

    public static Flowable observeUnarchivedCount$default(CardDao dao, long groupId, long chatId, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeUnarchivedCount");
      }
      // Bit 4 resets archived to false; groupId and chatId are always passed through.
      return dao.observeUnarchivedCount(groupId, chatId, (mask & 4) != 0 ? false : archived);
    }

    public static Flowable observeUnarchivedWithRelations$default(CardDao dao, long organizationId, long groupId, int limit, int offset, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeUnarchivedWithRelations");
      }
      // Archived is fifth here, so its bit is 0x10. Limit and offset have no default, so a mask of
      // 4 or 8 changes nothing and the passed values are used.
      return dao.observeUnarchivedWithRelations(organizationId, groupId, limit, offset, (mask & 0x10) != 0 ? false : archived);
    }

    public static PagingSource observeUnarchivedWithRelationsLiteSortByCreatedREFACH$default(CardDao dao, long organizationId, long groupId, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeUnarchivedWithRelationsLiteSortByCreatedREFACH");
      }
      // Bit 4 resets archived to false; the two ids are passed unchanged.
      return dao.observeUnarchivedWithRelationsLiteSortByCreatedREFACH(organizationId, groupId, (mask & 4) != 0 ? false : archived);
    }

    public static PagingSource observeUnarchivedWithRelationsLiteSortByDueDateREFACH$default(CardDao dao, long organizationId, long groupId, long currentDate, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeUnarchivedWithRelationsLiteSortByDueDateREFACH");
      }
      // currentDate takes the third slot, pushing archived to bit 8. currentDate itself has no
      // default and is passed through unchanged.
      return dao.observeUnarchivedWithRelationsLiteSortByDueDateREFACH(organizationId, groupId, currentDate, (mask & 8) != 0 ? false : archived);
    }

    public static PagingSource observeUnarchivedWithRelationsLiteSortByLastVisitedREFACH$default(CardDao dao, long organizationId, long groupId, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeUnarchivedWithRelationsLiteSortByLastVisitedREFACH");
      }
      // Bit 4 resets archived to false, as in the created-order helper.
      return dao.observeUnarchivedWithRelationsLiteSortByLastVisitedREFACH(organizationId, groupId, (mask & 4) != 0 ? false : archived);
    }

    public static PagingSource observeUnarchivedWithRelationsLiteSortByUpdatedREFACH$default(CardDao dao, long organizationId, long groupId, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeUnarchivedWithRelationsLiteSortByUpdatedREFACH");
      }
      // Bit 4 resets archived to false; the other arguments are passed unchanged.
      return dao.observeUnarchivedWithRelationsLiteSortByUpdatedREFACH(organizationId, groupId, (mask & 4) != 0 ? false : archived);
    }
  }
}
