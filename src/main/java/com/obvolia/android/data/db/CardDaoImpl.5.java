/*
 * Builds observable lists of CardWithRelationsLite for one org's non-archived cards, with one
 * query for cards the user must act on and one for cards finished in a time window. Each method
 * binds its arguments into a single prepared statement and passes __db, a table list and a
 * Callable to the observable builder. When the Callable runs, it walks the cursor once to collect
 * relation keys, hands those keys to the relationship fetch methods, rewinds, and walks again to
 * build each card and attach its relations by the same keys. The two Callables share identical
 * column reading and relation wiring, so a change to the card columns or to a key rule must be
 * made in both.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;
import com.obvolia.android.models.db.PrineTra;
import com.obvolia.android.models.db.CardModel;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.domain.CardWithRelationsLite;
import com.obvolia.android.models.domain.TaskWithRelations;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import r.q_2;
import v4.j_2;
import v4.r_2;
import v4.u_2;
import v4.x_2;

import app.flow.g_2;

public final class CardDaoImpl implements CardDao {
  /**
   * Database handle used by both methods, both when the observable is built and when each Callable
   * opens its cursor.
   */
  private final r_2 __db;

  /**
   * Turns the raw attachments text into the value passed to CardModel.setAttachments; the same raw
   * text, unconverted, also serves as the attachments relation key.
   */
  private final IdsConverter __idsConverter = new IdsConverter();

  /**
   * Decodes the nullable componentDraft column for CardModel.setComponentDraft; a NULL column
   * reaches it as null.
   */
  private final ComponentDraftConverter __componentDraftConverter = new ComponentDraftConverter();

  private final DateConverter __dateConverter = new DateConverter();

  private final j_2 __insertionAdapterOfCardModel;

  private final j_2 __insertionAdapterOfCardLastUpdate;

  private final x_2 __updateDraftStatement;

  private final x_2 __updateReadStatus;

  /**
   * Cards for the planned view: binds orgId, userId and now into eight placeholders and returns
   * the observable built over the Callable below. The single now value is the upper bound of every
   * date test, so a date equal to now still counts.
   */
  @Override
  public g_2 observeCardsInGroup(long orgId, long userId,
      long now) {
    // RelevantCards first narrows card to this org's non-archived rows. The LEFT JOIN keeps cards
    // with no task row, whose t columns then read as NULL. A row passes when the user holds the
    // task and is not its pending assignee, and the status is 2 at any date, 1 with a start or due
    // date by now, or 3 while blocked; or when the card has no task row or a task not in status 4,
    // and the user holds a subtask in status 1 or 2 that starts or is due by now.
    final String _sql = "\n"
            + "            WITH RelevantCards AS (\n"
            + "            SELECT *\n"
            + "            FROM card\n"
            + "            WHERE orgId = ? AND isArchived = 0\n"
            + "            )\n"
            + "            -- PLANNED section\n"
            + "            SELECT c.*\n"
            + "            FROM RelevantCards AS c\n"
            + "            LEFT JOIN task AS t ON c.id = t.cardId  \n"
            + "            WHERE (\n"
            + "            -- i'm assignee of the task (not pending)\n"
            + "            (     \n"
            + "                t.assignee LIKE ?\n"
            + "                AND t.pendingAssignee NOT LIKE ?\n"
            + "                AND (t.status = 2 OR (t.status = 1 AND\n"
            + "                    (\n"
            + "                        (t.fromDate BETWEEN 0 AND ?)\n"
            + "                        OR \n"
            + "                        (t.dueDate BETWEEN 0 AND ?)\n"
            + "                    )\n"
            + "                ) OR (t.status = 3 AND t.isBlocked = 1))\n"
            + "            )\n"
            + "            -- i'm assignee of a subtask\n"
            + "            OR (\n"
            + "            (\n"
            + "                -- discussion card\n"
            + "                t.cardId IS NULL\n"
            + "                -- not-done card\n"
            + "                OR t.status != 4\n"
            + "            )\n"
            + "            AND EXISTS (\n"
            + "                SELECT 1 \n"
            + "                FROM subtask AS sta \n"
            + "                WHERE sta.cardId = c.id\n"
            + "                AND sta.assignee = ?\n"
            + "                AND (sta.status = 1 OR sta.status = 2)\n"
            + "                AND (\n"
            + "                        (sta.fromDate BETWEEN 0 AND ?)\n"
            + "                        OR\n"
            + "                        (sta.dueDate BETWEEN 0 AND ?)\n"
            + "                    )\n"
            + "            ))\n"
            + "            )\n"
            + "            ORDER BY id ASC\n"
            + "        ";
    // Placeholders are bound strictly in SQL order: 1 orgId; 2 and 3 userId for assignee LIKE and
    // pendingAssignee NOT LIKE; 4 and 5 now for the task dates; 6 userId for the subtask assignee;
    // 7 and 8 now for the subtask dates. Editing the SQL means renumbering these, because a
    // shifted index compares the wrong value.
    final u_2 _statement = u_2.e(_sql, 8);
    int _argIndex = 1;
    _statement.t0(_argIndex, orgId);
    _argIndex = 2;
    // The pattern is the id's digits with no % or _, so LIKE acts as a text equality test: userId
    // 42 matches an assignee of 42 but not 142.
    _statement.t0(_argIndex, userId);
    _argIndex = 3;
    // Excludes rows where the user is the pending assignee. A NULL pendingAssignee makes NOT LIKE
    // yield NULL, so such a row fails the whole task branch and can pass only through the subtask
    // branch.
    _statement.t0(_argIndex, userId);
    _argIndex = 4;
    // The task window runs from 0 through now inclusive. With now = 1000, a status-1 task with
    // fromDate 2000 and dueDate 900 passes on its due date. With both dates at 2000 it fails, a
    // date of 0 passes, and a NULL date never satisfies BETWEEN.
    _statement.t0(_argIndex, now);
    _argIndex = 5;
    _statement.t0(_argIndex, now);
    _argIndex = 6;
    // The subtask test uses = rather than LIKE, so the subtask assignee is compared directly with
    // userId.
    _statement.t0(_argIndex, userId);
    _argIndex = 7;
    // Uses the same 0-through-now window as the task dates, applied to the subtask's fromDate and
    // dueDate.
    _statement.t0(_argIndex, now);
    _argIndex = 8;
    _statement.t0(_argIndex, now);
    // The Callable captures _statement, which is bound once above. Every run of call() therefore
    // reuses these same orgId, userId and now values; a later time needs a new call to this
    // method.
    return androidx.room.a_2.a(__db, false, new String[]{"users",
      "board",
      "board_column",
      "board_task",
      "organizations",
      "jobs",
      "departments",
      "user_organization",
      "task",
      "attachments",
      "proxy_component",
      "subtask",
      "card_repeat",
      "card_members",
      "card"}, new Callable<List<CardWithRelationsLite>>() {
      // Two passes over one cursor let each fetch method be called once with the keys of every
      // row, rather than once per row.
      @Override
      public List<CardWithRelationsLite> call() throws Exception {
        // The finally block closes the cursor whatever happens during mapping, including an
        // exception from a fetch method or a converter.
        final Cursor _cursor = z4.b_2.c(__db, _statement, true, null);
        try {
          // Column positions are looked up by name once, before either pass, and both passes read
          // through them. The SQL must therefore keep selecting c.* with these column names.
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
          // There is one key collection per relation: the author is keyed by authorId, the
          // attachments by the raw attachments text, and the task, subtasks, repeats and members
          // by card id.
          final q_2 _collectionAuthor = new q_2();
          final q_2 _collectionR3 = new q_2();
          final r.a_2 _collectionazureUploadIds = new r.a_2();
          final q_2 _collectionSubtasks = new q_2();
          final q_2 _collectionRepeats = new q_2();
          final q_2 _collectionMembers = new q_2();
          // The first pass only records keys; no model is built until after the fetch calls.
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
            // The author entry is stored with a null value under its authorId. The second pass
            // reads it back under the same authorId after the fetch calls.
            _collectionAuthor.j(_tmpKey, null);
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _collectionR3.j(_tmpKey_1, null);
            final String _tmpKey_2;
            // The attachments column is nullable. A NULL column adds no key here, and the second
            // pass gives such a card a fresh empty list instead of a lookup.
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfAttachments);
            }
            if (_tmpKey_2 != null) {
              // Only text not yet present gets a new list. Two cards with identical attachments
              // text share one key and read the same entry back in the second pass.
              if (!_collectionazureUploadIds.containsKey(_tmpKey_2)) {
                _collectionazureUploadIds.put(_tmpKey_2, new ArrayList<>());
              }
            }
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            // Subtasks and repeats start with a new empty ArrayList per card id, whereas the
            // author, task and members entries start with null.
            if (!_collectionSubtasks.c(_tmpKey_3)) {
              _collectionSubtasks.j(_tmpKey_3, new ArrayList<>());
            }
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionRepeats.c(_tmpKey_4)) {
              _collectionRepeats.j(_tmpKey_4, new ArrayList<>());
            }
            final long _tmpKey_5;
            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            // Members are keyed by card id, the same key as the task entry above.
            _collectionMembers.j(_tmpKey_5, null);
          }
          // Rewinds to before the first row so the second loop's moveToNext lands on row one.
          // Without this step the cursor would stay past the end and the result would be empty.
          _cursor.moveToPosition(-1);
          // The six fetch calls must run between the passes, because the second pass reads each
          // collection back by key. Moving them after the loop would leave every relation at the
          // value stored in the first pass.
          __fetchRelationshipusersAsUserModel(_collectionAuthor);
          __fetchRelationshiptaskWithRelationsAsTaskWithRelations(_collectionR3);
          __fetchRelationshipattachmentsAsAttachments(_collectionazureUploadIds);
          __fetchRelationshipsubtaskAsSubtask(_collectionSubtasks);
          __fetchRelationshipcardRepeatAsCardRepeat(_collectionRepeats);
          __fetchRelationshipcardMembersAsPrineTra(_collectionMembers);
          // Capacity is set from the row count. The list keeps cursor order, which is ascending
          // card id.
          final List<CardWithRelationsLite> _result = new ArrayList<CardWithRelationsLite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CardWithRelationsLite _item;
            final CardModel _tmpCard;
            // Card fields are copied column by column. Nullable text columns are checked with
            // isNull first and stay null; numeric columns are read directly.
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
            // Flags are stored as integers, and any nonzero value reads as true: 1 and 2 both give
            // true, and only 0 gives false.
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
            // The attachments text goes through __idsConverter for the card field, while the raw
            // text is also the relation key read further down. A change to the column's format
            // affects both uses.
            _tmpCard.setAttachments(__idsConverter.b(_tmpAttachments));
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
            // A NULL componentDraft is passed to the converter as null rather than skipped.
            _tmpCard.setComponentDraft(__componentDraftConverter.a(_tmpComponentDraft));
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
            final UserModel _tmpAuthor;
            final long _tmpKey_6;
            _tmpKey_6 = _cursor.getLong(_cursorIndexOfAuthorId);
            // Each relation is read back with the same key rule as the first pass: authorId for
            // the author, card id for the rest. The key expressions in the two passes must stay
            // identical.
            _tmpAuthor = (UserModel) _collectionAuthor.d(_tmpKey_6);
            final TaskWithRelations _tmpTaskWithRelation;
            final long _tmpKey_7;
            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
            _tmpTaskWithRelation = (TaskWithRelations) _collectionR3.d(_tmpKey_7);
            final ArrayList _tmpAzureUploadIds;
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfAttachments);
            }
            // A card with NULL attachments never got a key, so it gets a new empty list here.
            if (_tmpKey_8 != null) {
              _tmpAzureUploadIds = (ArrayList) _collectionazureUploadIds.get(_tmpKey_8);
            } else {
              _tmpAzureUploadIds = new ArrayList<>();
            }
            final ArrayList _tmpSubtasks;
            final long _tmpKey_9;
            _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
            _tmpSubtasks = (ArrayList) _collectionSubtasks.d(_tmpKey_9);
            final ArrayList _tmpRepeats;
            final long _tmpKey_10;
            _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
            _tmpRepeats = (ArrayList) _collectionRepeats.d(_tmpKey_10);
            final PrineTra _tmpPrineTra;
            final long _tmpKey_11;
            _tmpKey_11 = _cursor.getLong(_cursorIndexOfId);
            _tmpPrineTra = (PrineTra) _collectionMembers.d(_tmpKey_11);
            // Each item gathers the card, one author, one task entry, the attachments, subtasks
            // and repeats lists, and the members object, all looked up above.
            _item = new CardWithRelationsLite();
            _item.setCard(_tmpCard);
            _item.setAuthor(_tmpAuthor);
            _item.setTaskWithRelation(_tmpTaskWithRelation);
            _item.setAttachments(_tmpAzureUploadIds);
            _item.setSubtasks(_tmpSubtasks);
            _item.setRepeats(_tmpRepeats);
            _item.setPrineTra(_tmpPrineTra);
            _result.add(_item);
          }
          // The list is empty when no card matches, and never null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // x() is called on _statement only when this Callable is finalized, not after each call(),
      // so the bound statement outlives every run.
      @Override
      protected void finalize() {
        _statement.x();
      }
    });
  }

  /**
   * Cards finished within a time window: binds orgId and the fromTime and toTime range twice, once
   * for task done dates and once for subtask done dates. It reuses the same row mapping as
   * observeCardsInGroup.
   */
  @Override
  public g_2 observeCardsInBoard(long orgId, long fromTime,
      long toTime) {
    // A card passes when a joined task has both assignee and pendingAssignee set, status 3 or 4,
    // is not blocked, and has a doneDate in range. It also passes when any of its subtasks has an
    // assignee, status 3 and a doneDate in range. A NULL isBlocked makes NOT yield NULL, so that
    // task row fails. DISTINCT collapses the repeated card rows that appear when several task rows
    // of one card match.
    final String _sql = " \n"
            + "                WITH RelevantCards AS (\n"
            + "                SELECT *\n"
            + "                FROM card\n"
            + "                WHERE orgId = ? AND isArchived = 0\n"
            + "                )\n"
            + "                SELECT DISTINCT c.*     \n"
            + "                FROM RelevantCards AS c\n"
            + "                LEFT JOIN task AS t ON c.id = t.cardId  \n"
            + "                WHERE (\n"
            + "                    -- task with assignee\n"
            + "                    (\n"
            + "                        t.assignee NOT NULL\n"
            + "                        AND t.pendingAssignee NOT NULL\n"
            + "                        AND t.status IN (3, 4)\n"
            + "                        AND NOT t.isBlocked\n"
            + "                        AND t.doneDate BETWEEN ? AND ?\n"
            + "                    )\n"
            + "                    -- subtask with assignee\n"
            + "                    OR EXISTS (\n"
            + "                        SELECT 1 \n"
            + "                        FROM subtask AS sta \n"
            + "                        WHERE sta.cardId = c.id\n"
            + "                        AND sta.assignee NOT NULL\n"
            + "                        AND sta.status = 3\n"
            + "                        AND sta.doneDate BETWEEN ? AND ?\n"
            + "                    )\n"
            + "                )\n"
            + "                ORDER BY id ASC\n"
            + "        ";
    // Placeholders are bound in SQL order: 1 orgId, 2 and 3 the task range, 4 and 5 the subtask
    // range. BETWEEN includes both ends: with fromTime 100 and toTime 200, doneDate 100 and 200
    // pass and 201 does not. If fromTime is greater than toTime, neither branch matches and the
    // list is empty.
    final u_2 _statement = u_2.e(_sql, 5);
    int _argIndex = 1;
    _statement.t0(_argIndex, orgId);
    _argIndex = 2;
    _statement.t0(_argIndex, fromTime);
    _argIndex = 3;
    _statement.t0(_argIndex, toTime);
    _argIndex = 4;
    _statement.t0(_argIndex, fromTime);
    _argIndex = 5;
    _statement.t0(_argIndex, toTime);
    // Uses the same table array and Callable shape as observeCardsInGroup, and the captured
    // _statement fixes orgId and the range for every run.
    return androidx.room.a_2.a(__db, false, new String[]{"users",
      "board",
      "board_column",
      "board_task",
      "organizations",
      "jobs",
      "departments",
      "user_organization",
      "task",
      "attachments",
      "proxy_component",
      "subtask",
      "card_repeat",
      "card_members",
      "card"}, new Callable<List<CardWithRelationsLite>>() {
      // This mapping mirrors the one in observeCardsInGroup. It relies on DISTINCT c.* still
      // returning every card column under the names looked up below.
      @Override
      public List<CardWithRelationsLite> call() throws Exception {
        // The cursor is closed in finally, as in the other method, even when mapping throws.
        final Cursor _cursor = z4.b_2.c(__db, _statement, true, null);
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
          final q_2 _collectionAuthor = new q_2();
          final q_2 _collectionR3 = new q_2();
          final r.a_2 _collectionazureUploadIds = new r.a_2();
          final q_2 _collectionSubtasks = new q_2();
          final q_2 _collectionRepeats = new q_2();
          final q_2 _collectionMembers = new q_2();
          // The first pass again only records keys for the six fetch calls; no card is built yet.
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
            _collectionAuthor.j(_tmpKey, null);
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _collectionR3.j(_tmpKey_1, null);
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfAttachments);
            }
            if (_tmpKey_2 != null) {
              if (!_collectionazureUploadIds.containsKey(_tmpKey_2)) {
                _collectionazureUploadIds.put(_tmpKey_2, new ArrayList<>());
              }
            }
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionSubtasks.c(_tmpKey_3)) {
              _collectionSubtasks.j(_tmpKey_3, new ArrayList<>());
            }
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionRepeats.c(_tmpKey_4)) {
              _collectionRepeats.j(_tmpKey_4, new ArrayList<>());
            }
            final long _tmpKey_5;
            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            _collectionMembers.j(_tmpKey_5, null);
          }
          // Rewinds before the second pass. The fetch calls that follow must stay between the two
          // loops.
          _cursor.moveToPosition(-1);
          __fetchRelationshipusersAsUserModel(_collectionAuthor);
          __fetchRelationshiptaskWithRelationsAsTaskWithRelations(_collectionR3);
          __fetchRelationshipattachmentsAsAttachments(_collectionazureUploadIds);
          __fetchRelationshipsubtaskAsSubtask(_collectionSubtasks);
          __fetchRelationshipcardRepeatAsCardRepeat(_collectionRepeats);
          __fetchRelationshipcardMembersAsPrineTra(_collectionMembers);
          final List<CardWithRelationsLite> _result = new ArrayList<CardWithRelationsLite>(_cursor.getCount());
          // The second pass builds one item per distinct card row, in ascending id order.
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
            final int _tmp;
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
            // The converted value goes to the card, while the raw attachments text below stays the
            // relation key.
            _tmpCard.setAttachments(__idsConverter.b(_tmpAttachments));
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
            _tmpCard.setComponentDraft(__componentDraftConverter.a(_tmpComponentDraft));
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
            final UserModel _tmpAuthor;
            final long _tmpKey_6;
            _tmpKey_6 = _cursor.getLong(_cursorIndexOfAuthorId);
            // Reads back by authorId, matching the key used for _collectionAuthor in the first
            // pass.
            _tmpAuthor = (UserModel) _collectionAuthor.d(_tmpKey_6);
            final TaskWithRelations _tmpTaskWithRelation;
            final long _tmpKey_7;
            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
            _tmpTaskWithRelation = (TaskWithRelations) _collectionR3.d(_tmpKey_7);
            final ArrayList _tmpAzureUploadIds;
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfAttachments);
            }
            // NULL attachments get a fresh empty list, since no key was recorded for them.
            if (_tmpKey_8 != null) {
              _tmpAzureUploadIds = (ArrayList) _collectionazureUploadIds.get(_tmpKey_8);
            } else {
              _tmpAzureUploadIds = new ArrayList<>();
            }
            final ArrayList _tmpSubtasks;
            final long _tmpKey_9;
            _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
            _tmpSubtasks = (ArrayList) _collectionSubtasks.d(_tmpKey_9);
            final ArrayList _tmpRepeats;
            final long _tmpKey_10;
            _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
            _tmpRepeats = (ArrayList) _collectionRepeats.d(_tmpKey_10);
            final PrineTra _tmpPrineTra;
            final long _tmpKey_11;
            _tmpKey_11 = _cursor.getLong(_cursorIndexOfId);
            _tmpPrineTra = (PrineTra) _collectionMembers.d(_tmpKey_11);
            _item = new CardWithRelationsLite();
            _item.setCard(_tmpCard);
            _item.setAuthor(_tmpAuthor);
            _item.setTaskWithRelation(_tmpTaskWithRelation);
            _item.setAttachments(_tmpAzureUploadIds);
            _item.setSubtasks(_tmpSubtasks);
            _item.setRepeats(_tmpRepeats);
            _item.setPrineTra(_tmpPrineTra);
            _result.add(_item);
          }
          // The list is empty when no card or subtask finished in the window.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the other method, x() on _statement runs only at finalization of this Callable.
        _statement.x();
      }
    });
  }

}
