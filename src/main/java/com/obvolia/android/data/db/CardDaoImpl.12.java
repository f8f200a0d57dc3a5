/*
 * Reads and writes card rows in a local SQLite database for an Android app. Each observe method
 * binds its arguments into one statement, then hands androidx.room a Callable and a list of table
 * names. Every run of that Callable opens a cursor and makes a first pass to collect author ids,
 * card ids and attachment strings. It then calls six relation fetchers that fill those containers
 * in batches, rewinds, and makes a second pass that builds one CardWithRelationsLite per row. The
 * single-row writes bind a value at index 1 and a card id at index 2 to a statement taken from a
 * field, run it inside nested try/finally blocks, and call the field again in the outer finally;
 * deleteCards builds its SQL text per call because the number of ids varies.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import b5.k_2;
import com.obvolia.android.models.db.PrineTra;
import com.obvolia.android.models.db.CardModel;
import com.obvolia.android.models.db.ComponentDraft;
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

import z4.e_2;

/**
 * Implements CardDao; the converters and statement holders below are created once per instance and
 * shared by every call on it.
 */
public final class CardDaoImpl implements CardDao {
  /**
   * The attachments column text becomes the card's List<String> through this converter in the
   * second pass of both observe methods.
   */
  private final AttachmentsConverter __attachmentsConverter = new AttachmentsConverter();

  /**
   * Converts the componentDraft column both ways: toDraft while reading rows, fromDraft when
   * saveDraft binds argument 1.
   */
  private final ComponentDraftConverter __componentDraftConverter = new ComponentDraftConverter();

  private final CardConverters __cardConverters = new CardConverters();

  /**
   * Database handle passed with every query Callable; each write calls it before taking its
   * statement and again around execution.
   */
  private final r_2 __db;

  private final j_2 __insertionAdapterOfCardModel;

  private final j_2 __insertionAdapterOfCardModel_1;

  /**
   * Statement holders for the single-row writes; each write calls its holder once before binding
   * and once more in its outer finally.
   */
  private final x_2 __preparedStmtOfUpdateParent;

  private final x_2 __preparedStmtOfSetRepeatable;

  private final x_2 __preparedStmtOfSetArchived;

  private final x_2 __preparedStmtOfSetDone;

  private final x_2 __preparedStmtOfSaveDraft;

  private final x_2 __preparedStmtOfUpdateCard;

  private final x_2 __preparedStmtOfUpdateCard_1;

  private final x_2 __preparedStmtOfUpdateCard_2;

  private final x_2 __preparedStmtOfUpdateCard_3;

  private final x_2 __preparedStmtOfUpdateCard_4;

  private final x_2 __preparedStmtOfUpdateCard_5;

