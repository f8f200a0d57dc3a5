/*
 * Reads and writes card rows in a Room SQLite database, turning each card row into a
 * CardWithRelations or CardWithRelationsLite that carries its author, task, attachments, subtasks
 * and repeats, plus vote and check options or members depending on the query. Each read binds its
 * arguments into a RoomSQLiteQuery and then walks the cursor twice. The first pass collects the
 * keys that related records are keyed by, and hands those collections to the fill methods. The
 * second pass builds one result per row and reads its related values back out of those collections
 * by key. Results go back through RxRoom, CoroutinesRoom.createFlow or RxRoom.createSingle. Every
 * method shares the one database instance and the converters that decode the attachments and
 * componentDraft text columns.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.obvolia.android.models.db.PrineTra;
import com.obvolia.android.models.db.CardModel;
import com.obvolia.android.models.db.ComponentDraft;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.domain.CardWithRelations;
import com.obvolia.android.models.domain.CardWithRelationsLite;
import com.obvolia.android.models.domain.TaskWithRelations;

import cw.h_2;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import v4.x_2;

/**
 * The relation collections use raw ArrayList values, such as LongSparseArray<ArrayList>, which
 * would otherwise raise unchecked warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CardDaoImpl implements CardDao {
  // Every query, Flow and insert in this class runs against this instance, including those built
  // inside the anonymous callables.
  private final RoomDatabase database;

  private final EntityInsertionAdapter<CardModel> insertAdapter;

  // Used by insertPrineTra to write a PrineTra row and return its row id.
  private final EntityInsertionAdapter<PrineTra> updateAdapter;

  // Decodes the raw attachments text of a card row into the id list stored on CardModel. The same
  // raw text also serves, undecoded, as the key for the attachments relation map.
  private final IdsConverter attachmentsConverter = new IdsConverter();

  private final x_2 cardUpdateAdapter2;

  // Turns the componentDraft text column into a ComponentDraft. Shared by the list query, the
  // position query and observeCardFlow.
  private final ComponentDraftConverter componentDraftConverter = new ComponentDraftConverter();

  private final x_2 clearStatement2;

  private final UserStatusConverter listConverter = new UserStatusConverter();

  // Returns one page of cards for an organization that changed after lastUpdate, each with all of
  // its relations attached. Rows are read once per evaluation of the callable handed to RxRoom.a.
  @Override
  public h_2<List<CardWithRelations>> observeUnarchivedWithRelations(final long orgId,
      final long lastUpdate, final int limit, final int offset, final boolean unreadOnly) {
    // lastUpdate > ? is strict: with lastUpdate bound to 1000, a card stamped 1000 is left out and
    // one stamped 1001 is kept. Rows sort by sortGroup first, with newest lastUpdate first inside
    // a group. LIMIT 20 OFFSET 40 then yields rows 41 to 60 of that order.
    final String _sql = " \n"
            + "            SELECT * FROM card\n"
            + "            WHERE orgId = ?\n"
            + "            AND lastUpdate > ?\n"
            + "            AND isArchived = ?\n"
            + "            ORDER BY sortGroup ASC, lastUpdate DESC\n"
            + "            LIMIT ? OFFSET ?\n"
            + "            ";
    // The argument count 5 must match the five ? placeholders. Adding a filter means raising it
    // and binding the new value at its position.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Bind indexes are 1-based and follow placeholder order in the SQL: orgId, lastUpdate,
    // isArchived, limit, offset.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastUpdate);
    _argIndex = 3;
    // SQLite has no boolean type, so the flag is bound as 1 or 0 and compared with the isArchived
    // column.
    final int _tmp = unreadOnly ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    // The table name array is passed along with the callable. A table that relation loading reads
    // but that is missing here is not part of what this call is given.
    return RxRoom.a(database, true, new String[]{"users",
        "vote_option",
        "check_option",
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
        "card"}, new Callable<List<CardWithRelations>>() {
      // Builds the page in two cursor passes so that related records are gathered for all rows at
      // once, not queried row by row.
      @Override
      public List<CardWithRelations> call() {
        // the card rows and all their relations are read in one transaction
        database.e();
        // The nested try blocks make sure the cursor is closed first and database.j() runs
        // afterwards, even when reading or relation loading throws.
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            // The returned ints are used as column indexes by every getLong, getInt and getString
            // call in both passes below.
            final int _cursorIndexOfId = CursorUtil.d(_cursor, "id");
            final int _cursorIndexOfPreviousCardId = CursorUtil.d(_cursor, "previousCardId");
            final int _cursorIndexOfOrgId = CursorUtil.d(_cursor, "orgId");
            final int _cursorIndexOfChatId = CursorUtil.d(_cursor, "chatId");
            final int _cursorIndexOfTitle = CursorUtil.d(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.d(_cursor, "description");
            final int _cursorIndexOfFmtDescription = CursorUtil.d(_cursor, "fmtDescription");
            final int _cursorIndexOfAuthorId = CursorUtil.d(_cursor, "authorId");
            final int _cursorIndexOfCreatedAt = CursorUtil.d(_cursor, "createdAt");
            final int _cursorIndexOfReadAt = CursorUtil.d(_cursor, "readAt");
            final int _cursorIndexOfIsLiked = CursorUtil.d(_cursor, "isLiked");
            final int _cursorIndexOfLikes = CursorUtil.d(_cursor, "likes");
            final int _cursorIndexOfCanUnfollow = CursorUtil.d(_cursor, "canUnfollow");
            final int _cursorIndexOfIsFollowed = CursorUtil.d(_cursor, "isFollowed");
            final int _cursorIndexOfIsVisibleToOrg = CursorUtil.d(_cursor, "isVisibleToOrg");
            final int _cursorIndexOfIsReadOnly = CursorUtil.d(_cursor, "isReadOnly");
            final int _cursorIndexOfAttachments = CursorUtil.d(_cursor, "attachments");
            final int _cursorIndexOfIsClosed = CursorUtil.d(_cursor, "isClosed");
            final int _cursorIndexOfSortGroup = CursorUtil.d(_cursor, "sortGroup");
            final int _cursorIndexOfLastUpdate = CursorUtil.d(_cursor, "lastUpdate");
            final int _cursorIndexOfFollowersCount = CursorUtil.d(_cursor, "followersCount");
            final int _cursorIndexOfComponentDraft = CursorUtil.d(_cursor, "componentDraft");
            final int _cursorIndexOfIsArchived = CursorUtil.d(_cursor, "isArchived");
            final int _cursorIndexOfIsUnread = CursorUtil.d(_cursor, "isUnread");
            // One collection per relation. Authors are keyed by authorId. Attachments are keyed by
            // the raw attachments string. Every other relation is keyed by card id.
            final LongSparseArray<UserModel> _collectionAuthor = new LongSparseArray<UserModel>();
            final LongSparseArray<ArrayList> _collectionVoteOptions = new LongSparseArray<ArrayList>();
            final LongSparseArray<ArrayList> _collectionCheckOptions = new LongSparseArray<ArrayList>();
            final LongSparseArray<TaskWithRelations> _collectionTaskWithRelation = new LongSparseArray<TaskWithRelations>();
            final ArrayMap<String, ArrayList> _collectionAttachments = new ArrayMap<String, ArrayList>();
            final LongSparseArray<ArrayList> _collectionSubtasks = new LongSparseArray<ArrayList>();
            final LongSparseArray<ArrayList> _collectionRepeats = new LongSparseArray<ArrayList>();
            // First pass: only reads keys and registers them in the collections. No result objects
            // are built yet.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
              // Rows by the same author register the same key. Cards written by one user therefore
              // end up sharing one author entry.
              _collectionAuthor.j(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // The containsKey check creates a list only the first time an id is seen, so a
              // repeated card id never swaps out a list already registered.
              if (!_collectionVoteOptions.containsKey(_tmpKey_1)) {
                _collectionVoteOptions.j(_tmpKey_1, new ArrayList());
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionCheckOptions.containsKey(_tmpKey_2)) {
                _collectionCheckOptions.j(_tmpKey_2, new ArrayList());
              }
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              // Each card id maps to at most one TaskWithRelations, so a single value per key is
              // used rather than a list.
              _collectionTaskWithRelation.j(_tmpKey_3, null);
              final String _tmpKey_4;
              // The attachments column may be NULL. A NULL string is never used as a key in the
              // attachments map.
              if (_cursor.isNull(_cursorIndexOfAttachments)) {
                _tmpKey_4 = null;
              } else {
                _tmpKey_4 = _cursor.getString(_cursorIndexOfAttachments);
              }
              // Two cards with identical attachments text, say the same "[5,7]", share one key and
              // so one list object.
              if (_tmpKey_4 != null && !_collectionAttachments.containsKey(_tmpKey_4)) {
                _collectionAttachments.put(_tmpKey_4, new ArrayList());
              }
              final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionSubtasks.containsKey(_tmpKey_5)) {
                _collectionSubtasks.j(_tmpKey_5, new ArrayList());
              }
              final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionRepeats.containsKey(_tmpKey_6)) {
                _collectionRepeats.j(_tmpKey_6, new ArrayList());
              }
            }
            // Rewinds to before the first row. Without this, the second moveToNext loop would
            // start past the end and return an empty list.
            _cursor.moveToPosition(-1);
            // The fill calls run after every key is registered and before any result object is
            // built. The second pass can only read back what these calls leave in the collections.
            CardDaoImpl.this.fillUsersMap(_collectionAuthor);
            CardDaoImpl.this.fillVoteOptionsMap(_collectionVoteOptions);
            CardDaoImpl.this.fillCheckOptionsMap(_collectionCheckOptions);
            CardDaoImpl.this.fillTaskRelationsMap(_collectionTaskWithRelation);
            CardDaoImpl.this.fillAttachmentsMap(_collectionAttachments);
            CardDaoImpl.this.fillSubtasksMap(_collectionSubtasks);
            CardDaoImpl.this.fillRepeatsMap(_collectionRepeats);
            // Sized to the cursor's row count because the second pass adds exactly one item per
            // row.
            final List<CardWithRelations> _result = new ArrayList<CardWithRelations>(_cursor.getCount());
            // Second pass: copies each column into a new CardModel, then attaches the related
            // values looked up by the same keys as the first pass.
            while (_cursor.moveToNext()) {
              final CardWithRelations _item;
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
              // Stored as an integer column. Any nonzero value reads as true, so 1 and 2 both set
              // liked to true.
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
              // The raw text is decoded here for the card's own attachments field. It is read
              // again below, undecoded, as the map key.
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfAttachments)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfAttachments);
              }
              _tmpCard.setAttachments(attachmentsConverter.toIds(_tmp_5));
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
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfComponentDraft)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfComponentDraft);
              }
              final ComponentDraft _tmpComponentDraft;
              // A NULL componentDraft column reaches the converter as null, and its result is
              // stored unchanged.
              _tmpComponentDraft = componentDraftConverter.toComponentDraft(_tmp_7);
              _tmpCard.setComponentDraft(_tmpComponentDraft);
              final boolean _tmpIsArchived;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsArchived);
              _tmpIsArchived = _tmp_8 != 0;
              _tmpCard.setArchived(_tmpIsArchived);
              final boolean _tmpIsUnread;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsUnread);
              _tmpIsUnread = _tmp_9 != 0;
              _tmpCard.setUnread(_tmpIsUnread);
              _item = new CardWithRelations();
              _item.setCard(_tmpCard);
              final UserModel _tmpAuthor;
              final long _tmpKey_7 = _cursor.getLong(_cursorIndexOfAuthorId);
              // LongSparseArray.get returns null for a missing key or a null value. The author is
              // therefore null unless the fill step replaced this entry.
              _tmpAuthor = _collectionAuthor.get(_tmpKey_7);
              _item.setAuthor(_tmpAuthor);
              final ArrayList _tmpVoteOptionsCollection;
              final long _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
              // Every card id got a list in the first pass, so this lookup finds that list,
              // possibly empty, and not null.
              _tmpVoteOptionsCollection = _collectionVoteOptions.get(_tmpKey_8);
              _item.setVoteOptions(_tmpVoteOptionsCollection);
              final ArrayList _tmpCheckOptionsCollection;
              final long _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
              _tmpCheckOptionsCollection = _collectionCheckOptions.get(_tmpKey_9);
              _item.setCheckOptions(_tmpCheckOptionsCollection);
              final TaskWithRelations _tmpTaskWithRelation;
              final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
              _tmpTaskWithRelation = _collectionTaskWithRelation.get(_tmpKey_10);
              _item.setTaskWithRelation(_tmpTaskWithRelation);
              final ArrayList _tmpAttachmentsCollection;
              final String _tmpKey_11;
              if (_cursor.isNull(_cursorIndexOfAttachments)) {
                _tmpKey_11 = null;
              } else {
                _tmpKey_11 = _cursor.getString(_cursorIndexOfAttachments);
              }
              // A card with NULL attachments gets a fresh empty list instead of a map lookup, so
              // setAttachments always receives a list.
              if (_tmpKey_11 != null) {
                _tmpAttachmentsCollection = _collectionAttachments.get(_tmpKey_11);
              } else {
                _tmpAttachmentsCollection = new ArrayList();
              }
              _item.setAttachments(_tmpAttachmentsCollection);
              final ArrayList _tmpSubtasksCollection;
              final long _tmpKey_12 = _cursor.getLong(_cursorIndexOfId);
              _tmpSubtasksCollection = _collectionSubtasks.get(_tmpKey_12);
              _item.setSubtasks(_tmpSubtasksCollection);
              final ArrayList _tmpRepeatsCollection;
              final long _tmpKey_13 = _cursor.getLong(_cursorIndexOfId);
              _tmpRepeatsCollection = _collectionRepeats.get(_tmpKey_13);
              _item.setRepeats(_tmpRepeatsCollection);
              _result.add(_item);
            }
            // database.F() is reached only after every row has been turned into a result. Any
            // exception above skips it and goes straight to the finally blocks.
            database.F();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Always runs, whether the read succeeded or threw, pairing with the database.e() call
          // made before the query.
          database.j();
        }
      }

      // Runs when the callable is garbage-collected. The statement is kept alive until then
      // because the callable may be evaluated again.
      @Override
      protected void finalize() {
        _statement.x();
      }
    });
  }

  

  // Emits the organization's non-archived cards whose task or subtask was completed by userId
  // between fromDate and toDate, in a lighter form that adds members and leaves out vote and check
  // options.
  @Override
  public Flow<List<CardWithRelationsLite>> observeCardsByPosition(final long orgId,
      final long userId, final long fromDate, final long toDate) {
    // The CTE narrows the search to one organization's non-archived cards. The LEFT JOIN keeps
    // cards with no task row. For those, every t column is NULL, so the first branch cannot hold
    // and only the subtask EXISTS can select them. Binding userId with no % or _ makes LIKE match
    // only values whose text equals the id. BETWEEN is inclusive: with fromDate 100 and toDate
    // 200, a doneDate of 100 or 200 qualifies.
    final String _sql = " \n"
            + "                WITH RelevantCards AS (\n"
            + "                SELECT *\n"
            + "                FROM card\n"
            + "                WHERE orgId = ? AND isArchived = 0\n"
            + "                )\n"
            + "                SELECT c.*     \n"
            + "                FROM RelevantCards AS c\n"
            + "                LEFT JOIN task AS t ON c.id = t.cardId  \n"
            + "                WHERE (\n"
            + "                    -- i'm assignee of the task (not pending)\n"
            + "                    (\n"
            + "                        t.assignee LIKE ?\n"
            + "                        AND t.pendingAssignee NOT LIKE ?\n"
            + "                        AND t.status IN (3, 4)\n"
            + "                        AND NOT t.isBlocked\n"
            + "                        AND t.doneDate BETWEEN ? AND ?\n"
            + "                    )\n"
            + "                    -- i'm assignee of a subtask\n"
            + "                    OR EXISTS (\n"
            + "                        SELECT 1 \n"
            + "                        FROM subtask AS sta \n"
            + "                        WHERE sta.cardId = c.id\n"
            + "                        AND sta.assignee = ?\n"
            + "                        AND sta.status = 3\n"
            + "                        AND sta.doneDate BETWEEN ? AND ?\n"
            + "                    )\n"
            + "                )\n"
            + "                ORDER BY id ASC\n"
            + "        ";
    // Eight placeholders: userId appears three times and each date twice, once for the task branch
    // and once for the subtask branch.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    // The bind order must follow the SQL exactly: orgId, then userId, userId, fromDate and toDate
    // for the task branch, then userId, fromDate and toDate for the subtask EXISTS.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, fromDate);
    _argIndex = 5;
    _statement.bindLong(_argIndex, toDate);
    _argIndex = 6;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, fromDate);
    _argIndex = 8;
    _statement.bindLong(_argIndex, toDate);
    // CoroutinesRoom.createFlow runs the callable again whenever one of the listed tables is
    // invalidated. card_members is listed, and vote_option and check_option are not, matching the
    // relations this query gathers.
    return CoroutinesRoom.createFlow(database, false, new String[]{"users",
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
      // Unlike the paged list query, no database.e(), F() or j() calls surround this read, and
      // createFlow is passed false for its transaction flag.
      @Override
      public List<CardWithRelationsLite> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.d(_cursor, "id");
          final int _cursorIndexOfPreviousCardId = CursorUtil.d(_cursor, "previousCardId");
          final int _cursorIndexOfOrgId = CursorUtil.d(_cursor, "orgId");
          final int _cursorIndexOfChatId = CursorUtil.d(_cursor, "chatId");
          final int _cursorIndexOfTitle = CursorUtil.d(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.d(_cursor, "description");
          final int _cursorIndexOfFmtDescription = CursorUtil.d(_cursor, "fmtDescription");
          final int _cursorIndexOfAuthorId = CursorUtil.d(_cursor, "authorId");
          final int _cursorIndexOfCreatedAt = CursorUtil.d(_cursor, "createdAt");
          final int _cursorIndexOfReadAt = CursorUtil.d(_cursor, "readAt");
          final int _cursorIndexOfIsLiked = CursorUtil.d(_cursor, "isLiked");
          final int _cursorIndexOfLikes = CursorUtil.d(_cursor, "likes");
          final int _cursorIndexOfCanUnfollow = CursorUtil.d(_cursor, "canUnfollow");
          final int _cursorIndexOfIsFollowed = CursorUtil.d(_cursor, "isFollowed");
          final int _cursorIndexOfIsVisibleToOrg = CursorUtil.d(_cursor, "isVisibleToOrg");
          final int _cursorIndexOfIsReadOnly = CursorUtil.d(_cursor, "isReadOnly");
          final int _cursorIndexOfAttachments = CursorUtil.d(_cursor, "attachments");
          final int _cursorIndexOfIsClosed = CursorUtil.d(_cursor, "isClosed");
          final int _cursorIndexOfSortGroup = CursorUtil.d(_cursor, "sortGroup");
          final int _cursorIndexOfLastUpdate = CursorUtil.d(_cursor, "lastUpdate");
          final int _cursorIndexOfFollowersCount = CursorUtil.d(_cursor, "followersCount");
          final int _cursorIndexOfComponentDraft = CursorUtil.d(_cursor, "componentDraft");
          final int _cursorIndexOfIsArchived = CursorUtil.d(_cursor, "isArchived");
          final int _cursorIndexOfIsUnread = CursorUtil.d(_cursor, "isUnread");
          // No vote or check option collections are built, because CardWithRelationsLite is given
          // neither.
          final LongSparseArray<UserModel> _collectionAuthor = new LongSparseArray<UserModel>();
          final LongSparseArray<TaskWithRelations> _collectionTaskWithRelation = new LongSparseArray<TaskWithRelations>();
          final ArrayMap<String, ArrayList> _collectionAttachments = new ArrayMap<String, ArrayList>();
          final LongSparseArray<ArrayList> _collectionSubtasks = new LongSparseArray<ArrayList>();
          final LongSparseArray<ArrayList> _collectionRepeats = new LongSparseArray<ArrayList>();
          // Members are one PrineTra object per card id, registered with a null value in the
          // first pass like the author and task.
          final LongSparseArray<PrineTra> _collectionPrineTra = new LongSparseArray<PrineTra>();
          // First pass: registers the keys for every relation before the fill calls, the same way
          // as the paged list query.
          while (_cursor.moveToNext()) {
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
            if (_tmpKey_2 != null && !_collectionAttachments.containsKey(_tmpKey_2)) {
              _collectionAttachments.put(_tmpKey_2, new ArrayList());
            }
            final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionSubtasks.containsKey(_tmpKey_3)) {
              _collectionSubtasks.j(_tmpKey_3, new ArrayList());
            }
            final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionRepeats.containsKey(_tmpKey_4)) {
              _collectionRepeats.j(_tmpKey_4, new ArrayList());
            }
            final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            _collectionPrineTra.j(_tmpKey_5, null);
          }
          // The rewind is required for the second loop to see any rows.
          _cursor.moveToPosition(-1);
          CardDaoImpl.this.fillUsersMap(_collectionAuthor);
          CardDaoImpl.this.fillTaskRelationsMap(_collectionTaskWithRelation);
          CardDaoImpl.this.fillAttachmentsMap(_collectionAttachments);
          CardDaoImpl.this.fillSubtasksMap(_collectionSubtasks);
          CardDaoImpl.this.fillRepeatsMap(_collectionRepeats);
          // Member loading runs last among the fill calls. Like the others, it must finish before
          // the second pass reads the collections.
          CardDaoImpl.this.fillMembersMap(_collectionPrineTra);
          // Capacity equals the row count, since each row produces one item.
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
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpCard.setAttachments(attachmentsConverter.toIds(_tmp_5));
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
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfComponentDraft)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfComponentDraft);
            }
            final ComponentDraft _tmpComponentDraft;
            _tmpComponentDraft = componentDraftConverter.toComponentDraft(_tmp_7);
            _tmpCard.setComponentDraft(_tmpComponentDraft);
            final boolean _tmpIsArchived;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_8 != 0;
            _tmpCard.setArchived(_tmpIsArchived);
            final boolean _tmpIsUnread;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsUnread);
            _tmpIsUnread = _tmp_9 != 0;
            _tmpCard.setUnread(_tmpIsUnread);
            // The lite result takes the same card, author, task, attachments, subtasks and repeats
            // as the full one, plus prineTra.
            _item = new CardWithRelationsLite();
            _item.setCard(_tmpCard);
            final UserModel _tmpAuthor;
            final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfAuthorId);
            _tmpAuthor = _collectionAuthor.get(_tmpKey_6);
            _item.setAuthor(_tmpAuthor);
            final TaskWithRelations _tmpTaskWithRelation;
            final long _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
            _tmpTaskWithRelation = _collectionTaskWithRelation.get(_tmpKey_7);
            _item.setTaskWithRelation(_tmpTaskWithRelation);
            final ArrayList _tmpAttachmentsCollection;
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfAttachments);
            }
            // A NULL attachments column gives an empty list rather than a map lookup.
            if (_tmpKey_8 != null) {
              _tmpAttachmentsCollection = _collectionAttachments.get(_tmpKey_8);
            } else {
              _tmpAttachmentsCollection = new ArrayList();
            }
            _item.setAttachments(_tmpAttachmentsCollection);
            final ArrayList _tmpSubtasksCollection;
            final long _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
            _tmpSubtasksCollection = _collectionSubtasks.get(_tmpKey_9);
            _item.setSubtasks(_tmpSubtasksCollection);
            final ArrayList _tmpRepeatsCollection;
            final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
            _tmpRepeatsCollection = _collectionRepeats.get(_tmpKey_10);
            _item.setRepeats(_tmpRepeatsCollection);
            final PrineTra _tmpPrineTra;
            final long _tmpKey_11 = _cursor.getLong(_cursorIndexOfId);
            // Null when the fill step left no PrineTra for this card id.
            _tmpPrineTra = _collectionPrineTra.get(_tmpKey_11);
            _item.setPrineTra(_tmpPrineTra);
            _result.add(_item);
          }
          // The list is returned directly. The finally block still closes the cursor on both the
          // normal and the exception paths.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases nothing until the Flow's callable is garbage-collected, since each emission
      // reuses the same bound statement.
      @Override
      protected void finalize() {
        _statement.x();
      }
    });
  }

  

  // Reads a single card's componentDraft once. The Single either emits a non-null draft or fails.
  @Override
  public Single<ComponentDraft> observeCardFlow(final long cardId) {
    // Only one column is selected, so the value is read at cursor index 0 below.
    final String _sql = "SELECT componentDraft FROM card WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardId);
    // RxRoom.createSingle turns an exception thrown from call() into the Single's error signal.
    return RxRoom.createSingle(new Callable<ComponentDraft>() {
      @Override
      public ComponentDraft call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final ComponentDraft _result;
          // moveToFirst is false when no card has this id, which leaves the result null.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            // A NULL column is handed to the converter as null rather than being read as a string.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = componentDraftConverter.toComponentDraft(_tmp);
          } else {
            _result = null;
          }
          // A missing card and a converter that returns null both end here, so subscribers get
          // EmptyResultSetException instead of a null value.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.x();
      }
    });
  }

  // Inserts one PrineTra row through updateAdapter and returns the id that insertAndReturnId
  // reports.
  @Override
  public long insertPrineTra(final PrineTra prineTra) {
    // the insert runs inside a database transaction
    database.d();
    database.e();
    try {
      // If this throws, database.F() is skipped and only the finally block's database.j() runs.
      final long _result = updateAdapter.insertAndReturnId(prineTra);
      database.F();
      return _result;
    } finally {
      // Runs on both the success and the exception paths, pairing with database.e().
      database.j();
    }
  }

  
}
