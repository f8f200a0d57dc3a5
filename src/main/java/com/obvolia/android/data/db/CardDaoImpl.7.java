/*
 * Reads and writes card rows in a local SQLite database and turns them into CardModel and
 * CardWithRelationsLite objects for the rest of the app. The two paging queries read the card
 * cursor in two passes. The first pass gathers author ids, card ids and attachments text into
 * lookup maps. Static fill helpers then load the related rows for all of those keys, and the
 * second pass builds each card and attaches its related objects from the maps. The single-card and
 * count queries wrap their SQL in a Callable, so the read runs when the returned object is
 * consumed, not when the method is called. Every method goes through the one database field.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import b5.k_2;
import com.obvolia.android.models.db.PrineTra;
import com.obvolia.android.models.db.CardModel;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.domain.CardWithRelationsLite;
import com.obvolia.android.models.domain.TaskWithRelations;

import cw.h_2;
import cw.w_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import o4.l0_2;

import r.q_2;
import v4.j_2;
import v4.r_2;
import v4.u_2;
import v4.x_2;

import z4.e_2;

/**
 * Each query method builds its SQL text and binds its arguments up front, and leaves cursor
 * reading to the anonymous classes it returns. Converters decode the attachments and
 * componentDraft text columns into model objects for every card read.
 */
public final class CardDaoImpl implements CardDao {
    /**
     * This is the one handle behind every statement in the class. The paging sources receive it
     * directly, while the Callable bodies reach it through CardDaoImpl.getDatabase.
     */
    private final r_2 database;
    private final IdsConverter idsConverter = new IdsConverter();
    /**
     * One instance serves every row of every query. Its a method receives the raw componentDraft
     * text, including null, and the card stores whatever it returns.
     */
    private final ComponentDraftConverter componentDraftConverter = new ComponentDraftConverter();

    private final j_2 insertAdapter;

    private final j_2 updateAdapter;

    /**
     * updateArchived borrows its statement from this field with b and always hands it back with h,
     * even when execution throws.
     */
    private final x_2 cardUpdateAdapter2;

    private final x_2 clearStatement2;

    private final x_2 archiveStatement;

    private final UserStatusConverter listConverter = new UserStatusConverter();

