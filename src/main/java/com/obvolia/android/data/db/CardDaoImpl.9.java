/*
 * Reads and writes the card table of a local SQLite database and turns its rows into CardModel
 * objects. The two observe methods each build a query and pass it, with the database and a list of
 * table names, to an anonymous x4.a_2 subclass. That subclass's n method maps each cursor in two
 * passes. The first pass gathers every row's author id, card id and attachments text into
 * per-relation maps and hands the maps to the __fetchRelationship methods. The second pass rewinds
 * the cursor and builds one CardWithRelationsLite per row from the row and those maps. getCard
 * maps a single row by chat id without relations, while getCardsByIds and setFavorite each run one
 * write with __db.j() placed in a finally block after __db.e().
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

import o4.l0_2;

import r.q_2;
import v4.j_2;
import v4.r_2;
import v4.u_2;
import v4.x_2;

/**
 * Every mapping loop below reads the attachments and componentDraft columns through the two
 * converter fields. A change to how those columns are stored therefore affects all three read
 * methods together.
 */
public final class CardDaoImpl implements CardDao {

  /**
   * Parses the raw attachments column text into the List<Long> set on each CardModel. The observe
   * methods also use the same raw text, unparsed, as the key of their attachments relation map.
   */
  private final IdsConverter __idsConverter = new IdsConverter();

  /**
   * Turns the componentDraft column text into the value passed to setComponentDraft. It receives
   * null when the column is NULL.
   */
  private final ComponentDraftConverter __componentDraftConverter = new ComponentDraftConverter();

  /**
   * Shared by every method: it goes into the observe queries, is passed to z4.b_2.c in getCard,
   * and is called around each write in getCardsByIds and setFavorite.
   */
  private final r_2 __db;

  private final j_2 __insertAdapterOfCardModel;

  /**
   * getCardsByIds passes its whole card list to this adapter's n method in one call and returns
   * the List<Long> that n gives back.
   */
  private final j_2 __updateAdapterOfCardModel;

  private final x_2 __preparedStmtOfCardUpdateAdapter_1;

  /**
   * setFavorite takes a k_2 statement from this field with b(), binds two values into it, and
   * hands it back through h in a finally block.
   */
  private final x_2 __preparedStmtOfArchive;

  private final x_2 __preparedStmtOfClear_1;

