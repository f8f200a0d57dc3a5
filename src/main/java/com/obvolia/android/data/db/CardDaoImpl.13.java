/*
 * Loads one organization's non-archived cards that have assigned work in a date window and hands
 * them back wrapped in g_2 as lists of CardWithRelationsLite. The window is either a start/end
 * range or everything up to one moment. Each observe method binds its values into one SQL
 * statement and passes a Callable to androidx.room; every run of call() reads the card rows twice
 * on one cursor. The first pass records relation keys in per-relation holders, the fetch helpers
 * fill those holders, and the second pass builds a CardModel per row and attaches author, task,
 * attachments, subtasks, repeats and members by the same keys. The two methods share everything
 * except the SQL and its bound values.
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

/**
 * Implements CardDao with one instance-wide set of converters. The observe queries reach the
 * database and converters through static accessors and relation fetch helpers that take this
 * instance, rather than reading the fields directly.
 */
public final class CardDaoImpl implements CardDao {
    /**
     * Database handle; the observe methods reach it through accessDb, both for the wrapper call
     * and to open each cursor.
     */
    private final r_2 __db;
    private final j_2 __insertAdapterOfCardModel;
    /**
     * Used in both row loops to split the raw attachments column text into the card model's
     * attachments.
     */
    private final IdsConverter __idsConverter = new IdsConverter();
    /**
     * Turns the stored componentDraft text into the card model's draft in both observe methods.
     */
    private final ComponentDraftConverter __componentDraftConverter = new ComponentDraftConverter();
    private final j_2 __updateAdapterOfCardModel;
    private final x_2 __preparedStmtOfCardUpdateAdapter;
    private final x_2 __preparedStmtOfUpdateAdapter;
    private final x_2 __preparedStmtOfClearStatement2;
    private final DateConverter __dateConverter = new DateConverter();