  /**
   * Returns cards authored by userId in orgId that changed after lastUpdate and match isArchived,
   * newest first, as one page of limit rows after skipping offset. Each row carries its author,
   * task, attachments, subtasks, repeats and members. Example: limit 20 with offset 40 gives rows
   * 41 to 60 of the lastUpdate-descending order.
   */
  @Override
  @SuppressWarnings({"unchecked", "deprecation", "SuspiciousToArrayCall"})
  public g_2 observeCardsPaged(final long orgId, final long userId,
      final long lastUpdate, final boolean isArchived, final int limit, final int offset) {
    // Because AND binds tighter than OR, the last condition groups as (users NOT LIKE ? AND users
    // != '') OR groups != ''. A card shared with any group therefore passes even when its users
    // text matches. Because t.status != 4 sits in WHERE, a card with no task row has a NULL status
    // there and is dropped despite the LEFT JOIN. The pattern bound to users is userId with no %
    // or _, so NOT LIKE compares the whole text with those digits.
    final String _sql = " \n"
            + "            SELECT * FROM card AS c\n"
            + "            LEFT JOIN task AS t ON c.id = t.cardId\n"
            + "            LEFT JOIN card_members AS cm ON c.id = cm.cardId\n"
            + "            WHERE orgId = ?\n"
            + "            AND lastUpdate > ?\n"
            + "            AND isArchived = ?\n"
            + "            AND authorId = ?\n"
            + "            AND t.status != 4\n"
            + "            AND (cm.users NOT LIKE ? AND cm.users != ''\n"
            + "            OR cm.groups != '')\n"
            + "            ORDER BY c.lastUpdate DESC\n"
            + "            LIMIT ? OFFSET ?\n"
            + "        ";
    // The SQL has seven placeholders, in order: orgId, lastUpdate, isArchived, authorId, the users
    // pattern, LIMIT, OFFSET. The bindings below must keep this order.
    final int _argCount = 7;
    final u_2 _statement = u_2.e(_sql, _argCount);
    int _argIndex = 1;
    _statement.t0(_argIndex, orgId);
    _argIndex = 2;
    _statement.t0(_argIndex, lastUpdate);
    _argIndex = 3;
    // The flag is bound as 1 or 0 to compare with the integer isArchived column; false selects
    // only rows stored as 0.
    final int _tmp = isArchived ? 1 : 0;
    _statement.t0(_argIndex, _tmp);
    _argIndex = 4;
    _statement.t0(_argIndex, userId);
    _argIndex = 5;
    // userId fills two slots: index 4 matches authorId, and index 5 is the pattern the members'
    // users text must not match.
    _statement.t0(_argIndex, userId);
    _argIndex = 6;
    // LIMIT and OFFSET are bound last because they come last in the SQL; offset 0 starts at the
    // newest changed row.
    _statement.t0(_argIndex, limit);
    _argIndex = 7;
    _statement.t0(_argIndex, offset);
    // The Callable captures _statement and builds the whole result list on each call, so the
    // arguments stay fixed at the values given to this method.
    return androidx.room.a_2.a(__db, false, new String[]{"users","board","board_column","board_task","organizations","jobs","departments","user_organization","task","attachments","proxy_component","subtask","card_repeat","card_members","card"}, new Callable<List<CardWithRelationsLite>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<CardWithRelationsLite> call() {
        // Each call opens a fresh cursor over the same bound statement and reruns the query. The
        // cursor is closed in the finally even if mapping throws.
        final Cursor _cursor = z4.b_2.c(__db, _statement, true, null);
        try {
          // Column positions are looked up once by name and reused for every row in both passes.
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
          // The author container is keyed by authorId and attachments by the raw attachments text;
          // task, subtasks, repeats and members are keyed by card id.
          final q_2 _collectionAuthor = new q_2();
          final q_2 _collectionRelation = new q_2();
          final r.a_2 _collectionAttachments = new r.a_2();
          final q_2 _collectionSubtasks = new q_2();
          final q_2 _collectionRepeats = new q_2();
          final q_2 _collectionMembers = new q_2();
          // First pass: collect the keys of every relation so each one is loaded in a single batch.
          while(_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
            // Only the key matters here, and the value put is null. Two cards by one author yield
            // a single authorId key, so that author is fetched once.
            _collectionAuthor.j(_tmpKey, null);
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _collectionRelation.j(_tmpKey_1, null);
            final String _tmpKey_2;
            // A row whose attachments column is NULL adds no key; the second pass gives it a new
            // empty list instead.
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfAttachments);
            }
            if (_tmpKey_2 != null) {
              // The containsKey check keeps the first list for a repeated attachments string, so
              // cards with identical attachments text end up sharing one list object.
              if (!_collectionAttachments.containsKey(_tmpKey_2)) {
                _collectionAttachments.put(_tmpKey_2, new ArrayList<>());
              }
            }
            final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            // Subtasks and repeats start as an empty list per card id, unlike author, task and
            // members, which start as null. The check stops a repeated card id from replacing its
            // list.
            if (!_collectionSubtasks.c(_tmpKey_3)) {
              _collectionSubtasks.j(_tmpKey_3, new ArrayList<>());
            }
            final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionRepeats.c(_tmpKey_4)) {
              _collectionRepeats.j(_tmpKey_4, new ArrayList<>());
            }
            final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            // Members start as null per card id, as the task does.
            _collectionMembers.j(_tmpKey_5, null);
          }
          // Rewinds to before the first row so that the second loop's moveToNext starts at row 0;
          // without this the second loop would see no rows.
          _cursor.moveToPosition(-1);
          // The six fetches run after the first pass has gathered every key and before the second
          // pass reads the containers. Moving them later would leave the relations unread when the
          // items are built.
          __fetchRelationUserModelAscomExampleObvoliaModelsDbUserModel(_collectionAuthor);
          __fetchRelationTaskWithRelationsAscomExampleObvoliaModelsDomainTaskWithRelations(_collectionRelation);
          __fetchRelationAttachmentModelAscomExampleObvoliaModelsDbAttachmentModel(_collectionAttachments);
          __fetchRelationSubtaskModelAscomExampleObvoliaModelsDbSubtaskModel(_collectionSubtasks);
          __fetchRelationCardRepeatAscomExampleObvoliaModelsDbCardRepeat(_collectionRepeats);
          __fetchRelationPrineTraAscomExampleObvoliaModelsDbPrineTra(_collectionMembers);
          // The list is sized to the row count because the second pass adds exactly one item per
          // cursor row. A card joined to several task or card_members rows appears once per row.
          final List<CardWithRelationsLite> _result = new ArrayList<CardWithRelationsLite>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CardModel _item;
            _item = new CardModel();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpPreviousCardId;
            _tmpPreviousCardId = _cursor.getLong(_cursorIndexOfPreviousCardId);
            _item.setPreviousCardId(_tmpPreviousCardId);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            _item.setChatId(_tmpChatId);
            final String _tmpTitle;
            // Text columns are checked with isNull first, so a NULL title, description or
            // fmtDescription becomes null; numeric columns are read without such a check.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpFmtDescription;
            if (_cursor.isNull(_cursorIndexOfFmtDescription)) {
              _tmpFmtDescription = null;
            } else {
              _tmpFmtDescription = _cursor.getString(_cursorIndexOfFmtDescription);
            }
            _item.setFmtDescription(_tmpFmtDescription);
            final long _tmpAuthorId;
            _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
            _item.setAuthorId(_tmpAuthorId);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final long _tmpReadAt;
            _tmpReadAt = _cursor.getLong(_cursorIndexOfReadAt);
            _item.setReadAt(_tmpReadAt);
            final boolean _tmpIsLiked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLiked);
            // Boolean columns are stored as integers, and any nonzero value reads as true, so both
            // 1 and 2 give liked.
            _tmpIsLiked = _tmp_1 != 0;
            _item.setLiked(_tmpIsLiked);
            final long _tmpLikes;
            _tmpLikes = _cursor.getLong(_cursorIndexOfLikes);
            _item.setLikes(_tmpLikes);
            final boolean _tmpCanUnfollow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanUnfollow);
            _tmpCanUnfollow = _tmp_2 != 0;
            _item.setCanUnfollow(_tmpCanUnfollow);
            final boolean _tmpIsFollowed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFollowed);
            _tmpIsFollowed = _tmp_3 != 0;
            _item.setFollowed(_tmpIsFollowed);
            final boolean _tmpIsVisibleToOrg;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsVisibleToOrg);
            _tmpIsVisibleToOrg = _tmp_4 != 0;
            _item.setVisibleToOrg(_tmpIsVisibleToOrg);
            final boolean _tmpIsReadOnly;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReadOnly);
            _tmpIsReadOnly = _tmp_5 != 0;
            _item.setReadOnly(_tmpIsReadOnly);
            final java.util.List<String> _tmpAttachments;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAttachments);
            }
            // The attachments text is read twice: here the converter turns it into the card's own
            // List<String>, and further down it serves as the key for the attachment relation.
            _tmpAttachments = __attachmentsConverter.toAttachments(_tmp_6);
            _item.setAttachments(_tmpAttachments);
            final boolean _tmpIsClosed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsClosed);
            _tmpIsClosed = _tmp_7 != 0;
            _item.setClosed(_tmpIsClosed);
            final long _tmpSortGroup;
            _tmpSortGroup = _cursor.getLong(_cursorIndexOfSortGroup);
            _item.setSortGroup(_tmpSortGroup);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            _item.setLastUpdate(_tmpLastUpdate);
            final long _tmpFollowersCount;
            _tmpFollowersCount = _cursor.getLong(_cursorIndexOfFollowersCount);
            _item.setFollowersCount(_tmpFollowersCount);
            final ComponentDraft _tmpComponentDraft;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfComponentDraft)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfComponentDraft);
            }
            // A NULL componentDraft column reaches toDraft as null.
            _tmpComponentDraft = __componentDraftConverter.toDraft(_tmp_8);
            _item.setComponentDraft(_tmpComponentDraft);
            final boolean _tmpIsArchived;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_9 != 0;
            _item.setArchived(_tmpIsArchived);
            final boolean _tmpIsUnread;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsUnread);
            _tmpIsUnread = _tmp_10 != 0;
            _item.setUnread(_tmpIsUnread);
            final UserModel _tmpAuthor;
            final long _tmpKey_6;
            _tmpKey_6 = _cursor.getLong(_cursorIndexOfAuthorId);
            // Lookups use the same keys as the first pass, so each card gets whatever the fetch
            // left under its authorId or id.
            _tmpAuthor = (UserModel) _collectionAuthor.d(_tmpKey_6);
            final TaskWithRelations _tmpTaskWithRelation;
            final long _tmpKey_7;
            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
            _tmpTaskWithRelation = (TaskWithRelations) _collectionRelation.d(_tmpKey_7);
            final ArrayList _tmpAttachments_1;
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfAttachments);
            }
            // A NULL attachments column had no key in the first pass, so a new empty list is made
            // here instead of a lookup.
            if (_tmpKey_8 != null) {
              _tmpAttachments_1 = (ArrayList) _collectionAttachments.get(_tmpKey_8);
            } else {
              _tmpAttachments_1 = new ArrayList<>();
            }
            final ArrayList _tmpSubtasks;
            final long _tmpKey_9;
            _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
            // Rows that share a card id receive the same subtask and repeat list objects.
            _tmpSubtasks = (ArrayList) _collectionSubtasks.d(_tmpKey_9);
            final ArrayList _tmpRepeats;
            final long _tmpKey_10;
            _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
            _tmpRepeats = (ArrayList) _collectionRepeats.d(_tmpKey_10);
            final PrineTra _tmpPrineTra;
            final long _tmpKey_11;
            _tmpKey_11 = _cursor.getLong(_cursorIndexOfId);
            _tmpPrineTra = (PrineTra) _collectionMembers.d(_tmpKey_11);
            // The card and its six relations are wrapped into one result item per cursor row,
            // keeping the cursor's order.
            final CardWithRelationsLite _item_1 = new CardWithRelationsLite();
            _item_1.setCard(_item);
            _item_1.setAuthor(_tmpAuthor);
            _item_1.setTaskWithRelation(_tmpTaskWithRelation);
            _item_1.setAttachments(_tmpAttachments_1);
            _item_1.setSubtasks(_tmpSubtasks);
            _item_1.setRepeats(_tmpRepeats);
            _item_1.setPrineTra(_tmpPrineTra);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize runs when the Callable is garbage-collected. The call on the shared _statement is
      // therefore tied to the Callable's lifetime, not to each query run, and every run reuses the
      // statement.
      @Override
      protected void finalize() {
        _statement.x();
      }
    });
  }

  /**
   * Returns the org's non-archived cards that need userId's attention, ordered by card id
   * ascending and not paged, each with the same six relations as observeCardsPaged. The SQL's own
   * comments name the five cases.
   */
  @Override
  @SuppressWarnings({"unchecked", "deprecation", "SuspiciousToArrayCall"})
  public g_2 observeCardsByParent(final long orgId,
      final long userId) {
    // SELECT c.* takes only card columns, so the name lookups below read card values, not task
    // values. Each case reads t columns inside the OR, so a card with no task row can pass only
    // through the subtask case, which allows t.cardId IS NULL. The other comparisons against NULL
    // are not true.
    final String _sql = "\n"
            + "            WITH RelevantCards AS (\n"
            + "                SELECT *\n"
            + "                FROM card\n"
            + "                WHERE orgId = ? AND isArchived = 0\n"
            + "            )\n"
            + "            SELECT c.*\n"
            + "            FROM RelevantCards AS c\n"
            + "            LEFT JOIN task AS t ON c.id = t.cardId\n"
            + "            WHERE (\n"
            + "                -- i'm pending assignee\n"
            + "                (t.pendingAssignee LIKE ? AND t.status != 4)\n"
            + "                -- i'm assignee\n"
            + "                OR (t.assignee LIKE ? AND (\n"
            + "                    -- incoming task\n"
            + "                    (t.status = 0 AND t.isBlocked != 1)\n"
            + "                    -- haven't passed review\n"
            + "                    OR (t.status = 3 AND t.isBlocked = 1)\n"
            + "                    -- blocked subtask exists (not mine)\n"
            + "                    OR EXISTS (\n"
            + "                        SELECT 1 FROM subtask AS st1 WHERE\n"
            + "                            st1.cardId = c.id\n"
            + "                            AND st1.status = 2\n"
            + "                            AND st1.assignee != ?\n"
            + "                    )\n"
            + "                ))\n"
            + "                -- i'm assignee of a subtask\n"
            + "                OR (\n"
            + "                    (\n"
            + "                    -- discussion card  \n"
            + "                    t.cardId IS NULL  \n"
            + "                    -- not-done card  \n"
            + "                    OR t.status != 4  \n"
            + "                    )         \n"
            + "                AND EXISTS (SELECT 1 FROM subtask AS sta WHERE  \n"
            + "                    sta.cardId = c.id  \n"
            + "                    AND sta.assignee = ?  \n"
            + "                    AND sta.status = 0\n"
            + "                    )\n"
            + "                )\n"
            + "                -- i'm author\n"
            + "                OR (c.authorId = ? AND (\n"
            + "                    -- blocked or rejected\n"
            + "                    (t.isBlocked = 1 AND t.status != 3)\n"
            + "                    -- waits review\n"
            + "                    OR (t.status = 3 AND t.isBlocked != 1)              \n"
            + "                ))\n"
            + "                -- group inbox\n"
            + "                OR (t.assignee = '' AND EXISTS (\n"
            + "                    SELECT 1 FROM group_members AS ug \n"
            + "                    JOIN card_members AS cmg ON cmg.groups = ug.groupId\n"
            + "                        WHERE cmg.cardId = c.id   \n"
            + "                        AND ug.userId = ?   \n"
            + "                        AND ug.status = 0   \n"
            + "                        AND ug.role = 0\n"
            + "                        AND t.status = 0\n"
            + "                ))\n"
            + "            )\n"
            + "            ORDER BY c.id ASC\n"
            + "        ";
    // Index 1 is orgId for the RelevantCards filter. Indexes 2 to 7 all carry userId, in SQL
    // order: pendingAssignee, assignee, the blocked-subtask exclusion, the subtask assignee,
    // authorId and the group membership check.
    final int _argCount = 7;
    final u_2 _statement = u_2.e(_sql, _argCount);
    int _argIndex = 1;
    _statement.t0(_argIndex, orgId);
    _argIndex = 2;
    _statement.t0(_argIndex, userId);
    _argIndex = 3;
    _statement.t0(_argIndex, userId);
    _argIndex = 4;
    _statement.t0(_argIndex, userId);
    _argIndex = 5;
    _statement.t0(_argIndex, userId);
    _argIndex = 6;
    _statement.t0(_argIndex, userId);
    _argIndex = 7;
    _statement.t0(_argIndex, userId);
    // The table array matches the paged query's array plus group_members, the one extra table this
    // SQL reads.
    return androidx.room.a_2.a(__db, false, new String[]{"users","board","board_column","board_task","organizations","jobs","departments","user_organization","task","attachments","proxy_component","subtask","card_repeat","card_members","card","group_members"}, new Callable<List<CardWithRelationsLite>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<CardWithRelationsLite> call() {
        // From here the mapping repeats observeCardsPaged step for step, so any change to the card
        // columns or relations has to be made in both methods.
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
          final q_2 _collectionRelation = new q_2();
          final r.a_2 _collectionAttachments = new r.a_2();
          final q_2 _collectionSubtasks = new q_2();
          final q_2 _collectionRepeats = new q_2();
          final q_2 _collectionMembers = new q_2();
          // First pass: collect the keys of every relation so each one is loaded in a single batch.
          while(_cursor.moveToNext()) {
            // Keys are gathered exactly as in the paged query: authorId for the author, card id
            // for task, subtasks, repeats and members, and the raw text for attachments.
            final long _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
            _collectionAuthor.j(_tmpKey, null);
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _collectionRelation.j(_tmpKey_1, null);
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
            _collectionMembers.j(_tmpKey_5, null);
          }
          // Rewinds the cursor so the building loop reads the rows again from the start.
          _cursor.moveToPosition(-1);
          // Relations are loaded once for all collected keys, between the two passes.
          __fetchRelationUserModelAscomExampleObvoliaModelsDbUserModel(_collectionAuthor);
          __fetchRelationTaskWithRelationsAscomExampleObvoliaModelsDomainTaskWithRelations(_collectionRelation);
          __fetchRelationAttachmentModelAscomExampleObvoliaModelsDbAttachmentModel(_collectionAttachments);
          __fetchRelationSubtaskModelAscomExampleObvoliaModelsDbSubtaskModel(_collectionSubtasks);
          __fetchRelationCardRepeatAscomExampleObvoliaModelsDbCardRepeat(_collectionRepeats);
          __fetchRelationPrineTraAscomExampleObvoliaModelsDbPrineTra(_collectionMembers);
          final List<CardWithRelationsLite> _result = new ArrayList<CardWithRelationsLite>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CardModel _item;
            _item = new CardModel();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpPreviousCardId;
            _tmpPreviousCardId = _cursor.getLong(_cursorIndexOfPreviousCardId);
            _item.setPreviousCardId(_tmpPreviousCardId);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            _item.setChatId(_tmpChatId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpFmtDescription;
            if (_cursor.isNull(_cursorIndexOfFmtDescription)) {
              _tmpFmtDescription = null;
            } else {
              _tmpFmtDescription = _cursor.getString(_cursorIndexOfFmtDescription);
            }
            _item.setFmtDescription(_tmpFmtDescription);
            final long _tmpAuthorId;
            _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
            _item.setAuthorId(_tmpAuthorId);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final long _tmpReadAt;
            _tmpReadAt = _cursor.getLong(_cursorIndexOfReadAt);
            _item.setReadAt(_tmpReadAt);
            final boolean _tmpIsLiked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp_1 != 0;
            _item.setLiked(_tmpIsLiked);
            final long _tmpLikes;
            _tmpLikes = _cursor.getLong(_cursorIndexOfLikes);
            _item.setLikes(_tmpLikes);
            final boolean _tmpCanUnfollow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanUnfollow);
            _tmpCanUnfollow = _tmp_2 != 0;
            _item.setCanUnfollow(_tmpCanUnfollow);
            final boolean _tmpIsFollowed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFollowed);
            _tmpIsFollowed = _tmp_3 != 0;
            _item.setFollowed(_tmpIsFollowed);
            final boolean _tmpIsVisibleToOrg;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsVisibleToOrg);
            _tmpIsVisibleToOrg = _tmp_4 != 0;
            _item.setVisibleToOrg(_tmpIsVisibleToOrg);
            final boolean _tmpIsReadOnly;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReadOnly);
            _tmpIsReadOnly = _tmp_5 != 0;
            _item.setReadOnly(_tmpIsReadOnly);
            final java.util.List<String> _tmpAttachments;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = __attachmentsConverter.toAttachments(_tmp_6);
            _item.setAttachments(_tmpAttachments);
            final boolean _tmpIsClosed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsClosed);
            _tmpIsClosed = _tmp_7 != 0;
            _item.setClosed(_tmpIsClosed);
            final long _tmpSortGroup;
            _tmpSortGroup = _cursor.getLong(_cursorIndexOfSortGroup);
            _item.setSortGroup(_tmpSortGroup);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            _item.setLastUpdate(_tmpLastUpdate);
            final long _tmpFollowersCount;
            _tmpFollowersCount = _cursor.getLong(_cursorIndexOfFollowersCount);
            _item.setFollowersCount(_tmpFollowersCount);
            final ComponentDraft _tmpComponentDraft;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfComponentDraft)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfComponentDraft);
            }
            _tmpComponentDraft = __componentDraftConverter.toDraft(_tmp_8);
            _item.setComponentDraft(_tmpComponentDraft);
            final boolean _tmpIsArchived;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_9 != 0;
            _item.setArchived(_tmpIsArchived);
            final boolean _tmpIsUnread;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsUnread);
            _tmpIsUnread = _tmp_10 != 0;
            _item.setUnread(_tmpIsUnread);
            final UserModel _tmpAuthor;
            final long _tmpKey_6;
            _tmpKey_6 = _cursor.getLong(_cursorIndexOfAuthorId);
            _tmpAuthor = (UserModel) _collectionAuthor.d(_tmpKey_6);
            final TaskWithRelations _tmpTaskWithRelation;
            final long _tmpKey_7;
            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
            _tmpTaskWithRelation = (TaskWithRelations) _collectionRelation.d(_tmpKey_7);
            final ArrayList _tmpAttachments_1;
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfAttachments);
            }
            // As in the paged query, a NULL attachments column yields a fresh empty list.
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
            _tmpPrineTra = (PrineTra) _collectionMembers.d(_tmpKey_11);
            final CardWithRelationsLite _item_1 = new CardWithRelationsLite();
            _item_1.setCard(_item);
            _item_1.setAuthor(_tmpAuthor);
            _item_1.setTaskWithRelation(_tmpTaskWithRelation);
            _item_1.setAttachments(_tmpAttachments_1);
            _item_1.setSubtasks(_tmpSubtasks);
            _item_1.setRepeats(_tmpRepeats);
            _item_1.setPrineTra(_tmpPrineTra);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The captured statement's call runs only when this Callable is collected, not after each
      // query run.
      @Override
      protected void finalize() {
        _statement.x();
      }
    });
  }

  /**
   * Stores draft as the card's componentDraft text. The draft is converted with fromDraft and
   * bound at index 1, cardId is bound at index 2, and the statement runs between __db calls inside
   * nested try/finally blocks.
   */
  @Override
  public void saveDraft(final long cardId, final ComponentDraft draft) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfSaveDraft.b();
    int _argIndex = 1;
    final String _tmp;
    _tmp = __componentDraftConverter.fromDraft(draft);
    // A null string from the converter takes the other bind call, so i0 is never handed null.
    if (_tmp == null) {
      _stmt.E0(_argIndex);
    } else {
      _stmt.i0(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.t0(_argIndex, cardId);
    // The inner finally makes the closing __db call run whether execution succeeds or throws; the
    // __db.F call before it is reached only on success.
    try {
      __db.e();
      try {
        _stmt.q();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      // The outer finally calls the statement holder on every path, including a throw from the
      // inner block.
      __preparedStmtOfSaveDraft.h(_stmt);
    }
  }

  /**
   * Sets the archived flag from isArchived, bound as 1 or 0 at index 1 with cardId at index 2,
   * following the same nested try/finally steps as saveDraft.
   */
  @Override
  public void setArchived(final long cardId, final boolean isArchived) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfSetArchived.b();
    int _argIndex = 1;
    final int _tmp = isArchived ? 1 : 0;
    _stmt.t0(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.t0(_argIndex, cardId);
    try {
      __db.e();
      try {
        _stmt.q();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfSetArchived.h(_stmt);
    }
  }

  /**
   * Same shape as setArchived, with isDone mapped to 1 or 0 at index 1.
   */
  @Override
  public void setDone(final long cardId, final boolean isDone) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfSetDone.b();
    int _argIndex = 1;
    final int _tmp = isDone ? 1 : 0;
    _stmt.t0(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.t0(_argIndex, cardId);
    try {
      __db.e();
      try {
        _stmt.q();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfSetDone.h(_stmt);
    }
  }

  /**
   * isRepeatable is bound as 1 or 0 at index 1 and the card id at index 2, as in the other flag
   * setters.
   */
  @Override
  public void setRepeatable(final long cardId, final boolean isRepeatable) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfSetRepeatable.b();
    int _argIndex = 1;
    final int _tmp = isRepeatable ? 1 : 0;
    _stmt.t0(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.t0(_argIndex, cardId);
    try {
      __db.e();
      try {
        _stmt.q();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfSetRepeatable.h(_stmt);
    }
  }

  /**
   * Deletes every card whose id is in the list with one statement. The SQL text depends on the
   * list size, so it is compiled per call through __db.g instead of coming from a held field, and
   * no holder call follows.
   */
  @Override
  public void deleteCards(final List<Long> cardId) {
    __db.d();
    final StringBuilder _stringBuilder = e_2.b();
    _stringBuilder.append("DELETE FROM card WHERE id in (");
    final int _inputSize = cardId.size();
    // The list size is passed here and the loop below binds exactly that many arguments, so the
    // two counts always agree.
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final k_2 _stmt = __db.g(_sql);
    int _argIndex = 1;
    // Arguments start at index 1 and follow list order; for ids [7, 9, 12] they fill indexes 1, 2
    // and 3.
    for (Long _item : cardId) {
      // A null element takes the other bind call instead of being passed on.
      if (_item == null) {
        _stmt.E0(_argIndex);
      } else {
        _stmt.t0(_argIndex, _item);
      }
      _argIndex++;
    }
    // Execution sits in a try/finally so the closing __db call runs even if the delete throws.
    __db.e();
    try {
      _stmt.q();
      __db.F();
    } finally {
      __db.j();
    }
  }

  /**
   * parentId is bound first and cardId second, the reverse of the parameter order, and execution
   * follows the same nested try/finally steps as the flag setters.
   */
  @Override
  public void updateParent(final long cardId, final long parentId) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfUpdateParent.b();
    int _argIndex = 1;
    _stmt.t0(_argIndex, parentId);
    _argIndex = 2;
    _stmt.t0(_argIndex, cardId);
    try {
      __db.e();
      try {
        _stmt.q();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfUpdateParent.h(_stmt);
    }
  }
}