  /**
   * Returns an l0_2 built from the query below. The n override converts each cursor it is given
   * into a list of CardWithRelationsLite, newest lastUpdate first.
   */
  @Override
  public l0_2 observeRepeatableCards(long orgId,
      long lastUpdate, boolean isArchived) {
    // The INNER JOIN keeps only cards that have a matching card_repeat row, and it repeats a card
    // once per such row, so a card with two repeat rows appears twice in the mapped list. The
    // comparison lastUpdate > ? is strict: passing 100 excludes a card whose lastUpdate is exactly
    // 100.
    final String _sql = " \n" +
            "            SELECT c.* FROM card AS c\n" +
            "            INNER JOIN card_repeat AS cr ON c.id = cr.cardId\n" +
            "            WHERE orgId = ?\n" +
            "            AND lastUpdate > ?\n" +
            "            AND isArchived = ?\n" +
            "            ORDER BY c.lastUpdate DESC\n" +
            "        ";
    // The second argument, 3, equals the number of ? placeholders in _sql. Adding a condition
    // means raising it and binding the new index.
    final u_2 _statement = u_2.e(_sql, 3);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in the order they appear in the SQL: orgId first, then
    // lastUpdate, then isArchived.
    _statement.t0(_argIndex, orgId);
    _argIndex = 2;
    _statement.t0(_argIndex, lastUpdate);
    _argIndex = 3;
    // isArchived is held as an integer column, so true is bound as 1 and false as 0 for the
    // equality test.
    _statement.t0(_argIndex, isArchived ? 1L : 0L);
    // The fifteen table names passed along with the statement include card and card_repeat, the
    // two tables this SQL reads.
    return new x4.a_2(_statement, __db, "users",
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
            "card") {
      @Override
      protected List n(Cursor _cursor) {
        // Each column position is resolved by name once, before either loop, and reused for every
        // row. All later getLong, getInt and getString calls take these positions.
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
        // There is one map per relation. The author map is keyed by authorId; the task, subtasks,
        // repeats and members maps are keyed by card id; the attachments map is keyed by the raw
        // attachments string and is used through containsKey, put and get.
        final q_2 _collectionAuthor = new q_2();
        final q_2 _collectionTaskWithRelation = new q_2();
        final r.a_2 _collectionAttachments = new r.a_2();
        final q_2 _collectionSubtasks = new q_2();
        final q_2 _collectionRepeats = new q_2();
        final q_2 _collectionPrineTra = new q_2();
        // Collect relation keys first, then load all relations in bulk
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
          // Single-valued relations (author, task and members) enter their key with a null value.
          // After the fetch calls, the second loop reads back whatever value that key then holds.
          _collectionAuthor.j(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _collectionTaskWithRelation.j(_tmpKey_1, null);
          final String _tmpKey_2;
          // A NULL attachments column yields no key, so rows without attachments add nothing to
          // the attachments map.
          if (_cursor.isNull(_cursorIndexOfAttachments)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfAttachments);
          }
          if (_tmpKey_2 != null) {
            // The containsKey guard keeps the first list when several rows store the same
            // attachments text. For example, two cards with identical text both end up holding the
            // same list instance.
            if (!_collectionAttachments.containsKey(_tmpKey_2)) {
              _collectionAttachments.put(_tmpKey_2, new ArrayList<>());
            }
          }
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          // List-valued relations get a new ArrayList only when c returns false for the card id. A
          // card repeated by the join therefore keeps the list created on its first row.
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
        // Rewinds to before the first row. Without this, the second loop's first moveToNext would
        // return false and the result would stay empty.
        _cursor.moveToPosition(-1);
        // These calls run after every key is known, so each relation is requested once for the
        // whole cursor rather than once per row. They must finish before the second loop, which
        // only reads the maps.
        __fetchRelationshipusersAscomObvoliaAndroidModelsDbUserModel(_collectionAuthor);
        __fetchRelationshiptaskAscomObvoliaAndroidModelsDbTasktaskWithRelation(_collectionTaskWithRelation);
        __fetchRelationshipattachmentsAsjavaLangLong(_collectionAttachments);
        __fetchRelationshipsubtaskAscomObvoliaAndroidModelsDbSubtask(_collectionSubtasks);
        __fetchRelationshipcardRepeatAsjavaUtilDateTimeCalendar(_collectionRepeats);
        __fetchRelationshipcardMembersAscomObvoliaAndroidModelsDbPrineTra(_collectionPrineTra);
        // The list is sized to the cursor's row count, which counts join duplicates separately; a
        // card with two card_repeat rows contributes two items.
        final List<CardWithRelationsLite> _result = new ArrayList<CardWithRelationsLite>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final CardWithRelationsLite _item;
          final CardModel _tmpCard;
          // Every card column is copied into a new CardModel. Text columns are checked with isNull
          // first, while numeric and flag columns are read directly.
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
          // Flags are integers in the table: any nonzero value, such as 1 or 2, becomes true, and
          // 0 becomes false.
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
          // The raw attachments text is read a second time here, this time to be parsed into ids
          // rather than used as a map key.
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfAttachments)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfAttachments);
          }
          final List<Long> _tmpAttachments;
          _tmpAttachments = __idsConverter.split(_tmp_5);
          _tmpCard.setAttachments(_tmpAttachments);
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
          // A NULL componentDraft column is passed to fromJson as null rather than skipped, so the
          // setter always receives fromJson's result.
          _tmpCard.setComponentDraft(__componentDraftConverter.fromJson(_tmp_7));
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
          final UserModel _tmpAuthor;
          final long _tmpKey_6;
          _tmpKey_6 = _cursor.getLong(_cursorIndexOfAuthorId);
          // The author is taken by this row's authorId, while the task, subtasks, repeats and
          // members below are taken by card id. This matches how the keys were collected in the
          // first loop.
          _tmpAuthor = (UserModel) _collectionAuthor.d(_tmpKey_6);
          final TaskWithRelations _tmpTaskWithRelation;
          final long _tmpKey_7;
          _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
          _tmpTaskWithRelation = (TaskWithRelations) _collectionTaskWithRelation.d(_tmpKey_7);
          final ArrayList _tmpAttachments_1;
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfAttachments)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfAttachments);
          }
          // Rows with NULL attachments never got a map key, so they receive a new empty list
          // instead of a lookup.
          if (_tmpKey_8 != null) {
            _tmpAttachments_1 = (ArrayList) _collectionAttachments.get(_tmpKey_8);
          } else {
            _tmpAttachments_1 = new ArrayList<>();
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
          _tmpPrineTra = (PrineTra) _collectionPrineTra.d(_tmpKey_11);
          // The wrapper receives the card and each relation value exactly as read from the maps.
          // No defaults are applied, apart from the empty attachments list above.
          _item = new CardWithRelationsLite();
          _item.setCard(_tmpCard);
          _item.setAuthor(_tmpAuthor);
          _item.setTaskWithRelation(_tmpTaskWithRelation);
          _item.setAttachments(_tmpAttachments_1);
          _item.setSubtasks(_tmpSubtasks);
          _item.setRepeats(_tmpRepeats);
          _item.setPrineTra(_tmpPrineTra);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Hands the whole list to __updateAdapterOfCardModel.n in a single call and returns that call's
   * List<Long> unchanged.
   */
  @Override
  public List<Long> getCardsByIds(List<CardModel> cards) {
    __db.d();
    // __db.e() is paired with __db.j() in the finally block, so j runs whether n returns or
    // throws.
    __db.e();
    try {
      final List<Long> _result = __updateAdapterOfCardModel.n(cards);
      // __db.F() is reached only after n returns normally. When n throws, F is skipped and the
      // exception propagates after j runs.
      __db.F();
      return _result;
    } finally {
      __db.j();
    }
  }
  
  /**
   * Binds isFavorite as 1 or 0 to the first placeholder and cardId to the second placeholder of
   * the statement taken from __preparedStmtOfArchive, then runs it with q().
   */
  @Override
  public void setFavorite(long cardId, boolean isFavorite) {
    __db.d();
    // The statement is obtained once per call and handed back through h in the outer finally
    // block.
    final k_2 _stmt = __preparedStmtOfArchive.b();
    int _argIndex = 1;
    _stmt.t0(_argIndex, isFavorite ? 1L : 0L);
    _argIndex = 2;
    _stmt.t0(_argIndex, cardId);
    try {
      // In the inner try, j always follows e, and F runs only when q returns normally.
      __db.e();
      try {
        _stmt.q();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfArchive.h(_stmt);
    }
  }
  
  /**
   * Uses the same two-pass mapping as observeRepeatableCards, over a query limited to one author's
   * cards that pass the task and member filters.
   */
  @Override
  public l0_2 observeEvneTix(long orgId, long authorId,
      long lastUpdate, boolean isArchived) {
    // The task and card_members conditions sit in WHERE rather than in the LEFT JOIN clauses. As a
    // result, a card with no task row or no card_members row is dropped, because comparisons
    // against the NULLs the join supplies are never true. A card with several matching task or
    // member rows appears once per combination.
    final String _sql = " \n" +
            "            SELECT * FROM card AS c\n" +
            "            LEFT JOIN task AS t ON c.id = t.cardId\n" +
            "            LEFT JOIN card_members AS cm ON c.id = cm.cardId\n" +
            "            WHERE orgId = ?\n" +
            "            AND lastUpdate > ?\n" +
            "            AND isArchived = ?\n" +
            "            AND authorId = ?\n" +
            "            AND t.status != 4\n" +
            "            AND t.assignee = ''\n" +
            "            AND (cm.users LIKE ? OR cm.users = '')\n" +
            "            AND cm.groups = ''\n" +
            "            ORDER BY c.lastUpdate DESC\n" +
            "        ";
    // There are five placeholders: orgId, lastUpdate, isArchived, authorId, and the pattern for
    // cm.users LIKE.
    final u_2 _statement = u_2.e(_sql, 5);
    int _argIndex = 1;
    _statement.t0(_argIndex, orgId);
    _argIndex = 2;
    _statement.t0(_argIndex, lastUpdate);
    _argIndex = 3;
    _statement.t0(_argIndex, isArchived ? 1L : 0L);
    _argIndex = 4;
    // authorId is bound twice: at 4 for the authorId equality test, and at 5 as the value compared
    // with cm.users.
    _statement.t0(_argIndex, authorId);
    _argIndex = 5;
    _statement.t0(_argIndex, authorId);
    // Constructed with the same fifteen table names as observeRepeatableCards.
    return new x4.a_2(_statement, __db, "users",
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
            "card") {
      @Override
      protected List n(Cursor _cursor) {
        // SELECT * across three tables also returns columns from task and card_members. Only the
        // card columns named here are read by position.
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
        final q_2 _collectionTaskWithRelation = new q_2();
        final r.a_2 _collectionAttachments = new r.a_2();
        final q_2 _collectionSubtasks = new q_2();
        final q_2 _collectionRepeats = new q_2();
        final q_2 _collectionPrineTra = new q_2();
        // Collect relation keys first, then load all relations in bulk
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
          // Key collection mirrors the first query: authorId keys the author map, and the card id
          // keys the task, subtasks, repeats and members maps.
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
        // Rewinds between the key pass and the build pass, as the other query does; skipping it
        // leaves the result empty.
        _cursor.moveToPosition(-1);
        // All six fetch calls complete before any CardWithRelationsLite is built.
        __fetchRelationshipusersAscomObvoliaAndroidModelsDbUserModel(_collectionAuthor);
        __fetchRelationshiptaskAscomObvoliaAndroidModelsDbTasktaskWithRelation(_collectionTaskWithRelation);
        __fetchRelationshipattachmentsAsjavaLangLong(_collectionAttachments);
        __fetchRelationshipsubtaskAscomObvoliaAndroidModelsDbSubtask(_collectionSubtasks);
        __fetchRelationshipcardRepeatAsjavaUtilDateTimeCalendar(_collectionRepeats);
        __fetchRelationshipcardMembersAscomObvoliaAndroidModelsDbPrineTra(_collectionPrineTra);
        final List<CardWithRelationsLite> _result = new ArrayList<CardWithRelationsLite>(_cursor.getCount());
        while(_cursor.moveToNext()) {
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
          final List<Long> _tmpAttachments;
          // The card's own id list comes from the converter, while the relation list set on the
          // wrapper comes from the attachments map.
          _tmpAttachments = __idsConverter.split(_tmp_5);
          _tmpCard.setAttachments(_tmpAttachments);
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
          _tmpCard.setComponentDraft(__componentDraftConverter.fromJson(_tmp_7));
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
          final UserModel _tmpAuthor;
          final long _tmpKey_6;
          _tmpKey_6 = _cursor.getLong(_cursorIndexOfAuthorId);
          _tmpAuthor = (UserModel) _collectionAuthor.d(_tmpKey_6);
          final TaskWithRelations _tmpTaskWithRelation;
          final long _tmpKey_7;
          _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
          _tmpTaskWithRelation = (TaskWithRelations) _collectionTaskWithRelation.d(_tmpKey_7);
          final ArrayList _tmpAttachments_1;
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfAttachments)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfAttachments);
          }
          // NULL attachments text means no lookup key, so such rows receive a new empty list.
          if (_tmpKey_8 != null) {
            _tmpAttachments_1 = (ArrayList) _collectionAttachments.get(_tmpKey_8);
          } else {
            _tmpAttachments_1 = new ArrayList<>();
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
          _tmpPrineTra = (PrineTra) _collectionPrineTra.d(_tmpKey_11);
          _item = new CardWithRelationsLite();
          _item.setCard(_tmpCard);
          _item.setAuthor(_tmpAuthor);
          _item.setTaskWithRelation(_tmpTaskWithRelation);
          _item.setAttachments(_tmpAttachments_1);
          _item.setSubtasks(_tmpSubtasks);
          _item.setRepeats(_tmpRepeats);
          _item.setPrineTra(_tmpPrineTra);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Returns the first card whose chatId matches, or null when none does. No relations are loaded,
   * so only CardModel fields are filled.
   */
  @Override
  public CardModel getCard(long chatId) {
    final String _sql = "SELECT * FROM card WHERE chatId = ?";
    final u_2 _statement = u_2.e(_sql, 1);
    int _argIndex = 1;
    _statement.t0(_argIndex, chatId);
    __db.d();
    // The cursor is returned directly and read within this call, unlike the observe methods, which
    // defer mapping to their n override.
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
      // moveToFirst is false for an empty result, which gives null. When several cards share the
      // chatId, only the first row is mapped.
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
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfAttachments)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfAttachments);
        }
        final List<Long> _tmpAttachments;
        // The attachments text is parsed into ids here too, with the same converter used by the
        // observe mappings.
        _tmpAttachments = __idsConverter.split(_tmp_5);
        _result.setAttachments(_tmpAttachments);
        final boolean _tmpIsClosed;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsClosed);
        _tmpIsClosed = _tmp_6 != 0;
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
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfComponentDraft)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfComponentDraft);
        }
        _result.setComponentDraft(__componentDraftConverter.fromJson(_tmp_7));
        final boolean _tmpIsArchived;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsArchived);
        _tmpIsArchived = _tmp_8 != 0;
        _result.setArchived(_tmpIsArchived);
        final boolean _tmpIsUnread;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsUnread);
        _tmpIsUnread = _tmp_9 != 0;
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

}