    @Override
    public l0_2 getLikedCardsPaging(long orgId, long lastUpdate, boolean isArchived) {
        final u_2 _statement = u_2.e(" \n" +
                "            SELECT * FROM card AS c\n" +
                "            WHERE orgId = ?\n" +
                "            AND lastUpdate > ?\n" +
                "            AND isArchived = ?\n" +
                "            AND c.isLiked = 1\n" +
                "            ORDER BY c.lastUpdate DESC\n        ", 3);
        // Values go in with indices 1 to 3, matching the order of the ? marks: orgId, then the
        // lastUpdate lower bound, then the archived flag.
        _statement.t0(1, orgId);
        _statement.t0(2, lastUpdate);
        // The archived state is compared as an integer column, so true becomes 1 and false becomes
        // 0 to match isArchived = ? exactly.
        final int i = isArchived ? 1 : 0;
        _statement.t0(3, i);
        // The statement and database go to the paging base class with a list of table names.
        // getCardsPaging passes the identical list, so the two paging sources cover the same set
        // of tables.
        return new x4.a_2(_statement, database, "users", "board", "board_column", "board_task", "organizations", "jobs", "departments", "user_organization", "task", "attachments", "proxy_component", "subtask", "card_repeat", "card_members", "card") {
            @Override
            protected List n(final Cursor cursor) {
                // Column positions are resolved by name once, before any row is read. The per-row
                // reads below then use fixed indices and do not depend on the column order that
                // SELECT * produces.
                final int _cursorIndexOfId = z4.a_2.d(cursor, "id");
                final int _cursorIndexOfPreviousCardId = z4.a_2.d(cursor, "previousCardId");
                final int _cursorIndexOfOrgId = z4.a_2.d(cursor, "orgId");
                final int _cursorIndexOfChatId = z4.a_2.d(cursor, "chatId");
                final int _cursorIndexOfTitle = z4.a_2.d(cursor, "title");
                final int _cursorIndexOfDescription = z4.a_2.d(cursor, "description");
                final int _cursorIndexOfFmtDescription = z4.a_2.d(cursor, "fmtDescription");
                final int _cursorIndexOfAuthorId = z4.a_2.d(cursor, "authorId");
                final int _cursorIndexOfCreatedAt = z4.a_2.d(cursor, "createdAt");
                final int _cursorIndexOfReadAt = z4.a_2.d(cursor, "readAt");
                final int _cursorIndexOfLiked = z4.a_2.d(cursor, "isLiked");
                final int _cursorIndexOfLikes = z4.a_2.d(cursor, "likes");
                final int _cursorIndexOfCanUnfollow = z4.a_2.d(cursor, "canUnfollow");
                final int _cursorIndexOfIsFollowed = z4.a_2.d(cursor, "isFollowed");
                final int _cursorIndexOfVisibleToOrg = z4.a_2.d(cursor, "isVisibleToOrg");
                final int _cursorIndexOfReadOnly = z4.a_2.d(cursor, "isReadOnly");
                final int _cursorIndexOfAttachments = z4.a_2.d(cursor, "attachments");
                final int _cursorIndexOfClosed = z4.a_2.d(cursor, "isClosed");
                final int _cursorIndexOfSortGroup = z4.a_2.d(cursor, "sortGroup");
                final int _cursorIndexOfLastUpdate = z4.a_2.d(cursor, "lastUpdate");
                final int _cursorIndexOfFollowersCount = z4.a_2.d(cursor, "followersCount");
                final int _cursorIndexOfComponentDraft = z4.a_2.d(cursor, "componentDraft");
                final int _cursorIndexOfArchived = z4.a_2.d(cursor, "isArchived");
                final int _cursorIndexOfUnread = z4.a_2.d(cursor, "isUnread");
                // Six lookup collections carry data between the passes. _collectionUserModelMap is
                // keyed by authorId and _collectionAttachmentMap by the raw attachments text. The
                // task, subtask, repeat and member collections are keyed by card id.
                final q_2 _collectionUserModelMap = new q_2();
                final q_2 _collectionTaskMap = new q_2();
                final r.a_2 _collectionAttachmentMap = new r.a_2();
                final q_2 _collectionSubtaskMap = new q_2();
                final q_2 _collectionRepeatMap = new q_2();
                final q_2 _collectionPrineTraMap = new q_2();
                // First pass: collect the keys of all related rows
                while (cursor.moveToNext()) {
                    // Each row records its authorId as a key with a null value. Three cards by
                    // authors 7, 7 and 9 therefore leave two keys, 7 and 9, for fillOwners to
                    // resolve.
                    _collectionUserModelMap.j(cursor.getLong(_cursorIndexOfAuthorId), null);
                    _collectionTaskMap.j(cursor.getLong(_cursorIndexOfId), null);
                    final String _tmpKey;
                    // The attachments column text itself serves as the lookup key. A row whose
                    // attachments column is NULL adds no key.
                    if (cursor.isNull(_cursorIndexOfAttachments)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = cursor.getString(_cursorIndexOfAttachments);
                    }
                    if (_tmpKey != null) {
                        // The containsKey check keeps the list created for the first card with a
                        // given attachments text. Cards sharing that text therefore share one list
                        // object.
                        if (!_collectionAttachmentMap.containsKey(_tmpKey)) {
                            _collectionAttachmentMap.put(_tmpKey, new ArrayList());
                        }
                    }
                    // Subtask and repeat entries are seeded with empty lists rather than null.
                    // Unless the fill helpers replace them, a card with no matching rows ends up
                    // with an empty list.
                    final long _tmpKey2 = cursor.getLong(_cursorIndexOfId);
                    if (!_collectionSubtaskMap.c(_tmpKey2)) {
                        _collectionSubtaskMap.j(_tmpKey2, new ArrayList());
                    }
                    final long _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
                    if (!_collectionRepeatMap.c(_tmpKey_1)) {
                        _collectionRepeatMap.j(_tmpKey_1, new ArrayList());
                    }
                    // Member entries start as null, like author and task entries. A card with no
                    // matching member data keeps a null PrineTra unless fillPrineTra sets
                    // one.
                    _collectionPrineTraMap.j(cursor.getLong(_cursorIndexOfId), null);
                }
                // Rewinds the cursor to before the first row so the second loop's moveToNext
                // starts again at row one. Without this step, the second loop would read nothing,
                // because the first loop left the cursor past the end.
                cursor.moveToPosition(-1);
                // Each fill helper is called once per page with the whole key set, rather than
                // once per card. The helpers must run after the key pass and before the build
                // pass, because the build pass reads related objects only from these collections.
                CardDaoImpl.fillOwners(CardDaoImpl.this, _collectionUserModelMap);
                CardDaoImpl.fillTasks(CardDaoImpl.this, _collectionTaskMap);
                CardDaoImpl.fillAttachmentsMap(CardDaoImpl.this, _collectionAttachmentMap);
                CardDaoImpl.fillSubtasks(CardDaoImpl.this, _collectionSubtaskMap);
                CardDaoImpl.fillRepeats(CardDaoImpl.this, _collectionRepeatMap);
                CardDaoImpl.fillPrineTra(CardDaoImpl.this, _collectionPrineTraMap);
                // The capacity is the page's row count, because the loop below adds exactly one
                // item per row.
                final List _result = new ArrayList(cursor.getCount());
                // Second pass: builds a CardModel from the current row's columns, then wraps it
                // with the related objects taken from the collections filled above.
                while (cursor.moveToNext()) {
                    final com.obvolia.android.models.db.CardModel _item;
                    _item = new com.obvolia.android.models.db.CardModel();
                    final long _tmpId;
                    _tmpId = cursor.getLong(_cursorIndexOfId);
                    _item.setId(_tmpId);
                    final long _tmpPreviousCardId;
                    _tmpPreviousCardId = cursor.getLong(_cursorIndexOfPreviousCardId);
                    _item.setPreviousCardId(_tmpPreviousCardId);
                    final long _tmpOrgId;
                    _tmpOrgId = cursor.getLong(_cursorIndexOfOrgId);
                    _item.setOrgId(_tmpOrgId);
                    final long _tmpChatId;
                    _tmpChatId = cursor.getLong(_cursorIndexOfChatId);
                    _item.setChatId(_tmpChatId);
                    // Text columns are checked with isNull first so that a NULL becomes a Java
                    // null. The numeric columns around them are read with getLong or getInt
                    // without such a check.
                    final String _tmpTitle;
                    if (cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                    }
                    _item.setTitle(_tmpTitle);
                    final String _tmpDescription;
                    if (cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                    }
                    _item.setDescription(_tmpDescription);
                    final String _tmpFmtDescription;
                    if (cursor.isNull(_cursorIndexOfFmtDescription)) {
                        _tmpFmtDescription = null;
                    } else {
                        _tmpFmtDescription = cursor.getString(_cursorIndexOfFmtDescription);
                    }
                    _item.setFmtDescription(_tmpFmtDescription);
                    final long _tmpAuthorId;
                    _tmpAuthorId = cursor.getLong(_cursorIndexOfAuthorId);
                    _item.setAuthorId(_tmpAuthorId);
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                    _item.setCreatedAt(_tmpCreatedAt);
                    final long _tmpReadAt;
                    _tmpReadAt = cursor.getLong(_cursorIndexOfReadAt);
                    _item.setReadAt(_tmpReadAt);
                    final boolean _tmpLiked;
                    final int _tmp;
                    // Boolean columns are stored as integers, and any non-zero value counts as
                    // true. Both 1 and 2 give liked = true; only 0 gives false.
                    _tmp = cursor.getInt(_cursorIndexOfLiked);
                    _tmpLiked = _tmp != 0;
                    _item.setLiked(_tmpLiked);
                    final long _tmpLikes;
                    _tmpLikes = cursor.getLong(_cursorIndexOfLikes);
                    _item.setLikes(_tmpLikes);
                    final boolean _tmpCanUnfollow;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfCanUnfollow);
                    _tmpCanUnfollow = _tmp_1 != 0;
                    _item.setCanUnfollow(_tmpCanUnfollow);
                    final boolean _tmpIsFollowed;
                    final int _tmp_2;
                    _tmp_2 = cursor.getInt(_cursorIndexOfIsFollowed);
                    _tmpIsFollowed = _tmp_2 != 0;
                    _item.setFollowed(_tmpIsFollowed);
                    final boolean _tmpVisibleToOrg;
                    final int _tmp_3;
                    _tmp_3 = cursor.getInt(_cursorIndexOfVisibleToOrg);
                    _tmpVisibleToOrg = _tmp_3 != 0;
                    _item.setVisibleToOrg(_tmpVisibleToOrg);
                    final boolean _tmpReadOnly;
                    final int _tmp_4;
                    _tmp_4 = cursor.getInt(_cursorIndexOfReadOnly);
                    _tmpReadOnly = _tmp_4 != 0;
                    _item.setReadOnly(_tmpReadOnly);
                    final String _tmp_5;
                    if (cursor.isNull(_cursorIndexOfAttachments)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = cursor.getString(_cursorIndexOfAttachments);
                    }
                    // The attachments text is read twice per row. Here the attachment converter's
                    // b method decodes it into the card's own field; below, it serves again as the
                    // key into _collectionAttachmentMap.
                    _item.setAttachments(CardDaoImpl.getAttachmentConverter(CardDaoImpl.this).b(_tmp_5));
                    final boolean _tmpClosed;
                    final int _tmp_6;
                    _tmp_6 = cursor.getInt(_cursorIndexOfClosed);
                    _tmpClosed = _tmp_6 != 0;
                    _item.setClosed(_tmpClosed);
                    final long _tmpSortGroup;
                    _tmpSortGroup = cursor.getLong(_cursorIndexOfSortGroup);
                    _item.setSortGroup(_tmpSortGroup);
                    final long _tmpLastUpdate;
                    // The stored lastUpdate is copied onto the card as read. Because of the WHERE
                    // clause, every card on this page has a lastUpdate above the bound that was
                    // passed in.
                    _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
                    _item.setLastUpdate(_tmpLastUpdate);
                    final long _tmpFollowersCount;
                    _tmpFollowersCount = cursor.getLong(_cursorIndexOfFollowersCount);
                    _item.setFollowersCount(_tmpFollowersCount);
                    final String _tmp_7;
                    if (cursor.isNull(_cursorIndexOfComponentDraft)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = cursor.getString(_cursorIndexOfComponentDraft);
                    }
                    // The componentDraft text, including null, is decoded by the shared
                    // componentDraftConverter before being set on the card.
                    _item.setComponentDraft(CardDaoImpl.getComponentDraftConverter(CardDaoImpl.this).a(_tmp_7));
                    final boolean _tmpArchived;
                    final int _tmp_8;
                    _tmp_8 = cursor.getInt(_cursorIndexOfArchived);
                    _tmpArchived = _tmp_8 != 0;
                    _item.setArchived(_tmpArchived);
                    final boolean _tmpUnread;
                    final int _tmp_9;
                    _tmp_9 = cursor.getInt(_cursorIndexOfUnread);
                    _tmpUnread = _tmp_9 != 0;
                    _item.setUnread(_tmpUnread);
                    final com.obvolia.android.models.db.UserModel _tmpAuthor;
                    // The author is looked up by the same authorId used as a key in the first
                    // pass. If fillOwners left that entry null, the item's author is null.
                    _tmpAuthor = (com.obvolia.android.models.db.UserModel) _collectionUserModelMap.d(cursor.getLong(_cursorIndexOfAuthorId));
                    final TaskWithRelations _tmpActiveTask;
                    // The active task entry is keyed by the card's own id, not by a task id,
                    // matching how the first pass seeded _collectionTaskMap.
                    _tmpActiveTask = (TaskWithRelations) _collectionTaskMap.d(cursor.getLong(_cursorIndexOfId));
                    final ArrayList _tmpAttachmentsList;
                    final String _tmpKey_2;
                    if (cursor.isNull(_cursorIndexOfAttachments)) {
                        _tmpKey_2 = null;
                    } else {
                        _tmpKey_2 = cursor.getString(_cursorIndexOfAttachments);
                    }
                    // A NULL attachments column has no entry in _collectionAttachmentMap. Such a
                    // card gets its own new empty list instead of a lookup result, so the item's
                    // attachment list is never taken from another card.
                    if (_tmpKey_2 != null) {
                        _tmpAttachmentsList = (ArrayList) _collectionAttachmentMap.get(_tmpKey_2);
                    } else {
                        _tmpAttachmentsList = new ArrayList();
                    }
                    final ArrayList _tmpSubtasksList;
                    // Subtask and repeat lists come from the entries seeded per card id in the
                    // first pass. Two rows with the same id would therefore share these list
                    // objects.
                    _tmpSubtasksList = (ArrayList) _collectionSubtaskMap.d(cursor.getLong(_cursorIndexOfId));
                    final ArrayList _tmpRepeatsList;
                    _tmpRepeatsList = (ArrayList) _collectionRepeatMap.d(cursor.getLong(_cursorIndexOfId));
                    final PrineTra _tmpPrineTra;
                    // Members come from the collection keyed by card id. A card with no member
                    // data gets null here, not an empty object.
                    _tmpPrineTra = (PrineTra) _collectionPrineTraMap.d(cursor.getLong(_cursorIndexOfId));
                    final CardWithRelationsLite _item_1;
                    _item_1 = new CardWithRelationsLite();
                    _item_1.setCard(_item);
                    _item_1.setAuthor(_tmpAuthor);
                    _item_1.setTaskWithRelation(_tmpActiveTask);
                    _item_1.setAttachments(_tmpAttachmentsList);
                    _item_1.setSubtasks(_tmpSubtasksList);
                    _item_1.setRepeats(_tmpRepeatsList);
                    _item_1.setPrineTra(_tmpPrineTra);
                    _result.add(_item_1);
                }
                // The list holds one item per cursor row, in SQL order with the newest lastUpdate
                // first. An empty cursor yields an empty list.
                return _result;
            }
        };
    }

    @Override
    public l0_2 getCardsPaging(long orgId, long lastUpdate, boolean isArchived) {
        final u_2 _statement = u_2.e("\n" +
                "            SELECT \n" +
                "            card.*\n" +
                "            FROM card\n" +
                "            WHERE orgId = ?\n" +
                "            AND lastUpdate > ?\n" +
                "            AND isArchived = ?\n" +
                "            ORDER BY createdAt DESC\n        ", 3);
        // The binding order is the same as in the liked query: orgId, then the lastUpdate bound,
        // then the archived flag as 1 or 0.
        _statement.t0(1, orgId);
        _statement.t0(2, lastUpdate);
        final int i = isArchived ? 1 : 0;
        _statement.t0(3, i);
        // The paging base class receives exactly the same table list as in getLikedCardsPaging.
        return new x4.a_2(_statement, database, "users", "board", "board_column", "board_task", "organizations", "jobs", "departments", "user_organization", "task", "attachments", "proxy_component", "subtask", "card_repeat", "card_members", "card") {
            @Override
            protected List n(final Cursor cursor) {
                final int _cursorIndexOfId = z4.a_2.d(cursor, "id");
                final int _cursorIndexOfPreviousCardId = z4.a_2.d(cursor, "previousCardId");
                final int _cursorIndexOfOrgId = z4.a_2.d(cursor, "orgId");
                final int _cursorIndexOfChatId = z4.a_2.d(cursor, "chatId");
                final int _cursorIndexOfTitle = z4.a_2.d(cursor, "title");
                final int _cursorIndexOfDescription = z4.a_2.d(cursor, "description");
                final int _cursorIndexOfFmtDescription = z4.a_2.d(cursor, "fmtDescription");
                final int _cursorIndexOfAuthorId = z4.a_2.d(cursor, "authorId");
                final int _cursorIndexOfCreatedAt = z4.a_2.d(cursor, "createdAt");
                final int _cursorIndexOfReadAt = z4.a_2.d(cursor, "readAt");
                final int _cursorIndexOfLiked = z4.a_2.d(cursor, "isLiked");
                final int _cursorIndexOfLikes = z4.a_2.d(cursor, "likes");
                final int _cursorIndexOfCanUnfollow = z4.a_2.d(cursor, "canUnfollow");
                final int _cursorIndexOfIsFollowed = z4.a_2.d(cursor, "isFollowed");
                final int _cursorIndexOfVisibleToOrg = z4.a_2.d(cursor, "isVisibleToOrg");
                final int _cursorIndexOfReadOnly = z4.a_2.d(cursor, "isReadOnly");
                final int _cursorIndexOfAttachments = z4.a_2.d(cursor, "attachments");
                final int _cursorIndexOfClosed = z4.a_2.d(cursor, "isClosed");
                final int _cursorIndexOfSortGroup = z4.a_2.d(cursor, "sortGroup");
                final int _cursorIndexOfLastUpdate = z4.a_2.d(cursor, "lastUpdate");
                final int _cursorIndexOfFollowersCount = z4.a_2.d(cursor, "followersCount");
                final int _cursorIndexOfComponentDraft = z4.a_2.d(cursor, "componentDraft");
                final int _cursorIndexOfArchived = z4.a_2.d(cursor, "isArchived");
                final int _cursorIndexOfUnread = z4.a_2.d(cursor, "isUnread");
                // The seeding rules match the liked query: null for author, task and members,
                // empty lists for subtasks and repeats, and attachment lists only for non-NULL
                // attachments text.
                final q_2 _collectionUserModelMap = new q_2();
                final q_2 _collectionTaskMap = new q_2();
                final r.a_2 _collectionAttachmentMap = new r.a_2();
                final q_2 _collectionSubtaskMap = new q_2();
                final q_2 _collectionRepeatMap = new q_2();
                final q_2 _collectionPrineTraMap = new q_2();
                // First pass: collect the keys of all related rows
                while (cursor.moveToNext()) {
                    _collectionUserModelMap.j(cursor.getLong(_cursorIndexOfAuthorId), null);
                    _collectionTaskMap.j(cursor.getLong(_cursorIndexOfId), null);
                    final String _tmpKey;
                    if (cursor.isNull(_cursorIndexOfAttachments)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = cursor.getString(_cursorIndexOfAttachments);
                    }
                    if (_tmpKey != null) {
                        if (!_collectionAttachmentMap.containsKey(_tmpKey)) {
                            _collectionAttachmentMap.put(_tmpKey, new ArrayList());
                        }
                    }
                    final long _tmpKey2 = cursor.getLong(_cursorIndexOfId);
                    if (!_collectionSubtaskMap.c(_tmpKey2)) {
                        _collectionSubtaskMap.j(_tmpKey2, new ArrayList());
                    }
                    final long _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
                    if (!_collectionRepeatMap.c(_tmpKey_1)) {
                        _collectionRepeatMap.j(_tmpKey_1, new ArrayList());
                    }
                    _collectionPrineTraMap.j(cursor.getLong(_cursorIndexOfId), null);
                }
                // Rewinding is required here for the same reason as in the liked query: the key
                // pass leaves the cursor after the last row.
                cursor.moveToPosition(-1);
                // Every fill helper receives this instance and one collection, and the build pass
                // afterwards reads related objects only from those collections.
                CardDaoImpl.fillOwners(CardDaoImpl.this, _collectionUserModelMap);
                CardDaoImpl.fillTasks(CardDaoImpl.this, _collectionTaskMap);
                CardDaoImpl.fillAttachmentsMap(CardDaoImpl.this, _collectionAttachmentMap);
                CardDaoImpl.fillSubtasks(CardDaoImpl.this, _collectionSubtaskMap);
                CardDaoImpl.fillRepeats(CardDaoImpl.this, _collectionRepeatMap);
                CardDaoImpl.fillPrineTra(CardDaoImpl.this, _collectionPrineTraMap);
                final List _result = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    final com.obvolia.android.models.db.CardModel _item;
                    _item = new com.obvolia.android.models.db.CardModel();
                    final long _tmpId;
                    _tmpId = cursor.getLong(_cursorIndexOfId);
                    _item.setId(_tmpId);
                    final long _tmpPreviousCardId;
                    _tmpPreviousCardId = cursor.getLong(_cursorIndexOfPreviousCardId);
                    _item.setPreviousCardId(_tmpPreviousCardId);
                    final long _tmpOrgId;
                    _tmpOrgId = cursor.getLong(_cursorIndexOfOrgId);
                    _item.setOrgId(_tmpOrgId);
                    final long _tmpChatId;
                    _tmpChatId = cursor.getLong(_cursorIndexOfChatId);
                    _item.setChatId(_tmpChatId);
                    final String _tmpTitle;
                    if (cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                    }
                    _item.setTitle(_tmpTitle);
                    final String _tmpDescription;
                    if (cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                    }
                    _item.setDescription(_tmpDescription);
                    final String _tmpFmtDescription;
                    if (cursor.isNull(_cursorIndexOfFmtDescription)) {
                        _tmpFmtDescription = null;
                    } else {
                        _tmpFmtDescription = cursor.getString(_cursorIndexOfFmtDescription);
                    }
                    _item.setFmtDescription(_tmpFmtDescription);
                    final long _tmpAuthorId;
                    _tmpAuthorId = cursor.getLong(_cursorIndexOfAuthorId);
                    _item.setAuthorId(_tmpAuthorId);
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
                    _item.setCreatedAt(_tmpCreatedAt);
                    final long _tmpReadAt;
                    _tmpReadAt = cursor.getLong(_cursorIndexOfReadAt);
                    _item.setReadAt(_tmpReadAt);
                    final boolean _tmpLiked;
                    final int _tmp;
                    _tmp = cursor.getInt(_cursorIndexOfLiked);
                    _tmpLiked = _tmp != 0;
                    _item.setLiked(_tmpLiked);
                    final long _tmpLikes;
                    _tmpLikes = cursor.getLong(_cursorIndexOfLikes);
                    _item.setLikes(_tmpLikes);
                    final boolean _tmpCanUnfollow;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfCanUnfollow);
                    _tmpCanUnfollow = _tmp_1 != 0;
                    _item.setCanUnfollow(_tmpCanUnfollow);
                    final boolean _tmpIsFollowed;
                    final int _tmp_2;
                    _tmp_2 = cursor.getInt(_cursorIndexOfIsFollowed);
                    _tmpIsFollowed = _tmp_2 != 0;
                    _item.setFollowed(_tmpIsFollowed);
                    final boolean _tmpVisibleToOrg;
                    final int _tmp_3;
                    _tmp_3 = cursor.getInt(_cursorIndexOfVisibleToOrg);
                    _tmpVisibleToOrg = _tmp_3 != 0;
                    _item.setVisibleToOrg(_tmpVisibleToOrg);
                    final boolean _tmpReadOnly;
                    final int _tmp_4;
                    _tmp_4 = cursor.getInt(_cursorIndexOfReadOnly);
                    _tmpReadOnly = _tmp_4 != 0;
                    _item.setReadOnly(_tmpReadOnly);
                    final String _tmp_5;
                    if (cursor.isNull(_cursorIndexOfAttachments)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = cursor.getString(_cursorIndexOfAttachments);
                    }
                    // A card whose attachments column is NULL passes null to the converter here,
                    // and it receives a fresh empty related list further down.
                    _item.setAttachments(CardDaoImpl.getAttachmentConverter(CardDaoImpl.this).b(_tmp_5));
                    final boolean _tmpClosed;
                    final int _tmp_6;
                    _tmp_6 = cursor.getInt(_cursorIndexOfClosed);
                    _tmpClosed = _tmp_6 != 0;
                    _item.setClosed(_tmpClosed);
                    final long _tmpSortGroup;
                    _tmpSortGroup = cursor.getLong(_cursorIndexOfSortGroup);
                    _item.setSortGroup(_tmpSortGroup);
                    final long _tmpLastUpdate;
                    _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
                    _item.setLastUpdate(_tmpLastUpdate);
                    final long _tmpFollowersCount;
                    _tmpFollowersCount = cursor.getLong(_cursorIndexOfFollowersCount);
                    _item.setFollowersCount(_tmpFollowersCount);
                    final String _tmp_7;
                    if (cursor.isNull(_cursorIndexOfComponentDraft)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = cursor.getString(_cursorIndexOfComponentDraft);
                    }
                    _item.setComponentDraft(CardDaoImpl.getComponentDraftConverter(CardDaoImpl.this).a(_tmp_7));
                    final boolean _tmpArchived;
                    final int _tmp_8;
                    _tmp_8 = cursor.getInt(_cursorIndexOfArchived);
                    _tmpArchived = _tmp_8 != 0;
                    _item.setArchived(_tmpArchived);
                    final boolean _tmpUnread;
                    final int _tmp_9;
                    _tmp_9 = cursor.getInt(_cursorIndexOfUnread);
                    _tmpUnread = _tmp_9 != 0;
                    _item.setUnread(_tmpUnread);
                    final com.obvolia.android.models.db.UserModel _tmpAuthor;
                    // Author, task and members can be null for a card when no related data was
                    // found. Subtasks and repeats start from the lists seeded in the first pass.
                    _tmpAuthor = (com.obvolia.android.models.db.UserModel) _collectionUserModelMap.d(cursor.getLong(_cursorIndexOfAuthorId));
                    final TaskWithRelations _tmpActiveTask;
                    _tmpActiveTask = (TaskWithRelations) _collectionTaskMap.d(cursor.getLong(_cursorIndexOfId));
                    final ArrayList _tmpAttachmentsList;
                    final String _tmpKey_2;
                    if (cursor.isNull(_cursorIndexOfAttachments)) {
                        _tmpKey_2 = null;
                    } else {
                        _tmpKey_2 = cursor.getString(_cursorIndexOfAttachments);
                    }
                    if (_tmpKey_2 != null) {
                        _tmpAttachmentsList = (ArrayList) _collectionAttachmentMap.get(_tmpKey_2);
                    } else {
                        _tmpAttachmentsList = new ArrayList();
                    }
                    final ArrayList _tmpSubtasksList;
                    _tmpSubtasksList = (ArrayList) _collectionSubtaskMap.d(cursor.getLong(_cursorIndexOfId));
                    final ArrayList _tmpRepeatsList;
                    _tmpRepeatsList = (ArrayList) _collectionRepeatMap.d(cursor.getLong(_cursorIndexOfId));
                    final PrineTra _tmpPrineTra;
                    _tmpPrineTra = (PrineTra) _collectionPrineTraMap.d(cursor.getLong(_cursorIndexOfId));
                    final CardWithRelationsLite _item_1;
                    _item_1 = new CardWithRelationsLite();
                    _item_1.setCard(_item);
                    _item_1.setAuthor(_tmpAuthor);
                    _item_1.setTaskWithRelation(_tmpActiveTask);
                    _item_1.setAttachments(_tmpAttachmentsList);
                    _item_1.setSubtasks(_tmpSubtasksList);
                    _item_1.setRepeats(_tmpRepeatsList);
                    _item_1.setPrineTra(_tmpPrineTra);
                    _result.add(_item_1);
                }
                // Items keep the SQL order, with the newest createdAt first.
                return _result;
            }
        };
    }

    @Override
    public void updateArchived(final long cardId, final boolean isArchived, final long updatedAt) {
        // d runs before a statement is borrowed. If d throws, nothing has been acquired and
        // nothing needs handing back.
        this.database.d();
        final k_2 _stmt = this.cardUpdateAdapter2.b();
        final int _tmp = isArchived ? 1 : 0;
        _stmt.t0(1, _tmp);
        _stmt.t0(2, updatedAt);
        _stmt.t0(3, cardId);
        // The two nested try blocks have separate duties. The inner finally always calls j after
        // e, whether or not execution succeeds, and the outer finally always returns the statement
        // to cardUpdateAdapter2.
        try {
            this.database.e();
            try {
                // F is reached only when q completes without throwing. If q throws, control skips
                // F and goes straight to j.
                _stmt.q();
                this.database.F();
            } finally {
                this.database.j();
            }
        } finally {
            this.cardUpdateAdapter2.h(_stmt);
        }
    }

    @Override
    public w_2 getCardById(final long cardId) {
        // The statement is created and bound once here and captured by the Callable, so every
        // invocation queries the same id.
        final u_2 _statement = u_2.e("SELECT * FROM card WHERE id = ?", 1);
        _statement.t0(1, cardId);
        return androidx.room.g_2.e(new Callable<com.obvolia.android.models.db.CardModel>() {
            @Override
            public com.obvolia.android.models.db.CardModel call() {
                // The cursor is opened on the database obtained through getDatabase. Only its
                // first row is used afterwards.
                final Cursor _cursor = z4.b_2.c(CardDaoImpl.getDatabase(CardDaoImpl.this), _statement, false, null);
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
                    final int _cursorIndexOfLiked = z4.a_2.d(_cursor, "isLiked");
                    final int _cursorIndexOfLikes = z4.a_2.d(_cursor, "likes");
                    final int _cursorIndexOfCanUnfollow = z4.a_2.d(_cursor, "canUnfollow");
                    final int _cursorIndexOfIsFollowed = z4.a_2.d(_cursor, "isFollowed");
                    final int _cursorIndexOfVisibleToOrg = z4.a_2.d(_cursor, "isVisibleToOrg");
                    final int _cursorIndexOfReadOnly = z4.a_2.d(_cursor, "isReadOnly");
                    final int _cursorIndexOfAttachments = z4.a_2.d(_cursor, "attachments");
                    final int _cursorIndexOfClosed = z4.a_2.d(_cursor, "isClosed");
                    final int _cursorIndexOfSortGroup = z4.a_2.d(_cursor, "sortGroup");
                    final int _cursorIndexOfLastUpdate = z4.a_2.d(_cursor, "lastUpdate");
                    final int _cursorIndexOfFollowersCount = z4.a_2.d(_cursor, "followersCount");
                    final int _cursorIndexOfComponentDraft = z4.a_2.d(_cursor, "componentDraft");
                    final int _cursorIndexOfArchived = z4.a_2.d(_cursor, "isArchived");
                    final int _cursorIndexOfUnread = z4.a_2.d(_cursor, "isUnread");
                    final com.obvolia.android.models.db.CardModel _result;
                    // moveToFirst returns false on an empty result. _result then stays null, which
                    // leads to the exception below.
                    if (_cursor.moveToFirst()) {
                        _result = new com.obvolia.android.models.db.CardModel();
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
                        final boolean _tmpLiked;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfLiked);
                        _tmpLiked = _tmp != 0;
                        _result.setLiked(_tmpLiked);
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
                        final boolean _tmpVisibleToOrg;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfVisibleToOrg);
                        _tmpVisibleToOrg = _tmp_3 != 0;
                        _result.setVisibleToOrg(_tmpVisibleToOrg);
                        final boolean _tmpReadOnly;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfReadOnly);
                        _tmpReadOnly = _tmp_4 != 0;
                        _result.setReadOnly(_tmpReadOnly);
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        // Attachments are only decoded into the card's field here. Unlike the
                        // paging queries, no attachment rows are looked up.
                        _result.setAttachments(CardDaoImpl.getAttachmentConverter(CardDaoImpl.this).b(_tmp_5));
                        final boolean _tmpClosed;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfClosed);
                        _tmpClosed = _tmp_6 != 0;
                        _result.setClosed(_tmpClosed);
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
                        _result.setComponentDraft(CardDaoImpl.getComponentDraftConverter(CardDaoImpl.this).a(_tmp_7));
                        final boolean _tmpArchived;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfArchived);
                        _tmpArchived = _tmp_8 != 0;
                        _result.setArchived(_tmpArchived);
                        final boolean _tmpUnread;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfUnread);
                        _tmpUnread = _tmp_9 != 0;
                        _result.setUnread(_tmpUnread);
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        // The message is a fixed prefix plus _statement.d(). An absent card
                        // therefore surfaces as an exception, never as a null value.
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.d());
                    } else {
                        return _result;
                    }
                } finally {
                    // The cursor is closed in finally, so it is released both after a normal
                    // return and after the EmptyResultSetException.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.x();
            }
        });
    }

    @Override
    public h_2 getCardsCount(final long orgId) {
        // COUNT(*) always yields exactly one row with a non-null integer. The null branches below
        // are therefore never taken for this SQL, and an organization with no cards gives 0 rather
        // than null.
        final u_2 _statement = u_2.e("SELECT COUNT(*) FROM card WHERE orgId = ? ORDER BY createdAt DESC", 1);
        _statement.t0(1, orgId);
        return androidx.room.g_2.a(this.database, true, new String[]{"card"}, new Callable<Long>() {
            @Override
            public Long call() {
                // The read sits between e and j, with F just before the return. F runs only when
                // the cursor was read without error.
                CardDaoImpl.getDatabase(CardDaoImpl.this).e();
                try {
                    final Cursor _cursor = z4.b_2.c(CardDaoImpl.getDatabase(CardDaoImpl.this), _statement, false, null);
                    try {
                        final Long _result;
                        if (_cursor.moveToFirst()) {
                            final Long _tmp;
                            if (_cursor.isNull(0)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(0);
                            }
                            _result = _tmp;
                        } else {
                            _result = null;
                        }
                        CardDaoImpl.getDatabase(CardDaoImpl.this).F();
                        return _result;
                    } finally {
                        // The cursor closes before j runs, because this finally is nested inside
                        // the one that calls j.
                        _cursor.close();
                    }
                } finally {
                    CardDaoImpl.getDatabase(CardDaoImpl.this).j();
                }
            }

            @Override
            protected void finalize() {
                _statement.x();
            }
        });
    }

    @Override
    public void deletePrineTra(final List cardIds) {
        // As in updateArchived, d runs before any SQL is built or executed.
        this.database.d();
        final StringBuilder _builder = e_2.b();
        _builder.append("DELETE FROM card_members WHERE cardId in (");
        final int _inputSize = cardIds.size();
        e_2.a(_builder, _inputSize);
        _builder.append(")");
        final String _sql = _builder.toString();
        // The statement comes from database.g with the finished text. It is created on every call
        // rather than borrowed from a field, because the text varies with the list size.
        final k_2 _stmt = this.database.g(_sql);
        int _argIndex = 1;
        // The raw List is cast to List<Long>, so an element that is not a Long fails with
        // ClassCastException inside this loop, before anything is executed.
        for (Long _item : (List<Long>) cardIds) {
            // A null element goes through E0 rather than t0. This avoids unboxing null into a long
            // and the NullPointerException that would follow.
            if (_item == null) {
                _stmt.E0(_argIndex);
            } else {
                _stmt.t0(_argIndex, _item);
            }
            _argIndex++;
        }
        // e is called only after the text is built and every index is bound, so a binding failure
        // throws before e and leaves no matching j call pending.
        this.database.e();
        try {
            // F runs only if q completes, and j in the finally runs either way.
            _stmt.q();
            this.database.F();
        } finally {
            this.database.j();
        }
    }

    @Override
    public h_2 getFilteredCardsCount(final long orgId, final long lastUpdate, final boolean isArchivedInitially) {
        // The binding order is orgId, then lastUpdate, then isArchivedInitially as 1 or 0,
        // matching the three ? marks from top to bottom.
        final u_2 _statement = u_2.e(" SELECT COUNT(*) FROM card\n" +
                "            WHERE orgId = ?\n" +
                "            AND lastUpdate > ?\n" +
                "            AND isArchived = ?\n" +
                "            ORDER BY sortGroup ASC, lastUpdate DESC", 3);
        _statement.t0(1, orgId);
        _statement.t0(2, lastUpdate);
        final int _tmp = isArchivedInitially ? 1 : 0;
        _statement.t0(3, _tmp);
        // Only the card table name is passed, which matches the single table this count reads.
        return androidx.room.g_2.a(this.database, true, new String[]{"card"}, new Callable<Long>() {
            @Override
            public Long call() {
                CardDaoImpl.getDatabase(CardDaoImpl.this).e();
                try {
                    final Cursor _cursor = z4.b_2.c(CardDaoImpl.getDatabase(CardDaoImpl.this), _statement, false, null);
                    try {
                        final Long _result;
                        if (_cursor.moveToFirst()) {
                            final Long _tmp;
                            if (_cursor.isNull(0)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(0);
                            }
                            _result = _tmp;
                        } else {
                            _result = null;
                        }
                        CardDaoImpl.getDatabase(CardDaoImpl.this).F();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    CardDaoImpl.getDatabase(CardDaoImpl.this).j();
                }
            }

            @Override
            protected void finalize() {
                _statement.x();
            }
        });
    }
}
