/*
 * Turns rows of the card table into CardWithRelationsLite objects for two read paths: a paging
 * source filtered by organization, update time and archive flag, and a Flow of an organization's
 * unarchived cards whose task or subtasks are assigned to a user within a date window. Both bind
 * their arguments to a pooled RoomSQLiteQuery and then read the cursor twice. The first pass
 * gathers author ids, card ids and attachment strings as keys in six maps, and the static fill
 * helpers are handed those maps. The second pass builds one CardModel per row and attaches
 * whatever each map holds under that row's key. Both paths watch the same fifteen tables, so a
 * write to any of them reloads the data.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.obvolia.android.models.db.PrineTra;
import com.obvolia.android.models.db.CardModel;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.domain.CardWithRelationsLite;
import com.obvolia.android.models.domain.TaskWithRelations;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import v4.j_2;
import v4.x_2;

/**
 * The relation lists are raw ArrayList values passed to typed setters, an unchecked conversion
 * that this annotation silences for the whole class.
 */
@SuppressWarnings("unchecked")
public final class CardDaoImpl implements CardDao {
  /**
   * The database that every query here runs against; both the paging source and the Flow take it
   * to run their statements and to watch for table changes.
   */
  private final RoomDatabase __db;

  private final j_2 __insertionAdapterOfPrineTra;

  private final j_2 __insertionAdapterOfCardModel;

  private final x_2 __preparedStmtOfClearPrineTra;

  private final x_2 __preparedStmtOfClearRepeats;

  private final x_2 __preparedStmtOfArchiveOrganizationCards;

