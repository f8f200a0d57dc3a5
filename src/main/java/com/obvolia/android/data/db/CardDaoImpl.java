/*
 * Stores and reads card rows and their related data in SQLite through Room statements and queries.
 * The constructor builds every insert, update and delete statement once against the shared
 * database; each one supplies fixed SQL and binds entity fields by 1-based position. The private
 * loaders fill a map the caller supplies, keyed by ids. Each one queries a child table with an IN
 * list of the map's keys, then either replaces each key's value or appends to a list already
 * stored under that key. loadBoardTasks chains the others: it first gathers board ids from its own
 * rows, then loads boards and board columns, and only then assembles each task with those
 * relations.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import b5.SupportSQLiteStatement;

import com.obvolia.android.models.db.AttachmentModel;
import com.obvolia.android.models.db.BoardColumnModel;
import com.obvolia.android.models.db.BoardModel;
import com.obvolia.android.models.db.BoardTaskModel;
import com.obvolia.android.models.db.PrineTra;
import com.obvolia.android.models.db.CardModel;
import com.obvolia.android.models.db.CardRepeatModel;
import com.obvolia.android.models.db.CardRepeatType;
import com.obvolia.android.models.domain.BoardTaskWithKanbanRelations;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import r.ArrayMap;
import r.LongSparseArray;

import v4.EntityDeletionOrUpdateAdapter;
import v4.EntityInsertionAdapter;
import v4.RoomDatabase;
import v4.RoomSQLiteQuery;
import v4.SharedSQLiteStatement;

import z4.CursorUtil;
import z4.DBUtil;
import z4.RelationUtil;
import z4.StringUtil;

@SuppressWarnings("unchecked")
public final class CardDaoImpl implements CardDao {
    /**
     * The one database that every adapter and statement is created against and that every loader
     * queries.
     */
    private final RoomDatabase database;

    /**
     * Joins string lists into one column value on write (card attachments, member users and
     * groups). loadPrineTra reverses this with split.
     */
    private final IdsConverter attachmentsConverter = new IdsConverter();

    /**
     * Turns a card's componentDraft into the text stored at bind position 22 of both the insert
     * and the full-row update.
     */
    private final ComponentDraftConverter componentDraftConverter = new ComponentDraftConverter();

    private final LongKeyedConverter longKeyedConverter = new LongKeyedConverter();

    private final MetaInfoAlternativeConverter metaInfoConverter = new MetaInfoAlternativeConverter();

    private final DateConverter listConverter = new DateConverter();

    private final UserActivityActionConverter userActivityActionConverter = new UserActivityActionConverter();

    private final OrganizationStatusConverter historyConverter = new OrganizationStatusConverter();

    private final TaskStatusConverter taskStatusConverter = new TaskStatusConverter();

    /**
     * Decodes the attachments.meta column text in loadAttachments.
     */
    private final MetaInfoConverter checkOptionConverter = new MetaInfoConverter();

    /**
     * Decodes the attachments.metaVoice column text in loadAttachments.
     */
    private final MetaInfoVoiceConverter taskConverter = new MetaInfoVoiceConverter();

    private final SubtaskStatusConverter memberConverter = new SubtaskStatusConverter();

    /**
     * Writes whole card rows with INSERT OR REPLACE, so a row that conflicts on a unique key is
     * replaced instead of the insert failing.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Writes card_members rows (cardId, users, groups) with INSERT OR REPLACE, so writing members
     * again for a card overwrites any conflicting row.
     */
    private final EntityInsertionAdapter updateAdapter;

    /**
     * Deletes a card matched by the id of the CardModel passed in; no other field of the entity is
     * read.
     */
    private final EntityDeletionOrUpdateAdapter cardDeletionAdapter;

    /**
     * Rewrites every column of an existing card matched by id, taking a full CardModel.
     */
    private final EntityDeletionOrUpdateAdapter cardUpdateAdapter;

    /**
     * Deletes one card row by a raw id bound at position 1, with no entity object needed.
     */
    private final SharedSQLiteStatement organizationUpsertAdapter;

    /**
     * Sets isArchived for one card; the flag binds at 1 and the card id at 2.
     */
    private final SharedSQLiteStatement organizationTable;

    /**
     * Sets isLiked and likes in one statement so the two values change together.
     */
    private final SharedSQLiteStatement cardUpdateAdapter2;

    /**
     * Sets isClosed for one card id; the flag binds at 1 and the id at 2.
     */
    private final SharedSQLiteStatement unreadStatement;

    /**
     * Removes every card row; it has no parameters.
     */
    private final SharedSQLiteStatement archivedStatement;

    /**
     * Sets only the likes count of one card, leaving isLiked untouched.
     */
    private final SharedSQLiteStatement statementPool;

    /**
     * Sets only isLiked of one card, leaving the likes count untouched.
     */
    private final SharedSQLiteStatement archiveStatement;

    /**
     * Sets isClosed for one card id, using the same SQL as unreadStatement.
     */
    private final SharedSQLiteStatement closedStatement;

    /**
     * Sets followersCount of one card; the count binds at 1 and the id at 2.
     */
    private final SharedSQLiteStatement previousCardStatement;

    /**
     * Sets isFollowed of one card; the flag binds at 1 and the id at 2.
     */
    private final SharedSQLiteStatement clearStatement;

    /**
     * Sets isUnread of one card; the flag binds at 1 and the id at 2.
     */
    private final SharedSQLiteStatement clearStatement2;

    /**
     * Sets lastUpdate of one card; the value binds at 1 and the id at 2.
     */
    private final SharedSQLiteStatement clearStatement3;

    /**
     * Replaces only the componentDraft column of one card; the text binds at 1 and the id at 2.
     */
    private final SharedSQLiteStatement componentDraftStatement;

    /**
     * Removes the card_members row for one cardId; the card row itself is untouched.
     */
    private final SharedSQLiteStatement resetStatement;

    /**
     * Creates every statement holder up front against the given database. Each anonymous subclass
     * returns its SQL from createQuery, and the entity adapters also map model fields to
     * placeholder positions in bind.
     */
    public CardDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                // The 24 column names, the 24 placeholders and the bind indices below must stay in
                // the same order. Adding a column means adding a name, a ? and a bind at the
                // matching index.
                return "INSERT OR REPLACE INTO `card` (`id`,`previousCardId`,`orgId`,`chatId`,`title`,`description`,`fmtDescription`,`authorId`,`createdAt`,`readAt`,`isLiked`,`likes`,`canUnfollow`,`isFollowed`,`isVisibleToOrg`,`isReadOnly`,`attachments`,`isClosed`,`sortGroup`,`lastUpdate`,`followersCount`,`componentDraft`,`isArchived`,`isUnread`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The untyped entry point casts to CardModel, so handing this adapter any other object
            // type throws ClassCastException.
            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                bind(statement, (CardModel) value);
            }

            protected void bind(SupportSQLiteStatement statement, CardModel entity) {
                // Ids and timestamps are primitive longs, so they are bound directly with no null
                // branch.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getPreviousCardId());
                statement.bindLong(3, entity.getOrgId());
                statement.bindLong(4, entity.getChatId());
                // A nullable string is bound as SQL NULL, because bindString is never called with
                // a null value.
                if (entity.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDescription());
                }
                if (entity.getFmtDescription() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getFmtDescription());
                }
                statement.bindLong(8, entity.getAuthorId());
                statement.bindLong(9, entity.getCreatedAt());
                statement.bindLong(10, entity.getReadAt());
                // Booleans are stored as integers: true binds 1 and false binds 0, so a liked card
                // stores isLiked = 1.
                statement.bindLong(11, entity.isLiked() ? 1 : 0);
                statement.bindLong(12, entity.getLikes());
                statement.bindLong(13, entity.getCanUnfollow() ? 1 : 0);
                statement.bindLong(14, entity.isFollowed() ? 1 : 0);
                statement.bindLong(15, entity.isVisibleToOrg() ? 1 : 0);
                statement.bindLong(16, entity.isReadOnly() ? 1 : 0);
                // All attachments go into one text column through attachmentsConverter.join. If
                // the converter returns null, the column is stored as NULL rather than as text.
                final String _tmp = CardDaoImpl.this.attachmentsConverter.join(entity.getAttachments());
                if (_tmp == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp);
                }
                statement.bindLong(18, entity.isClosed() ? 1 : 0);
                statement.bindLong(19, entity.getSortGroup());
                statement.bindLong(20, entity.getLastUpdate());
                statement.bindLong(21, entity.getFollowersCount());
                // componentDraft is stored as text produced by componentDraftConverter; a null
                // result is stored as NULL.
                final String _tmp_1 = CardDaoImpl.this.componentDraftConverter.toJson(entity.getComponentDraft());
                if (_tmp_1 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, _tmp_1);
                }
                statement.bindLong(23, entity.isArchived() ? 1 : 0);
                statement.bindLong(24, entity.isUnread() ? 1 : 0);
            }
        };
        this.updateAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `card_members` (`cardId`,`users`,`groups`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                // Casts to PrineTra, so any other object type throws ClassCastException.
                bind(statement, (PrineTra) value);
            }

            protected void bind(SupportSQLiteStatement statement, PrineTra entity) {
                statement.bindLong(1, entity.getCardId());
                // users and groups use the same join as card attachments, so loadPrineTra can
                // split them back symmetrically.
                final String _tmp = CardDaoImpl.this.attachmentsConverter.join(entity.getUsers());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                final String _tmp_1 = CardDaoImpl.this.attachmentsConverter.join(entity.getGroups());
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp_1);
                }
            }
        };
        this.cardDeletionAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                // Only the primary key is bound, so deleting an entity needs nothing but a correct
                // id.
                return "DELETE FROM `card` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                bind(statement, (CardModel) value);
            }

            protected void bind(SupportSQLiteStatement statement, CardModel entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.cardUpdateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                // UPDATE OR REPLACE means that if the new values clash with another row's unique
                // constraint, SQLite removes that other row instead of aborting the update.
                return "UPDATE OR REPLACE `card` SET `id` = ?,`previousCardId` = ?,`orgId` = ?,`chatId` = ?,`title` = ?,`description` = ?,`fmtDescription` = ?,`authorId` = ?,`createdAt` = ?,`readAt` = ?,`isLiked` = ?,`likes` = ?,`canUnfollow` = ?,`isFollowed` = ?,`isVisibleToOrg` = ?,`isReadOnly` = ?,`attachments` = ?,`isClosed` = ?,`sortGroup` = ?,`lastUpdate` = ?,`followersCount` = ?,`componentDraft` = ?,`isArchived` = ?,`isUnread` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                bind(statement, (CardModel) value);
            }

            protected void bind(SupportSQLiteStatement statement, CardModel entity) {
                // Positions 1 to 24 repeat the insert binding exactly; only position 25, the WHERE
                // id, is extra.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getPreviousCardId());
                statement.bindLong(3, entity.getOrgId());
                statement.bindLong(4, entity.getChatId());
                if (entity.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDescription());
                }
                if (entity.getFmtDescription() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getFmtDescription());
                }
                statement.bindLong(8, entity.getAuthorId());
                statement.bindLong(9, entity.getCreatedAt());
                statement.bindLong(10, entity.getReadAt());
                statement.bindLong(11, entity.isLiked() ? 1 : 0);
                statement.bindLong(12, entity.getLikes());
                statement.bindLong(13, entity.getCanUnfollow() ? 1 : 0);
                statement.bindLong(14, entity.isFollowed() ? 1 : 0);
                statement.bindLong(15, entity.isVisibleToOrg() ? 1 : 0);
                statement.bindLong(16, entity.isReadOnly() ? 1 : 0);
                final String _tmp = CardDaoImpl.this.attachmentsConverter.join(entity.getAttachments());
                if (_tmp == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp);
                }
                statement.bindLong(18, entity.isClosed() ? 1 : 0);
                statement.bindLong(19, entity.getSortGroup());
                statement.bindLong(20, entity.getLastUpdate());
                statement.bindLong(21, entity.getFollowersCount());
                final String _tmp_1 = CardDaoImpl.this.componentDraftConverter.toJson(entity.getComponentDraft());
                if (_tmp_1 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, _tmp_1);
                }
                statement.bindLong(23, entity.isArchived() ? 1 : 0);
                statement.bindLong(24, entity.isUnread() ? 1 : 0);
                // The WHERE id takes the same value as the SET id, so this update never moves a
                // row to another id. A card whose id is not stored changes nothing.
                statement.bindLong(25, entity.getId());
            }
        };
        this.organizationUpsertAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM card WHERE id = ?";
            }
        };
        this.organizationTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE card SET isArchived = ? WHERE id = ?";
            }
        };
        this.cardUpdateAdapter2 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders bind in the order isLiked, likes, id. The line breaks inside the
                // string are only whitespace to SQLite.
                String _query = "UPDATE card\n                SET isLiked = ?, likes = ?\n                WHERE id = ?";
                return _query;
            }
        };
        this.unreadStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "UPDATE card SET isClosed = ? WHERE id = ?";
                return _query;
            }
        };
        this.archivedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This SQL has no WHERE clause, so running it empties the card table; card_members
                // rows are not touched by it.
                String _query = "DELETE FROM card";
                return _query;
            }
        };
        this.statementPool = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "UPDATE card SET likes = ? WHERE id = ?";
                return _query;
            }
        };
        this.archiveStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "UPDATE card SET isLiked = ? WHERE id = ?";
                return _query;
            }
        };
        this.closedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "UPDATE card SET isClosed = ? WHERE id = ?";
                return _query;
            }
        };
        this.previousCardStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "UPDATE card SET followersCount = ? WHERE id = ?";
                return _query;
            }
        };
        this.clearStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "UPDATE card SET isFollowed = ? WHERE id = ?";
                return _query;
            }
        };
        this.clearStatement2 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "UPDATE card SET isUnread = ? WHERE id = ?";
                return _query;
            }
        };
        this.clearStatement3 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "UPDATE card SET lastUpdate = ? WHERE id = ?";
                return _query;
            }
        };
        this.componentDraftStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "UPDATE card SET componentDraft=? WHERE id=?";
                return _query;
            }
        };
        this.resetStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM card_members WHERE cardId = ?";
                return _query;
            }
        };
    }

    /**
     * Maps the text in card_repeat.type to a CardRepeatType by exact, case-sensitive match, so
     * "WEEKLY" parses but "weekly" does not. Any unlisted text throws IllegalArgumentException,
     * which aborts the whole loadCardRepeats call. A null value makes the String switch itself
     * throw NullPointerException.
     */
    private CardRepeatType parseRepeatType(String value) {
        switch (value) {
            case "WEEKLY": {
                return CardRepeatType.WEEKLY;
            }
            case "YEARLY": {
                return CardRepeatType.YEARLY;
            }
            case "DAILY": {
                return CardRepeatType.DAILY;
            }
            case "NEVER": {
                return CardRepeatType.NEVER;
            }
            case "QUARTERLY": {
                return CardRepeatType.QUARTERLY;
            }
            case "MONTHLY": {
                return CardRepeatType.MONTHLY;
            }
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
            }
        }
    }

    /**
     * Fills a map from serverId strings to attachment lists. Every key must already hold a list,
     * and each attachments row whose serverId matches is appended to that key's list. Keys that
     * match no row keep the list they had.
     */
    private void loadAttachments(ArrayMap map) {
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // SQLite accepts at most 999 bind parameters, so larger key sets are fetched in chunks
        if (map.size() > 999) {
            // Each chunk of keys is passed back into this same method, so each chunk runs the
            // single-query path below.
            RelationUtil.recursiveFetchArrayMap(map, true, (Function1<ArrayMap, Unit>) (it) -> {
                loadAttachments(it);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _sb = StringUtil.newStringBuilder();
        // The IN list gets one placeholder per key; with three keys the SQL ends in "IN (?,?,?)".
        _sb.append("SELECT `localId`,`serverId`,`url`,`meta`,`metaVoice`,`localPath`,`methodType`,`created` FROM `attachments` WHERE `serverId` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        // The IN list is the only set of parameters, so the bind count equals the key count.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            // A null key is bound as NULL. In SQL, NULL never equals anything in an IN test, so
            // such a key collects no rows.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemColumnIndex = CursorUtil.getColumnIndex(_cursor, "serverId");
            // If the result has no serverId column, the method returns and leaves every list as it
            // was.
            if (_itemColumnIndex == (-1)) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpServerId;
                if (_cursor.isNull(_itemColumnIndex)) {
                    _tmpServerId = null;
                } else {
                    _tmpServerId = _cursor.getString(_itemColumnIndex);
                }
                // Rows whose serverId is NULL, or whose text is not a key holding a list, are
                // skipped.
                if (_tmpServerId != null) {
                    final ArrayList<AttachmentModel> _tmpRelation = (ArrayList<AttachmentModel>) map.get(_tmpServerId);
                    if (_tmpRelation != null) {
                        final AttachmentModel _item_1 = new AttachmentModel();
                        // Column values are read by fixed positions 0 to 7, which follow the
                        // SELECT list order, not the column lookup above.
                        _item_1.setLocalId(_cursor.getLong(0));
                        _item_1.setServerId(_cursor.getLong(1));
                        final String _tmp;
                        if (_cursor.isNull(2)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(2);
                        }
                        _item_1.setUrl(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(3)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(3);
                        }
                        // meta and metaVoice are stored as text and decoded by their own
                        // converters; a NULL column reaches fromJson as null.
                        _item_1.setMeta(this.checkOptionConverter.fromJson(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(4)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(4);
                        }
                        _item_1.setMetaVoice(this.taskConverter.fromJson(_tmp_2));
                        final String _tmp_3;
                        if (_cursor.isNull(5)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(5);
                        }
                        _item_1.setLocalPath(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(6)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(6);
                        }
                        _item_1.setMethodType(_tmp_4);
                        _item_1.setCreated(_cursor.getLong(7));
                        // Rows are appended in cursor order, so a key's list grows with one item
                        // per matching attachments row.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // Closing in finally releases the cursor even if a converter throws partway through a
            // row.
            _cursor.close();
        }
    }

    /**
     * Resolves board ids to BoardModel values. Each key's value is overwritten with the board read
     * from the board table. Keys with no board row keep their prior value, which is null when
     * loadBoardTasks is the caller.
     */
    private void loadBoards(LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        // SQLite accepts at most 999 bind parameters, so larger key sets are fetched in chunks
        if (map.size() > 999) {
            // Each chunk is loaded by a recursive call that takes the non-chunked path below.
            RelationUtil.recursiveFetchLongSparseArray(map, false, (Function1<LongSparseArray, Unit>) (it) -> {
                loadBoards(it);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("SELECT `id`,`orgId`,`title`,`groupId` FROM `board` WHERE `id` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // keyAt walks the keys in index order, binding one id per placeholder starting at position
        // 1.
        for (int i = 0; i < map.size(); i++) {
            final long _item = map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == (-1)) {
                return;
            }
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // The containsKey check keeps rows from adding keys the caller did not ask for.
                if (map.containsKey(_tmpKey)) {
                    final BoardModel _item_1;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(0);
                    final long _tmpOrgId;
                    _tmpOrgId = _cursor.getLong(1);
                    final String _tmpTitle;
                    if (_cursor.isNull(2)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(2);
                    }
                    final long _tmpGroupId;
                    _tmpGroupId = _cursor.getLong(3);
                    // title is the only nullable column read here; orgId and groupId are read as
                    // longs.
                    _item_1 = new BoardModel(_tmpId,_tmpOrgId,_tmpTitle,_tmpGroupId);
                    map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends board_column rows to lists stored under their boardId. Each key must already map to
     * an ArrayList, and a board with no columns keeps an empty list.
     */
    private void loadBoardColumns(LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        // SQLite accepts at most 999 bind parameters, so larger key sets are fetched in chunks
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, true, (Function1<LongSparseArray, Unit>) (it) -> {
                loadBoardColumns(it);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("SELECT `id`,`boardId`,`title`,`pos`,`isDefault` FROM `board_column` WHERE `boardId` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            final long _item = map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "boardId");
            if (_itemKeyIndex == (-1)) {
                return;
            }
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows are matched on boardId, not on the column id, so all columns of a board
                // land in that board's list.
                final ArrayList<BoardColumnModel> _tmpRelation = (ArrayList<BoardColumnModel>) map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final BoardColumnModel _item_1;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(0);
                    final long _tmpBoardId;
                    _tmpBoardId = _cursor.getLong(1);
                    final String _tmpTitle;
                    if (_cursor.isNull(2)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(2);
                    }
                    final float _tmpPos;
                    // pos is read as a float here, while board_task.pos is read as a double in
                    // loadBoardTasks.
                    _tmpPos = _cursor.getFloat(3);
                    final boolean _tmpIsDefault;
                    final int _tmp;
                    _tmp = _cursor.getInt(4);
                    // isDefault is stored as an integer, and any nonzero value reads as true.
                    _tmpIsDefault = _tmp != 0;
                    _item_1 = new BoardColumnModel(_tmpId,_tmpBoardId,_tmpTitle,_tmpPos,_tmpIsDefault);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Resolves card ids to BoardTaskWithKanbanRelations. It reads board_task rows for the keys,
     * loads each referenced board and its columns, and then stores one combined value per card. A
     * card with no task row keeps its prior value.
     */
    private void loadBoardTasks(LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        // SQLite accepts at most 999 bind parameters, so larger key sets are fetched in chunks
        if (map.size() > 999) {
            // Each chunk is loaded by a recursive call, which runs the full two-pass logic below
            // on that subset.
            RelationUtil.recursiveFetchLongSparseArray(map, false, (Function1<LongSparseArray, Unit>) (it) -> {
                loadBoardTasks(it);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("SELECT `cardId`,`boardId`,`columnId`,`pos` FROM `board_task` WHERE `cardId` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            final long _item = map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "cardId");
            if (_itemKeyIndex == (-1)) {
                return;
            }
            // Both side maps are keyed by boardId (cursor column 1). Boards hold one value per
            // key, while columns hold a list per key.
            final LongSparseArray _collectionBoard = new LongSparseArray();
            final LongSparseArray _collectionBoardColumns = new LongSparseArray();
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(1);
                // A null placeholder marks the board id for loadBoards to resolve; repeated ids
                // collapse into one key. For example, cards 10 and 11 both on board 5 give a
                // single key 5.
                _collectionBoard.put(_tmpKey, null);
                final long _tmpKey_1 = _cursor.getLong(1);
                // The list is created only once per board. Creating it again for a repeated
                // boardId would drop a list already registered for filling.
                if (!_collectionBoardColumns.containsKey(_tmpKey_1)) {
                    _collectionBoardColumns.put(_tmpKey_1, new ArrayList<BoardColumnModel>());
                }
            }
            // Rewinding to before the first row lets the second moveToNext loop read every row
            // again after the relations are loaded.
            _cursor.moveToPosition(-1);
            // Boards and columns must be loaded before the second pass, which reads the filled
            // side maps.
            loadBoards(_collectionBoard);
            loadBoardColumns(_collectionBoardColumns);
            while (_cursor.moveToNext()) {
                final long _tmpKey_2;
                _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
                // Only keys the caller passed are filled. If a card has several board_task rows,
                // each map.put overwrites the last, so the final row read wins.
                if (map.containsKey(_tmpKey_2)) {
                    final BoardTaskWithKanbanRelations _item_1;
                    final BoardTaskModel _tmpBoardTask;
                    final long _tmpCardId;
                    _tmpCardId = _cursor.getLong(0);
                    final long _tmpBoardId;
                    _tmpBoardId = _cursor.getLong(1);
                    final long _tmpColumnId;
                    _tmpColumnId = _cursor.getLong(2);
                    final double _tmpPos;
                    _tmpPos = _cursor.getDouble(3);
                    _tmpBoardTask = new BoardTaskModel(_tmpCardId,_tmpBoardId,_tmpColumnId,_tmpPos);
                    // The board may be null if loadBoards found no row for that id. The column
                    // list is never null, because the first pass created a list for every boardId
                    // in the cursor.
                    final BoardModel _tmpRelation = (BoardModel) _collectionBoard.get(_cursor.getLong(1));
                    final ArrayList<BoardColumnModel> _tmpRelation_1 = (ArrayList<BoardColumnModel>) _collectionBoardColumns.get(_cursor.getLong(1));
                    _item_1 = new BoardTaskWithKanbanRelations(_tmpBoardTask,_tmpRelation, _tmpRelation_1);
                    map.put(_tmpKey_2, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Resolves card ids to PrineTra by overwriting each key's value with its card_members row.
     * Cards with no membership row keep their prior value.
     */
    private void loadPrineTra(LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        // SQLite accepts at most 999 bind parameters, so larger key sets are fetched in chunks
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, false, (Function1<LongSparseArray, Unit>) (it) -> {
                loadPrineTra(it);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("SELECT `cardId`,`users`,`groups` FROM `card_members` WHERE `cardId` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            final long _item = map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "cardId");
            if (_itemKeyIndex == (-1)) {
                return;
            }
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                if (map.containsKey(_tmpKey)) {
                    final PrineTra _item_1;
                    final long _tmpCardId;
                    _tmpCardId = _cursor.getLong(0);
                    final List<String> _tmpUsers;
                    final String _tmp;
                    if (_cursor.isNull(1)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(1);
                    }
                    // users and groups are stored as joined text and split back into lists with
                    // the same converter the write path uses. A NULL column reaches split as null.
                    _tmpUsers = this.attachmentsConverter.split(_tmp);
                    final List<String> _tmpGroups;
                    final String _tmp_1;
                    if (_cursor.isNull(2)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(2);
                    }
                    _tmpGroups = this.attachmentsConverter.split(_tmp_1);
                    _item_1 = new PrineTra(_tmpCardId,_tmpUsers,_tmpGroups);
                    // One value per card: if several rows shared a cardId, the last one read would
                    // replace the earlier ones.
                    map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends card_repeat rows to lists stored under their cardId. Each key must already map to an
     * ArrayList, and a card with no repeat rows keeps its existing list unchanged.
     */
    private void loadCardRepeats(LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        // SQLite accepts at most 999 bind parameters, so larger key sets are fetched in chunks
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, true, (Function1<LongSparseArray, Unit>) (it) -> {
                loadCardRepeats(it);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("SELECT `cardId`,`authorId`,`ttl`,`type`,`untilDate`,`baseDate` FROM `card_repeat` WHERE `cardId` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            final long _item = map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "cardId");
            if (_itemKeyIndex == (-1)) {
                return;
            }
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<CardRepeatModel> _tmpRelation = (ArrayList<CardRepeatModel>) map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final CardRepeatModel _item_1;
                    final long _tmpCardId;
                    _tmpCardId = _cursor.getLong(0);
                    final long _tmpAuthorId;
                    _tmpAuthorId = _cursor.getLong(1);
                    final Integer _tmpTTL;
                    // ttl, untilDate and baseDate are boxed types, so a NULL column becomes null
                    // instead of 0.
                    if (_cursor.isNull(2)) {
                        _tmpTTL = null;
                    } else {
                        _tmpTTL = _cursor.getInt(2);
                    }
                    final CardRepeatType _tmpType;
                    final String _tmp;
                    // type is read with no null branch and goes straight to parseRepeatType, so
                    // unexpected stored text makes this whole load throw.
                    _tmp = _cursor.getString(3);
                    _tmpType = parseRepeatType(_tmp);
                    final Long _tmpUntilDate;
                    if (_cursor.isNull(4)) {
                        _tmpUntilDate = null;
                    } else {
                        _tmpUntilDate = _cursor.getLong(4);
                    }
                    final Long _tmpBaseDate;
                    if (_cursor.isNull(5)) {
                        _tmpBaseDate = null;
                    } else {
                        _tmpBaseDate = _cursor.getLong(5);
                    }
                    _item_1 = new CardRepeatModel(_tmpCardId,_tmpAuthorId,_tmpTTL,_tmpType,_tmpUntilDate,_tmpBaseDate);
                    // A card can collect several repeat rules, one per matching row, in cursor
                    // order.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

}