    /**
     * start and end are compared directly with the fromDate and dueDate columns, so callers must
     * pass them in the same units those columns hold.
     */
    @Override
    public g_2<List<CardWithRelationsLite>> observeCardsByGroup(final long orgId, final long start,
            final long end) {
        // Keeps cards of orgId with isArchived 0 and then keeps a card in either of two cases. In
        // the first, one of its task rows has assignee and pendingAssignee set, status 1, and
        // dates overlapping the window. In the second, the card has no task row or a task whose
        // status is not 4, and some subtask with an assignee and status 1 overlaps the window.
        // Each date test has three branches: started by end and due on or after start; no due date
        // and started inside the window; no start date and due inside the window.
        final String _sql = "\n            WITH RelevantCards AS (\n            SELECT *\n            FROM card\n            WHERE orgId = ? AND isArchived = 0\n            )\n            SELECT DISTINCT c.*          \n            FROM RelevantCards AS c\n            LEFT JOIN  \n                task AS t ON c.id = t.cardId  \n            WHERE (  \n\n                -- task with assignee\n                (\n                    t.assignee NOT NULL\n                    AND t.pendingAssignee NOT NULL\n                    AND t.status = 1\n                    AND (\n                        ((t.fromDate BETWEEN 0 AND ?) AND (t.dueDate >= ?))\n                        OR\n                        ((t.fromDate BETWEEN ? AND ?) AND (t.dueDate IS NULL))\n                        OR\n                        ((t.fromDate IS NULL) AND (t.dueDate BETWEEN ? AND ?))\n                    )\n                )\n                \n                -- subtask with assignee\n                OR (\n                (\n                    -- discussion card\n                    t.cardId IS NULL\n                    -- not-done card\n                    OR t.status != 4\n                )\n                AND EXISTS (SELECT 1 FROM subtask AS sta WHERE\n                    sta.cardId = c.id\n                    AND sta.assignee NOT NULL\n                    AND sta.status = 1\n                    AND (\n                        ((sta.fromDate BETWEEN 0 AND ?) AND (sta.dueDate >= ?))\n                        OR\n                        ((sta.fromDate BETWEEN ? AND ?) AND (sta.dueDate IS NULL))\n                        OR\n                        ((sta.fromDate IS NULL) AND (sta.dueDate BETWEEN ? AND ?))\n                    )\n                ))\n            )\n            ORDER BY c.id ASC\n        ";
        // With start 100 and end 200, a task from 50 due 150 passes the first branch, one from 150
        // with no due date passes the second, one with no start due 180 passes the third, and one
        // from 250 fails all three. The 13 is the count of ? markers: orgId plus six per date
        // test.
        final u_2 _statement = u_2.e(_sql, 13);
        // Position 1 is orgId. Positions 2–7 follow the task branches in SQL order (end, start,
        // start, end, start, end), and 8–13 repeat that order for the subtask branches. Reordering
        // a branch in the SQL means reordering these values too.
        _statement.t0(1, orgId);
        _statement.t0(2, end);
        _statement.t0(3, start);
        _statement.t0(4, start);
        _statement.t0(5, end);
        _statement.t0(6, start);
        _statement.t0(7, end);
        _statement.t0(8, end);
        _statement.t0(9, start);
        _statement.t0(10, start);
        _statement.t0(11, end);
        _statement.t0(12, start);
        _statement.t0(13, end);
        // Besides the database and the callable, this call gets false and a list of table names.
        // The list includes every table the SQL reads (card, task, subtask) plus others such as
        // users, attachments, card_repeat and card_members.
        return androidx.room.a_2.a(CardDaoImpl.accessDb(CardDaoImpl.this), false, new String[] {
            "users",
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
            "card"
        }, new Callable<List<CardWithRelationsLite>>() {
            // call() reuses the same bound statement each time it runs and never releases it. The
            // only release of _statement is here, when the garbage collector finalizes the
            // callable.
            @Override
            protected void finalize() {
                _statement.x();
            }

            // Runs the query and builds the result in two passes over one cursor, with the
            // relation fetches between them.
            @Override
            public List<CardWithRelationsLite> call() throws Exception {
                // Each run opens a new cursor over the same statement; the finally block closes it
                // even when reading a row or a fetch helper throws.
                final Cursor _cursor = z4.b_2.c(CardDaoImpl.accessDb(CardDaoImpl.this), _statement, true, null);
                try {
                    // Column indices are looked up by name once, before either loop, and reused
                    // for every row in both passes.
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
                    // Each holder is keyed the way its relation is matched. Authors use authorId;
                    // attachments use the raw attachments string; task, subtasks, repeats and
                    // members use the card id. Each holder is passed to its own fetch helper after
                    // the first pass.
                    final q_2 _cardWithRelationsLiteAuthorUserModelAsuserModel = new q_2();
                    final q_2 _cardWithRelationsLiteTaskWithRelationTaskWithRelationsAstaskWithRelations = new q_2();
                    final r.a_2 _cardWithRelationsLiteAttachmentsLongAsArrayListlong = new r.a_2();
                    final q_2 _cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations = new q_2();
                    final q_2 _cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel = new q_2();
                    final q_2 _cardWithRelationsLitePrineTraPrineTraAscardMembers = new q_2();
                    // First pass collects the relation keys so that related rows are loaded in bulk.
                    while(_cursor.moveToNext()) {
                        final long _tmpKey;
                        // The author key is recorded with a null value. Cards by the same author
                        // yield the same key, and the second pass reads the author back by this
                        // key.
                        _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
                        _cardWithRelationsLiteAuthorUserModelAsuserModel.j(_tmpKey, null);
                        final long _tmpKey_1;
                        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                        // The task is keyed by card id with a null value, so a card the helper
                        // leaves unfilled gets a null task in the second pass.
                        _cardWithRelationsLiteTaskWithRelationTaskWithRelationsAstaskWithRelations.j(_tmpKey_1, null);
                        final String _tmpKey_2;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmpKey_2 = null;
                        } else {
                            _tmpKey_2 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        // A null attachments column records no key here; the second pass gives
                        // such a card a new empty list instead. Cards with identical attachments
                        // text share one key and so one list.
                        if (_tmpKey_2 != null) {
                            if (!_cardWithRelationsLiteAttachmentsLongAsArrayListlong.containsKey(_tmpKey_2)) {
                                _cardWithRelationsLiteAttachmentsLongAsArrayListlong.put(_tmpKey_2, new ArrayList<>());
                            }
                        }
                        final long _tmpKey_3;
                        _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                        // Subtasks and repeats start as empty lists rather than null. The check
                        // keeps any list already recorded for this card id, so a card for which
                        // the helper finds nothing still ends up with a list.
                        if (!_cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations.c(_tmpKey_3)) {
                            _cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations.j(_tmpKey_3, new ArrayList<>());
                        }
                        final long _tmpKey_4;
                        _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                        if (!_cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel.c(_tmpKey_4)) {
                            _cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel.j(_tmpKey_4, new ArrayList<>());
                        }
                        final long _tmpKey_5;
                        _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                        // Members are keyed by card id with a null value like the task, so a card
                        // the helper leaves unfilled gets null members.
                        _cardWithRelationsLitePrineTraPrineTraAscardMembers.j(_tmpKey_5, null);
                    }
                    // The first loop left the cursor past the last row. Rewinding to -1 lets the
                    // second loop's moveToNext start again at row 0; without it the second loop
                    // would not run and the result would be empty.
                    _cursor.moveToPosition(-1);
                    // All six helpers run between the passes, so every holder is filled before any
                    // CardWithRelationsLite is built. Each helper gets this instance and one
                    // holder.
                    CardDaoImpl.__fetchRelationshipUsersAscomObvoliaAndroidModelsDbUserModel(CardDaoImpl.this, _cardWithRelationsLiteAuthorUserModelAsuserModel);
                    CardDaoImpl.__fetchRelationshipTaskWithRelationsAsscomObvoliaAndroidModelsDomainTaskWithRelations(CardDaoImpl.this, _cardWithRelationsLiteTaskWithRelationTaskWithRelationsAstaskWithRelations);
                    CardDaoImpl.__fetchRelationshipAttachmentsAsLongAsjavaLangLong(CardDaoImpl.this, _cardWithRelationsLiteAttachmentsLongAsArrayListlong);
                    CardDaoImpl.__fetchRelationshipSubtasksAscomObvoliaAndroidModelsDbSubtaskWithRelations(CardDaoImpl.this, _cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations);
                    CardDaoImpl.__fetchRelationshipRepeatsAscomObvoliaAndroidModelsDbCardRepeatModel(CardDaoImpl.this, _cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel);
                    CardDaoImpl.__fetchRelationshipPrineTraAscomObvoliaAndroidModelsDbPrineTra(CardDaoImpl.this, _cardWithRelationsLitePrineTraPrineTraAscardMembers);
                    // Sized to the row count. The LEFT JOIN to task can give a card several rows,
                    // but DISTINCT c.* collapses them to one row per card.
                    final List<CardWithRelationsLite> _result = new ArrayList<CardWithRelationsLite>(_cursor.getCount());
                    // Second pass. Rows arrive in the SQL's ORDER BY c.id ASC, so the list is
                    // ordered by card id.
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
                        // Flags are stored as integers and any nonzero value reads as true: 0
                        // gives false, while 1 or 2 gives true.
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
                        // The model's own attachments come from split on the raw column text,
                        // which may be null here. This is separate from the related attachment
                        // list set on the item further down.
                        _tmpCard.setAttachments(CardDaoImpl.accessIdsConverter(CardDaoImpl.this).split(_tmp_5));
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
                        // The nullable componentDraft text is passed straight to fromJson,
                        // including when the column is null.
                        _tmpCard.setComponentDraft(CardDaoImpl.accessComponentDraftConverter(CardDaoImpl.this).fromJson(_tmp_7));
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
                        // The item wraps the finished card and then receives each relation read
                        // from the holders filled between the passes.
                        _item = new CardWithRelationsLite();
                        _item.setCard(_tmpCard);
                        final UserModel _tmpAuthor;
                        final long _tmpKey_6;
                        _tmpKey_6 = _cursor.getLong(_cursorIndexOfAuthorId);
                        // Looked up by authorId, the same key recorded in the first pass. The cast
                        // expects the helper to have stored a UserModel or left null.
                        _tmpAuthor = (UserModel) _cardWithRelationsLiteAuthorUserModelAsuserModel.d(_tmpKey_6);
                        _item.setAuthor(_tmpAuthor);
                        final TaskWithRelations _tmpTaskWithRelation;
                        final long _tmpKey_7;
                        _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                        // Looked up by card id. A card that matched only through a subtask may
                        // have no task row and then gets null here.
                        _tmpTaskWithRelation = (TaskWithRelations) _cardWithRelationsLiteTaskWithRelationTaskWithRelationsAstaskWithRelations.d(_tmpKey_7);
                        _item.setTaskWithRelation(_tmpTaskWithRelation);
                        final ArrayList _tmpAttachments_1;
                        final String _tmpKey_8;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmpKey_8 = null;
                        } else {
                            _tmpKey_8 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        // The same null test as in the first pass picks the source. A non-null
                        // string returns the list recorded under it; a null one gets a new empty
                        // list, so the item never takes a lookup for a key the first pass skipped.
                        if (_tmpKey_8 != null) {
                            _tmpAttachments_1 = (ArrayList) _cardWithRelationsLiteAttachmentsLongAsArrayListlong.get(_tmpKey_8);
                        } else {
                            _tmpAttachments_1 = new ArrayList<>();
                        }
                        _item.setAttachments(_tmpAttachments_1);
                        final ArrayList _tmpSubtasks;
                        final long _tmpKey_9;
                        _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
                        // Subtasks and repeats are read by card id from the lists created in the
                        // first pass.
                        _tmpSubtasks = (ArrayList) _cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations.d(_tmpKey_9);
                        _item.setSubtasks(_tmpSubtasks);
                        final ArrayList _tmpRepeats;
                        final long _tmpKey_10;
                        _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
                        _tmpRepeats = (ArrayList) _cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel.d(_tmpKey_10);
                        _item.setRepeats(_tmpRepeats);
                        final PrineTra _tmpPrineTra;
                        final long _tmpKey_11;
                        _tmpKey_11 = _cursor.getLong(_cursorIndexOfId);
                        // Members come back by card id; the cast expects a PrineTra or the null
                        // recorded in the first pass.
                        _tmpPrineTra = (PrineTra) _cardWithRelationsLitePrineTraPrineTraAscardMembers.d(_tmpKey_11);
                        _item.setPrineTra(_tmpPrineTra);
                        _result.add(_item);
                    }
                    // An empty query gives an empty list, after the helpers have run on empty
                    // holders.
                    return _result;
                } finally {
                    // Closing in finally frees the cursor on every path, while the statement stays
                    // open for the next run.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Same shape as observeCardsByGroup, but it takes a single moment now instead of a window and
     * adds membership and bot checks on the assignees.
     */
    @Override
    public g_2<List<CardWithRelationsLite>> observeCardsByOwner(final long orgId, final long now) {
        // Keeps non-archived cards of orgId in either of two cases. In the first, a task has an
        // assignee or pending assignee whose user_organization row has orgStatus 0 and whose users
        // row has isBot 0. That task must also have status 2, status 1 with fromDate or dueDate
        // between 0 and now, or status 3 with isBlocked 1. In the second, a card with no task row,
        // or with a task whose status is not 4, is kept when a subtask of status 1 or 2 has such
        // an assignee and a fromDate or dueDate between 0 and now.
        final String _sql = "\n            WITH RelevantCards AS (\n                SELECT *\n                FROM card\n                WHERE orgId = ? AND isArchived = 0\n            )\n            -- PLANNED section\n            SELECT DISTINCT c.*\n            FROM RelevantCards AS c\n            LEFT JOIN task AS t ON c.id = t.cardId\n            LEFT JOIN user_organization AS uo ON t.assignee = uo.userId\n            LEFT JOIN users AS um ON t.assignee = um.id\n            LEFT JOIN user_organization AS uop ON t.pendingAssignee = uop.userId\n            LEFT JOIN users AS ump ON t.pendingAssignee = ump.id\n            WHERE (\n                -- task with assignee\n                (\n                    (\n                    (t.assignee IS NOT NULL AND uo.orgStatus = 0 AND um.isBot = 0)\n                    OR \n                    (t.pendingAssignee IS NOT NULL AND uop.orgStatus = 0 AND ump.isBot = 0)\n                    )\n                    AND (t.status = 2 OR (t.status = 1 AND\n                        (\n                            (t.fromDate BETWEEN 0 AND ?)\n                            OR \n                            (t.dueDate BETWEEN 0 AND ?)\n                        )\n                    ) OR (t.status = 3 AND t.isBlocked = 1))\n                )\n                -- subtask with assignee\n                OR (\n                    (\n                        -- discussion card\n                        t.cardId IS NULL\n                        -- not-done card\n                        OR t.status != 4\n                    )\n                    AND EXISTS (\n                        SELECT 1 \n                        FROM subtask AS sta \n                        LEFT JOIN user_organization AS uo2 ON sta.assignee = uo2.userId\n                        LEFT JOIN users AS um2 ON sta.assignee = um2.id\n                        WHERE\n                            sta.cardId = c.id\n                            AND sta.assignee IS NOT NULL\n                            AND uo2.orgStatus = 0\n                            AND um2.isBot = 0\n                            AND (sta.status = 1 OR sta.status = 2)\n                            AND (\n                                (sta.fromDate BETWEEN 0 AND ?)\n                                OR\n                                (sta.dueDate BETWEEN 0 AND ?)\n                            )\n                    )\n                )\n            )\n            ORDER BY c.id ASC\n        ";
        // With now = 1000, a status-1 task with no fromDate and dueDate 900 matches, one due 1200
        // with no fromDate does not, and a status-2 task matches whatever its dates. The 5 is
        // orgId plus four date markers.
        final u_2 _statement = u_2.e(_sql, 5);
        // Position 1 is orgId and positions 2–5 all receive now, two for the task dates and two
        // for the subtask dates. Those four markers take the same value, so their order among
        // themselves does not matter.
        _statement.t0(1, orgId);
        _statement.t0(2, now);
        _statement.t0(3, now);
        _statement.t0(4, now);
        _statement.t0(5, now);
        // Same table list as observeCardsByGroup; it already includes users and user_organization,
        // which this SQL also joins.
        return androidx.room.a_2.a(CardDaoImpl.accessDb(CardDaoImpl.this), false, new String[] {
            "users",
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
            "card"
        }, new Callable<List<CardWithRelationsLite>>() {
            // As in observeCardsByGroup, every call() run shares the statement and it is released
            // only here.
            @Override
            protected void finalize() {
                _statement.x();
            }

            @Override
            public List<CardWithRelationsLite> call() throws Exception {
                // Each run opens a new cursor over the same bound statement. now was bound once
                // when the method was called, so later runs still compare against that value.
                final Cursor _cursor = z4.b_2.c(CardDaoImpl.accessDb(CardDaoImpl.this), _statement, true, null);
                try {
                    // Reads the same card columns as observeCardsByGroup, since both queries
                    // select DISTINCT c.* from the card rows.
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
                    // Holders are keyed as in observeCardsByGroup: authorId for the author, raw
                    // attachments text for attachments, and card id for the rest.
                    final q_2 _cardWithRelationsLiteAuthorUserModelAsuserModel = new q_2();
                    final q_2 _cardWithRelationsLiteTaskWithRelationTaskWithRelationsAstaskWithRelations = new q_2();
                    final r.a_2 _cardWithRelationsLiteAttachmentsLongAsArrayListlong = new r.a_2();
                    final q_2 _cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations = new q_2();
                    final q_2 _cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel = new q_2();
                    final q_2 _cardWithRelationsLitePrineTraPrineTraAscardMembers = new q_2();
                    // First pass collects the relation keys so that related rows are loaded in bulk.
                    while(_cursor.moveToNext()) {
                        final long _tmpKey;
                        _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
                        _cardWithRelationsLiteAuthorUserModelAsuserModel.j(_tmpKey, null);
                        final long _tmpKey_1;
                        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                        _cardWithRelationsLiteTaskWithRelationTaskWithRelationsAstaskWithRelations.j(_tmpKey_1, null);
                        final String _tmpKey_2;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmpKey_2 = null;
                        } else {
                            _tmpKey_2 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        // Null attachments are skipped here and handled in the second pass with a
                        // new empty list.
                        if (_tmpKey_2 != null) {
                            if (!_cardWithRelationsLiteAttachmentsLongAsArrayListlong.containsKey(_tmpKey_2)) {
                                _cardWithRelationsLiteAttachmentsLongAsArrayListlong.put(_tmpKey_2, new ArrayList<>());
                            }
                        }
                        final long _tmpKey_3;
                        _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                        // Only the first record of a card id creates its list, so an existing list
                        // is never replaced.
                        if (!_cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations.c(_tmpKey_3)) {
                            _cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations.j(_tmpKey_3, new ArrayList<>());
                        }
                        final long _tmpKey_4;
                        _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                        if (!_cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel.c(_tmpKey_4)) {
                            _cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel.j(_tmpKey_4, new ArrayList<>());
                        }
                        final long _tmpKey_5;
                        _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                        _cardWithRelationsLitePrineTraPrineTraAscardMembers.j(_tmpKey_5, null);
                    }
                    // The rewind is needed for the second pass, exactly as in the group query.
                    _cursor.moveToPosition(-1);
                    // Helpers run in the same order as in observeCardsByGroup, each filling its
                    // holder before any row is built.
                    CardDaoImpl.__fetchRelationshipUsersAscomObvoliaAndroidModelsDbUserModel(CardDaoImpl.this, _cardWithRelationsLiteAuthorUserModelAsuserModel);
                    CardDaoImpl.__fetchRelationshipTaskWithRelationsAsscomObvoliaAndroidModelsDomainTaskWithRelations(CardDaoImpl.this, _cardWithRelationsLiteTaskWithRelationTaskWithRelationsAstaskWithRelations);
                    CardDaoImpl.__fetchRelationshipAttachmentsAsLongAsjavaLangLong(CardDaoImpl.this, _cardWithRelationsLiteAttachmentsLongAsArrayListlong);
                    CardDaoImpl.__fetchRelationshipSubtasksAscomObvoliaAndroidModelsDbSubtaskWithRelations(CardDaoImpl.this, _cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations);
                    CardDaoImpl.__fetchRelationshipRepeatsAscomObvoliaAndroidModelsDbCardRepeatModel(CardDaoImpl.this, _cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel);
                    CardDaoImpl.__fetchRelationshipPrineTraAscomObvoliaAndroidModelsDbPrineTra(CardDaoImpl.this, _cardWithRelationsLitePrineTraPrineTraAscardMembers);
                    // One slot per card row. The LEFT JOINs to task, user_organization and users
                    // can multiply rows, but DISTINCT c.* collapses them to one per card.
                    final List<CardWithRelationsLite> _result = new ArrayList<CardWithRelationsLite>(_cursor.getCount());
                    // Rows arrive ordered by c.id ascending, so the list keeps that order.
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
                        // Booleans follow the same rule as the other flags: any nonzero value is
                        // true.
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
                        // The model's attachments are split from the raw text, independent of the
                        // related list looked up further down.
                        _tmpCard.setAttachments(CardDaoImpl.accessIdsConverter(CardDaoImpl.this).split(_tmp_5));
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
                        // A null componentDraft column is handed to fromJson unchanged, as in the
                        // group query.
                        _tmpCard.setComponentDraft(CardDaoImpl.accessComponentDraftConverter(CardDaoImpl.this).fromJson(_tmp_7));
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
                        // Relations are attached only after the card has every column set.
                        _item = new CardWithRelationsLite();
                        _item.setCard(_tmpCard);
                        final UserModel _tmpAuthor;
                        final long _tmpKey_6;
                        _tmpKey_6 = _cursor.getLong(_cursorIndexOfAuthorId);
                        // The author comes back by authorId, the key recorded in the first pass.
                        _tmpAuthor = (UserModel) _cardWithRelationsLiteAuthorUserModelAsuserModel.d(_tmpKey_6);
                        _item.setAuthor(_tmpAuthor);
                        final TaskWithRelations _tmpTaskWithRelation;
                        final long _tmpKey_7;
                        _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                        // A card matched only through its subtasks may have no task row and then
                        // gets null.
                        _tmpTaskWithRelation = (TaskWithRelations) _cardWithRelationsLiteTaskWithRelationTaskWithRelationsAstaskWithRelations.d(_tmpKey_7);
                        _item.setTaskWithRelation(_tmpTaskWithRelation);
                        final ArrayList _tmpAttachments_1;
                        final String _tmpKey_8;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmpKey_8 = null;
                        } else {
                            _tmpKey_8 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        // A non-null attachments string returns the list recorded in the first
                        // pass; a null one gets a new empty list.
                        if (_tmpKey_8 != null) {
                            _tmpAttachments_1 = (ArrayList) _cardWithRelationsLiteAttachmentsLongAsArrayListlong.get(_tmpKey_8);
                        } else {
                            _tmpAttachments_1 = new ArrayList<>();
                        }
                        _item.setAttachments(_tmpAttachments_1);
                        final ArrayList _tmpSubtasks;
                        final long _tmpKey_9;
                        _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
                        // Subtasks and repeats come from the per-card lists created in the first
                        // pass.
                        _tmpSubtasks = (ArrayList) _cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations.d(_tmpKey_9);
                        _item.setSubtasks(_tmpSubtasks);
                        final ArrayList _tmpRepeats;
                        final long _tmpKey_10;
                        _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
                        _tmpRepeats = (ArrayList) _cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel.d(_tmpKey_10);
                        _item.setRepeats(_tmpRepeats);
                        final PrineTra _tmpPrineTra;
                        final long _tmpKey_11;
                        _tmpKey_11 = _cursor.getLong(_cursorIndexOfId);
                        // Members are looked up by card id; an entry the helper left unfilled
                        // stays null.
                        _tmpPrineTra = (PrineTra) _cardWithRelationsLitePrineTraPrineTraAscardMembers.d(_tmpKey_11);
                        _item.setPrineTra(_tmpPrineTra);
                        _result.add(_item);
                    }
                    // The returned list reflects now as bound when the method was called, not the
                    // time of this run.
                    return _result;
                } finally {
                    // The cursor is closed on every path; the statement stays open for later runs.
                    _cursor.close();
                }
            }
        });
    }
}