  /**
   * The converters are created once per DAO instance and reused for every row of every query, so
   * any state they keep is shared across all reads.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  private final IdsConverter __idsConverter = new IdsConverter();

  private final ComponentDraftConverter __componentDraftConverter = new ComponentDraftConverter();

  /**
   * Pages through one organization's cards whose lastUpdate is strictly greater than the given
   * value and whose isArchived column equals the flag. With lastUpdate 1000, a card updated at
   * 1000 is left out and one updated at 1001 is kept. Passing true returns archived cards.
   */
  @Override
  public PagingSource<Integer, CardWithRelationsLite> observeUnarchivedSortedByLastVisited(
      final long orgId, final long lastUpdate, final boolean isArchived) {
    // readAt DESC puts the most recently read card first; a card with readAt 500 comes before one
    // with 300.
    final String _sql = "\n"
            + "            SELECT \n"
            + "            card.*\n"
            + "            FROM card\n"
            + "            WHERE orgId = ?\n"
            + "            AND lastUpdate > ?\n"
            + "            AND isArchived = ?\n"
            + "            ORDER BY readAt DESC\n"
            + "        ";
    // The size 3 matches the three placeholders, which are bound in order by 1-based index: orgId,
    // lastUpdate, then the flag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastUpdate);
    _argIndex = 3;
    final int _tmp;
    // SQLite has no boolean type, so the flag is bound as 1 or 0 and matches rows whose isArchived
    // integer holds that value.
    _tmp = isArchived ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // LimitOffsetPagingSource adds LIMIT and OFFSET to the query for each page and invalidates
    // itself when any listed table changes. The list includes the relation tables, so a change to
    // a subtask or attachment row also refreshes the loaded pages.
    return new LimitOffsetPagingSource<CardWithRelationsLite>(_statement, __db, "users","board","board_column","board_task","organizations","jobs","departments","user_organization","task","attachments","proxy_component","subtask","card_repeat","card_members","card") {
      @Override
      protected java.util.List<CardWithRelationsLite> convertRows(Cursor cursor) {
        // Column indexes are looked up by name once, before both loops. getColumnIndexOrThrow
        // throws if the card table lacks a column this mapper reads.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfPreviousCardId = CursorUtil.getColumnIndexOrThrow(cursor, "previousCardId");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
        final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfFmtDescription = CursorUtil.getColumnIndexOrThrow(cursor, "fmtDescription");
        final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(cursor, "readAt");
        final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
        final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
        final int _cursorIndexOfCanUnfollow = CursorUtil.getColumnIndexOrThrow(cursor, "canUnfollow");
        final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(cursor, "isFollowed");
        final int _cursorIndexOfIsVisibleToOrg = CursorUtil.getColumnIndexOrThrow(cursor, "isVisibleToOrg");
        final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(cursor, "isReadOnly");
        final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
        final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(cursor, "isClosed");
        final int _cursorIndexOfSortGroup = CursorUtil.getColumnIndexOrThrow(cursor, "sortGroup");
        final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdate");
        final int _cursorIndexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(cursor, "followersCount");
        final int _cursorIndexOfComponentDraft = CursorUtil.getColumnIndexOrThrow(cursor, "componentDraft");
        final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
        final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
        // Keyed by authorId. A null value only reserves the key, and several cards by one author
        // share one entry: three cards with authorId 7 produce the single key 7.
        final LongSparseArray<UserModel> _collectionAuthor = new LongSparseArray<UserModel>();
        final LongSparseArray<TaskWithRelations> _collectionTaskWithRelation = new LongSparseArray<TaskWithRelations>();
        // Keyed by the raw attachments text rather than by card id, so two cards whose attachments
        // strings are equal share one list object.
        final ArrayMap<String, ArrayList> _collectionAttachments = new ArrayMap<String, ArrayList>();
        // Subtasks and repeats are seeded with an empty list per card id. The second pass reads
        // back the list stored under the id, so a card gets that list even when nothing was added
        // to it.
        final LongSparseArray<ArrayList> _collectionSubtasks = new LongSparseArray<ArrayList>();
        final LongSparseArray<ArrayList> _collectionRepeats = new LongSparseArray<ArrayList>();
        // Like the author and task maps, card members start as null entries, so a card whose key
        // is left without a value gets null here.
        final LongSparseArray<PrineTra> _collectionPrineTra = new LongSparseArray<PrineTra>();
        // Collect the keys of all related rows first, so each relation is loaded in one pass
        while (cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = cursor.getLong(_cursorIndexOfAuthorId);
          _collectionAuthor.put(_tmpKey, null);
          final long _tmpKey_1;
          _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
          _collectionTaskWithRelation.put(_tmpKey_1, null);
          final String _tmpKey_2;
          // A NULL attachments column adds no key; the second pass gives such a card its own empty
          // list instead of looking it up.
          if (cursor.isNull(_cursorIndexOfAttachments)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = cursor.getString(_cursorIndexOfAttachments);
          }
          if (_tmpKey_2 != null) {
            // The containsKey check keeps the first list for a repeated string rather than
            // replacing it with a new one.
            if (!_collectionAttachments.containsKey(_tmpKey_2)) {
              _collectionAttachments.put(_tmpKey_2, new ArrayList());
            }
          }
          final long _tmpKey_3;
          _tmpKey_3 = cursor.getLong(_cursorIndexOfId);
          if (!_collectionSubtasks.containsKey(_tmpKey_3)) {
            _collectionSubtasks.put(_tmpKey_3, new ArrayList());
          }
          final long _tmpKey_4;
          _tmpKey_4 = cursor.getLong(_cursorIndexOfId);
          if (!_collectionRepeats.containsKey(_tmpKey_4)) {
            _collectionRepeats.put(_tmpKey_4, new ArrayList());
          }
          final long _tmpKey_5;
          _tmpKey_5 = cursor.getLong(_cursorIndexOfId);
          _collectionPrineTra.put(_tmpKey_5, null);
        }
        // Rewinds to before the first row so that the second loop's first moveToNext lands on row
        // 0. Without it the second loop would see no rows and return an empty list.
        cursor.moveToPosition(-1);
        // The helpers run after every key of the page is known and before any item is built, so
        // each item reads finished values from the maps. Each helper gets only its own map.
        CardDaoImpl.fillOwners(CardDaoImpl.this, _collectionAuthor);
        CardDaoImpl.fillTaskRelations(CardDaoImpl.this, _collectionTaskWithRelation);
        CardDaoImpl.fillAttachmentsMap(CardDaoImpl.this, _collectionAttachments);
        CardDaoImpl.fillSubtasks(CardDaoImpl.this, _collectionSubtasks);
        CardDaoImpl.fillRepeatsMap(CardDaoImpl.this, _collectionRepeats);
        CardDaoImpl.fillPrineTraMap(CardDaoImpl.this, _collectionPrineTra);
        // getCount pre-sizes the list with one slot per row.
        final java.util.List<CardWithRelationsLite> _result = new ArrayList<CardWithRelationsLite>(cursor.getCount());
        while (cursor.moveToNext()) {
          final CardWithRelationsLite _item;
          _item = new CardWithRelationsLite();
          final CardModel _tmpCard;
          _tmpCard = new CardModel();
          final long _tmp_1;
          _tmp_1 = cursor.getLong(_cursorIndexOfId);
          _tmpCard.setId(_tmp_1);
          final long _tmp_2;
          _tmp_2 = cursor.getLong(_cursorIndexOfPreviousCardId);
          _tmpCard.setPreviousCardId(_tmp_2);
          final long _tmp_3;
          _tmp_3 = cursor.getLong(_cursorIndexOfOrgId);
          _tmpCard.setOrgId(_tmp_3);
          final long _tmp_4;
          _tmp_4 = cursor.getLong(_cursorIndexOfChatId);
          _tmpCard.setChatId(_tmp_4);
          final String _tmp_6;
          // Nullable text columns are tested with isNull first, so an SQL NULL reaches the model
          // as null and not as text.
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfTitle);
          }
          _tmpCard.setTitle(_tmp_6);
          final String _tmp_8;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getString(_cursorIndexOfDescription);
          }
          _tmpCard.setDescription(_tmp_8);
          final String _tmp_9;
          if (cursor.isNull(_cursorIndexOfFmtDescription)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getString(_cursorIndexOfFmtDescription);
          }
          _tmpCard.setFmtDescription(_tmp_9);
          final long _tmp_10;
          _tmp_10 = cursor.getLong(_cursorIndexOfAuthorId);
          _tmpCard.setAuthorId(_tmp_10);
          final long _tmp_11;
          _tmp_11 = cursor.getLong(_cursorIndexOfCreatedAt);
          _tmpCard.setCreatedAt(_tmp_11);
          final long _tmp_12;
          _tmp_12 = cursor.getLong(_cursorIndexOfReadAt);
          _tmpCard.setReadAt(_tmp_12);
          final boolean _tmp_13;
          final int _tmp_14;
          _tmp_14 = cursor.getInt(_cursorIndexOfIsLiked);
          // Stored flags are integers: any nonzero value counts as true, so both 1 and 2 give true
          // and only 0 gives false.
          _tmp_13 = _tmp_14 != 0;
          _tmpCard.setLiked(_tmp_13);
          final long _tmp_15;
          _tmp_15 = cursor.getLong(_cursorIndexOfLikes);
          _tmpCard.setLikes(_tmp_15);
          final boolean _tmp_16;
          final int _tmp_17;
          _tmp_17 = cursor.getInt(_cursorIndexOfCanUnfollow);
          _tmp_16 = _tmp_17 != 0;
          _tmpCard.setCanUnfollow(_tmp_16);
          final boolean _tmp_18;
          final int _tmp_19;
          _tmp_19 = cursor.getInt(_cursorIndexOfIsFollowed);
          _tmp_18 = _tmp_19 != 0;
          _tmpCard.setFollowed(_tmp_18);
          final boolean _tmp_20;
          final int _tmp_21;
          _tmp_21 = cursor.getInt(_cursorIndexOfIsVisibleToOrg);
          _tmp_20 = _tmp_21 != 0;
          _tmpCard.setVisibleToOrg(_tmp_20);
          final boolean _tmp_22;
          final int _tmp_23;
          _tmp_23 = cursor.getInt(_cursorIndexOfIsReadOnly);
          _tmp_22 = _tmp_23 != 0;
          _tmpCard.setReadOnly(_tmp_22);
          final String _tmp_25;
          if (cursor.isNull(_cursorIndexOfAttachments)) {
            _tmp_25 = null;
          } else {
            _tmp_25 = cursor.getString(_cursorIndexOfAttachments);
          }
          // The card's attachments come from passing the raw text through the attachment
          // converter's split. The same raw text also serves as the key of the attachment relation
          // below.
          _tmpCard.setAttachments(CardDaoImpl.getAttachmentConverter(CardDaoImpl.this).split(_tmp_25));
          final boolean _tmp_26;
          final int _tmp_27;
          _tmp_27 = cursor.getInt(_cursorIndexOfIsClosed);
          _tmp_26 = _tmp_27 != 0;
          _tmpCard.setClosed(_tmp_26);
          final long _tmp_28;
          _tmp_28 = cursor.getLong(_cursorIndexOfSortGroup);
          _tmpCard.setSortGroup(_tmp_28);
          final long _tmp_29;
          _tmp_29 = cursor.getLong(_cursorIndexOfLastUpdate);
          _tmpCard.setLastUpdate(_tmp_29);
          final long _tmp_30;
          _tmp_30 = cursor.getLong(_cursorIndexOfFollowersCount);
          _tmpCard.setFollowersCount(_tmp_30);
          final String _tmp_32;
          if (cursor.isNull(_cursorIndexOfComponentDraft)) {
            _tmp_32 = null;
          } else {
            _tmp_32 = cursor.getString(_cursorIndexOfComponentDraft);
          }
          // The componentDraft text goes through the draft converter even when it is null, so the
          // converter decides what a missing draft becomes.
          _tmpCard.setComponentDraft(CardDaoImpl.getComponentDraftConverter(CardDaoImpl.this).toComponentDraft(_tmp_32));
          final boolean _tmp_33;
          final int _tmp_34;
          _tmp_34 = cursor.getInt(_cursorIndexOfIsArchived);
          _tmp_33 = _tmp_34 != 0;
          _tmpCard.setArchived(_tmp_33);
          final boolean _tmp_35;
          final int _tmp_36;
          _tmp_36 = cursor.getInt(_cursorIndexOfIsUnread);
          _tmp_35 = _tmp_36 != 0;
          _tmpCard.setUnread(_tmp_35);
          _item.setCard(_tmpCard);
          final UserModel _tmpAuthor;
          final long _tmpKey_2;
          _tmpKey_2 = cursor.getLong(_cursorIndexOfAuthorId);
          // If the author map holds no user for this authorId, get returns null and the item's
          // author stays null.
          _tmpAuthor = _collectionAuthor.get(_tmpKey_2);
          _item.setAuthor(_tmpAuthor);
          final TaskWithRelations _tmpTaskWithRelation;
          final long _tmpKey_3;
          _tmpKey_3 = cursor.getLong(_cursorIndexOfId);
          _tmpTaskWithRelation = _collectionTaskWithRelation.get(_tmpKey_3);
          _item.setTaskWithRelation(_tmpTaskWithRelation);
          final ArrayList _tmpAttachmentsCollection;
          final String _tmpKey_4;
          if (cursor.isNull(_cursorIndexOfAttachments)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = cursor.getString(_cursorIndexOfAttachments);
          }
          // A non-null string fetches the list shared by every card with the same text; a null
          // string gets a new empty list owned by this item alone.
          if (_tmpKey_4 != null) {
            _tmpAttachmentsCollection = _collectionAttachments.get(_tmpKey_4);
          } else {
            _tmpAttachmentsCollection = new ArrayList();
          }
          _item.setAttachments(_tmpAttachmentsCollection);
          final ArrayList _tmpSubtasksCollection;
          final long _tmpKey_5;
          _tmpKey_5 = cursor.getLong(_cursorIndexOfId);
          // Returns the list seeded for this card id in the first pass, so it is never null for a
          // row of this cursor.
          _tmpSubtasksCollection = _collectionSubtasks.get(_tmpKey_5);
          _item.setSubtasks(_tmpSubtasksCollection);
          final ArrayList _tmpRepeatsCollection;
          final long _tmpKey_6;
          _tmpKey_6 = cursor.getLong(_cursorIndexOfId);
          _tmpRepeatsCollection = _collectionRepeats.get(_tmpKey_6);
          _item.setRepeats(_tmpRepeatsCollection);
          final PrineTra _tmpPrineTra;
          final long _tmpKey_7;
          _tmpKey_7 = cursor.getLong(_cursorIndexOfId);
          _tmpPrineTra = _collectionPrineTra.get(_tmpKey_7);
          _item.setPrineTra(_tmpPrineTra);
          _result.add(_item);
        }
        // Items keep cursor order, which for this source is readAt descending within the page.
        return _result;
      }
    };
  }

  /**
   * Emits the organization's unarchived cards where userId is assignee of the card's task, or of
   * one of its subtasks, with dates overlapping the window from..to, ordered by card id. The list
   * is emitted again whenever a watched table changes.
   */
  @Override
  public Flow<java.util.List<CardWithRelationsLite>> observeCardsInColumn(final long orgId,
      final long userId, final long from, final long to) {
    // The CTE first narrows to the organization's unarchived cards. The LEFT JOIN keeps cards
    // without a task row, whose t columns are then NULL. With from 100 and to 200: fromDate 50 and
    // dueDate 150 matches the first test, fromDate 120 with no due date matches the second, no
    // fromDate and dueDate 180 matches the third, and fromDate 250 matches none. For a card
    // without a task, t.cardId IS NULL holds, so its subtasks alone decide.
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
            + "                        ((t.fromDate BETWEEN 0 AND ?) AND (t.dueDate >= ?))\n"
            + "                        OR\n"
            + "                        ((t.fromDate BETWEEN ? AND ?) AND (t.dueDate IS NULL))\n"
            + "                        OR\n"
            + "                        ((t.fromDate IS NULL) AND (t.dueDate BETWEEN ? AND ?))\n"
            + "                    )\n"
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
            + "                        ((sta.fromDate BETWEEN 0 AND ?) AND (sta.dueDate >= ?))\n"
            + "                        OR\n"
            + "                        ((sta.fromDate BETWEEN ? AND ?) AND (sta.dueDate IS NULL))\n"
            + "                        OR\n"
            + "                        ((sta.fromDate IS NULL) AND (sta.dueDate BETWEEN ? AND ?))\n"
            + "                    )\n"
            + "                ))\n"
            + "            )\n"
            + "            ORDER BY c.id ASC\n"
            + "        ";
    // 16 placeholders are bound in the order they appear in the text: 1 orgId; 2 and 3 userId for
    // assignee and pendingAssignee; 4 to 9 the task window as to, from, from, to, from, to; 10
    // userId for the subtask assignee; 11 to 16 the same window pattern again. Reordering the SQL
    // requires reordering these binds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 16);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // userId is bound as an integer into LIKE, which SQLite compares as text. With no % or _ in
    // the value, it matches only a column whose text equals the id's digits.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // If pendingAssignee is NULL, NOT LIKE yields NULL, and that row fails the first test.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 4;
    // The bound value is to, because the first range in the text is fromDate BETWEEN 0 AND the
    // window end, so a task that started at any time up to to is counted.
    _statement.bindLong(_argIndex, to);
    _argIndex = 5;
    _statement.bindLong(_argIndex, from);
    _argIndex = 6;
    _statement.bindLong(_argIndex, from);
    _argIndex = 7;
    _statement.bindLong(_argIndex, to);
    _argIndex = 8;
    _statement.bindLong(_argIndex, from);
    _argIndex = 9;
    _statement.bindLong(_argIndex, to);
    _argIndex = 10;
    // The subtask test uses = rather than LIKE, so here the assignee must equal the id under
    // SQLite's usual comparison rules.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 11;
    _statement.bindLong(_argIndex, to);
    _argIndex = 12;
    _statement.bindLong(_argIndex, from);
    _argIndex = 13;
    _statement.bindLong(_argIndex, from);
    _argIndex = 14;
    _statement.bindLong(_argIndex, to);
    _argIndex = 15;
    _statement.bindLong(_argIndex, from);
    _argIndex = 16;
    _statement.bindLong(_argIndex, to);
    // With inTransaction false, createFlow runs the callable when the Flow is collected and again
    // whenever a listed table is invalidated, emitting a new list each time. Every run reuses the
    // same bound statement.
    return CoroutinesRoom.createFlow(__db, false, (String[])new String[]{"users","board","board_column","board_task","organizations","jobs","departments","user_organization","task","attachments","proxy_component","subtask","card_repeat","card_members","card"}, new Callable<java.util.List<CardWithRelationsLite>>() {
      @Override
      public java.util.List<CardWithRelationsLite> call() throws Exception {
        // Each run opens a new cursor, and the finally block closes it even if mapping throws
        // partway through the rows.
        final Cursor cursorOurs = DBUtil.query(CardDaoImpl.getDatabase(CardDaoImpl.this), _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursorOurs, "id");
          final int _cursorIndexOfPreviousCardId = CursorUtil.getColumnIndexOrThrow(cursorOurs, "previousCardId");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursorOurs, "orgId");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(cursorOurs, "chatId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursorOurs, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursorOurs, "description");
          final int _cursorIndexOfFmtDescription = CursorUtil.getColumnIndexOrThrow(cursorOurs, "fmtDescription");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(cursorOurs, "authorId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursorOurs, "createdAt");
          final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(cursorOurs, "readAt");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(cursorOurs, "isLiked");
          final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(cursorOurs, "likes");
          final int _cursorIndexOfCanUnfollow = CursorUtil.getColumnIndexOrThrow(cursorOurs, "canUnfollow");
          final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(cursorOurs, "isFollowed");
          final int _cursorIndexOfIsVisibleToOrg = CursorUtil.getColumnIndexOrThrow(cursorOurs, "isVisibleToOrg");
          final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(cursorOurs, "isReadOnly");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursorOurs, "attachments");
          final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(cursorOurs, "isClosed");
          final int _cursorIndexOfSortGroup = CursorUtil.getColumnIndexOrThrow(cursorOurs, "sortGroup");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursorOurs, "lastUpdate");
          final int _cursorIndexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(cursorOurs, "followersCount");
          final int _cursorIndexOfComponentDraft = CursorUtil.getColumnIndexOrThrow(cursorOurs, "componentDraft");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(cursorOurs, "isArchived");
          final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(cursorOurs, "isUnread");
          // The relation maps are rebuilt inside call(), so nothing from an earlier emission
          // carries over into the next list.
          final LongSparseArray<UserModel> _collectionAuthor = new LongSparseArray<UserModel>();
          final LongSparseArray<TaskWithRelations> _collectionTaskWithRelation = new LongSparseArray<TaskWithRelations>();
          final ArrayMap<String, ArrayList> _collectionAttachments = new ArrayMap<String, ArrayList>();
          final LongSparseArray<ArrayList> _collectionSubtasks = new LongSparseArray<ArrayList>();
          final LongSparseArray<ArrayList> _collectionRepeats = new LongSparseArray<ArrayList>();
          final LongSparseArray<PrineTra> _collectionPrineTra = new LongSparseArray<PrineTra>();
          // Collect the keys of all related rows first, so each relation is loaded in one pass
          while (cursorOurs.moveToNext()) {
            final long _tmpKey;
            _tmpKey = cursorOurs.getLong(_cursorIndexOfAuthorId);
            _collectionAuthor.put(_tmpKey, null);
            final long _tmpKey_1;
            _tmpKey_1 = cursorOurs.getLong(_cursorIndexOfId);
            _collectionTaskWithRelation.put(_tmpKey_1, null);
            final String _tmpKey_2;
            if (cursorOurs.isNull(_cursorIndexOfAttachments)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = cursorOurs.getString(_cursorIndexOfAttachments);
            }
            if (_tmpKey_2 != null) {
              if (!_collectionAttachments.containsKey(_tmpKey_2)) {
                _collectionAttachments.put(_tmpKey_2, new ArrayList());
              }
            }
            final long _tmpKey_3;
            _tmpKey_3 = cursorOurs.getLong(_cursorIndexOfId);
            if (!_collectionSubtasks.containsKey(_tmpKey_3)) {
              _collectionSubtasks.put(_tmpKey_3, new ArrayList());
            }
            final long _tmpKey_4;
            _tmpKey_4 = cursorOurs.getLong(_cursorIndexOfId);
            if (!_collectionRepeats.containsKey(_tmpKey_4)) {
              _collectionRepeats.put(_tmpKey_4, new ArrayList());
            }
            final long _tmpKey_5;
            _tmpKey_5 = cursorOurs.getLong(_cursorIndexOfId);
            _collectionPrineTra.put(_tmpKey_5, null);
          }
          // Same rewind as in the paged mapper; the second loop depends on it to see any rows.
          cursorOurs.moveToPosition(-1);
          CardDaoImpl.fillOwners(CardDaoImpl.this, _collectionAuthor);
          CardDaoImpl.fillTaskRelations(CardDaoImpl.this, _collectionTaskWithRelation);
          CardDaoImpl.fillAttachmentsMap(CardDaoImpl.this, _collectionAttachments);
          CardDaoImpl.fillSubtasks(CardDaoImpl.this, _collectionSubtasks);
          CardDaoImpl.fillRepeatsMap(CardDaoImpl.this, _collectionRepeats);
          CardDaoImpl.fillPrineTraMap(CardDaoImpl.this, _collectionPrineTra);
          // The list holds one item per cursor row, sized up front from the row count.
          final java.util.List<CardWithRelationsLite> _result = new ArrayList<CardWithRelationsLite>(cursorOurs.getCount());
          while (cursorOurs.moveToNext()) {
            final CardWithRelationsLite _item;
            _item = new CardWithRelationsLite();
            final CardModel _tmpCard;
            _tmpCard = new CardModel();
            final long _tmp_1;
            _tmp_1 = cursorOurs.getLong(_cursorIndexOfId);
            _tmpCard.setId(_tmp_1);
            final long _tmp_2;
            _tmp_2 = cursorOurs.getLong(_cursorIndexOfPreviousCardId);
            _tmpCard.setPreviousCardId(_tmp_2);
            final long _tmp_3;
            _tmp_3 = cursorOurs.getLong(_cursorIndexOfOrgId);
            _tmpCard.setOrgId(_tmp_3);
            final long _tmp_4;
            _tmp_4 = cursorOurs.getLong(_cursorIndexOfChatId);
            _tmpCard.setChatId(_tmp_4);
            final String _tmp_6;
            if (cursorOurs.isNull(_cursorIndexOfTitle)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = cursorOurs.getString(_cursorIndexOfTitle);
            }
            _tmpCard.setTitle(_tmp_6);
            final String _tmp_8;
            if (cursorOurs.isNull(_cursorIndexOfDescription)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = cursorOurs.getString(_cursorIndexOfDescription);
            }
            _tmpCard.setDescription(_tmp_8);
            final String _tmp_9;
            if (cursorOurs.isNull(_cursorIndexOfFmtDescription)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = cursorOurs.getString(_cursorIndexOfFmtDescription);
            }
            _tmpCard.setFmtDescription(_tmp_9);
            final long _tmp_10;
            _tmp_10 = cursorOurs.getLong(_cursorIndexOfAuthorId);
            _tmpCard.setAuthorId(_tmp_10);
            final long _tmp_11;
            _tmp_11 = cursorOurs.getLong(_cursorIndexOfCreatedAt);
            _tmpCard.setCreatedAt(_tmp_11);
            final long _tmp_12;
            _tmp_12 = cursorOurs.getLong(_cursorIndexOfReadAt);
            _tmpCard.setReadAt(_tmp_12);
            final boolean _tmp_13;
            final int _tmp_14;
            _tmp_14 = cursorOurs.getInt(_cursorIndexOfIsLiked);
            _tmp_13 = _tmp_14 != 0;
            _tmpCard.setLiked(_tmp_13);
            final long _tmp_15;
            _tmp_15 = cursorOurs.getLong(_cursorIndexOfLikes);
            _tmpCard.setLikes(_tmp_15);
            final boolean _tmp_16;
            final int _tmp_17;
            _tmp_17 = cursorOurs.getInt(_cursorIndexOfCanUnfollow);
            _tmp_16 = _tmp_17 != 0;
            _tmpCard.setCanUnfollow(_tmp_16);
            final boolean _tmp_18;
            final int _tmp_19;
            _tmp_19 = cursorOurs.getInt(_cursorIndexOfIsFollowed);
            _tmp_18 = _tmp_19 != 0;
            _tmpCard.setFollowed(_tmp_18);
            final boolean _tmp_20;
            final int _tmp_21;
            _tmp_21 = cursorOurs.getInt(_cursorIndexOfIsVisibleToOrg);
            _tmp_20 = _tmp_21 != 0;
            _tmpCard.setVisibleToOrg(_tmp_20);
            final boolean _tmp_22;
            final int _tmp_23;
            _tmp_23 = cursorOurs.getInt(_cursorIndexOfIsReadOnly);
            _tmp_22 = _tmp_23 != 0;
            _tmpCard.setReadOnly(_tmp_22);
            final String _tmp_25;
            if (cursorOurs.isNull(_cursorIndexOfAttachments)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = cursorOurs.getString(_cursorIndexOfAttachments);
            }
            // The card's attachments field is built from the converter's split of the raw text,
            // separately from the relation list set on the item further down.
            _tmpCard.setAttachments(CardDaoImpl.getAttachmentConverter(CardDaoImpl.this).split(_tmp_25));
            final boolean _tmp_26;
            final int _tmp_27;
            _tmp_27 = cursorOurs.getInt(_cursorIndexOfIsClosed);
            _tmp_26 = _tmp_27 != 0;
            _tmpCard.setClosed(_tmp_26);
            final long _tmp_28;
            _tmp_28 = cursorOurs.getLong(_cursorIndexOfSortGroup);
            _tmpCard.setSortGroup(_tmp_28);
            final long _tmp_29;
            _tmp_29 = cursorOurs.getLong(_cursorIndexOfLastUpdate);
            _tmpCard.setLastUpdate(_tmp_29);
            final long _tmp_30;
            _tmp_30 = cursorOurs.getLong(_cursorIndexOfFollowersCount);
            _tmpCard.setFollowersCount(_tmp_30);
            final String _tmp_32;
            if (cursorOurs.isNull(_cursorIndexOfComponentDraft)) {
              _tmp_32 = null;
            } else {
              _tmp_32 = cursorOurs.getString(_cursorIndexOfComponentDraft);
            }
            // The converter gets the raw draft text or null, and its result is stored directly on
            // the card.
            _tmpCard.setComponentDraft(CardDaoImpl.getComponentDraftConverter(CardDaoImpl.this).toComponentDraft(_tmp_32));
            final boolean _tmp_33;
            final int _tmp_34;
            _tmp_34 = cursorOurs.getInt(_cursorIndexOfIsArchived);
            _tmp_33 = _tmp_34 != 0;
            _tmpCard.setArchived(_tmp_33);
            final boolean _tmp_35;
            final int _tmp_36;
            _tmp_36 = cursorOurs.getInt(_cursorIndexOfIsUnread);
            _tmp_35 = _tmp_36 != 0;
            _tmpCard.setUnread(_tmp_35);
            _item.setCard(_tmpCard);
            final UserModel _tmpAuthor;
            final long _tmpKey_2;
            _tmpKey_2 = cursorOurs.getLong(_cursorIndexOfAuthorId);
            // An authorId with no user stored in the map yields null for this item's author.
            _tmpAuthor = _collectionAuthor.get(_tmpKey_2);
            _item.setAuthor(_tmpAuthor);
            final TaskWithRelations _tmpTaskWithRelation;
            final long _tmpKey_3;
            _tmpKey_3 = cursorOurs.getLong(_cursorIndexOfId);
            _tmpTaskWithRelation = _collectionTaskWithRelation.get(_tmpKey_3);
            _item.setTaskWithRelation(_tmpTaskWithRelation);
            final ArrayList _tmpAttachmentsCollection;
            final String _tmpKey_4;
            if (cursorOurs.isNull(_cursorIndexOfAttachments)) {
              _tmpKey_4 = null;
            } else {
              _tmpKey_4 = cursorOurs.getString(_cursorIndexOfAttachments);
            }
            if (_tmpKey_4 != null) {
              // ArrayMap looks strings up by equals, so any card whose attachments text is equal
              // to this one receives the same list instance.
              _tmpAttachmentsCollection = _collectionAttachments.get(_tmpKey_4);
            } else {
              _tmpAttachmentsCollection = new ArrayList();
            }
            _item.setAttachments(_tmpAttachmentsCollection);
            final ArrayList _tmpSubtasksCollection;
            final long _tmpKey_5;
            _tmpKey_5 = cursorOurs.getLong(_cursorIndexOfId);
            _tmpSubtasksCollection = _collectionSubtasks.get(_tmpKey_5);
            _item.setSubtasks(_tmpSubtasksCollection);
            final ArrayList _tmpRepeatsCollection;
            final long _tmpKey_6;
            _tmpKey_6 = cursorOurs.getLong(_cursorIndexOfId);
            _tmpRepeatsCollection = _collectionRepeats.get(_tmpKey_6);
            _item.setRepeats(_tmpRepeatsCollection);
            final PrineTra _tmpPrineTra;
            final long _tmpKey_7;
            _tmpKey_7 = cursorOurs.getLong(_cursorIndexOfId);
            // Members come from the entry reserved for this card id; if the map holds no value
            // there, the item's members are null.
            _tmpPrineTra = _collectionPrineTra.get(_tmpKey_7);
            _item.setPrineTra(_tmpPrineTra);
            _result.add(_item);
          }
          // Items are in c.id ascending order, as the query's ORDER BY sets.
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays acquired so that later reruns of
          // the Flow can execute it again.
          cursorOurs.close();
        }
      }

      // Returns the statement to RoomSQLiteQuery's pool only when the callable is
      // garbage-collected. The Flow may rerun the query any number of times until then, so the
      // statement must stay bound for that whole period.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

}
