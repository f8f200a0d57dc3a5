package com.obvolia.android.data.db;

import com.obvolia.android.models.db.PrineTra;
import com.obvolia.android.models.db.CardModel;
import com.obvolia.android.models.db.ChatType;
import com.obvolia.android.models.db.ComponentDraft;
import com.obvolia.android.models.domain.CardWithRelations;

import cw.h_2;
import cw.w_2;

import java.util.List;

import o4.l0_2;

import app.flow.g_2;

public interface CardDao {

  w_2 observeCard(long id);

  h_2 observeCardDetails(long id);

  CardModel getCard(long id);

  CardWithRelations getCardWithRelations(long id);

  void insertCard(CardModel model);

  long insertOrReplaceCard(CardModel model);

  List getCardsByIds(List ids);

  g_2 observeCardFlow(long chatId, long id);

  List upsertCards(List cards);

  g_2 observeSubCards(long parentId);

  List getAllCards();

  void saveAll(List cards);

  void deleteCards(List cards);

  g_2 observeCardsByParent(long organizationId, long parentId);

  h_2 observeCardsLimited(long id, int limit, int offset);

  g_2 observeCardsInChat(long organizationId, long userId);

  g_2 observeCardsInBoard(long organizationId, long boardId, long userId);

  /**
   * Through DefaultImpls, an omitted archived becomes false, limit becomes Integer.MAX_VALUE and
   * offset becomes 0.
   */
  g_2 observeActiveCardsREFACH(long organizationId, long userId, long groupId, boolean archived, int limit, int offset);

  void updateParent(long cardId, long parentId);

  PrineTra getPrineTra(long cardId);

  long insertPrineTra(PrineTra member);

  void setArchived(long cardId, boolean archived);

  void saveDraft(long cardId, ComponentDraft draft);

  l0_2 observeUnarchivedWithRelationsLiteSortByLastVisitedREFACH(long organizationId, long groupId, boolean archived);

  l0_2 observeFavoriteCardsREFACH(long organizationId, long groupId, boolean archived);

  void updateArchived(long cardId, boolean archived, long updatedAt);

  l0_2 observeEvneTixREFACH(long organizationId, long groupId, long userId, boolean archived);

  l0_2 observeDoneCardsREFACH(long organizationId, long groupId, long componentId, boolean archived);

  l0_2 observeRepeatableCardsREFACH(long organizationId, long groupId, boolean archived);

  h_2 observeUnarchivedCount(long groupId, long chatId, boolean archived);

  void setDone(long cardId, boolean done);

  /**
   * Unlike observeActiveCardsREFACH, limit and offset have no defaults here. Only archived can be
   * omitted.
   */
  h_2 observeUnarchivedWithRelations(long organizationId, long groupId, int limit, int offset, boolean archived);

  l0_2 observeUnarchivedWithRelationsLiteSortByUpdatedREFACH(long organizationId, long groupId, boolean archived);

  l0_2 observeUnarchivedWithRelationsLiteSortByDueDateREFACH(long organizationId, long groupId, long currentDate, boolean archived);

  l0_2 observeUnarchivedWithRelationsLiteSortByCreatedREFACH(long organizationId, long groupId, boolean archived);

  void updateLastVisited(long cardId, long time);

  void setCompleted(long cardId, boolean completed);

  void setRepeatable(long cardId, boolean repeatable);

  void setFavorite(long cardId, boolean favorite);

  g_2 observeCardsInChatFacade(long orgId, long userId, long cardId);

  g_2 observeCardsInFormFacade(long orgId, long userId, long formId);

  g_2 observeCardsInColumnFacade(long orgId, long userId, long boardId, long columnId);

  /**
   * chatType is an int ordinal, not a ChatType. When omitted, DefaultImpls supplies
   * ChatType.CARD.ordinal().
   */
  h_2 getCardsWithChats(long orgId, long userId, int chatType);

  g_2 observeCardsInGroupFacade(long orgId, long userId, long groupId);

  h_2 observeCardComponents(long cardId);

  w_2 observeCardFirstComponent(long cardId);

  h_2 observeCardChildren(long parentId);

  h_2 observeVeltaVik(long cardId);

  h_2 observeFormCards(long organizationId, long formId);

  g_2 observeCardsByPosition(long orgId, long userId, long p1, long p2);

  CardModel findCard(long id);

  w_2 loadCard(long id);

  // Helpers that fill in default arguments for the methods above; each bit of the mask marks an omitted argument.
  abstract class DefaultImpls {
    /**
     * Mask bits follow argument position after dao: 1 marks the first, 2 the second, 4 the third,
     * and so on. Here 4 is chatType, so reordering the ChatType constants changes this default.
     */
    public static h_2 getCardsWithChats$default(CardDao dao, long orgId, long userId, int chatType, int mask, Object handler) {
      // A non-null handler would mean a super call with defaults, which this target rejects. Every
      // helper below throws the same way.
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCardsWithChats");
      }
      return dao.getCardsWithChats(orgId, userId, (mask & 4) != 0 ? ChatType.CARD.ordinal() : chatType);
    }

