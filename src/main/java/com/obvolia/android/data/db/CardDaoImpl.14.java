/*
 * Reads and writes rows of the card table and turns them into CardModel objects, either alone or
 * wrapped in CardWithRelationsLite with author, task, attachments, subtasks, repeats and card
 * members. The two observe methods share one pattern. They bind query arguments in placeholder
 * order, then walk the cursor twice: first they gather the keys of related rows into per-relation
 * containers, then, after handing those containers to the __fetchRelationship helpers, they build
 * one item per row. Writes call __db.e() before the work, __db.F() only after it succeeds, and
 * __db.j() in a finally. Every method shares __db and the converter instances held in fields.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import b5.k_2;

import com.obvolia.android.models.db.PrineTra;
import com.obvolia.android.models.db.CardModel;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.domain.CardWithRelationsLite;
import com.obvolia.android.models.domain.TaskWithRelations;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import o4.l0_2;

import r.q_2;

import v4.i_2;
import v4.j_2;
import v4.r_2;
import v4.u_2;
import v4.x_2;

import app.flow.g_2;

/**
 * The raw List and ArrayList types and the unchecked casts on lookups below produce unchecked
 * warnings, which this annotation silences.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CardDaoImpl implements CardDao {
  // Every query and write in this class goes through this one instance; the Callable in
  // observeCardsByDate reaches it through CardDaoImpl.getDatabase.
  private final r_2 __db;

  // Splits the stored attachments string into a list for CardModel, and is also used in
  // getAllCards for the users and groups columns of card_members.
  private final IdsConverter __attachmentsConverter = new IdsConverter();

  // Rebuilds componentDraft from its stored string with fromJson in every CardModel mapping,
  // including when the column is NULL.
  private final ComponentDraftConverter __componentDraftConverter = new ComponentDraftConverter();

  private final LongKeyedConverter __longKeyedConverter = new LongKeyedConverter();

  private final MetaInfoAlternativeConverter __metaInfoConverter = new MetaInfoAlternativeConverter();

  private final UserStatusConverter __listConverter = new UserStatusConverter();

  private final UserActivityActionConverter __userActivityActionConverter = new UserActivityActionConverter();

  // Used by insertOrReplaceCard, whose returned long comes from this adapter's l.
  private final j_2 __insertionAdapterOfCardModel;

  private final j_2 __insertionAdapterOfCardModel_1;

  // Used by insertCard, so that method's write goes through this update adapter.
  private final i_2 __updateAdapterOfCardModel;

  private final x_2 __preparedStmtOfCardUpdate;

  private final x_2 __preparedStmtOfArchive;

  // Kept across calls of setCompleted: each call takes it with b() and gives it back with h().
  private final x_2 __preparedStmtOfCompleted;

  private final x_2 __preparedStmtOfClearStatement2;

  private final x_2 __preparedStmtOfClearStatement3;

  private final x_2 __preparedStmtOfModels;

  private final x_2 __preparedStmtOfRea;

  // Returns a g_2 for non-archived cards of orgId. A card is included when userId has a status 1
  // task on it due on or after dateMillis or with no due date, and is not the pendingAssignee. It
  // is also included when userId has a status 1 subtask under the same due rule and the card's
  // joined task is absent or not status 4. Rows come ordered by card id ascending, each with its
  // relations attached.
  @Override
  public g_2 observeCardsByDate(long orgId, long userId, long dateMillis) {
    // The CTE narrows to the org's non-archived cards before the join. With the LEFT JOIN, a card
    // with no task row has every t column NULL, so it can only pass through the second branch via
    // t.cardId IS NULL. There is no DISTINCT, so a card joined to several matching task rows
    // appears once per such row.
    final String _sql = "\n"
            + "            WITH RelevantCards AS (\n"
            + "            SELECT *\n"
            + "            FROM card\n"
            + "            WHERE orgId = ? AND isArchived = 0\n"
            + "            )\n"
            + "            SELECT c.*          \n"
            + "            FROM RelevantCards AS c\n"
            + "            LEFT JOIN  \n"
            + "                task AS t ON c.id = t.cardId  \n"
            + "            WHERE (  \n"
            + "\n"
            + "                -- i'm assignee of the task (not pending)\n"
            + "                (\n"
            + "                    t.assignee LIKE ?\n"
            + "                    AND t.pendingAssignee NOT LIKE ?\n"
            + "                    AND t.status = 1\n"
            + "                    AND (\n"
            + "                        t.dueDate IS NULL\n"
            + "                        OR t.dueDate >= ?\n"
            + "                        )\n"
            + "                )\n"
            + "                \n"
            + "                -- i'm assignee of a subtask\n"
            + "                OR (\n"
            + "                (\n"
            + "                    -- discussion card\n"
            + "                    t.cardId IS NULL\n"
            + "                    -- not-done card\n"
            + "                    OR t.status != 4\n"
            + "                )\n"
            + "                AND EXISTS (SELECT 1 FROM subtask AS sta WHERE\n"
            + "                    sta.cardId = c.id\n"
            + "                    AND sta.assignee = ?\n"
            + "                    AND sta.status = 1\n"
            + "                    AND (\n"
            + "                        sta.dueDate IS NULL\n"
            + "                        OR sta.dueDate >= ?\n"
            + "                        )\n"
            + "                ))\n"
            + "            )\n"
            + "            ORDER BY c.id ASC\n"
            + "        ";
    // Six placeholders, bound in SQL order: orgId, userId for assignee LIKE, userId for
    // pendingAssignee NOT LIKE, dateMillis for the task due date, userId for the subtask assignee,
    // dateMillis for the subtask due date. Editing the SQL means renumbering these.
    final int _argCount = 6;
    final u_2 _statement = u_2.e(_sql, _argCount);
    int _argIndex = 1;
    _statement.t0(_argIndex, orgId);
    _argIndex = 2;
    // A number's text holds no % or _, so both LIKE tests compare whole values, not fragments.
    // When t.pendingAssignee is NULL, NOT LIKE yields NULL and the first branch fails for that
    // row.
    _statement.t0(_argIndex, userId);
    _argIndex = 3;
    _statement.t0(_argIndex, userId);
    _argIndex = 4;
    // Due-date example with dateMillis 1000: a dueDate of NULL or 1000 passes, while 999 fails;
    // the subtask test at position 6 behaves the same way.
    _statement.t0(_argIndex, dateMillis);
    _argIndex = 5;
    _statement.t0(_argIndex, userId);
    _argIndex = 6;
    _statement.t0(_argIndex, dateMillis);
    // The Callable captures this one bound _statement and reuses it on every run; x() is only
    // called from finalize, never after a run. The table names passed here include card, task and
    // subtask, which the SQL reads directly.
    return androidx.room.a_2.a(__db, false, new String[] {"users","board","board_column","board_task","organizations","jobs","departments","user_organization","task","attachments","proxy_component","subtask","card_repeat","card_members","card"}, new Callable<List>() {
      @Override
      public List call() throws Exception {
        // Each run opens a new cursor and closes it in the finally below, even when mapping
        // throws.
        final Cursor _cursor = z4.b_2.c(CardDaoImpl.getDatabase(CardDaoImpl.this), _statement, true, null);
        try {
          // Column positions are looked up by name once per run, before any row is read, and
          // reused for every row in both passes.
          final int _cursorIndexOfId = z4.a_2.d(_cursor, "id");
          final int _cursorIndexOfPreviousCardId = z4.a_2.d(_cursor, "previousCardId");
          final int _cursorIndexOfOrgId = z4.a_2.d(_cursor, "orgId");
          final int _cursorIndexOfChatId = z4.a_2.d(_cursor, "chatId");
          final int _cursorIndexOfTitle = z4.a_2.d(_cursor, "title");
          final int _cursorIndexOfDescription = z4.a_2.d(_cursor, "description");
          final int _cursorIndexOfFmtDescription = z4.a_2.d(_cursor, "fmtDescription");
          final int _cursorIndexOfAuthorId = z4.a_2.d(_cursor, "authorId");
          final int _cursorIndexOfCreatedAt = z4.a_2.d(_cursor, "createdAt");
          final int _cursorIndexOfReadAt = z4.a_2.d(_cursor, "readAt");
          final int _cursorIndexOfIsLiked = z4.a_2.d(_cursor, "isLiked");
          final int _cursorIndexOfLikes = z4.a_2.d(_cursor, "likes");
          final int _cursorIndexOfCanUnfollow = z4.a_2.d(_cursor, "canUnfollow");
          final int _cursorIndexOfIsFollowed = z4.a_2.d(_cursor, "isFollowed");
          final int _cursorIndexOfIsVisibleToOrg = z4.a_2.d(_cursor, "isVisibleToOrg");
          final int _cursorIndexOfIsReadOnly = z4.a_2.d(_cursor, "isReadOnly");
          final int _cursorIndexOfAttachments = z4.a_2.d(_cursor, "attachments");
          final int _cursorIndexOfIsClosed = z4.a_2.d(_cursor, "isClosed");
          final int _cursorIndexOfSortGroup = z4.a_2.d(_cursor, "sortGroup");
          final int _cursorIndexOfLastUpdate = z4.a_2.d(_cursor, "lastUpdate");
          final int _cursorIndexOfFollowersCount = z4.a_2.d(_cursor, "followersCount");
          final int _cursorIndexOfComponentDraft = z4.a_2.d(_cursor, "componentDraft");
          final int _cursorIndexOfIsArchived = z4.a_2.d(_cursor, "isArchived");
          final int _cursorIndexOfIsUnread = z4.a_2.d(_cursor, "isUnread");
          // One container per relation. Task, subtasks, repeats and members are keyed by card id,
          // the author by authorId, and attachments by the raw attachments string, which is why
          // that one is an r.a_2 used with String keys instead of a q_2 used with long keys.
          final q_2 _collectionAuthor = new q_2();
          final q_2 _collectionTaskWithRelation = new q_2();
          final r.a_2 _collectionAttachments = new r.a_2();
          final q_2 _collectionSubtasks = new q_2();
          final q_2 _collectionRepeats = new q_2();
          final q_2 _collectionPrineTra = new q_2();
          // Collect the keys of all related rows first, so each relation is loaded in one pass
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
            // A null value marks the key as needed; cards by the same author share one entry.
            _collectionAuthor.j(_tmpKey, null);
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _collectionTaskWithRelation.j(_tmpKey_1, null);
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfAttachments);
            }
            // NULL attachment strings never become keys, which is why the second pass gives such
            // cards their own empty list.
            if (_tmpKey_2 != null) {
              if (!_collectionAttachments.containsKey(_tmpKey_2)) {
                _collectionAttachments.put(_tmpKey_2, new ArrayList<>());
              }
            }
            final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            // The empty list is created only when the id is new, so a card id met on several
            // joined rows keeps one shared list instead of a fresh list per row.
            if (!_collectionSubtasks.c(_tmpKey_3)) {
              _collectionSubtasks.j(_tmpKey_3, new ArrayList<>());
            }
            final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionRepeats.c(_tmpKey_4)) {
              _collectionRepeats.j(_tmpKey_4, new ArrayList<>());
            }
            final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            _collectionPrineTra.j(_tmpKey_5, null);
          }
          // Rewinds to before the first row; without this the second loop's moveToNext would find
          // no rows left and the result would be empty.
          _cursor.moveToPosition(-1);
          // All keys are known before these helpers run, so each relation is handled once for the
          // whole result rather than once per row.
          CardDaoImpl.__fetchRelationshipusersAscomObvoliaAndroidModelsDbUserModel(CardDaoImpl.this, _collectionAuthor);
          CardDaoImpl.__fetchRelationshipboardTaskAscomObvoliaAndroidModelsDomainTaskWithRelations(CardDaoImpl.this, _collectionTaskWithRelation);
          CardDaoImpl.__fetchRelationshipattachmentsAscomObvoliaAndroidModelsDbAttachments(CardDaoImpl.this, _collectionAttachments);
          CardDaoImpl.__fetchRelationshipsubtaskAscomObvoliaAndroidModelsDbSubtask(CardDaoImpl.this, _collectionSubtasks);
          CardDaoImpl.__fetchRelationshipcardRepeatAscomObvoliaAndroidModelsDbCardRepeat(CardDaoImpl.this, _collectionRepeats);
          CardDaoImpl.__fetchRelationshipcardMembersAscomObvoliaAndroidModelsDbPrineTra(CardDaoImpl.this, _collectionPrineTra);
          // Sized to the row count, since one CardWithRelationsLite is built per cursor row.
          final List<CardWithRelationsLite> _result = new ArrayList<CardWithRelationsLite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CardWithRelationsLite _item;
            final CardModel _tmpCard;
            _tmpCard = new CardModel();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpCard.setId(_tmpId);
            final long _tmpPreviousCardId;
            _tmpPreviousCardId = _cursor.getLong(_cursorIndexOfPreviousCardId);
            _tmpCard.setPreviousCardId(_tmpPreviousCardId);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpCard.setOrgId(_tmpOrgId);
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            _tmpCard.setChatId(_tmpChatId);
            final String _tmpTitle;
            // Title, description and fmtDescription stay null when their column is NULL, because
            // getString is only called after isNull is false.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _tmpCard.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _tmpCard.setDescription(_tmpDescription);
            final String _tmpFmtDescription;
            if (_cursor.isNull(_cursorIndexOfFmtDescription)) {
              _tmpFmtDescription = null;
            } else {
              _tmpFmtDescription = _cursor.getString(_cursorIndexOfFmtDescription);
            }
            _tmpCard.setFmtDescription(_tmpFmtDescription);
            final long _tmpAuthorId;
            _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
            _tmpCard.setAuthorId(_tmpAuthorId);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCard.setCreatedAt(_tmpCreatedAt);
            final long _tmpReadAt;
            _tmpReadAt = _cursor.getLong(_cursorIndexOfReadAt);
            _tmpCard.setReadAt(_tmpReadAt);
            final boolean _tmpIsLiked;
            final int _tmp;
            // Booleans are stored as integers and any nonzero value reads as true, so 2 gives true
            // and only 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp != 0;
            _tmpCard.setLiked(_tmpIsLiked);
            final long _tmpLikes;
            _tmpLikes = _cursor.getLong(_cursorIndexOfLikes);
            _tmpCard.setLikes(_tmpLikes);
            final boolean _tmpCanUnfollow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCanUnfollow);
            _tmpCanUnfollow = _tmp_1 != 0;
            _tmpCard.setCanUnfollow(_tmpCanUnfollow);
            final boolean _tmpIsFollowed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFollowed);
            _tmpIsFollowed = _tmp_2 != 0;
            _tmpCard.setFollowed(_tmpIsFollowed);
            final boolean _tmpIsVisibleToOrg;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsVisibleToOrg);
            _tmpIsVisibleToOrg = _tmp_3 != 0;
            _tmpCard.setVisibleToOrg(_tmpIsVisibleToOrg);
            final boolean _tmpIsReadOnly;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsReadOnly);
            _tmpIsReadOnly = _tmp_4 != 0;
            _tmpCard.setReadOnly(_tmpIsReadOnly);
            final String _tmpAttachments;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmpAttachments = null;
            } else {
              _tmpAttachments = _cursor.getString(_cursorIndexOfAttachments);
            }
            // The raw attachments string is split here for the card itself, and read again below
            // as the key for the related attachment list.
            _tmpCard.setAttachments(CardDaoImpl.getAttachmentsConverter(CardDaoImpl.this).split(_tmpAttachments));
            final boolean _tmpIsClosed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsClosed);
            _tmpIsClosed = _tmp_5 != 0;
            _tmpCard.setClosed(_tmpIsClosed);
            final long _tmpSortGroup;
            _tmpSortGroup = _cursor.getLong(_cursorIndexOfSortGroup);
            _tmpCard.setSortGroup(_tmpSortGroup);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            _tmpCard.setLastUpdate(_tmpLastUpdate);
            final long _tmpFollowersCount;
            _tmpFollowersCount = _cursor.getLong(_cursorIndexOfFollowersCount);
            _tmpCard.setFollowersCount(_tmpFollowersCount);
            final String _tmpComponentDraft;
            if (_cursor.isNull(_cursorIndexOfComponentDraft)) {
              _tmpComponentDraft = null;
            } else {
              _tmpComponentDraft = _cursor.getString(_cursorIndexOfComponentDraft);
            }
            _tmpCard.setComponentDraft(CardDaoImpl.getComponentDraftConverter(CardDaoImpl.this).fromJson(_tmpComponentDraft));
            final boolean _tmpIsArchived;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_6 != 0;
            _tmpCard.setArchived(_tmpIsArchived);
            final boolean _tmpIsUnread;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsUnread);
            _tmpIsUnread = _tmp_7 != 0;
            _tmpCard.setUnread(_tmpIsUnread);
            final UserModel _tmpAuthorCollection;
            final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfAuthorId);
            // The author is looked up by authorId, the same value used as its key in the first
            // pass, not by card id.
            _tmpAuthorCollection = (UserModel)_collectionAuthor.d(_tmpKey_6);
            final TaskWithRelations _tmpTaskWithRelationCollection;
            final long _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
            _tmpTaskWithRelationCollection = (TaskWithRelations)_collectionTaskWithRelation.d(_tmpKey_7);
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfAttachments);
            }
            final ArrayList _tmpAttachmentsCollection;
            // A card whose attachments column is NULL was never added as a key, so it gets a fresh
            // empty list rather than a lookup.
            if (_tmpKey_8 != null) {
              _tmpAttachmentsCollection = (ArrayList)_collectionAttachments.get(_tmpKey_8);
            } else {
              _tmpAttachmentsCollection = new ArrayList<>();
            }
            final ArrayList _tmpSubtasksCollection;
            final long _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
            // Subtasks and repeats come from lists created in the first pass, so rows sharing a
            // card id receive the same list object.
            _tmpSubtasksCollection = (ArrayList)_collectionSubtasks.d(_tmpKey_9);
            final ArrayList _tmpRepeatsCollection;
            final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
            _tmpRepeatsCollection = (ArrayList)_collectionRepeats.d(_tmpKey_10);
            final PrineTra _tmpPrineTraCollection;
            final long _tmpKey_11 = _cursor.getLong(_cursorIndexOfId);
            _tmpPrineTraCollection = (PrineTra)_collectionPrineTra.d(_tmpKey_11);
            _item = new CardWithRelationsLite();
            _item.setCard(_tmpCard);
            _item.setAuthor(_tmpAuthorCollection);
            _item.setTaskWithRelation(_tmpTaskWithRelationCollection);
            _item.setAttachments(_tmpAttachmentsCollection);
            _item.setSubtasks(_tmpSubtasksCollection);
            _item.setRepeats(_tmpRepeatsCollection);
            _item.setPrineTra(_tmpPrineTraCollection);
            // Items are added in cursor order, which keeps the ORDER BY c.id ASC ordering.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the Callable itself is finalized, because every run
        // of call reuses it.
        _statement.x();
      }
    });
  }

  // Sets the closed flag of the card with this id through the reusable __preparedStmtOfCompleted
  // statement, reporting no row count to the caller.
  @Override
  public void setCompleted(long id, boolean isClosed) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfCompleted.b();
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound as 1 or 0 at position 1 and the id at position 2; this order must match
    // the statement's placeholders.
    _tmp = isClosed ? 1 : 0;
    _stmt.t0(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.t0(_argIndex, id);
    try {
      // F runs only if q returns normally, and j runs in the inner finally on every path, so each
      // e is paired with a j.
      __db.e();
      try {
        _stmt.q();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      // h runs whether q succeeded or threw, so every b() is matched by an h() on the same
      // statement.
      __preparedStmtOfCompleted.h(_stmt);
    }
  }

  // Returns the first card row whose chatId column equals the argument, or null when none matches.
  // The argument is compared with chatId, not with the id column, and only the flat CardModel is
  // built, with no relations.
  @Override
  public CardModel getCardById(long chatId) {
    final String _sql = "SELECT * FROM card WHERE chatId = ?";
    final int _argCount = 1;
    final u_2 _statement = u_2.e(_sql, _argCount);
    int _argIndex = 1;
    _statement.t0(_argIndex, chatId);
    __db.d();
    // This query runs once, so the finally below closes the cursor and also calls x() on the
    // statement, unlike observeCardsByDate, which keeps its statement.
    final Cursor _cursor = z4.b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = z4.a_2.d(_cursor, "id");
      final int _cursorIndexOfPreviousCardId = z4.a_2.d(_cursor, "previousCardId");
      final int _cursorIndexOfOrgId = z4.a_2.d(_cursor, "orgId");
      final int _cursorIndexOfChatId = z4.a_2.d(_cursor, "chatId");
      final int _cursorIndexOfTitle = z4.a_2.d(_cursor, "title");
      final int _cursorIndexOfDescription = z4.a_2.d(_cursor, "description");
      final int _cursorIndexOfFmtDescription = z4.a_2.d(_cursor, "fmtDescription");
      final int _cursorIndexOfAuthorId = z4.a_2.d(_cursor, "authorId");
      final int _cursorIndexOfCreatedAt = z4.a_2.d(_cursor, "createdAt");
      final int _cursorIndexOfReadAt = z4.a_2.d(_cursor, "readAt");
      final int _cursorIndexOfIsLiked = z4.a_2.d(_cursor, "isLiked");
      final int _cursorIndexOfLikes = z4.a_2.d(_cursor, "likes");
      final int _cursorIndexOfCanUnfollow = z4.a_2.d(_cursor, "canUnfollow");
      final int _cursorIndexOfIsFollowed = z4.a_2.d(_cursor, "isFollowed");
      final int _cursorIndexOfIsVisibleToOrg = z4.a_2.d(_cursor, "isVisibleToOrg");
      final int _cursorIndexOfIsReadOnly = z4.a_2.d(_cursor, "isReadOnly");
      final int _cursorIndexOfAttachments = z4.a_2.d(_cursor, "attachments");
      final int _cursorIndexOfIsClosed = z4.a_2.d(_cursor, "isClosed");
      final int _cursorIndexOfSortGroup = z4.a_2.d(_cursor, "sortGroup");
      final int _cursorIndexOfLastUpdate = z4.a_2.d(_cursor, "lastUpdate");
      final int _cursorIndexOfFollowersCount = z4.a_2.d(_cursor, "followersCount");
      final int _cursorIndexOfComponentDraft = z4.a_2.d(_cursor, "componentDraft");
      final int _cursorIndexOfIsArchived = z4.a_2.d(_cursor, "isArchived");
      final int _cursorIndexOfIsUnread = z4.a_2.d(_cursor, "isUnread");
      final CardModel _result;
      // moveToFirst returns false on an empty result, which gives null; if several rows share the
      // chatId, only the first is mapped.
      if(_cursor.moveToFirst()) {
        _result = new CardModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpPreviousCardId;
        _tmpPreviousCardId = _cursor.getLong(_cursorIndexOfPreviousCardId);
        _result.setPreviousCardId(_tmpPreviousCardId);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final long _tmpChatId;
        _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        _result.setChatId(_tmpChatId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpFmtDescription;
        if (_cursor.isNull(_cursorIndexOfFmtDescription)) {
          _tmpFmtDescription = null;
        } else {
          _tmpFmtDescription = _cursor.getString(_cursorIndexOfFmtDescription);
        }
        _result.setFmtDescription(_tmpFmtDescription);
        final long _tmpAuthorId;
        _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
        _result.setAuthorId(_tmpAuthorId);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
        final long _tmpReadAt;
        _tmpReadAt = _cursor.getLong(_cursorIndexOfReadAt);
        _result.setReadAt(_tmpReadAt);
        final boolean _tmpIsLiked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
        _tmpIsLiked = _tmp != 0;
        _result.setLiked(_tmpIsLiked);
        final long _tmpLikes;
        _tmpLikes = _cursor.getLong(_cursorIndexOfLikes);
        _result.setLikes(_tmpLikes);
        final boolean _tmpCanUnfollow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanUnfollow);
        _tmpCanUnfollow = _tmp_1 != 0;
        _result.setCanUnfollow(_tmpCanUnfollow);
        final boolean _tmpIsFollowed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFollowed);
        _tmpIsFollowed = _tmp_2 != 0;
        _result.setFollowed(_tmpIsFollowed);
        final boolean _tmpIsVisibleToOrg;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsVisibleToOrg);
        _tmpIsVisibleToOrg = _tmp_3 != 0;
        _result.setVisibleToOrg(_tmpIsVisibleToOrg);
        final boolean _tmpIsReadOnly;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsReadOnly);
        _tmpIsReadOnly = _tmp_4 != 0;
        _result.setReadOnly(_tmpIsReadOnly);
        final String _tmpAttachments;
        if (_cursor.isNull(_cursorIndexOfAttachments)) {
          _tmpAttachments = null;
        } else {
          _tmpAttachments = _cursor.getString(_cursorIndexOfAttachments);
        }
        // Same split as the observe methods, called on the field directly instead of through
        // getAttachmentsConverter.
        _result.setAttachments(__attachmentsConverter.split(_tmpAttachments));
        final boolean _tmpIsClosed;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsClosed);
        _tmpIsClosed = _tmp_5 != 0;
        _result.setClosed(_tmpIsClosed);
        final long _tmpSortGroup;
        _tmpSortGroup = _cursor.getLong(_cursorIndexOfSortGroup);
        _result.setSortGroup(_tmpSortGroup);
        final long _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        _result.setLastUpdate(_tmpLastUpdate);
        final long _tmpFollowersCount;
        _tmpFollowersCount = _cursor.getLong(_cursorIndexOfFollowersCount);
        _result.setFollowersCount(_tmpFollowersCount);
        final String _tmpComponentDraft;
        if (_cursor.isNull(_cursorIndexOfComponentDraft)) {
          _tmpComponentDraft = null;
        } else {
          _tmpComponentDraft = _cursor.getString(_cursorIndexOfComponentDraft);
        }
        _result.setComponentDraft(__componentDraftConverter.fromJson(_tmpComponentDraft));
        final boolean _tmpIsArchived;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsArchived);
        _tmpIsArchived = _tmp_6 != 0;
        _result.setArchived(_tmpIsArchived);
        final boolean _tmpIsUnread;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsUnread);
        _tmpIsUnread = _tmp_7 != 0;
        _result.setUnread(_tmpIsUnread);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.x();
    }
  }

  // Reads card_members, not card, and returns one PrineTra per row whose groups column is a
  // non-empty string, with no ordering given in the SQL.
  @Override
  public List getAllCards() {
    // A NULL groups value makes groups <> '' evaluate to NULL, so those rows are dropped along
    // with rows whose groups is the empty string.
    final String _sql = "SELECT * FROM card_members WHERE groups <> ''";
    final int _argCount = 0;
    final u_2 _statement = u_2.e(_sql, _argCount);
    __db.d();
    final Cursor _cursor = z4.b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCardId = z4.a_2.d(_cursor, "cardId");
      final int _cursorIndexOfUsers = z4.a_2.d(_cursor, "users");
      final int _cursorIndexOfGroups = z4.a_2.d(_cursor, "groups");
      final List<PrineTra> _result = new ArrayList<PrineTra>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrineTra _item;
        final long _tmpCardId;
        _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
        final List _tmpUsers;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUsers)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUsers);
        }
        // Users and groups are both split with the attachments converter, so they share its
        // handling of NULL and of the stored separator format.
        _tmpUsers = __attachmentsConverter.split(_tmp);
        final List _tmpGroups;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGroups)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfGroups);
        }
        _tmpGroups = __attachmentsConverter.split(_tmp_1);
        // cardId, users and groups go to the constructor in that order.
        _item = new PrineTra(_tmpCardId,_tmpUsers,_tmpGroups);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.x();
    }
  }

  // Writes card through __updateAdapterOfCardModel, not through an insertion adapter, and discards
  // the value j returns.
  @Override
  public void insertCard(CardModel card) {
    __db.d();
    // e comes first and j comes in the finally, with F in between only when j on the adapter
    // returns without throwing.
    __db.e();
    try {
      __updateAdapterOfCardModel.j(card);
      __db.F();
    } finally {
      __db.j();
    }
  }

  // Writes card through __insertionAdapterOfCardModel and returns the long that l produces for it.
  @Override
  public long insertOrReplaceCard(CardModel card) {
    __db.d();
    __db.e();
    try {
      long _result = __insertionAdapterOfCardModel.l(card);
      __db.F();
      // The value is returned after F, and the finally still runs j before it reaches the caller;
      // if l throws, F is skipped and nothing is returned.
      return _result;
    } finally {
      __db.j();
    }
  }

  // Returns an l0_2 built from an x4.a_2 whose n turns each cursor into CardWithRelationsLite
  // items, using the same two-pass mapping as observeCardsByDate.
  @Override
  public l0_2 observeDoneCards(long orgId, long authorId, long lastUpdate,
                                  boolean isArchived) {
    // Selects cards of orgId by authorId in the given archived state, changed after lastUpdate,
    // whose joined task has status 4, newest lastUpdate first. Requiring t.status = 4 drops rows
    // with no task, so the LEFT JOIN acts as an inner join. SELECT * also returns the task's
    // columns.
    final String _sql = " \n"
            + "            SELECT * FROM card AS c\n"
            + "            LEFT JOIN task AS t ON c.id = t.cardId\n"
            + "            WHERE orgId = ?\n"
            + "            AND lastUpdate > ?\n"
            + "            AND isArchived = ?\n"
            + "            AND authorId = ?\n"
            + "            AND t.status = 4\n"
            + "            ORDER BY c.lastUpdate DESC\n"
            + "        ";
    // Binding follows SQL order: orgId, lastUpdate, isArchived as 1 or 0, then authorId last, even
    // though authorId is the second method parameter.
    final int _argCount = 4;
    final u_2 _statement = u_2.e(_sql, _argCount);
    int _argIndex = 1;
    _statement.t0(_argIndex, orgId);
    _argIndex = 2;
    // The lastUpdate test is strict: with 500 bound, a card whose lastUpdate is exactly 500 is
    // left out and one at 501 is included.
    _statement.t0(_argIndex, lastUpdate);
    _argIndex = 3;
    final int _tmp;
    _tmp = isArchived ? 1 : 0;
    _statement.t0(_argIndex, _tmp);
    _argIndex = 4;
    _statement.t0(_argIndex, authorId);
    // The bound statement is passed to the x4.a_2 constructor together with __db and the same
    // fifteen table names that observeCardsByDate uses.
    return new x4.a_2(_statement, __db, "users","board","board_column","board_task","organizations","jobs","departments","user_organization","task","attachments","proxy_component","subtask","card_repeat","card_members","card") {
      @Override
      protected List<CardWithRelationsLite> n(Cursor _cursor) {
        final int _cursorIndexOfId = z4.a_2.d(_cursor, "id");
        final int _cursorIndexOfPreviousCardId = z4.a_2.d(_cursor, "previousCardId");
        final int _cursorIndexOfOrgId = z4.a_2.d(_cursor, "orgId");
        final int _cursorIndexOfChatId = z4.a_2.d(_cursor, "chatId");
        final int _cursorIndexOfTitle = z4.a_2.d(_cursor, "title");
        final int _cursorIndexOfDescription = z4.a_2.d(_cursor, "description");
        final int _cursorIndexOfFmtDescription = z4.a_2.d(_cursor, "fmtDescription");
        final int _cursorIndexOfAuthorId = z4.a_2.d(_cursor, "authorId");
        final int _cursorIndexOfCreatedAt = z4.a_2.d(_cursor, "createdAt");
        final int _cursorIndexOfReadAt = z4.a_2.d(_cursor, "readAt");
        final int _cursorIndexOfIsLiked = z4.a_2.d(_cursor, "isLiked");
        final int _cursorIndexOfLikes = z4.a_2.d(_cursor, "likes");
        final int _cursorIndexOfCanUnfollow = z4.a_2.d(_cursor, "canUnfollow");
        final int _cursorIndexOfIsFollowed = z4.a_2.d(_cursor, "isFollowed");
        final int _cursorIndexOfIsVisibleToOrg = z4.a_2.d(_cursor, "isVisibleToOrg");
        final int _cursorIndexOfIsReadOnly = z4.a_2.d(_cursor, "isReadOnly");
        final int _cursorIndexOfAttachments = z4.a_2.d(_cursor, "attachments");
        final int _cursorIndexOfIsClosed = z4.a_2.d(_cursor, "isClosed");
        final int _cursorIndexOfSortGroup = z4.a_2.d(_cursor, "sortGroup");
        final int _cursorIndexOfLastUpdate = z4.a_2.d(_cursor, "lastUpdate");
        final int _cursorIndexOfFollowersCount = z4.a_2.d(_cursor, "followersCount");
        final int _cursorIndexOfComponentDraft = z4.a_2.d(_cursor, "componentDraft");
        final int _cursorIndexOfIsArchived = z4.a_2.d(_cursor, "isArchived");
        final int _cursorIndexOfIsUnread = z4.a_2.d(_cursor, "isUnread");
        // Same containers and keys as in observeCardsByDate; a change to one relation's keying
        // must be made in both methods.
        final q_2 _collectionAuthor = new q_2();
        final q_2 _collectionTaskWithRelation = new q_2();
        final r.a_2 _collectionAttachments = new r.a_2();
        final q_2 _collectionSubtasks = new q_2();
        final q_2 _collectionRepeats = new q_2();
        final q_2 _collectionPrineTra = new q_2();
        // Collect the keys of all related rows first, so each relation is loaded in one pass
        while (_cursor.moveToNext()) {
          // Authors are keyed by authorId with a null placeholder, so many cards by one author
          // need only one entry.
          final long _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
          _collectionAuthor.j(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _collectionTaskWithRelation.j(_tmpKey_1, null);
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfAttachments)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfAttachments);
          }
          if (_tmpKey_2 != null) {
            if (!_collectionAttachments.containsKey(_tmpKey_2)) {
              _collectionAttachments.put(_tmpKey_2, new ArrayList<>());
            }
          }
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionSubtasks.c(_tmpKey_3)) {
            _collectionSubtasks.j(_tmpKey_3, new ArrayList<>());
          }
          final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionRepeats.c(_tmpKey_4)) {
            _collectionRepeats.j(_tmpKey_4, new ArrayList<>());
          }
          final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
          _collectionPrineTra.j(_tmpKey_5, null);
        }
        // Rewinds before the second loop; without it no items would be built.
        _cursor.moveToPosition(-1);
        // Each relation is handed its full key set once, between the two passes.
        CardDaoImpl.__fetchRelationshipusersAscomObvoliaAndroidModelsDbUserModel(CardDaoImpl.this, _collectionAuthor);
        CardDaoImpl.__fetchRelationshipboardTaskAscomObvoliaAndroidModelsDomainTaskWithRelations(CardDaoImpl.this, _collectionTaskWithRelation);
        CardDaoImpl.__fetchRelationshipattachmentsAscomObvoliaAndroidModelsDbAttachments(CardDaoImpl.this, _collectionAttachments);
        CardDaoImpl.__fetchRelationshipsubtaskAscomObvoliaAndroidModelsDbSubtask(CardDaoImpl.this, _collectionSubtasks);
        CardDaoImpl.__fetchRelationshipcardRepeatAscomObvoliaAndroidModelsDbCardRepeat(CardDaoImpl.this, _collectionRepeats);
        CardDaoImpl.__fetchRelationshipcardMembersAscomObvoliaAndroidModelsDbPrineTra(CardDaoImpl.this, _collectionPrineTra);
        final List<CardWithRelationsLite> _result = new ArrayList<CardWithRelationsLite>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CardWithRelationsLite _item;
          final CardModel _tmpCard;
          _tmpCard = new CardModel();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _tmpCard.setId(_tmpId);
          final long _tmpPreviousCardId;
          _tmpPreviousCardId = _cursor.getLong(_cursorIndexOfPreviousCardId);
          _tmpCard.setPreviousCardId(_tmpPreviousCardId);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _tmpCard.setOrgId(_tmpOrgId);
          final long _tmpChatId;
          _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
          _tmpCard.setChatId(_tmpChatId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          _tmpCard.setTitle(_tmpTitle);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _tmpCard.setDescription(_tmpDescription);
          final String _tmpFmtDescription;
          if (_cursor.isNull(_cursorIndexOfFmtDescription)) {
            _tmpFmtDescription = null;
          } else {
            _tmpFmtDescription = _cursor.getString(_cursorIndexOfFmtDescription);
          }
          _tmpCard.setFmtDescription(_tmpFmtDescription);
          final long _tmpAuthorId;
          _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
          _tmpCard.setAuthorId(_tmpAuthorId);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          _tmpCard.setCreatedAt(_tmpCreatedAt);
          final long _tmpReadAt;
          _tmpReadAt = _cursor.getLong(_cursorIndexOfReadAt);
          _tmpCard.setReadAt(_tmpReadAt);
          final boolean _tmpIsLiked;
          final int _tmp_1;
          // Nonzero reads as true, so a stored 1 or 2 both set liked.
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsLiked);
          _tmpIsLiked = _tmp_1 != 0;
          _tmpCard.setLiked(_tmpIsLiked);
          final long _tmpLikes;
          _tmpLikes = _cursor.getLong(_cursorIndexOfLikes);
          _tmpCard.setLikes(_tmpLikes);
          final boolean _tmpCanUnfollow;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfCanUnfollow);
          _tmpCanUnfollow = _tmp_2 != 0;
          _tmpCard.setCanUnfollow(_tmpCanUnfollow);
          final boolean _tmpIsFollowed;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsFollowed);
          _tmpIsFollowed = _tmp_3 != 0;
          _tmpCard.setFollowed(_tmpIsFollowed);
          final boolean _tmpIsVisibleToOrg;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsVisibleToOrg);
          _tmpIsVisibleToOrg = _tmp_4 != 0;
          _tmpCard.setVisibleToOrg(_tmpIsVisibleToOrg);
          final boolean _tmpIsReadOnly;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsReadOnly);
          _tmpIsReadOnly = _tmp_5 != 0;
          _tmpCard.setReadOnly(_tmpIsReadOnly);
          final String _tmpAttachments;
          if (_cursor.isNull(_cursorIndexOfAttachments)) {
            _tmpAttachments = null;
          } else {
            _tmpAttachments = _cursor.getString(_cursorIndexOfAttachments);
          }
          // The card's own attachment list is split from the same raw string that serves below as
          // the relation key.
          _tmpCard.setAttachments(CardDaoImpl.getAttachmentsConverter(CardDaoImpl.this).split(_tmpAttachments));
          final boolean _tmpIsClosed;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsClosed);
          _tmpIsClosed = _tmp_6 != 0;
          _tmpCard.setClosed(_tmpIsClosed);
          final long _tmpSortGroup;
          _tmpSortGroup = _cursor.getLong(_cursorIndexOfSortGroup);
          _tmpCard.setSortGroup(_tmpSortGroup);
          final long _tmpLastUpdate;
          _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
          _tmpCard.setLastUpdate(_tmpLastUpdate);
          final long _tmpFollowersCount;
          _tmpFollowersCount = _cursor.getLong(_cursorIndexOfFollowersCount);
          _tmpCard.setFollowersCount(_tmpFollowersCount);
          final String _tmpComponentDraft;
          if (_cursor.isNull(_cursorIndexOfComponentDraft)) {
            _tmpComponentDraft = null;
          } else {
            _tmpComponentDraft = _cursor.getString(_cursorIndexOfComponentDraft);
          }
          _tmpCard.setComponentDraft(CardDaoImpl.getComponentDraftConverter(CardDaoImpl.this).fromJson(_tmpComponentDraft));
          final boolean _tmpIsArchived;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsArchived);
          _tmpIsArchived = _tmp_7 != 0;
          _tmpCard.setArchived(_tmpIsArchived);
          final boolean _tmpIsUnread;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsUnread);
          _tmpIsUnread = _tmp_8 != 0;
          _tmpCard.setUnread(_tmpIsUnread);
          final UserModel _tmpAuthorCollection;
          final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfAuthorId);
          // Looked up by authorId, matching the key stored in the first pass.
          _tmpAuthorCollection = (UserModel)_collectionAuthor.d(_tmpKey_6);
          final TaskWithRelations _tmpTaskWithRelationCollection;
          final long _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
          _tmpTaskWithRelationCollection = (TaskWithRelations)_collectionTaskWithRelation.d(_tmpKey_7);
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfAttachments)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfAttachments);
          }
          final ArrayList _tmpAttachmentsCollection;
          if (_tmpKey_8 != null) {
            // Only a non-null string was ever added as a key; a NULL column gets a new empty list
            // instead.
            _tmpAttachmentsCollection = (ArrayList)_collectionAttachments.get(_tmpKey_8);
          } else {
            _tmpAttachmentsCollection = new ArrayList<>();
          }
          final ArrayList _tmpSubtasksCollection;
          final long _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
          // Rows with the same card id receive the same subtask list created in the first pass.
          _tmpSubtasksCollection = (ArrayList)_collectionSubtasks.d(_tmpKey_9);
          final ArrayList _tmpRepeatsCollection;
          final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
          _tmpRepeatsCollection = (ArrayList)_collectionRepeats.d(_tmpKey_10);
          final PrineTra _tmpPrineTraCollection;
          final long _tmpKey_11 = _cursor.getLong(_cursorIndexOfId);
          _tmpPrineTraCollection = (PrineTra)_collectionPrineTra.d(_tmpKey_11);
          _item = new CardWithRelationsLite();
          _item.setCard(_tmpCard);
          _item.setAuthor(_tmpAuthorCollection);
          _item.setTaskWithRelation(_tmpTaskWithRelationCollection);
          _item.setAttachments(_tmpAttachmentsCollection);
          _item.setSubtasks(_tmpSubtasksCollection);
          _item.setRepeats(_tmpRepeatsCollection);
          _item.setPrineTra(_tmpPrineTraCollection);
          _result.add(_item);
        }
        // The list keeps the cursor's ORDER BY c.lastUpdate DESC order, newest change first.
        return _result;
      }
    };
  }
}
