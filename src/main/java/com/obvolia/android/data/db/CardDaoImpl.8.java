/*
 * Reads cards from the Room database and pairs each card row with its related rows. One method
 * serves the rows as pages through a PagingSource, the other as one limited slice returned through
 * g_2.a. Both follow the same path: run the card SELECT, walk the cursor once to collect keys,
 * hand the key maps to the __fetchRelationship helpers, rewind, then walk again to build a
 * CardModel per row and attach the related values looked up by key. The converter fields turn the
 * attachments string and the componentDraft JSON into model values. Each method also lists the
 * tables its result depends on, so related tables appear beside card.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.obvolia.android.models.db.PrineTra;
import com.obvolia.android.models.db.CardModel;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.domain.CardWithRelations;
import com.obvolia.android.models.domain.CardWithRelationsLite;
import com.obvolia.android.models.domain.TaskWithRelations;

import cw.h_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import v4.j_2;
import v4.x_2;

/**
 * Implements CardDao over one RoomDatabase. Every query here opens its own cursor and builds fresh
 * key maps and result lists, so calls share only the database and the converter instances.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CardDaoImpl implements CardDao {
    // The database every query runs against. The paging source receives it directly, while the
    // Callable in observeCardsPage reaches it through getDatabase(CardDaoImpl.this), both for the
    // query and for the transaction around it.
    private final RoomDatabase database;

    private final j_2 __insertionAdapterOfCardModel;

    private final j_2 __updateAdapterOfCardModel;

    private final x_2 __preparedStmtOfAllUnreadCardsRead;

    private final x_2 __preparedStmtOfUpdateCard;

    private final x_2 __preparedStmtOfUnfollowCard;

    // One instance serves every row of every query. Both row loops fetch it per row through
    // getIdsConverter, and its split turns the stored attachments text, possibly null, into the
    // value passed to CardModel.setAttachments.
    private final IdsConverter __idsConverter = new IdsConverter();

    private final UserStatusConverter __userStatusConverter = new UserStatusConverter();

    // One shared instance that turns the componentDraft column into the value set by
    // setComponentDraft. Both row loops reach it through getComponentDraftConverter, and a NULL
    // column reaches fromJson as null.
    private final ComponentDraftConverter __componentDraftConverter = new ComponentDraftConverter();

    // Returns a PagingSource over cards of one organization with lastUpdate above ts and the given
    // archived flag; each page becomes a list of CardWithRelationsLite. The first part needs a
    // joined task whose dueDate is set, below dueDate, and whose status is neither 3 nor 4,
    // ordered by ascending dueDate. The second part takes every other matching card, excluded by
    // id through the nested SELECT, ordered by descending task dueDate. The constant query_part
    // column holds 1 or 2 to mark which part a row came from.
    @Override
    public PagingSource observeUnarchivedSortedByDueDate(long orgId, long ts,
            final long dueDate, final boolean isArchived) {
        // Cards whose task is due before dueDate come first, the remaining cards follow.
        final String _sql = "\n"
                + "            SELECT * FROM (\n"
                + "                SELECT card.*, 1 AS query_part\n"
                + "                FROM card\n"
                + "                LEFT JOIN task ON card.id = task.cardId\n"
                + "                WHERE orgId = ?\n"
                + "                  AND lastUpdate > ?\n"
                + "                  AND isArchived = ?\n"
                + "                  AND task.dueDate IS NOT NULL\n"
                + "                  AND dueDate < ?\n"
                + "                  AND task.status NOT IN (3, 4)\n"
                + "                ORDER BY task.dueDate ASC\n"
                + "            )\n"
                + "            \n"
                + "            UNION ALL\n"
                + "            \n"
                + "            SELECT * FROM (\n"
                + "                SELECT card.*, 2 AS query_part\n"
                + "                FROM card\n"
                + "                LEFT JOIN task ON card.id = task.cardId\n"
                + "                WHERE orgId = ?\n"
                + "                  AND lastUpdate > ?\n"
                + "                  AND isArchived = ?\n"
                + "                  AND card.id NOT IN (\n"
                + "                    SELECT card.id\n"
                + "                    FROM card\n"
                + "                    LEFT JOIN task ON card.id = task.cardId\n"
                + "                    WHERE orgId = ?\n"
                + "                      AND lastUpdate > ?\n"
                + "                      AND isArchived = ?\n"
                + "                      AND task.dueDate IS NOT NULL\n"
                + "                      AND dueDate < ?\n"
                + "                      AND task.status NOT IN (3, 4)\n"
                + "                  )\n"
                + "                ORDER BY task.dueDate DESC\n"
                + "            )\n"
                + "        ";
        // There are eleven placeholders: four in the first SELECT (orgId, ts, isArchived,
        // dueDate), three in the second part's own WHERE, and four again in the NOT IN subquery.
        // The sum 3 + 3 + 3 + 2 also gives 11 and must follow any placeholder added to or removed
        // from the SQL.
        final int _argCount = 3 + 3 + 3 + 2;
        // The acquired statement is not released by this method. It is handed to
        // LimitOffsetPagingSource below, which runs it for each page it loads.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binding order must follow the placeholders as they appear in the text. Positions 1 to 4
        // hold orgId, ts, the archived flag and dueDate for the first part.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = _argIndex + 1;
        _statement.bindLong(_argIndex, ts);
        _argIndex = _argIndex + 1;
        // SQLite has no boolean type, so the flag is bound as 1 or 0 and compared with the integer
        // isArchived column. For isArchived = true, the three flag positions 3, 7 and 10 all
        // receive 1.
        _statement.bindLong(_argIndex, isArchived ? 1L : 0L);
        _argIndex = _argIndex + 1;
        _statement.bindLong(_argIndex, dueDate);
        _argIndex = _argIndex + 1;
        // Positions 5 to 7 repeat orgId, ts and the flag for the second part's outer WHERE. No
        // dueDate is bound here, because that part takes cards whatever their due date.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = _argIndex + 1;
        _statement.bindLong(_argIndex, ts);
        _argIndex = _argIndex + 1;
        _statement.bindLong(_argIndex, isArchived ? 1L : 0L);
        _argIndex = _argIndex + 1;
        // Positions 8 to 11 feed the NOT IN subquery the same four values as positions 1 to 4, so
        // the cards excluded from the second part are exactly those the first part's filter picks.
        // If the two filters drifted apart, a card could show up in both parts or in neither.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = _argIndex + 1;
        _statement.bindLong(_argIndex, ts);
        _argIndex = _argIndex + 1;
        _statement.bindLong(_argIndex, isArchived ? 1L : 0L);
        _argIndex = _argIndex + 1;
        _statement.bindLong(_argIndex, dueDate);
        // LimitOffsetPagingSource pages the query with LIMIT and OFFSET and calls convertRows once
        // per page. It is invalidated when any listed table changes, so an edit to subtask or
        // card_members reloads the pages shown. The list covers card plus the tables behind the
        // related rows attached below.
        return new LimitOffsetPagingSource(_statement, database, "users","board","board_column","board_task","organizations","jobs","departments","user_organization","task","attachments","proxy_component","subtask","card_repeat","card_members","card") {
            // Turns one page's cursor into CardWithRelationsLite items in two passes over the same
            // cursor: the first gathers keys, the helpers run once for the whole page, and the
            // second builds the items. Column indexes are resolved by name once per page, and
            // getColumnIndexOrThrow fails if the SELECT stops returning a CardModel column.
            @Override
            protected List convertRows(Cursor cursor) {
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
                // The author map is keyed by authorId with a null placeholder. Several cards by
                // the same author produce one key, so the helper gets each author id once per
                // page.
                final LongSparseArray<UserModel> _collectionAuthor = new LongSparseArray<UserModel>();
                // The task map is keyed by card id with a null placeholder. A card whose entry is
                // still null after the helper runs ends up with a null task on its item.
                final LongSparseArray<TaskWithRelations> _collectionTaskWithRelation = new LongSparseArray<TaskWithRelations>();
                // Attachments are keyed by the raw attachments column text, not by card id. Two
                // cards holding the same text therefore get the very same ArrayList instance in
                // their items.
                final ArrayMap<String, ArrayList> _collectionAttachments = new ArrayMap<String, ArrayList>();
                // Subtasks and repeats are keyed by card id and start as empty lists. A card with
                // no such rows gets an empty list rather than null, as long as the helper keeps
                // the placeholder.
                final LongSparseArray<ArrayList> _collectionSubtasks = new LongSparseArray<ArrayList>();
                final LongSparseArray<ArrayList> _collectionRepeats = new LongSparseArray<ArrayList>();
                // Card members are keyed by card id with a null placeholder, like the task map. A
                // card with no entry filled in gets null members.
                final LongSparseArray<PrineTra> _collectionPrineTra = new LongSparseArray<PrineTra>();
                // Collect the keys of the related rows so they can be loaded in bulk.
                while(cursor.moveToNext()) {
                    final long _tmpKey;
                    // The first pass reads only key columns. Everything else waits for the second
                    // pass, after the helpers have run.
                    _tmpKey = cursor.getLong(_cursorIndexOfAuthorId);
                    _collectionAuthor.put(_tmpKey, null);
                    final long _tmpKey_1;
                    _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
                    _collectionTaskWithRelation.put(_tmpKey_1, null);
                    final String _tmpKey_2;
                    // A NULL attachments column adds no key to the map. The second pass gives such
                    // a card its own new empty list instead.
                    if (cursor.isNull(_cursorIndexOfAttachments)) {
                        _tmpKey_2 = null;
                    } else {
                        _tmpKey_2 = cursor.getString(_cursorIndexOfAttachments);
                    }
                    if (_tmpKey_2 != null) {
                        // The containsKey guard keeps one list per distinct text when several rows
                        // carry the same attachments value. A second put would replace the first
                        // list with a new one.
                        if (!_collectionAttachments.containsKey(_tmpKey_2)) {
                            _collectionAttachments.put(_tmpKey_2, new ArrayList());
                        }
                    }
                    final long _tmpKey_3;
                    _tmpKey_3 = cursor.getLong(_cursorIndexOfId);
                    // The LEFT JOIN yields one row per joined task, so a card id can repeat within
                    // a page. The guard keeps a single subtask list, and likewise a single repeat
                    // list, for that id.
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
                    // A repeated card id simply overwrites null with null here, so no guard is
                    // needed for the members map.
                    _collectionPrineTra.put(_tmpKey_5, null);
                }
                // Rewinding to position -1 is required. The next loop starts with moveToNext,
                // which would otherwise return false at once and yield an empty page.
                cursor.moveToPosition(-1);
                // The six helpers run between the passes because the second pass only reads back
                // what is left in the maps. Each helper is given its whole map at once, and all
                // must finish before any item is built.
                CardDaoImpl.__fetchRelationshipUsers(CardDaoImpl.this, _collectionAuthor);
                CardDaoImpl.__fetchRelationshipTasks(CardDaoImpl.this, _collectionTaskWithRelation);
                CardDaoImpl.__fetchRelationshipAttachments(CardDaoImpl.this, _collectionAttachments);
                CardDaoImpl.__fetchRelationshipSubtasks(CardDaoImpl.this, _collectionSubtasks);
                CardDaoImpl.__fetchRelationshipRepeats(CardDaoImpl.this, _collectionRepeats);
                CardDaoImpl.__fetchRelationshipPrineTra(CardDaoImpl.this, _collectionPrineTra);
                // The list is presized to this page's row count, which is exactly how many items
                // the loop below adds.
                final List<CardWithRelationsLite> _result = new ArrayList<CardWithRelationsLite>(cursor.getCount());
                while(cursor.moveToNext()) {
                    final CardWithRelationsLite _item;
                    final CardModel _tmpCard;
                    final long _tmpId;
                    // Each row becomes a CardModel field by field. Text columns are checked with
                    // isNull first, so a SQL NULL stays null instead of being read through
                    // getString.
                    _tmpId = cursor.getLong(_cursorIndexOfId);
                    final long _tmpPreviousCardId;
                    _tmpPreviousCardId = cursor.getLong(_cursorIndexOfPreviousCardId);
                    final long _tmpOrgId;
                    _tmpOrgId = cursor.getLong(_cursorIndexOfOrgId);
                    final long _tmpChatId;
                    _tmpChatId = cursor.getLong(_cursorIndexOfChatId);
                    final String _tmpTitle;
                    if (cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpDescription;
                    if (cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _tmpFmtDescription;
                    if (cursor.isNull(_cursorIndexOfFmtDescription)) {
                        _tmpFmtDescription = null;
                    } else {
                        _tmpFmtDescription = cursor.getString(_cursorIndexOfFmtDescription);
                    }
                    final long _tmpAuthorId;
                    _tmpAuthorId = cursor.getLong(_cursorIndexOfAuthorId);
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                    final long _tmpReadAt;
                    _tmpReadAt = cursor.getLong(_cursorIndexOfReadAt);
                    final boolean _tmpIsLiked;
                    final int _tmp_3;
                    // Flag columns are stored as integers, and any nonzero value reads as true. A
                    // stored 1, or a stored 2, gives true; only 0 gives false. The same rule holds
                    // for every boolean below.
                    _tmp_3 = cursor.getInt(_cursorIndexOfIsLiked);
                    _tmpIsLiked = _tmp_3 != 0;
                    final long _tmpLikes;
                    _tmpLikes = cursor.getLong(_cursorIndexOfLikes);
                    final boolean _tmpCanUnfollow;
                    final int _tmp_4;
                    _tmp_4 = cursor.getInt(_cursorIndexOfCanUnfollow);
                    _tmpCanUnfollow = _tmp_4 != 0;
                    final boolean _tmpIsFollowed;
                    final int _tmp_5;
                    _tmp_5 = cursor.getInt(_cursorIndexOfIsFollowed);
                    _tmpIsFollowed = _tmp_5 != 0;
                    final boolean _tmpIsVisibleToOrg;
                    final int _tmp_6;
                    _tmp_6 = cursor.getInt(_cursorIndexOfIsVisibleToOrg);
                    _tmpIsVisibleToOrg = _tmp_6 != 0;
                    final boolean _tmpIsReadOnly;
                    final int _tmp_7;
                    _tmp_7 = cursor.getInt(_cursorIndexOfIsReadOnly);
                    _tmpIsReadOnly = _tmp_7 != 0;
                    final IdsConverter _tmpAttachments;
                    // The attachments column is read twice per row. Here it is read as text for
                    // IdsConverter.split, which sets the card's own attachments; further down it
                    // is read again as the key into the attachments map.
                    _tmpAttachments = CardDaoImpl.getIdsConverter(CardDaoImpl.this);
                    final String _tmp_8;
                    if (cursor.isNull(_cursorIndexOfAttachments)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = cursor.getString(_cursorIndexOfAttachments);
                    }
                    final boolean _tmpIsClosed;
                    final int _tmp_9;
                    _tmp_9 = cursor.getInt(_cursorIndexOfIsClosed);
                    _tmpIsClosed = _tmp_9 != 0;
                    final long _tmpSortGroup;
                    _tmpSortGroup = cursor.getLong(_cursorIndexOfSortGroup);
                    final long _tmpLastUpdate;
                    _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
                    final long _tmpFollowersCount;
                    _tmpFollowersCount = cursor.getLong(_cursorIndexOfFollowersCount);
                    final ComponentDraftConverter _tmpCardComponentDraftConverter;
                    // componentDraft holds JSON text, and the converter parses it into the draft
                    // value. A NULL column gives a null string to fromJson.
                    _tmpCardComponentDraftConverter = CardDaoImpl.getComponentDraftConverter(CardDaoImpl.this);
                    final String _tmpJson;
                    if (cursor.isNull(_cursorIndexOfComponentDraft)) {
                        _tmpJson = null;
                    } else {
                        _tmpJson = cursor.getString(_cursorIndexOfComponentDraft);
                    }
                    final boolean _tmpIsArchived;
                    final int _tmp_10;
                    _tmp_10 = cursor.getInt(_cursorIndexOfIsArchived);
                    _tmpIsArchived = _tmp_10 != 0;
                    final boolean _tmpIsUnread;
                    final int _tmp_11;
                    _tmp_11 = cursor.getInt(_cursorIndexOfIsUnread);
                    _tmpIsUnread = _tmp_11 != 0;
                    // CardModel is built with its no-argument constructor and then filled through
                    // setters. Every column read above needs a matching setter call here, or that
                    // field keeps its default.
                    _tmpCard = new CardModel();
                    _tmpCard.setId(_tmpId);
                    _tmpCard.setPreviousCardId(_tmpPreviousCardId);
                    _tmpCard.setOrgId(_tmpOrgId);
                    _tmpCard.setChatId(_tmpChatId);
                    _tmpCard.setTitle(_tmpTitle);
                    _tmpCard.setDescription(_tmpDescription);
                    _tmpCard.setFmtDescription(_tmpFmtDescription);
                    _tmpCard.setAuthorId(_tmpAuthorId);
                    _tmpCard.setCreatedAt(_tmpCreatedAt);
                    _tmpCard.setReadAt(_tmpReadAt);
                    _tmpCard.setLiked(_tmpIsLiked);
                    _tmpCard.setLikes(_tmpLikes);
                    _tmpCard.setCanUnfollow(_tmpCanUnfollow);
                    _tmpCard.setFollowed(_tmpIsFollowed);
                    _tmpCard.setVisibleToOrg(_tmpIsVisibleToOrg);
                    _tmpCard.setReadOnly(_tmpIsReadOnly);
                    _tmpCard.setAttachments(_tmpAttachments.split(_tmp_8));
                    _tmpCard.setClosed(_tmpIsClosed);
                    _tmpCard.setSortGroup(_tmpSortGroup);
                    _tmpCard.setLastUpdate(_tmpLastUpdate);
                    _tmpCard.setFollowersCount(_tmpFollowersCount);
                    // The JSON string read above is parsed only at this point, once per row.
                    _tmpCard.setComponentDraft(_tmpCardComponentDraftConverter.fromJson(_tmpJson));
                    _tmpCard.setArchived(_tmpIsArchived);
                    _tmpCard.setUnread(_tmpIsUnread);
                    // Related values are looked up with the same keys the first pass used. That
                    // means authorId for the author, and card id for task, subtasks, repeats and
                    // members.
                    final UserModel _tmpAuthor;
                    final long _tmpKey_6;
                    _tmpKey_6 = cursor.getLong(_cursorIndexOfAuthorId);
                    // The author comes from the map the helper worked on. If its entry is still
                    // the null placeholder, the item's author is null.
                    _tmpAuthor = _collectionAuthor.get(_tmpKey_6);
                    final TaskWithRelations _tmpTaskWithRelation;
                    final long _tmpKey_7;
                    _tmpKey_7 = cursor.getLong(_cursorIndexOfId);
                    _tmpTaskWithRelation = _collectionTaskWithRelation.get(_tmpKey_7);
                    final ArrayList _tmpAttachments_2;
                    final String _tmpKey_8;
                    if (cursor.isNull(_cursorIndexOfAttachments)) {
                        _tmpKey_8 = null;
                    } else {
                        _tmpKey_8 = cursor.getString(_cursorIndexOfAttachments);
                    }
                    // This mirrors the first pass. A non-null attachments text finds the list
                    // created for it; a null text gets a fresh empty list that no other card
                    // shares.
                    if (_tmpKey_8 != null) {
                        _tmpAttachments_2 = _collectionAttachments.get(_tmpKey_8);
                    } else {
                        _tmpAttachments_2 = new ArrayList();
                    }
                    final ArrayList _tmpSubtasks;
                    final long _tmpKey_9;
                    _tmpKey_9 = cursor.getLong(_cursorIndexOfId);
                    // Every card id got a list in the first pass, so this lookup finds a list for
                    // any row of the page.
                    _tmpSubtasks = _collectionSubtasks.get(_tmpKey_9);
                    final ArrayList _tmpRepeats;
                    final long _tmpKey_10;
                    _tmpKey_10 = cursor.getLong(_cursorIndexOfId);
                    _tmpRepeats = _collectionRepeats.get(_tmpKey_10);
                    final PrineTra _tmpPrineTra;
                    final long _tmpKey_11;
                    _tmpKey_11 = cursor.getLong(_cursorIndexOfId);
                    // The members value is whatever the helper left under this card id, null if
                    // nothing was stored.
                    _tmpPrineTra = _collectionPrineTra.get(_tmpKey_11);
                    // The item combines the card with its related values. Items are added in
                    // cursor row order, so the page keeps the order the query returned.
                    _item = new CardWithRelationsLite();
                    _item.setCard(_tmpCard);
                    _item.setAuthor(_tmpAuthor);
                    _item.setTaskWithRelation(_tmpTaskWithRelation);
                    _item.setAttachments(_tmpAttachments_2);
                    _item.setSubtasks(_tmpSubtasks);
                    _item.setRepeats(_tmpRepeats);
                    _item.setPrineTra(_tmpPrineTra);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    // Loads one slice of an organization's cards, newest createdAt first, as CardWithRelations.
    // Each item carries the author, vote options, check options, task, attachments, subtasks and
    // repeats. The method returns the result of g_2.a, given the database, true, the table names
    // and a Callable that does the loading. Paging is by hand: with limit 20 and offset 40, the
    // query returns rows 41 to 60 of the sorted cards.
    @Override
    public h_2 observeCardsPage(long orgId, int limit, int offset) {
        // A plain SELECT over card with no join, so each card id appears at most once in the
        // slice.
        final String _sql = "SELECT * FROM card WHERE orgId = ? ORDER BY createdAt DESC LIMIT ? OFFSET ?";
        final int _argCount = 1 + 1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Position 1 is orgId, 2 the LIMIT and 3 the OFFSET. limit and offset are ints, widened to
        // long by bindLong.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        _argIndex = 3;
        _statement.bindLong(_argIndex, offset);
        // The table names include vote_option and check_option, whose rows this query attaches,
        // and leave out card_members, which it does not load. A relation added to the Callable
        // needs its table added to this array.
        return androidx.room.g_2.a(database, true, new String[]{"users","vote_option","check_option","board","board_column","board_task","organizations","jobs","departments","user_organization","task","attachments","proxy_component","subtask","card_repeat","card"}, new Callable<List<CardWithRelations>>() {
            // Runs the card query and every relation load inside one transaction, so the card rows
            // and their related rows are read within the same transaction. Returns the built list.
            @Override
            public List<CardWithRelations> call() {
                CardDaoImpl.getDatabase(CardDaoImpl.this).beginTransaction();
                try {
                    // The third argument to DBUtil.query is true. The cursor is closed in the
                    // inner finally, before the outer finally ends the transaction.
                    final Cursor _cursor = DBUtil.query(CardDaoImpl.getDatabase(CardDaoImpl.this), _statement, true, null);
                    try {
                        // Column indexes are resolved by name once per run, so a missing column
                        // throws before any row is read.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfPreviousCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "previousCardId");
                        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                        final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfFmtDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "fmtDescription");
                        final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                        final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
                        final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
                        final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
                        final int _cursorIndexOfCanUnfollow = CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow");
                        final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
                        final int _cursorIndexOfIsVisibleToOrg = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToOrg");
                        final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadOnly");
                        final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                        final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
                        final int _cursorIndexOfSortGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "sortGroup");
                        final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
                        final int _cursorIndexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followersCount");
                        final int _cursorIndexOfComponentDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "componentDraft");
                        final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                        final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
                        // These are the same key maps as in the paging query, with no card members
                        // map. Vote options and check options are added, both keyed by card id and
                        // starting as empty lists.
                        final LongSparseArray<UserModel> _collectionAuthor = new LongSparseArray<UserModel>();
                        final LongSparseArray<ArrayList> _collectionVoteOptions = new LongSparseArray<ArrayList>();
                        final LongSparseArray<ArrayList> _collectionCheckOptions = new LongSparseArray<ArrayList>();
                        final LongSparseArray<TaskWithRelations> _collectionTaskWithRelation = new LongSparseArray<TaskWithRelations>();
                        final ArrayMap<String, ArrayList> _collectionAttachments = new ArrayMap<String, ArrayList>();
                        final LongSparseArray<ArrayList> _collectionSubtasks = new LongSparseArray<ArrayList>();
                        final LongSparseArray<ArrayList> _collectionRepeats = new LongSparseArray<ArrayList>();
                        // Collect the keys of the related rows so they can be loaded in bulk.
                        while(_cursor.moveToNext()) {
                            final long _tmpKey;
                            // The author key is authorId, so a repeated author yields one key.
                            _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
                            _collectionAuthor.put(_tmpKey, null);
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            // The containsKey guard keeps one vote option list per card id, and
                            // likewise one check option list, should an id repeat.
                            if (!_collectionVoteOptions.containsKey(_tmpKey_1)) {
                                _collectionVoteOptions.put(_tmpKey_1, new ArrayList());
                            }
                            final long _tmpKey_2;
                            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            if (!_collectionCheckOptions.containsKey(_tmpKey_2)) {
                                _collectionCheckOptions.put(_tmpKey_2, new ArrayList());
                            }
                            final long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                            // The task placeholder is null, so a card whose entry is still null
                            // after the helper runs gets a null task.
                            _collectionTaskWithRelation.put(_tmpKey_3, null);
                            final String _tmpKey_4;
                            // A NULL attachments column adds no key; the second pass gives that
                            // card a fresh empty list.
                            if (_cursor.isNull(_cursorIndexOfAttachments)) {
                                _tmpKey_4 = null;
                            } else {
                                _tmpKey_4 = _cursor.getString(_cursorIndexOfAttachments);
                            }
                            if (_tmpKey_4 != null) {
                                if (!_collectionAttachments.containsKey(_tmpKey_4)) {
                                    _collectionAttachments.put(_tmpKey_4, new ArrayList());
                                }
                            }
                            final long _tmpKey_5;
                            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                            if (!_collectionSubtasks.containsKey(_tmpKey_5)) {
                                _collectionSubtasks.put(_tmpKey_5, new ArrayList());
                            }
                            final long _tmpKey_6;
                            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                            if (!_collectionRepeats.containsKey(_tmpKey_6)) {
                                _collectionRepeats.put(_tmpKey_6, new ArrayList());
                            }
                        }
                        // Moves back to before the first row so the building loop below sees every
                        // row again. Without it the result would be empty.
                        _cursor.moveToPosition(-1);
                        // All seven helpers must finish before the second pass, which only reads
                        // what is left in the maps.
                        CardDaoImpl.__fetchRelationshipUsers(CardDaoImpl.this, _collectionAuthor);
                        CardDaoImpl.__fetchRelationshipVoteOptions(CardDaoImpl.this, _collectionVoteOptions);
                        CardDaoImpl.__fetchRelationshipCheckOptions(CardDaoImpl.this, _collectionCheckOptions);
                        CardDaoImpl.__fetchRelationshipTasks(CardDaoImpl.this, _collectionTaskWithRelation);
                        CardDaoImpl.__fetchRelationshipAttachments(CardDaoImpl.this, _collectionAttachments);
                        CardDaoImpl.__fetchRelationshipSubtasks(CardDaoImpl.this, _collectionSubtasks);
                        CardDaoImpl.__fetchRelationshipRepeats(CardDaoImpl.this, _collectionRepeats);
                        // Presized to the cursor's row count, at most the bound limit.
                        final List<CardWithRelations> _result = new ArrayList<CardWithRelations>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final CardWithRelations _item;
                            final CardModel _tmpCard;
                            final long _tmpId;
                            // Each card row is read column by column into a CardModel, exactly as
                            // in the paging query.
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final long _tmpPreviousCardId;
                            _tmpPreviousCardId = _cursor.getLong(_cursorIndexOfPreviousCardId);
                            final long _tmpOrgId;
                            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                            final long _tmpChatId;
                            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpFmtDescription;
                            if (_cursor.isNull(_cursorIndexOfFmtDescription)) {
                                _tmpFmtDescription = null;
                            } else {
                                _tmpFmtDescription = _cursor.getString(_cursorIndexOfFmtDescription);
                            }
                            final long _tmpAuthorId;
                            _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
                            final long _tmpCreatedAt;
                            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                            final long _tmpReadAt;
                            _tmpReadAt = _cursor.getLong(_cursorIndexOfReadAt);
                            final boolean _tmpIsLiked;
                            final int _tmp;
                            // Flag columns use the same nonzero-is-true reading as in the paging
                            // query: 0 gives false, and any other value gives true.
                            _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
                            _tmpIsLiked = _tmp != 0;
                            final long _tmpLikes;
                            _tmpLikes = _cursor.getLong(_cursorIndexOfLikes);
                            final boolean _tmpCanUnfollow;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfCanUnfollow);
                            _tmpCanUnfollow = _tmp_1 != 0;
                            final boolean _tmpIsFollowed;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFollowed);
                            _tmpIsFollowed = _tmp_2 != 0;
                            final boolean _tmpIsVisibleToOrg;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsVisibleToOrg);
                            _tmpIsVisibleToOrg = _tmp_3 != 0;
                            final boolean _tmpIsReadOnly;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsReadOnly);
                            _tmpIsReadOnly = _tmp_4 != 0;
                            final IdsConverter _tmpAttachments;
                            // This is the shared IdsConverter field, fetched per row. It splits
                            // the attachments text set on the card.
                            _tmpAttachments = CardDaoImpl.getIdsConverter(CardDaoImpl.this);
                            final String _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfAttachments)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfAttachments);
                            }
                            final boolean _tmpIsClosed;
                            final int _tmp_6;
                            _tmp_6 = _cursor.getInt(_cursorIndexOfIsClosed);
                            _tmpIsClosed = _tmp_6 != 0;
                            final long _tmpSortGroup;
                            _tmpSortGroup = _cursor.getLong(_cursorIndexOfSortGroup);
                            final long _tmpLastUpdate;
                            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                            final long _tmpFollowersCount;
                            _tmpFollowersCount = _cursor.getLong(_cursorIndexOfFollowersCount);
                            final ComponentDraftConverter _tmpCardComponentDraftConverter;
                            // This is the shared ComponentDraftConverter field; it parses the
                            // componentDraft JSON below.
                            _tmpCardComponentDraftConverter = CardDaoImpl.getComponentDraftConverter(CardDaoImpl.this);
                            final String _tmpJson;
                            if (_cursor.isNull(_cursorIndexOfComponentDraft)) {
                                _tmpJson = null;
                            } else {
                                _tmpJson = _cursor.getString(_cursorIndexOfComponentDraft);
                            }
                            final boolean _tmpIsArchived;
                            final int _tmp_7;
                            _tmp_7 = _cursor.getInt(_cursorIndexOfIsArchived);
                            _tmpIsArchived = _tmp_7 != 0;
                            final boolean _tmpIsUnread;
                            final int _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfIsUnread);
                            _tmpIsUnread = _tmp_8 != 0;
                            _tmpCard = new CardModel();
                            _tmpCard.setId(_tmpId);
                            _tmpCard.setPreviousCardId(_tmpPreviousCardId);
                            _tmpCard.setOrgId(_tmpOrgId);
                            _tmpCard.setChatId(_tmpChatId);
                            _tmpCard.setTitle(_tmpTitle);
                            _tmpCard.setDescription(_tmpDescription);
                            _tmpCard.setFmtDescription(_tmpFmtDescription);
                            _tmpCard.setAuthorId(_tmpAuthorId);
                            _tmpCard.setCreatedAt(_tmpCreatedAt);
                            _tmpCard.setReadAt(_tmpReadAt);
                            _tmpCard.setLiked(_tmpIsLiked);
                            _tmpCard.setLikes(_tmpLikes);
                            _tmpCard.setCanUnfollow(_tmpCanUnfollow);
                            _tmpCard.setFollowed(_tmpIsFollowed);
                            _tmpCard.setVisibleToOrg(_tmpIsVisibleToOrg);
                            _tmpCard.setReadOnly(_tmpIsReadOnly);
                            _tmpCard.setAttachments(_tmpAttachments.split(_tmp_5));
                            _tmpCard.setClosed(_tmpIsClosed);
                            _tmpCard.setSortGroup(_tmpSortGroup);
                            _tmpCard.setLastUpdate(_tmpLastUpdate);
                            _tmpCard.setFollowersCount(_tmpFollowersCount);
                            // A NULL componentDraft column reaches fromJson as null.
                            _tmpCard.setComponentDraft(_tmpCardComponentDraftConverter.fromJson(_tmpJson));
                            _tmpCard.setArchived(_tmpIsArchived);
                            _tmpCard.setUnread(_tmpIsUnread);
                            final UserModel _tmpAuthor;
                            final long _tmpKey_7;
                            _tmpKey_7 = _cursor.getLong(_cursorIndexOfAuthorId);
                            // The author is looked up by authorId. Its value is whatever the
                            // helper left, null if nothing was stored.
                            _tmpAuthor = _collectionAuthor.get(_tmpKey_7);
                            final ArrayList _tmpVoteOptions;
                            final long _tmpKey_8;
                            _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
                            // The vote and check option lists come back by card id. A card with
                            // none keeps the empty list from the first pass, unless a helper
                            // replaced it.
                            _tmpVoteOptions = _collectionVoteOptions.get(_tmpKey_8);
                            final ArrayList _tmpCheckOptions;
                            final long _tmpKey_9;
                            _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
                            _tmpCheckOptions = _collectionCheckOptions.get(_tmpKey_9);
                            final TaskWithRelations _tmpTaskWithRelation;
                            final long _tmpKey_10;
                            _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
                            // The task is looked up by card id. It is null when no entry was
                            // filled in.
                            _tmpTaskWithRelation = _collectionTaskWithRelation.get(_tmpKey_10);
                            final ArrayList _tmpAttachments_2;
                            final String _tmpKey_11;
                            if (_cursor.isNull(_cursorIndexOfAttachments)) {
                                _tmpKey_11 = null;
                            } else {
                                _tmpKey_11 = _cursor.getString(_cursorIndexOfAttachments);
                            }
                            // A non-null attachments text returns the list shared by every card
                            // with that text. A null text gets a new empty list.
                            if (_tmpKey_11 != null) {
                                _tmpAttachments_2 = _collectionAttachments.get(_tmpKey_11);
                            } else {
                                _tmpAttachments_2 = new ArrayList();
                            }
                            final ArrayList _tmpSubtasks;
                            final long _tmpKey_12;
                            _tmpKey_12 = _cursor.getLong(_cursorIndexOfId);
                            // Subtasks and repeats are looked up by card id, and every id of the
                            // slice has a list from the first pass.
                            _tmpSubtasks = _collectionSubtasks.get(_tmpKey_12);
                            final ArrayList _tmpRepeats;
                            final long _tmpKey_13;
                            _tmpKey_13 = _cursor.getLong(_cursorIndexOfId);
                            _tmpRepeats = _collectionRepeats.get(_tmpKey_13);
                            // Each item carries the card and all seven related values, and items
                            // are added in the query's createdAt order.
                            _item = new CardWithRelations();
                            _item.setCard(_tmpCard);
                            _item.setAuthor(_tmpAuthor);
                            _item.setVoteOptions(_tmpVoteOptions);
                            _item.setCheckOptions(_tmpCheckOptions);
                            _item.setTaskWithRelation(_tmpTaskWithRelation);
                            _item.setAttachments(_tmpAttachments_2);
                            _item.setSubtasks(_tmpSubtasks);
                            _item.setRepeats(_tmpRepeats);
                            _result.add(_item);
                        }
                        // The transaction is marked successful only after every row is built. If
                        // anything above throws, endTransaction runs without this mark and the
                        // exception leaves call().
                        CardDaoImpl.getDatabase(CardDaoImpl.this).setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed even when building fails, so it is never left open
                        // as the transaction ends.
                        _cursor.close();
                    }
                } finally {
                    // This always pairs with the beginTransaction above, whether call() returns or
                    // throws.
                    CardDaoImpl.getDatabase(CardDaoImpl.this).endTransaction();
                }
            }

            // The statement serves every run of call() and is never released inside it. It is
            // released only when the Callable itself is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

}