    /**
     * Here 8 is archived, 0x10 is limit and 0x20 is offset. Example: mask 0x30 queries with limit
     * Integer.MAX_VALUE and offset 0, in effect no paging, while archived stays as passed.
     */
    public static g_2 observeActiveCardsREFACH$default(CardDao dao, long organizationId, long userId, long groupId, boolean archived, int limit, int offset, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeActiveCardsREFACH");
      }
      return dao.observeActiveCardsREFACH(organizationId, userId, groupId, (mask & 8) != 0 ? false : archived,
          (mask & 0x10) != 0 ? Integer.MAX_VALUE : limit, (mask & 0x20) != 0 ? 0 : offset);
    }

    /**
     * archived is the fourth argument here, so bit 8 defaults it to false. The draft and due-date
     * helpers work the same way.
     */
    public static l0_2 observeDoneCardsREFACH$default(CardDao dao, long organizationId, long groupId, long componentId, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeDoneCardsREFACH");
      }
      return dao.observeDoneCardsREFACH(organizationId, groupId, componentId, (mask & 8) != 0 ? false : archived);
    }

    public static l0_2 observeEvneTixREFACH$default(CardDao dao, long organizationId, long groupId, long userId, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeEvneTixREFACH");
      }
      return dao.observeEvneTixREFACH(organizationId, groupId, userId, (mask & 8) != 0 ? false : archived);
    }

    /**
     * Where archived is the third argument, bit 4 defaults it to false. This applies to the
     * favorite, repeatable, count, created, last-visited and updated helpers.
     */
    public static l0_2 observeFavoriteCardsREFACH$default(CardDao dao, long organizationId, long groupId, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeFavoriteCardsREFACH");
      }
      return dao.observeFavoriteCardsREFACH(organizationId, groupId, (mask & 4) != 0 ? false : archived);
    }

    public static l0_2 observeRepeatableCardsREFACH$default(CardDao dao, long organizationId, long groupId, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeRepeatableCardsREFACH");
      }
      return dao.observeRepeatableCardsREFACH(organizationId, groupId, (mask & 4) != 0 ? false : archived);
    }

    public static h_2 observeUnarchivedCount$default(CardDao dao, long groupId, long chatId, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeUnarchivedCount");
      }
      return dao.observeUnarchivedCount(groupId, chatId, (mask & 4) != 0 ? false : archived);
    }

    /**
     * Only bit 0x10 is checked, for archived as the fifth argument. limit and offset have no
     * default, so bits 4 and 8 are ignored.
     */
    public static h_2 observeUnarchivedWithRelations$default(CardDao dao, long organizationId, long groupId, int limit, int offset, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeUnarchivedWithRelations");
      }
      return dao.observeUnarchivedWithRelations(organizationId, groupId, limit, offset, (mask & 0x10) != 0 ? false : archived);
    }

    public static l0_2 observeUnarchivedWithRelationsLiteSortByCreatedREFACH$default(CardDao dao, long organizationId, long groupId, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeUnarchivedWithRelationsLiteSortByCreatedREFACH");
      }
      return dao.observeUnarchivedWithRelationsLiteSortByCreatedREFACH(organizationId, groupId, (mask & 4) != 0 ? false : archived);
    }

    public static l0_2 observeUnarchivedWithRelationsLiteSortByDueDateREFACH$default(CardDao dao, long organizationId, long groupId, long currentDate, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeUnarchivedWithRelationsLiteSortByDueDateREFACH");
      }
      return dao.observeUnarchivedWithRelationsLiteSortByDueDateREFACH(organizationId, groupId, currentDate, (mask & 8) != 0 ? false : archived);
    }

    public static l0_2 observeUnarchivedWithRelationsLiteSortByLastVisitedREFACH$default(CardDao dao, long organizationId, long groupId, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeUnarchivedWithRelationsLiteSortByLastVisitedREFACH");
      }
      return dao.observeUnarchivedWithRelationsLiteSortByLastVisitedREFACH(organizationId, groupId, (mask & 4) != 0 ? false : archived);
    }

    public static l0_2 observeUnarchivedWithRelationsLiteSortByUpdatedREFACH$default(CardDao dao, long organizationId, long groupId, boolean archived, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeUnarchivedWithRelationsLiteSortByUpdatedREFACH");
      }
      return dao.observeUnarchivedWithRelationsLiteSortByUpdatedREFACH(organizationId, groupId, (mask & 4) != 0 ? false : archived);
    }
  }
}
