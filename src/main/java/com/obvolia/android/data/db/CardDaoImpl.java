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

import androidx.sqlite.db.SupportSQLiteStatement;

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

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import com.obvolia.android.models.db.CheckOption;
import com.obvolia.android.models.db.DepartmentModel;
import com.obvolia.android.models.db.JobModel;
import com.obvolia.android.models.db.MetaInfo;
import com.obvolia.android.models.db.OrganizationModel;
import com.obvolia.android.models.db.ProxyComponent;
import com.obvolia.android.models.db.SubtaskModel;
import com.obvolia.android.models.db.SubtaskStatus;
import com.obvolia.android.models.db.TaskModel;
import com.obvolia.android.models.db.TaskStatus;
import com.obvolia.android.models.db.UnreadCount;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.domain.SubtaskWithRelations;
import com.obvolia.android.models.domain.TaskWithRelations;
import com.obvolia.android.models.server.FileAttachmentServer;
import com.obvolia.android.models.db.OrganizationStatus;
import com.obvolia.android.models.db.UserOrganization;
import com.obvolia.android.models.domain.FullProfile;
import com.obvolia.android.models.domain.UserWithOverrides;
import com.obvolia.android.models.server.Overrides;
import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.RxRoom;
import com.obvolia.android.models.db.VoteOption;
import com.obvolia.android.models.domain.CardWithRelations;
import com.obvolia.android.models.domain.CardWithRelationsLite;
import io.reactivex.Single;
import java.util.Collections;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;
import androidx.paging.PagingSource;
import io.reactivex.Flowable;
import com.obvolia.android.models.db.ComponentDraft;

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

    private final LinksConverter longKeyedConverter = new LinksConverter();

    private final MetaInfoAlternativeConverter metaInfoConverter = new MetaInfoAlternativeConverter();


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
        this.__db = __db;
        this.__insertionAdapterOfCardModel = this.insertAdapter;
        this.__updateAdapterOfCardModel = this.insertAdapter;
        this.__insertAdapterOfCardModel = this.insertAdapter;
        this.__deletionOrUpdateAdapterOfCardModel = this.cardUpdateAdapter;
        this.__preparedStmtOfArchive = this.archiveStatement;
        this.__preparedStmtOfSetArchived = this.organizationTable;
        this.__preparedStmtOfSetDone = this.closedStatement;
        this.__preparedStmtOfCompleted = this.unreadStatement;
        this.__preparedStmtOfSaveDraft = this.componentDraftStatement;
        this.__preparedStmtOfCardUpdateAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE card SET sortGroup = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfUpdateParent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE card SET previousCardId = ? WHERE id = ?";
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
                    final List<Long> _tmpUsers;
                    final String _tmp;
                    if (_cursor.isNull(1)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(1);
                    }
                    // users and groups are stored as joined text and split back into lists with
                    // the same converter the write path uses. A NULL column reaches split as null.
                    _tmpUsers = this.attachmentsConverter.split(_tmp);
                    final List<Long> _tmpGroups;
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

    /*
     * Loads rows of a Room SQLite database for the ids held as keys of a LongSparseArray and writes
     * the resulting card models back into that same map. The models are check options, departments,
     * jobs, organizations, proxy components, subtasks and tasks. Each loader binds the map's keys into
     * one `IN (...)` query and either appends rows to the list stored under a key or replaces the
     * key's value with a built object. The subtask and task loaders read their cursor twice: a first
     * pass gathers the keys of related rows into new maps, nested loaders fill those maps, and a
     * second pass assembles composite objects from them. Loaders return nothing, and the caller must
     * put every wanted key into the map before the call.
     */
  /**
   * Every loader below runs its query against this database through DBUtil.query.
   */
  private final RoomDatabase __db;

  private EntityInsertionAdapter __insertAdapterOfCardEntity;

  private EntityInsertionAdapter __updateAdapterOfCardEntity;

  /**
   * These converters turn stored text or ints into model values: id lists for task assignees,
   * history lists for check options, url lists and alternatives for attachments, and status values
   * from ordinals.
   */
  private final IdsConverter __idsConverter = new IdsConverter();

  private final UserActivityActionConverter __userActivityActionConverter = new UserActivityActionConverter();

  private final LinksConverter __longKeyedConverter = new LinksConverter();

  private final ComponentDraftConverter __componentDraftConverter = new ComponentDraftConverter();

  private final MetaInfoAlternativeConverter __metaInfoAlternativeConverter = new MetaInfoAlternativeConverter();

  private final TaskStatusConverter __taskStatusConverter = new TaskStatusConverter();

  private final SubtaskStatusConverter __subtaskStatusConverter = new SubtaskStatusConverter();

  private final OrganizationStatusConverter __organizationStatusConverter = new OrganizationStatusConverter();

  private SharedSQLiteStatement __cardUpdateAdapter2;

  private SharedSQLiteStatement __organizationUpsertAdapter;

  private SharedSQLiteStatement __organizationTable;

  private SharedSQLiteStatement __archiveStatement;

  private SharedSQLiteStatement __clearStatement2;

  /**
   * Appends each check_option row whose cardId is a key of _map to the list stored under that key.
   * Each key must already hold a non-null ArrayList, because rows whose key maps to null are
   * skipped. Existing list contents are kept, so loading the same map twice adds every row twice.
   */
  private void __loadCheckOptions(final LongSparseArray<ArrayList<CheckOption>> _map) {
    // An empty map returns before a statement is acquired, so no query runs.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for a single query: load them in chunks
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, _chunk -> {
        __loadCheckOptions(_chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order here fixes the positional reads below: 0 is id, 1 cardId, 2 text, 3
    // authorId, 4 isChecked and 5 history. Reordering or inserting columns shifts every getX(n)
    // call.
    _stringBuilder.append("SELECT `id`,`cardId`,`text`,`authorId`,`isChecked`,`history` FROM `check_option` WHERE `cardId` IN (");
    final int _inputSize = _map.size();
    // appendPlaceholders writes one `?` per key, separated by commas. For example, 3 keys give
    // `?,?,?`, so the argument count equals the key count because the query has no other
    // parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, so the key at map index i is bound at position i + 1.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndex(_cursor, "cardId");
      // CursorUtil.getColumnIndex yields -1 when the result has no cardId column. The method then
      // returns with the lists untouched, and the finally block still closes the cursor.
      if (_cursorIndexOfCardId == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // Rows are grouped by cardId. A row whose cardId maps to no list, either an absent key or
        // a null value, is dropped.
        final ArrayList<CheckOption> _tmpRelation = _map.get(_cursor.getLong(_cursorIndexOfCardId));
        if (_tmpRelation != null) {
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final long _tmpCardId;
          _tmpCardId = _cursor.getLong(1);
          final String _tmpText;
          if (_cursor.isNull(2)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(2);
          }
          final long _tmpAuthorId;
          _tmpAuthorId = _cursor.getLong(3);
          final boolean _tmpIsChecked;
          final int _tmp;
          _tmp = _cursor.getInt(4);
          // Booleans are stored as integers, and any nonzero value reads as true; for example, 1
          // gives true and 0 gives false.
          _tmpIsChecked = _tmp != 0;
          final String _tmpHistory;
          if (_cursor.isNull(5)) {
            _tmpHistory = null;
          } else {
            _tmpHistory = _cursor.getString(5);
          }
          final List _tmpHistory_1;
          // History is stored as text and turned into a List by fromJson2. A null column passes
          // null into the converter, and its result is stored as is.
          _tmpHistory_1 = __userActivityActionConverter.toUserActivityActions(_tmpHistory);
          final CheckOption _item_1 = new CheckOption(_tmpId,_tmpCardId,_tmpText,_tmpAuthorId,_tmpIsChecked,_tmpHistory_1);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces the value under each key of _map with the DepartmentModel whose id equals that key.
   * Keys with no matching row keep whatever value they already had.
   */
  private void __loadDepartments(final LongSparseArray<DepartmentModel> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for a single query: load them in chunks
    if (_map.size() > 999) {
      // With false, each chunk holds keys only, and the values loaded for a chunk are copied back
      // into _map after it runs.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _chunk -> {
        __loadDepartments(_chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Positions 0 to 3 below follow this column order: id, orgId, title and isDeleted.
    _stringBuilder.append("SELECT `id`,`orgId`,`title`,`isDeleted` FROM `departments` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      if (_cursorIndexOfId == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _key;
        _key = _cursor.getLong(_cursorIndexOfId);
        // The IN clause already limits rows to requested ids. This check also ensures _map never
        // gains a key it did not hold before.
        if (_map.containsKey(_key)) {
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
          final boolean _tmpIsDeleted;
          final int _tmp;
          _tmp = _cursor.getInt(3);
          _tmpIsDeleted = _tmp != 0;
          final DepartmentModel _item_1 = new DepartmentModel(_tmpId,_tmpOrgId,_tmpTitle,_tmpIsDeleted);
          // put overwrites the existing placeholder under the same key, so the map's size does not
          // change.
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Follows the same scheme as __loadDepartments against the jobs table. Each requested id's value
   * is replaced by a JobModel built from columns 0 to 3.
   */
  private void __loadJobs(final LongSparseArray<JobModel> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for a single query: load them in chunks
    if (_map.size() > 999) {
      // Chunks hold keys only, so the loaded values are copied back into _map chunk by chunk.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _chunk -> {
        __loadJobs(_chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`orgId`,`title`,`isDeleted` FROM `jobs` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      if (_cursorIndexOfId == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _key;
        _key = _cursor.getLong(_cursorIndexOfId);
        // Only keys that were already in _map receive a JobModel; unmatched keys keep their prior
        // value.
        if (_map.containsKey(_key)) {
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
          final boolean _tmpIsDeleted;
          final int _tmp;
          _tmp = _cursor.getInt(3);
          _tmpIsDeleted = _tmp != 0;
          final JobModel _item_1 = new JobModel(_tmpId,_tmpOrgId,_tmpTitle,_tmpIsDeleted);
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds an OrganizationModel for each requested id from 36 positional columns. Columns 0 to 13
   * are plain fields, 14 to 23 the avatar attachment, 24 and 25 the unread counts, and 26 to 35
   * the welcome picture.
   */
  private void __loadOrganizations(final LongSparseArray<OrganizationModel> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for a single query: load them in chunks
    if (_map.size() > 999) {
      // As with the other single-value loaders, results from each chunk are copied back into _map.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _chunk -> {
        __loadOrganizations(_chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`slug`,`title`,`description`,`domain`,`isDeleted`,`lastEventDate`,`creatorId`,`status`,`legalText`,`welcomeText`,`applyByLink`,`withModeration`,`generalChatId`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives`,`group`,`question`,`welcome_picture_attachmentId`,`welcome_picture_urls`,`welcome_picture_url`,`welcome_picture_width`,`welcome_picture_height`,`welcome_picture_contentType`,`welcome_picture_file`,`welcome_picture_size`,`welcome_picture_duration`,`welcome_picture_alternatives` FROM `organizations` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      if (_cursorIndexOfId == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _key;
        _key = _cursor.getLong(_cursorIndexOfId);
        if (_map.containsKey(_key)) {
          final FileAttachmentServer _tmpAvatar;
          // The avatar is null only when all ten of its columns are null. If any one is set, an
          // object is built and the remaining null columns become null fields, while attachmentId
          // and size are read with getLong without a null check.
          if (_cursor.isNull(14) && _cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19) && _cursor.isNull(20) && _cursor.isNull(21) && _cursor.isNull(22) && _cursor.isNull(23)) {
            _tmpAvatar = null;
          } else {
            final long _tmpAttachmentId;
            _tmpAttachmentId = _cursor.getLong(14);
            final String _tmp;
            if (_cursor.isNull(15)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(15);
            }
            final List _tmpUrls;
            // __longKeyedConverter.split turns the stored url text into a List; null text is
            // handed to it unchanged.
            _tmpUrls = __longKeyedConverter.split(_tmp);
            final String _tmpUrl;
            if (_cursor.isNull(16)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(16);
            }
            final MetaInfo _tmpMeta;
            final Integer _tmpWidth;
            if (_cursor.isNull(17)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getInt(17);
            }
            final Integer _tmpHeight;
            if (_cursor.isNull(18)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(18);
            }
            final String _tmpContentType;
            if (_cursor.isNull(19)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(19);
            }
            final String _tmpFile;
            if (_cursor.isNull(20)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(20);
            }
            final long _tmpSize;
            _tmpSize = _cursor.getLong(21);
            final Integer _tmpDuration;
            if (_cursor.isNull(22)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(22);
            }
            final String _tmp_1;
            if (_cursor.isNull(23)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(23);
            }
            final List _tmpAlternatives;
            _tmpAlternatives = __metaInfoAlternativeConverter.toMetaInfo(_tmp_1);
            // MetaInfo nests inside the attachment, so columns 17 to 23 are gathered before the
            // FileAttachmentServer is built.
            _tmpMeta = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
            _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId,_tmpUrls,_tmpUrl,_tmpMeta);
          }
          final UnreadCount _tmpUnreadCount;
          // Columns 24 and 25, selected as `group` and `question`, become the UnreadCount total
          // and mentioned values. The object is null only when both columns are null; if just one
          // is null, getInt reads it without a check.
          if (_cursor.isNull(24) && _cursor.isNull(25)) {
            _tmpUnreadCount = null;
          } else {
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(24);
            final int _tmpMentioned;
            _tmpMentioned = _cursor.getInt(25);
            _tmpUnreadCount = new UnreadCount(_tmpTotal,_tmpMentioned);
          }
          final FileAttachmentServer _tmpWelcomePicture;
          // The welcome picture follows the same all-null rule as the avatar, using columns 26 to
          // 35.
          if (_cursor.isNull(26) && _cursor.isNull(27) && _cursor.isNull(28) && _cursor.isNull(29) && _cursor.isNull(30) && _cursor.isNull(31) && _cursor.isNull(32) && _cursor.isNull(33) && _cursor.isNull(34) && _cursor.isNull(35)) {
            _tmpWelcomePicture = null;
          } else {
            final long _tmpAttachmentId_1;
            _tmpAttachmentId_1 = _cursor.getLong(26);
            final String _tmp_2;
            if (_cursor.isNull(27)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(27);
            }
            final List _tmpUrls_1;
            // The welcome picture reuses the same converters as the avatar, on its own column
            // range.
            _tmpUrls_1 = __longKeyedConverter.split(_tmp_2);
            final String _tmpUrl_1;
            if (_cursor.isNull(28)) {
              _tmpUrl_1 = null;
            } else {
              _tmpUrl_1 = _cursor.getString(28);
            }
            final MetaInfo _tmpMeta_1;
            final Integer _tmpWidth_1;
            if (_cursor.isNull(29)) {
              _tmpWidth_1 = null;
            } else {
              _tmpWidth_1 = _cursor.getInt(29);
            }
            final Integer _tmpHeight_1;
            if (_cursor.isNull(30)) {
              _tmpHeight_1 = null;
            } else {
              _tmpHeight_1 = _cursor.getInt(30);
            }
            final String _tmpContentType_1;
            if (_cursor.isNull(31)) {
              _tmpContentType_1 = null;
            } else {
              _tmpContentType_1 = _cursor.getString(31);
            }
            final String _tmpFile_1;
            if (_cursor.isNull(32)) {
              _tmpFile_1 = null;
            } else {
              _tmpFile_1 = _cursor.getString(32);
            }
            final long _tmpSize_1;
            _tmpSize_1 = _cursor.getLong(33);
            final Integer _tmpDuration_1;
            if (_cursor.isNull(34)) {
              _tmpDuration_1 = null;
            } else {
              _tmpDuration_1 = _cursor.getInt(34);
            }
            final String _tmp_3;
            if (_cursor.isNull(35)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(35);
            }
            final List _tmpAlternatives_1;
            _tmpAlternatives_1 = __metaInfoAlternativeConverter.toMetaInfo(_tmp_3);
            _tmpMeta_1 = new MetaInfo(_tmpWidth_1,_tmpHeight_1,_tmpContentType_1,_tmpFile_1,_tmpSize_1,_tmpDuration_1,_tmpAlternatives_1);
            _tmpWelcomePicture = new FileAttachmentServer(_tmpAttachmentId_1,_tmpUrls_1,_tmpUrl_1,_tmpMeta_1);
          }
          // The model is filled through setters rather than a constructor. The embedded avatar,
          // unread count and welcome picture built above are attached at the end.
          final OrganizationModel _item_1 = new OrganizationModel();
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          _item_1.setId(_tmpId);
          final String _tmpSlug;
          if (_cursor.isNull(1)) {
            _tmpSlug = null;
          } else {
            _tmpSlug = _cursor.getString(1);
          }
          _item_1.setSlug(_tmpSlug);
          final String _tmpTitle;
          if (_cursor.isNull(2)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(2);
          }
          _item_1.setTitle(_tmpTitle);
          final String _tmpDescription;
          if (_cursor.isNull(3)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(3);
          }
          _item_1.setDescription(_tmpDescription);
          final String _tmpDomain;
          if (_cursor.isNull(4)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = _cursor.getString(4);
          }
          _item_1.setDomain(_tmpDomain);
          final boolean _tmpIsDeleted;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(5);
          _tmpIsDeleted = _tmp_4 != 0;
          _item_1.setDeleted(_tmpIsDeleted);
          final long _tmpLastEventDate;
          _tmpLastEventDate = _cursor.getLong(6);
          _item_1.setLastEventDate(_tmpLastEventDate);
          final long _tmpCreatorId;
          _tmpCreatorId = _cursor.getLong(7);
          _item_1.setCreatorId(_tmpCreatorId);
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(8);
          // Status is stored as an int and mapped through
          // __organizationStatusConverter.fromOrdinal.
          _item_1.setStatus(__organizationStatusConverter.fromOrdinal(_tmp_5));
          final String _tmpLegalText;
          if (_cursor.isNull(9)) {
            _tmpLegalText = null;
          } else {
            _tmpLegalText = _cursor.getString(9);
          }
          _item_1.setLegalText(_tmpLegalText);
          final String _tmpWelcomeText;
          if (_cursor.isNull(10)) {
            _tmpWelcomeText = null;
          } else {
            _tmpWelcomeText = _cursor.getString(10);
          }
          _item_1.setWelcomeText(_tmpWelcomeText);
          final boolean _tmpApplyByLink;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(11);
          _tmpApplyByLink = _tmp_6 != 0;
          _item_1.setApplyByLink(_tmpApplyByLink);
          final boolean _tmpWithModeration;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(12);
          _tmpWithModeration = _tmp_7 != 0;
          _item_1.setWithModeration(_tmpWithModeration);
          final long _tmpGeneralChatId;
          _tmpGeneralChatId = _cursor.getLong(13);
          _item_1.setGeneralChatId(_tmpGeneralChatId);
          _item_1.setAvatar(_tmpAvatar);
          _item_1.setUnreadCount(_tmpUnreadCount);
          _item_1.setWelcomePicture(_tmpWelcomePicture);
          // put replaces the placeholder under _key, which the containsKey check above proved
          // present.
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends proxy_component rows to the list under their componentId, not their cardId. In
   * __loadSubtasks the keys are subtask ids, so each subtask collects the proxy components whose
   * componentId equals its id.
   */
  private void __loadProxyComponents(final LongSparseArray<ArrayList<ProxyComponent>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for a single query: load them in chunks
    if (_map.size() > 999) {
      // With true, each chunk shares the caller's lists, so appended rows need no copy back.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, _chunk -> {
        __loadProxyComponents(_chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Positions 0 to 4 below follow this order: id, cardId, type, componentId and position. Column
    // 4 is read as a float.
    _stringBuilder.append("SELECT `id`,`cardId`,`type`,`componentId`,`position` FROM `proxy_component` WHERE `componentId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfComponentId = CursorUtil.getColumnIndex(_cursor, "componentId");
      if (_cursorIndexOfComponentId == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // Rows whose componentId has no list in _map are skipped, as in __loadCheckOptions.
        final ArrayList<ProxyComponent> _tmpRelation = _map.get(_cursor.getLong(_cursorIndexOfComponentId));
        if (_tmpRelation != null) {
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final long _tmpCardId;
          _tmpCardId = _cursor.getLong(1);
          final String _tmpType;
          if (_cursor.isNull(2)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(2);
          }
          final long _tmpComponentId;
          _tmpComponentId = _cursor.getLong(3);
          final float _tmpPosition;
          _tmpPosition = _cursor.getFloat(4);
          final ProxyComponent _item_1 = new ProxyComponent(_tmpId,_tmpCardId,_tmpType,_tmpComponentId,_tmpPosition);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends a SubtaskWithRelations to the list under each subtask's cardId. The author, assignee,
   * proxy components and access-level list of each subtask are resolved by nested loaders that run
   * between two passes over the same cursor.
   */
  private void __loadSubtasks(final LongSparseArray<ArrayList<SubtaskWithRelations>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for a single query: load them in chunks
    if (_map.size() > 999) {
      // Chunks share the caller's lists, so subtasks appended per chunk reach _map directly.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, _chunk -> {
        __loadSubtasks(_chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns map to positions 0 to 13 below. Column 2 (authorId) and column 11 (assignee)
    // also serve as keys for the nested loads.
    _stringBuilder.append("SELECT `id`,`cardId`,`authorId`,`status`,`title`,`description`,`fromDate`,`dueDate`,`showTime`,`timeEstimate`,`doneDate`,`assignee`,`createdAt`,`updatedAt` FROM `subtask` WHERE `cardId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Passing true as the copy flag lets DBUtil.query copy rows into memory for a large result.
    // This cursor is rewound and read again after other queries have run.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndex(_cursor, "cardId");
      if (_cursorIndexOfCardId == -1) {
        return;
      }
      // These key maps feed the nested loads. The two user maps get placeholder nulls to be
      // replaced, while the proxy-component and access-level maps need a ready list under each
      // key.
      final LongSparseArray<UserModel> _collectionAuthor = new LongSparseArray<UserModel>();
      final LongSparseArray<UserModel> _collectionAssignee = new LongSparseArray<UserModel>();
      final LongSparseArray<ArrayList<ProxyComponent>> _collectionOwnerId = new LongSparseArray<ArrayList<ProxyComponent>>();
      final LongSparseArray<ArrayList> _collectionAccessLevel = new LongSparseArray<ArrayList>();
      // First pass: collect the keys of the related rows
      while (_cursor.moveToNext()) {
        // authorId is read without a null check, so every row adds a key. Duplicate keys collapse;
        // for example, five subtasks by author 7 add one key.
        _collectionAuthor.put(_cursor.getLong(2), null);
        final Long _tmpKey_1;
        if (_cursor.isNull(11)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getLong(11);
        }
        if (_tmpKey_1 != null) {
          // A null assignee adds no key, and the second pass then gives that subtask a null
          // assignee user.
          _collectionAssignee.put(_tmpKey_1, null);
        }
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(0);
        // A list is put only when the key is absent, so an existing list is never replaced by an
        // empty one.
        if (!_collectionOwnerId.containsKey(_tmpId_1)) {
          _collectionOwnerId.put(_tmpId_1, new ArrayList<ProxyComponent>());
        }
        final Long _tmpKey_5;
        if (_cursor.isNull(11)) {
          _tmpKey_5 = null;
        } else {
          _tmpKey_5 = _cursor.getLong(11);
        }
        // Access-level lists are keyed by assignee id, so subtasks that share an assignee share
        // one list instance; for example, two subtasks assigned to 7 both receive the list under
        // key 7.
        if (_tmpKey_5 != null && !_collectionAccessLevel.containsKey(_tmpKey_5)) {
          _collectionAccessLevel.put(_tmpKey_5, new ArrayList());
        }
      }
      // This rewinds to before the first row, so the next moveToNext starts again at row 0.
      // Without it, the second loop would see no rows.
      _cursor.moveToPosition(-1);
      // The nested loaders must finish before the second pass, which only reads the maps they
      // fill. __loadUsers runs separately for authors and assignees, so an id present in both is
      // queried twice.
      loadUsers(_collectionAuthor);
      loadUsers(_collectionAssignee);
      __loadProxyComponents(_collectionOwnerId);
      loadFullProfiles(_collectionAccessLevel);
      while (_cursor.moveToNext()) {
        final ArrayList<SubtaskWithRelations> _tmpRelation = _map.get(_cursor.getLong(_cursorIndexOfCardId));
        if (_tmpRelation != null) {
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(0);
          final long _tmpCardId;
          _tmpCardId = _cursor.getLong(1);
          final long _tmpAuthorId;
          _tmpAuthorId = _cursor.getLong(2);
          final SubtaskStatus _tmpStatus;
          final int _tmp;
          _tmp = _cursor.getInt(3);
          _tmpStatus = __subtaskStatusConverter.fromOrdinal(_tmp);
          final String _tmpTitle;
          if (_cursor.isNull(4)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(4);
          }
          final String _tmpDescription;
          if (_cursor.isNull(5)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(5);
          }
          final Long _tmpFromDate;
          if (_cursor.isNull(6)) {
            _tmpFromDate = null;
          } else {
            _tmpFromDate = _cursor.getLong(6);
          }
          final Long _tmpDueDate;
          if (_cursor.isNull(7)) {
            _tmpDueDate = null;
          } else {
            _tmpDueDate = _cursor.getLong(7);
          }
          final boolean _tmpShowTime;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(8);
          _tmpShowTime = _tmp_1 != 0;
          final Long _tmpTimeEstimate;
          if (_cursor.isNull(9)) {
            _tmpTimeEstimate = null;
          } else {
            _tmpTimeEstimate = _cursor.getLong(9);
          }
          final Long _tmpDoneDate;
          if (_cursor.isNull(10)) {
            _tmpDoneDate = null;
          } else {
            _tmpDoneDate = _cursor.getLong(10);
          }
          final Long _tmpAssignee;
          if (_cursor.isNull(11)) {
            _tmpAssignee = null;
          } else {
            _tmpAssignee = _cursor.getLong(11);
          }
          final Long _tmpCreatedAt;
          if (_cursor.isNull(12)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getLong(12);
          }
          final Long _tmpUpdatedAt;
          if (_cursor.isNull(13)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _cursor.getLong(13);
          }
          final SubtaskModel _tmpSubtask = new SubtaskModel(_tmpId_2,_tmpCardId,_tmpAuthorId,_tmpStatus,_tmpTitle,_tmpDescription,_tmpFromDate,_tmpDueDate,_tmpShowTime,_tmpTimeEstimate,_tmpDoneDate,_tmpAssignee,_tmpCreatedAt,_tmpUpdatedAt);
          final UserModel _tmpAuthor_1;
          final long _tmpKey_6;
          _tmpKey_6 = _cursor.getLong(2);
          // get returns null when __loadUsers found no user row for this author id.
          _tmpAuthor_1 = _collectionAuthor.get(_tmpKey_6);
          final UserModel _tmpAssignee_1;
          final Long _tmpKey_7;
          if (_cursor.isNull(11)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getLong(11);
          }
          if (_tmpKey_7 != null) {
            _tmpAssignee_1 = _collectionAssignee.get(_tmpKey_7);
          } else {
            _tmpAssignee_1 = null;
          }
          final ArrayList<ProxyComponent> _tmpCollection;
          final long _tmpKey_8;
          _tmpKey_8 = _cursor.getLong(0);
          // The list exists for every subtask id from the first pass, but it stays empty when no
          // proxy component matches.
          _tmpCollection = _collectionOwnerId.get(_tmpKey_8);
          final ArrayList _tmpAccessLevelCollection;
          final Long _tmpKey_9;
          if (_cursor.isNull(11)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getLong(11);
          }
          if (_tmpKey_9 != null) {
            _tmpAccessLevelCollection = _collectionAccessLevel.get(_tmpKey_9);
          } else {
            // A subtask with no assignee gets a new empty access-level list rather than null,
            // unlike its assignee user.
            _tmpAccessLevelCollection = new ArrayList();
          }
          final SubtaskWithRelations _item_1 = new SubtaskWithRelations(_tmpSubtask,_tmpAuthor_1,_tmpAssignee_1,_tmpCollection,_tmpAccessLevelCollection);
          // Subtasks whose cardId maps to no list in _map are dropped.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces the value under each requested cardId with a TaskWithRelations. It holds the task
   * row, its kanban board task, and the assignee and pending-assignee lists, read in two cursor
   * passes with nested loads in between.
   */
  private void __loadTasks(final LongSparseArray<TaskWithRelations> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for a single query: load them in chunks
    if (_map.size() > 999) {
      // Chunks hold keys only, so built tasks are copied back into _map after each chunk.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _chunk -> {
        __loadTasks(_chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // cardId is selected first, so column 0 and the column found by name below refer to the same
    // value. Columns 1 and 2 hold assignee ids as text.
    _stringBuilder.append("SELECT `cardId`,`assignee`,`pendingAssignee`,`fromDate`,`dueDate`,`showTime`,`inprogressDate`,`doneDate`,`estimate`,`status`,`isBlocked` FROM `task` WHERE `cardId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The copy flag is true because the cursor is rewound and read again after the nested loads.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndex(_cursor, "cardId");
      if (_cursorIndexOfCardId == -1) {
        return;
      }
      // Kanban entries are keyed by card id with null placeholders. The assignee maps are
      // ArrayMaps keyed by the raw stored text, because the assignee column is read as a string,
      // not a number.
      final LongSparseArray<BoardTaskWithKanbanRelations> _collectionCardId = new LongSparseArray<BoardTaskWithKanbanRelations>();
      final ArrayMap<String, ArrayList> _collectionAssignee = new ArrayMap<String, ArrayList>();
      final ArrayMap<String, ArrayList> _collectionPendingAssignee = new ArrayMap<String, ArrayList>();
      // First pass: collect the keys of the related rows
      while (_cursor.moveToNext()) {
        _collectionCardId.put(_cursor.getLong(0), null);
        final String _tmpKey_1;
        if (_cursor.isNull(1)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(1);
        }
        // A list is created only for a new key, so tasks with identical assignee text share one
        // list instance.
        if (_tmpKey_1 != null && !_collectionAssignee.containsKey(_tmpKey_1)) {
          _collectionAssignee.put(_tmpKey_1, new ArrayList());
        }
        final String _tmpKey_4;
        if (_cursor.isNull(1)) {
          _tmpKey_4 = null;
        } else {
          _tmpKey_4 = _cursor.getString(1);
        }
        // These keys come from column 1, the same text the assignee map uses, so both maps hold
        // the same set of keys.
        if (_tmpKey_4 != null && !_collectionPendingAssignee.containsKey(_tmpKey_4)) {
          _collectionPendingAssignee.put(_tmpKey_4, new ArrayList());
        }
      }
      // This rewinds so the second loop starts again at row 0.
      _cursor.moveToPosition(-1);
      // All three nested loads complete before any TaskWithRelations is built, since the second
      // pass only reads their results.
      loadBoardTasks(_collectionCardId);
      loadUsersByStringId(_collectionAssignee);
      loadFullProfilesByStringId(_collectionPendingAssignee);
      while (_cursor.moveToNext()) {
        final long _tmpKey_5;
        _tmpKey_5 = _cursor.getLong(_cursorIndexOfCardId);
        if (_map.containsKey(_tmpKey_5)) {
          final long _tmpCardId;
          _tmpCardId = _cursor.getLong(0);
          final String _tmp;
          if (_cursor.isNull(1)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(1);
          }
          final List<Long> _tmpAssignee;
          // __idsConverter splits the stored text into a List<Long>, while the same unsplit text
          // is the key for the assignee collection.
          _tmpAssignee = __idsConverter.split(_tmp);
          final String _tmp_1;
          if (_cursor.isNull(2)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(2);
          }
          final List<Long> _tmpPendingAssignee;
          _tmpPendingAssignee = __idsConverter.split(_tmp_1);
          final Long _tmpFromDate;
          if (_cursor.isNull(3)) {
            _tmpFromDate = null;
          } else {
            _tmpFromDate = _cursor.getLong(3);
          }
          final Long _tmpDueDate;
          if (_cursor.isNull(4)) {
            _tmpDueDate = null;
          } else {
            _tmpDueDate = _cursor.getLong(4);
          }
          final boolean _tmpShowTime;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(5);
          _tmpShowTime = _tmp_2 != 0;
          final Long _tmpInprogressDate;
          if (_cursor.isNull(6)) {
            _tmpInprogressDate = null;
          } else {
            _tmpInprogressDate = _cursor.getLong(6);
          }
          final Long _tmpDoneDate;
          if (_cursor.isNull(7)) {
            _tmpDoneDate = null;
          } else {
            _tmpDoneDate = _cursor.getLong(7);
          }
          final Long _tmpEstimate;
          if (_cursor.isNull(8)) {
            _tmpEstimate = null;
          } else {
            _tmpEstimate = _cursor.getLong(8);
          }
          final TaskStatus _tmpStatus;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(9);
          // The stored int is mapped to a TaskStatus through __taskStatusConverter.fromOrdinal.
          _tmpStatus = __taskStatusConverter.fromOrdinal(_tmp_3);
          final boolean _tmpIsBlocked;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(10);
          _tmpIsBlocked = _tmp_4 != 0;
          final TaskModel _tmpEntity = new TaskModel(_tmpCardId,_tmpAssignee,_tmpPendingAssignee,_tmpFromDate,_tmpDueDate,_tmpShowTime,_tmpInprogressDate,_tmpDoneDate,_tmpEstimate,_tmpStatus,_tmpIsBlocked);
          final ArrayList _tmpAssigneeCollection;
          final String _tmpKey_6;
          if (_cursor.isNull(1)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(1);
          }
          if (_tmpKey_6 != null) {
            _tmpAssigneeCollection = _collectionAssignee.get(_tmpKey_6);
          } else {
            // A null assignee column yields a new empty list rather than null.
            _tmpAssigneeCollection = new ArrayList();
          }
          final BoardTaskWithKanbanRelations _tmpKanban;
          final long _tmpKey_7;
          _tmpKey_7 = _cursor.getLong(0);
          // The kanban relation is null when __loadBoardTasks found no row for this card id.
          _tmpKanban = _collectionCardId.get(_tmpKey_7);
          final ArrayList _tmpPendingAssigneeCollection;
          final String _tmpKey_8;
          if (_cursor.isNull(1)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(1);
          }
          if (_tmpKey_8 != null) {
            _tmpPendingAssigneeCollection = _collectionPendingAssignee.get(_tmpKey_8);
          } else {
            _tmpPendingAssigneeCollection = new ArrayList();
          }
          final TaskWithRelations _item_1 = new TaskWithRelations(_tmpEntity,_tmpKanban,_tmpAssigneeCollection,_tmpPendingAssigneeCollection);
          // put replaces the value under the requested cardId. Rows for card ids absent from _map
          // were skipped by the containsKey check above.
          _map.put(_tmpKey_5, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

    /*
     * Loads users, their organization memberships and full profiles from SQLite, and places the
     * results into maps the caller passes in, keyed by user id. Each loader binds every key of its map
     * as one parameter of an IN query, reads the cursor by fixed column positions, turns stored text
     * and integers into model fields through the converter fields, and stores or appends the built
     * objects back into that same map. Full-profile loaders call loadUserOrganizations, which gathers
     * ids and then calls loadOrganizations, loadJobs, loadDepartments and loadUsers, so one request
     * spreads into a tree of queries, one per kind rather than one per row. Key sets larger than 999
     * go to the matching Batch method instead of the single query.
     */
    /**
     * Despite its name, it is used here only to decode the skills column (index 8 of the users
     * query) into the list passed to setSkills.
     */
    private final IdsConverter skillsConverter = new IdsConverter();
    /**
     * Decodes the urls column (index 13) of the users query into the URL list of the avatar
     * attachment.
     */
    private final LinksConverter urlsConverter = new LinksConverter();
    /**
     * Maps the integer status column (index 5) of users to the value given to setStatus.
     */
    private final UserStatusConverter userStatusConverter = new UserStatusConverter();

    /**
     * Adds one UserWithOverrides to the list mapped to each user id, one per user_organization
     * row, joining the row with its organization, job, department and supervisor models. Works in
     * two passes over a single cursor: the first collects every referenced id, the related loaders
     * then run once per kind, and the second pass builds the results. An empty key set returns
     * before any query runs.
     */
    private void loadUserOrganizations(final LongSparseArray usersById) {
        if (usersById.isEmpty()) return;

        // Large key sets are fetched in chunks
        if (usersById.size() > 999) {
            // Each key takes its own bound parameter, so chunks go to loadUserOrganizationsBatch
            // and the return keeps the single-query path below from also running.
            RelationUtil.recursiveFetchLongSparseArray(usersById, true, (Function1<LongSparseArray, Unit>) chunk -> {
        loadUserOrganizationsBatch(chunk);
        return Unit.INSTANCE;
      });
            return;
        }

        StringBuilder query = StringUtil.newStringBuilder();
        query.append("SELECT `id`,`userId`,`orgId`,`orgStatus`,`jobId`,`workEmail`,`departmentId`,`showMyPhone`,`supervisorId` FROM `user_organization` WHERE `userId` IN (");
        int keyCount = usersById.size();
        // The placeholder count here, the argument count given to the statement and the number of
        // keys bound in the loop below must all be the same keyCount.
        StringUtil.appendPlaceholders(query, keyCount);
        query.append(")");

        RoomSQLiteQuery statement =
                RoomSQLiteQuery.acquire(query.toString(), 0 + keyCount);

        // SQL parameters are numbered from 1, so argIndex starts at 1 while i walks the keys from
        // 0.
        int argIndex = 1;
        for (int i = 0; i < usersById.size(); i++) {
            statement.bindLong(argIndex, usersById.keyAt(i));
            argIndex++;
        }

        Cursor cursor = DBUtil.query(this.database, statement, true, null);

        // The cursor is closed in finally on every exit, the early return included.
        try {
            // userId is the column used to find each row's target list; a result of -1 ends the
            // method with no list filled.
            int itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "userId");
            if (itemKeyIndex == -1) {
                return;
            }

            // These maps gather ids in the first pass, are handed to the matching loaders, and are
            // then read back for the models stored under those ids.
            LongSparseArray organizationIds = new LongSparseArray();
            LongSparseArray jobIds = new LongSparseArray();
            LongSparseArray departmentIds = new LongSparseArray();
            LongSparseArray supervisorIds = new LongSparseArray();

            while (cursor.moveToNext()) {
                // Every row contributes its orgId (column 2); job, department and supervisor ids
                // are optional and only collected when their column is not null.
                organizationIds.put(cursor.getLong(2), (Object)null);

                if (!cursor.isNull(4)) {
                    Long jobId = cursor.isNull(4) ? null : cursor.getLong(4);

                    if (jobId != null) {
                        jobIds.put(jobId, (Object)null);
                    }
                }

                if (!cursor.isNull(6)) {
                    Long departmentId = cursor.isNull(6) ? null : cursor.getLong(6);

                    if (departmentId != null) {
                        departmentIds.put(departmentId, (Object)null);
                    }
                }

                if (!cursor.isNull(8)) {
                    Long userId = cursor.isNull(8) ? null : cursor.getLong(8);

                    if (userId != null) {
                        supervisorIds.put(userId, (Object)null);
                    }
                }
            }

            // Rewinding to before the first row lets the second loop read every row again; without
            // it moveToNext would return false at once and nothing would be built.
            cursor.moveToPosition(-1);
            // These loads must stay between the two passes: the second pass reads models back from
            // these same maps, so it needs all ids collected first and all models loaded before it
            // starts.
            __loadOrganizations(organizationIds);
            __loadJobs(jobIds);
            __loadDepartments(departmentIds);
            // Supervisors are ordinary users, so their ids from column 8 go through loadUsers.
            loadUsers(supervisorIds);

            while(cursor.moveToNext()) {
                // Rows whose userId has no list are skipped; a user in several organizations gets
                // one entry per membership row in the same list.
                ArrayList relation = (ArrayList)usersById.get(cursor.getLong(itemKeyIndex));
                if (relation != null) {
                    long _tmpId = cursor.getLong(0);

                    long _tmpUserId = cursor.getLong(1);

                    long _tmpOrgId = cursor.getLong(2);

                    int _tmpOrgStatus = cursor.getInt(3);

                    OrganizationStatus _tmpOrganizationStatus = this.historyConverter.fromOrdinal(_tmpOrgStatus);

                    Long _tmpJobId;
                    Overrides _tmpOverrides = null;
                    // Overrides stays null only when all five override columns, 4 through 8, are
                    // null; if any one is set the whole object is built with the absent fields as
                    // null, so a row with jobId 7 and a workEmail but no department or supervisor
                    // gives departmentId and supervisorId null.
                    if (cursor.isNull(4) && cursor.isNull(5) && cursor.isNull(6) && cursor.isNull(7) && cursor.isNull(8)) {
                        _tmpOverrides = null;
                    } else {
                        _tmpJobId = (!cursor.isNull(4)) ? cursor.getLong(4) : null;
                        String _tmpWorkEmail = (!cursor.isNull(5)) ? cursor.getString(5) : null;
                        Long _tmpDepartmentId = (!cursor.isNull(6)) ? cursor.getLong(6) : null;
                        // showMyPhone is true only for a non-zero integer value.
                        boolean _tmpShowMyPhone = cursor.getInt(7) != 0;
                        Long _tmpSupervisorId = (!cursor.isNull(8)) ? cursor.getLong(8) : null;
                        _tmpOverrides = new Overrides(_tmpJobId, _tmpWorkEmail, _tmpDepartmentId, _tmpShowMyPhone, _tmpSupervisorId);
                    }
                    UserOrganization userOrganization = new UserOrganization(_tmpId, _tmpUserId, _tmpOrgId, _tmpOrganizationStatus, _tmpOverrides);
                    // The organization, job, department and supervisor models are taken from the
                    // maps filled between the passes, keyed by the same column values collected in
                    // the first pass.
                    OrganizationModel organizationModel = (OrganizationModel)organizationIds.get(cursor.getLong(2));
                    // Job, department and supervisor are looked up only when their column is
                    // non-null; otherwise that model argument is null.
                    Long jobId = cursor.isNull(4) ? null : cursor.getLong(4);
                    JobModel jobModel = jobId != null ? (JobModel)jobIds.get(jobId.longValue()) : null;
                    Long departmentId = cursor.isNull(6) ? null : cursor.getLong(6);
                    DepartmentModel departmentModel = departmentId != null ? (DepartmentModel)departmentIds.get(departmentId.longValue()) : null;
                    Long supervisorId = cursor.isNull(8) ? null : cursor.getLong(8);
                    UserModel supervisorModel = supervisorId != null ? (UserModel)supervisorIds.get(supervisorId.longValue()) : null;
                    relation.add(new UserWithOverrides(userOrganization, organizationModel, jobModel, departmentModel, supervisorModel));
                }
            }

        } finally {
            cursor.close();
        }

    }

    /**
     * Builds a UserModel, avatar included, for each users row whose id is among the keys of
     * usersById and hands it back through usersById under that id. loadUserOrganizations calls it
     * with supervisor ids and then reads the models from the same map.
     */
    private void loadUsers(final LongSparseArray usersById) {

        if (usersById.isEmpty()) return;

        // Large key sets are fetched in chunks
        if (usersById.size() > 999) {
            // Oversized key sets are passed to loadUsersBatch one chunk at a time and this call
            // ends here.
            RelationUtil.recursiveFetchLongSparseArray(usersById, false, (Function1<LongSparseArray, Unit>) chunk -> {
        loadUsersBatch(chunk);
        return Unit.INSTANCE;
      });
            return;
        }

        StringBuilder query = StringUtil.newStringBuilder();
        // The order of this column list fixes the indexes read below: 0 email, 1 id, 5 status, 8
        // skills, 9 showMyPhone, 10 registrationDate, 11 isBot, and 12 to 21 the avatar
        // attachment; adding or moving a column means renumbering every getter, in all four users
        // queries.
        query.append("SELECT `email`,`id`,`username`,`firstName`,`lastName`,`status`,`phone`,`bio`,`skills`,`showMyPhone`,`registrationDate`,`isBot`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives` FROM `users` WHERE `id` IN (");
        int keyCount = usersById.size();
        StringUtil.appendPlaceholders(query, keyCount);
        query.append(")");

        RoomSQLiteQuery statement =
                RoomSQLiteQuery.acquire(query.toString(), 0 + keyCount);

        // SQL parameters start at 1, so argIndex runs one ahead of the key position i.
        int argIndex = 1;
        for (int i = 0; i < usersById.size(); i++) {
            statement.bindLong(argIndex, usersById.keyAt(i));
            argIndex++;
        }

        Cursor cursor = DBUtil.query(this.database, statement, false, null);

        try {
            // A -1 index ends the method with nothing stored; finally still closes the cursor.
            int itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "id");
            if (itemKeyIndex == -1) return;

            while (cursor.moveToNext()) {
                long key;
                key = cursor.getLong(itemKeyIndex);

                // This guard keeps results to the ids that were asked for.
                if (usersById.containsKey(key)) {
                    FileAttachmentServer _tmpValue;
                    // The avatar is null only when all ten attachment columns, 12 through 21, are
                    // null; if even one is set the attachment is built and the missing nullable
                    // fields stay null.
                    if (cursor.isNull(12) && cursor.isNull(13) && cursor.isNull(14) && cursor.isNull(15) && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18) && cursor.isNull(19) && cursor.isNull(20) && cursor.isNull(21))
                        _tmpValue = null;
                    else {

                        // attachmentId and size (column 19) are read with getLong and have no null
                        // branch, unlike width, height and duration, which become null Integers.
                        long _tmpFileAttachmentId = cursor.getLong(12);
                        String _tmpUrlsStorage;
                        _tmpUrlsStorage = cursor.isNull(13) ? null : cursor.getString(13);

                        // The urls text, or null when the column is null, is passed to the
                        // converter to get the list.
                        List _tmpUrls = this.urlsConverter.split(_tmpUrlsStorage);

                        String _tmpMainUrl;
                        _tmpMainUrl = cursor.isNull(14) ? null : cursor.getString(14);

                        Integer _tmpWidth = cursor.isNull(15) ? null : Integer.valueOf(cursor.getInt(15));

                        Integer _tmpHeight = cursor.isNull(16) ? null : Integer.valueOf(cursor.getInt(16));

                        String _tmpContentType;
                        _tmpContentType = cursor.isNull(17) ? null : cursor.getString(17);

                        String _tmpFile;
                        _tmpFile = cursor.isNull(18) ? null : cursor.getString(18);

                        long _tmpSize = cursor.getLong(19);
                        Integer _tmpDuration = cursor.isNull(20) ? null : Integer.valueOf(cursor.getInt(20));
                        String _tmpAlternativeStorage;
                        _tmpAlternativeStorage = cursor.isNull(21) ? null : cursor.getString(21);

                        // The alternatives text is decoded into the list kept in MetaInfo.
                        List _tmpAlternativeId = this.metaInfoConverter.toMetaInfo(_tmpAlternativeStorage);

                        MetaInfo _tmpMetaInfo = new MetaInfo(_tmpWidth, _tmpHeight, _tmpContentType, _tmpFile,
                                _tmpSize, _tmpDuration, _tmpAlternativeId);

                        _tmpValue = new FileAttachmentServer(_tmpFileAttachmentId, _tmpUrls, _tmpMainUrl,
                                _tmpMetaInfo);
                    }
                    final UserModel userModel = new UserModel();
                    userModel.setEmail(cursor.isNull(0) ? null : cursor.getString(0));
                    userModel.setId(cursor.getLong(1));
                    userModel.setUsername(cursor.isNull(2) ? null : cursor.getString(2));
                    userModel.setFirstName(cursor.isNull(3) ? null : cursor.getString(3));
                    userModel.setLastName(cursor.isNull(4) ? null : cursor.getString(4));
                    final int status;
                    status = cursor.getInt(5);
                    // Status is stored as an integer and converted by userStatusConverter before it
                    // reaches the model.
                    userModel.setStatus(this.userStatusConverter.fromOrdinal(status));
                    userModel.setPhone(cursor.isNull(6) ? null : cursor.getString(6));
                    userModel.setBio(cursor.isNull(7) ? null : cursor.getString(7));
                    final String skills;
                    skills = cursor.isNull(8) ? null : cursor.getString(8);
                    final List _tmp;
                    _tmp = this.skillsConverter.split(skills);
                    userModel.setSkills(_tmp);
                    final int _tmp_3;
                    _tmp_3 = cursor.getInt(9);

                    // showMyPhone and isBot are stored as integers; any non-zero value counts as
                    // true.
                    userModel.setShowMyPhone(_tmp_3 != 0);
                    userModel.setRegistrationDate(cursor.getLong(10));
                    final int _tmp_4;
                    _tmp_4 = cursor.getInt(11);
                    userModel.setBot(_tmp_4 != 0);
                    userModel.setAvatar(_tmpValue);

                    // The model goes back into the caller's map under the row's id, which is how
                    // the result reaches the caller.
                    usersById.put(key, userModel);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Appends one UserModel to the list mapped to each string id the users query returns. Unlike
     * loadUsers, which stores one model per numeric key, results are added to per-key lists, so
     * the caller must put an ArrayList under every key before calling.
     */
    private void loadUsersByStringId(final ArrayMap attachmentsByParticipant) {

        final Set<? extends String> _stringCollection = attachmentsByParticipant.keySet();
        if (_stringCollection.isEmpty()) return;

        // Large key sets are fetched in chunks
        if (attachmentsByParticipant.size() > 999) {
            // Chunks of an oversized key set are handled by loadUsersByStringIdBatch, and this
            // call ends here.
            RelationUtil.recursiveFetchArrayMap(attachmentsByParticipant, true, (Function1<ArrayMap, Unit>) chunk -> {
        loadUsersByStringId(chunk);
        return Unit.INSTANCE;
      });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `email`,`id`,`username`,`firstName`,`lastName`,`status`,`phone`,`bio`,`skills`,`showMyPhone`,`registrationDate`,`isBot`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives` FROM `users` WHERE `id` IN (");

        // The placeholder count comes from the key set size and must match the number of keys
        // bound in the loop below.
        int _argsCount = _stringCollection.size();
        StringUtil.appendPlaceholders(_stringBuilder, _argsCount);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _argsCount);

        int _argIndex = 1;
        // Keys are bound in the key set's iteration order; a null key takes the other binding
        // branch, so the index still advances and the counts stay aligned.
        for (final String participantId : _stringCollection) {
            if (participantId == null) {
                _stmt.bindNull(_argIndex);

            } else {
                _stmt.bindString(_argIndex, participantId);
            }
            _argIndex++;
        }
        final Cursor cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            final int itemKeyIndex;
            // With -1 the method returns early and finally still closes the cursor.
            itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "id");
            if (itemKeyIndex == -1) {
                return;
            }

            while (cursor.moveToNext()) {
                final String key;
                // The id is read as text so it can match the string keys; SQLite gives an integer
                // id as its decimal text, so a row with id 42 matches the key "42".
                if (cursor.isNull(itemKeyIndex)) {
                    key = null;
                } else {
                    key = cursor.getString(itemKeyIndex);
                }
                if (key != null) {
                    final ArrayList<UserModel> _coll_3 = (ArrayList<UserModel>) attachmentsByParticipant.get(key);
                    // Rows whose id has no list in the map are skipped.
                    if (_coll_3 != null) {
                        FileAttachmentServer _tmpValue;
                        // Same rule as loadUsers: an attachment is built unless columns 12 through
                        // 21 are all null.
                        if (cursor.isNull(12) && cursor.isNull(13) && cursor.isNull(14) && cursor.isNull(15) && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18) && cursor.isNull(19) && cursor.isNull(20) && cursor.isNull(21)) {
                            _tmpValue = null;
                        } else {

                            final long _tmpFileAttachmentId = cursor.getLong(12);
                            final String _tmpUrlsStorage;
                            _tmpUrlsStorage = cursor.isNull(13) ? null : cursor.getString(13);

                            final List _tmpUrls = this.urlsConverter.split(_tmpUrlsStorage);
                            final String _tmpMainUrl;
                            _tmpMainUrl = cursor.isNull(14) ? null : cursor.getString(14);

                            final Integer _tmpWidth = cursor.isNull(15) ? null : Integer.valueOf(cursor.getInt(15));

                            final Integer _tmpHeight = cursor.isNull(16) ? null : Integer.valueOf(cursor.getInt(16));

                            final String _tmpContentType;
                            _tmpContentType = cursor.isNull(17) ? null : cursor.getString(17);

                            final String _tmpFile;
                            _tmpFile = cursor.isNull(18) ? null : cursor.getString(18);

                            // size is read with getLong and has no null branch, unlike width,
                            // height and duration.
                            final long _tmpSize = cursor.getLong(19);
                            final Integer _tmpDuration = cursor.isNull(20) ? null : Integer.valueOf(cursor.getInt(20));

                            final String _tmpAlternativeStorage;
                            _tmpAlternativeStorage = cursor.isNull(21) ? null : cursor.getString(21);

                            final List _tmpAlternativeId = this.metaInfoConverter.toMetaInfo(_tmpAlternativeStorage);

                            final MetaInfo _tmpMetaInfo = new MetaInfo(_tmpWidth, _tmpHeight, _tmpContentType, _tmpFile,
                                    _tmpSize, _tmpDuration, _tmpAlternativeId);

                            _tmpValue = new FileAttachmentServer(_tmpFileAttachmentId, _tmpUrls, _tmpMainUrl,
                                    _tmpMetaInfo);
                        }
                        final UserModel _item;

                        _item = new UserModel();
                        // This column-to-field mapping repeats loadUsers exactly, so a change to
                        // the SELECT list must be made in every users query together.
                        _item.setEmail(cursor.isNull(0) ? null : cursor.getString(0));
                        _item.setId(cursor.getLong(1));
                        _item.setUsername(cursor.isNull(2) ? null : cursor.getString(2));
                        _item.setFirstName(cursor.isNull(3) ? null : cursor.getString(3));
                        _item.setLastName(cursor.isNull(4) ? null : cursor.getString(4));

                        final int status;

                        status = cursor.getInt(5);
                        _item.setStatus(this.userStatusConverter.fromOrdinal(status));
                        _item.setPhone(cursor.isNull(6) ? null : cursor.getString(6));
                        _item.setBio(cursor.isNull(7) ? null : cursor.getString(7));
                        final String skills;
                        skills = cursor.isNull(8) ? null : cursor.getString(8);

                        final List _tmp;
                        _tmp = this.skillsConverter.split(skills);
                        _item.setSkills(_tmp);

                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(9);
                        _item.setShowMyPhone(_tmp_3 != 0);
                        _item.setRegistrationDate(cursor.getLong(10));
                        final int _tmp_4;
                        _tmp_4 = cursor.getInt(11);

                        _item.setBot(_tmp_4 != 0);
                        _item.setAvatar(_tmpValue);

                        // Results are appended, so a key's list gets one UserModel per matching
                        // row.
                        _coll_3.add(_item);
                    }
                }
            }


        } finally {
            cursor.close();
        }
    }

    /**
     * Appends a FullProfile, pairing a UserModel with its organization memberships, to the list
     * mapped to each matched string id. Reads the users rows once to collect numeric ids, loads
     * their memberships through loadUserOrganizations, then rewinds and builds the profiles from
     * the same cursor.
     */
    private void loadFullProfilesByStringId(final ArrayMap attachmentsByParticipant) {
        final Set<? extends String> _stringCollection = attachmentsByParticipant.keySet();
        if (_stringCollection.isEmpty()) return;

        // Large key sets are fetched in chunks
        if (attachmentsByParticipant.size() > 999) {
            // Chunks of an oversized key set are handled by loadFullProfilesByStringIdBatch.
            RelationUtil.recursiveFetchArrayMap(attachmentsByParticipant, true, (Function1<ArrayMap, Unit>) chunk -> {
        loadFullProfilesByStringId(chunk);
        return Unit.INSTANCE;
      });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `email`,`id`,`username`,`firstName`,`lastName`,`status`,`phone`,`bio`,`skills`,`showMyPhone`,`registrationDate`,`isBot`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives` FROM `users` WHERE `id` IN (");

        // The placeholder count must match the number of keys bound in the loop below.
        final int _argsCount = _stringCollection.size();
        StringUtil.appendPlaceholders(_stringBuilder, _argsCount);
        _stringBuilder.append(")");

        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _argsCount);
        int _argIndex = 1;
        // A null key takes the other binding branch so the parameter index still advances.
        for (final String participantId : _stringCollection) {
            if (participantId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, participantId);
            }
            _argIndex++;
        }
        final Cursor cursor = DBUtil.query(this.database, _stmt, true, null);

        try {
            final int itemKeyIndex;

            // With -1 the method returns with nothing added; finally still closes the cursor.
            itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "id");
            if (itemKeyIndex == -1) {
                return;
            }

            // Maps each numeric user id (column 1) to a fresh UserWithOverrides list;
            // loadUserOrganizations appends to these lists and the second pass attaches them to
            // the profiles.
            LongSparseArray users = new LongSparseArray();

            while (cursor.moveToNext()) {
                final long userId = cursor.getLong(1);

                // A list is created only once per id, so each user has one membership list.
                if (!users.containsKey(userId)) {
                    users.put(userId, new ArrayList<UserWithOverrides>());
                }
            }

            // Rewind so the second loop reads every row again; loadUserOrganizations has to run
            // before it so the lists are full when they are attached.
            cursor.moveToPosition(-1);

            loadUserOrganizations(users);

            while (cursor.moveToNext()) {
                final String key;
                if (cursor.isNull(itemKeyIndex)) {
                    key = null;
                } else {
                    // The id is read as text so it can match the caller's string keys.
                    key = cursor.getString(itemKeyIndex);
                }
                if (key != null) {
                    final ArrayList<FullProfile> _coll_3 = (ArrayList<FullProfile>) attachmentsByParticipant.get(key);
                    if (_coll_3 != null) {
                        FileAttachmentServer _tmpValue;
                        // Attachment rule as in loadUsers: null only when columns 12 through 21
                        // are all null.
                        if (cursor.isNull(12) && cursor.isNull(13) && cursor.isNull(14) && cursor.isNull(15) && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18) && cursor.isNull(19) && cursor.isNull(20) && cursor.isNull(21)) {
                            _tmpValue = null;
                        } else {

                            final long _tmpFileAttachmentId = cursor.getLong(12);

                            final String _tmpUrlsStorage;

                            _tmpUrlsStorage = cursor.isNull(13) ? null : cursor.getString(13);

                            final List _tmpUrls = this.urlsConverter.split(_tmpUrlsStorage);

                            final String _tmpMainUrl;
                            _tmpMainUrl = cursor.isNull(14) ? null : cursor.getString(14);

                            final Integer _tmpWidth = cursor.isNull(15) ? null : Integer.valueOf(cursor.getInt(15));

                            final Integer _tmpHeight = cursor.isNull(16) ? null : Integer.valueOf(cursor.getInt(16));

                            final String _tmpContentType;
                            _tmpContentType = cursor.isNull(17) ? null : cursor.getString(17);

                            final String _tmpFile;
                            _tmpFile = cursor.isNull(18) ? null : cursor.getString(18);

                            final long _tmpSize = cursor.getLong(19);
                            final Integer _tmpDuration = cursor.isNull(20) ? null : Integer.valueOf(cursor.getInt(20));

                            final String _tmpAlternativeStorage;
                            _tmpAlternativeStorage = cursor.isNull(21) ? null : cursor.getString(21);

                            final List _tmpAlternativeId = this.metaInfoConverter.toMetaInfo(_tmpAlternativeStorage);

                            final MetaInfo _tmpMetaInfo = new MetaInfo(_tmpWidth, _tmpHeight, _tmpContentType, _tmpFile,
                                    _tmpSize, _tmpDuration, _tmpAlternativeId);

                            _tmpValue = new FileAttachmentServer(_tmpFileAttachmentId, _tmpUrls, _tmpMainUrl,
                                    _tmpMetaInfo);
                        }
                        final UserModel _item;

                        _item = new UserModel();

                        // Same column-to-field mapping as the other users loaders.
                        _item.setEmail(cursor.isNull(0) ? null : cursor.getString(0));
                        _item.setId(cursor.getLong(1));
                        _item.setUsername(cursor.isNull(2) ? null : cursor.getString(2));
                        _item.setFirstName(cursor.isNull(3) ? null : cursor.getString(3));
                        _item.setLastName(cursor.isNull(4) ? null : cursor.getString(4));
                        final int status;

                        status = cursor.getInt(5);

                        _item.setStatus(this.userStatusConverter.fromOrdinal(status));
                        _item.setPhone(cursor.isNull(6) ? null : cursor.getString(6));
                        _item.setBio(cursor.isNull(7) ? null : cursor.getString(7));
                        final String skills;
                        skills = cursor.isNull(8) ? null : cursor.getString(8);

                        final List _tmp;
                        _tmp = this.skillsConverter.split(skills);
                        _item.setSkills(_tmp);
                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(9);
                        _item.setShowMyPhone(_tmp_3 != 0);
                        _item.setRegistrationDate(cursor.getLong(10));
                        final int _tmp_4;
                        _tmp_4 = cursor.getInt(11);

                        _item.setBot(_tmp_4 != 0);
                        _item.setAvatar(_tmpValue);

                        // This list is the same object loadUserOrganizations filled, looked up by
                        // numeric id rather than the string key; a user with no membership rows
                        // keeps the empty list made in the first pass.
                        ArrayList<UserWithOverrides> _tmpUserOverrides = (ArrayList<UserWithOverrides>) users.get(cursor.getLong(1));

                        final FullProfile _item_1 = new FullProfile();
                        _item_1.setUserModel(_item);
                        _item_1.setUserOverrides(_tmpUserOverrides);

                        _coll_3.add(_item_1);
                    }
                }
            }

        } finally {
            cursor.close();
        }
    }

    /**
     * Numeric-key counterpart of loadFullProfilesByStringId: adds one FullProfile per matched
     * users row to the list mapped to that id in usersById, with memberships loaded through
     * loadUserOrganizations between two passes over one cursor.
     */
    private void loadFullProfiles(final LongSparseArray usersById) {
        if (usersById.isEmpty()) return;

        // Large key sets are fetched in chunks
        if (usersById.size() > 999) {
            // Chunks of an oversized key set are handled by loadFullProfilesBatch, and this call
            // ends here.
            RelationUtil.recursiveFetchLongSparseArray(usersById, true, (Function1<LongSparseArray, Unit>) chunk -> {
        loadFullProfiles(chunk);
        return Unit.INSTANCE;
      });
            return;
        }
        StringBuilder query = StringUtil.newStringBuilder();
        query.append("SELECT `email`,`id`,`username`,`firstName`,`lastName`,`status`,`phone`,`bio`,`skills`,`showMyPhone`,`registrationDate`,`isBot`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives` FROM `users` WHERE `id` IN (");
        int keyCount = usersById.size();
        StringUtil.appendPlaceholders(query, keyCount);
        query.append(")");

        // The argument count must equal the keys bound in the loop that follows.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query.toString(), 0 + keyCount);
        int argIndex = 1;
        for (int i = 0; i < usersById.size(); i++) {
            statement.bindLong(argIndex, usersById.keyAt(i));
            argIndex++;
        }
        final Cursor cursor = DBUtil.query(this.database, statement, true, null);

        try {
            // With -1 the method returns with nothing added and finally still closes the cursor.
            final int itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "id");

            if (itemKeyIndex == -1) {
                return;
            }

            // A separate map holds the membership lists because usersById holds the caller's
            // FullProfile lists; both use the same numeric user id.
            LongSparseArray users = new LongSparseArray();

            while (cursor.moveToNext()) {
                final long key = cursor.getLong(1);

                if (!users.containsKey(key)) {
                    users.put(key, new ArrayList<UserWithOverrides>());
                }
            }

            // Rewinding lets the second loop see every row again after loadUserOrganizations has
            // filled the lists in users.
            cursor.moveToPosition(-1);

            loadUserOrganizations(users);

            while (cursor.moveToNext()) {
                // Rows are matched against the caller's lists and skipped when no list exists for
                // that id.
                final ArrayList<FullProfile> _tmpRelation = (ArrayList<FullProfile>) usersById.get(cursor.getLong(itemKeyIndex));

                if (_tmpRelation != null) {
                    FileAttachmentServer _tmpValue_2;

                    // The attachment is null only when columns 12 through 21 are all null.
                    if (cursor.isNull(12) && cursor.isNull(13) && cursor.isNull(14) && cursor.isNull(15) && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18) && cursor.isNull(19) && cursor.isNull(20) && cursor.isNull(21)) {
                        _tmpValue_2 = null;
                    } else {

                        final long _tmpFileAttachmentId = cursor.getLong(12);

                        final String _tmpUrlsStorage;

                        _tmpUrlsStorage = cursor.isNull(13) ? null : cursor.getString(13);
                        final List _tmpUrls = this.urlsConverter.split(_tmpUrlsStorage);

                        final String _tmpMainUrl;

                        _tmpMainUrl = cursor.isNull(14) ? null : cursor.getString(14);

                        final Integer _tmpWidth = cursor.isNull(15) ? null : Integer.valueOf(cursor.getInt(15));

                        final Integer _tmpHeight = cursor.isNull(16) ? null : Integer.valueOf(cursor.getInt(16));

                        final String _tmpContentType;

                        _tmpContentType = cursor.isNull(17) ? null : cursor.getString(17);

                        final String _tmpFile;

                        _tmpFile = cursor.isNull(18) ? null : cursor.getString(18);
                        // size is read with getLong and has no null branch, unlike width, height
                        // and duration.
                        final long _tmpSize = cursor.getLong(19);
                        final Integer _tmpDuration = cursor.isNull(20) ? null : Integer.valueOf(cursor.getInt(20));
                        final String _tmpAlternativeStorage;

                        _tmpAlternativeStorage = cursor.isNull(21) ? null : cursor.getString(21);
                        final List _tmpAlternativeId = this.metaInfoConverter.toMetaInfo(_tmpAlternativeStorage);
                        final MetaInfo _tmpMetaInfo = new MetaInfo(_tmpWidth, _tmpHeight, _tmpContentType, _tmpFile, _tmpSize, _tmpDuration, _tmpAlternativeId);

                        _tmpValue_2 = new FileAttachmentServer(_tmpFileAttachmentId, _tmpUrls, _tmpMainUrl, _tmpMetaInfo);
                    }


                    final UserModel _tmpUser;

                    _tmpUser = new UserModel();

                    // Same column-to-field mapping as the other users loaders.
                    _tmpUser.setEmail(cursor.isNull(0) ? null : cursor.getString(0));
                    _tmpUser.setId(cursor.getLong(1));
                    _tmpUser.setUsername(cursor.isNull(2) ? null : cursor.getString(2));
                    _tmpUser.setFirstName(cursor.isNull(3) ? null : cursor.getString(3));
                    _tmpUser.setLastName(cursor.isNull(4) ? null : cursor.getString(4));

                    final int status;
                    status = cursor.getInt(5);

                    _tmpUser.setStatus(this.userStatusConverter.fromOrdinal(status));
                    _tmpUser.setPhone(cursor.isNull(6) ? null : cursor.getString(6));
                    _tmpUser.setBio(cursor.isNull(7) ? null : cursor.getString(7));

                    final String skills;

                    skills = cursor.isNull(8) ? null : cursor.getString(8);

                    final List _tmp;

                    _tmp = this.skillsConverter.split(skills);

                    _tmpUser.setSkills(_tmp);

                    final int _tmp_3;
                    _tmp_3 = cursor.getInt(9);

                    _tmpUser.setShowMyPhone(_tmp_3 != 0);
                    _tmpUser.setRegistrationDate(cursor.getLong(10));

                    final int _tmp_4;
                    _tmp_4 = cursor.getInt(11);

                    _tmpUser.setBot(_tmp_4 != 0);
                    _tmpUser.setAvatar(_tmpValue_2);

                    final FullProfile _item_1 = new FullProfile();

                    _item_1.setUserModel(_tmpUser);

                    // Column 1 here and itemKeyIndex above both point at the `id` column, so the
                    // profile and its membership list come from the same user.
                    ArrayList<UserWithOverrides> _tmpUserOverrides = (ArrayList<UserWithOverrides>) users.get(cursor.getLong(1));
                    _item_1.setUserOverrides(_tmpUserOverrides);

                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Runs on every exit, including the early return for a -1 column index.
            cursor.close();
        }
    }

    /*
     * Reads cards and their related rows from the Room database and assembles them into
     * card-with-relations objects. Each query runs a card select and walks its cursor once to gather
     * the keys of related rows into maps. It then hands those maps to loader helpers that fill them in
     * place, rewinds, and walks the cursor again to build one result per row from the filled maps. A
     * helper that gets more than 999 keys splits the work into batches through RelationUtil and the
     * Unit-returning wrappers. observeAssignedCards streams a list that Room re-queries whenever a
     * watched table changes, while getCardWithRelations emits one card or fails when the id matches no
     * row.
     */
  /**
   * Parses a card row's attachments column into the model's attachment value in both queries.
   */
  private final IdsConverter __ids_converter = new IdsConverter();

  private final UserStatusConverter __listConverter = new UserStatusConverter();

  private final MetaInfoConverter __metaInfoConverter = new MetaInfoConverter();

  private final EntityInsertionAdapter __insertionAdapterOfCardModel;

  private final EntityInsertionAdapter __updateAdapterOfCardModel;

  private SharedSQLiteStatement __preparedStmtOfClearCards;

  private SharedSQLiteStatement __preparedStmtOfDeleteCard;

  private SharedSQLiteStatement __preparedStmtOfCleanUpOrphans;

  private SharedSQLiteStatement __preparedStmtOfArchiveCard;

  private SharedSQLiteStatement __preparedStmtOfClearCard;

  /**
   * Fills a map keyed by card id, whose values are pre-made ArrayLists, with the VoteOption rows
   * whose cardId matches a key. The map is changed in place and nothing is returned. A key with no
   * matching rows keeps its empty list, so a caller gets a non-null list for every key it put in.
   */
  private void loadVoteOptions(LongSparseArray map) {
    // No keys means there is nothing to fetch, and returning here also avoids building an empty IN
    // () clause.
    if (map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch them in batches.
    if (map.size() > 999) {
      CardDaoImpl dao = this;
      // Each batch re-enters this method through loadVoteOptionsBatch, so the code below only ever
      // sees a map of at most 999 keys.
      RelationUtil.recursiveFetchLongSparseArray(map, true,
          (Function1<LongSparseArray, Unit>) batch -> dao.loadVoteOptionsBatch(batch));
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    // The columns are listed in a fixed order because the row loop reads them by position 0 to 6;
    // reordering this list means changing those reads too.
    builder.append("SELECT `id`,`cardId`,`text`,`authorId`,`scoreUp`,`scoreDown`,`myVote` FROM `vote_option` WHERE `cardId` IN (");
    int inputSize = map.size();
    // Adds one placeholder per key: keys 7 and 9 give IN (?,?), with 7 bound at position 1 and 9
    // at position 2.
    StringUtil.appendPlaceholders(builder, inputSize);
    // The closing parenthesis is added here, and the argument count equals the key count.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), inputSize + 0);
    // SQLite argument positions start at 1, so argIndex runs one ahead of the array index.
    int argIndex = 1;
    for (int index = 0; index < map.size(); index++) {
      query.bindLong(argIndex, map.keyAt(index));
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      // The key column is looked up by name to find which list a row belongs to.
      int keyIndex = CursorUtil.getColumnIndex(cursor, "cardId");
      // Without a cardId column no row can be matched, so every list is left as it was.
      if (keyIndex == -1) {
        return;
      }
      while (cursor.moveToNext()) {
        ArrayList list = (ArrayList) map.get(cursor.getLong(keyIndex));
        // Rows whose cardId is not a key are skipped, and several rows for the same card all go
        // into that card's one list.
        if (list != null) {
          long id = cursor.getLong(0);
          long cardId = cursor.getLong(1);
          // Only text is read as nullable; the other columns are read as numbers.
          String text = cursor.isNull(2) ? null : cursor.getString(2);
          long authorId = cursor.getLong(3);
          int scoreUp = cursor.getInt(4);
          int scoreDown = cursor.getInt(5);
          int myVote = cursor.getInt(6);
          VoteOption option;
          option = new VoteOption(id, cardId, text, authorId, scoreUp, scoreDown, myVote);
          list.add(option);
        }
      }
    } finally {
      // Closing in finally frees the cursor even when reading a row throws.
      cursor.close();
    }
  }

  /**
   * Returns the shared immutable empty list from Collections, so callers must not add to it.
   */
  public static List emptyList() {
      return Collections.emptyList();
  }

  /**
   * Each of these wrappers adapts a void loader to the Function1 shape that RelationUtil calls
   * once per batch. It returns Unit, and the loader fills the batch map in place.
   */
  private Unit loadAttachmentsBatch(ArrayMap map) {
    loadAttachments(map);
    return Unit.INSTANCE;
  }

  private Unit loadBoardsBatch(LongSparseArray map) {
    loadBoards(map);
    return Unit.INSTANCE;
  }

  private Unit loadBoardColumnsBatch(LongSparseArray map) {
    loadBoardColumns(map);
    return Unit.INSTANCE;
  }

  private Unit loadBoardTasksBatch(LongSparseArray map) {
    loadBoardTasks(map);
    return Unit.INSTANCE;
  }

  private Unit loadPrineTraBatch(LongSparseArray map) {
    loadPrineTra(map);
    return Unit.INSTANCE;
  }

  private Unit loadCardRepeatsBatch(LongSparseArray map) {
    loadCardRepeats(map);
    return Unit.INSTANCE;
  }

  private Unit loadCheckOptionsBatch(LongSparseArray map) {
    __loadCheckOptions(map);
    return Unit.INSTANCE;
  }

  private Unit loadDepartmentsBatch(LongSparseArray map) {
    __loadDepartments(map);
    return Unit.INSTANCE;
  }

  private Unit loadJobsBatch(LongSparseArray map) {
    __loadJobs(map);
    return Unit.INSTANCE;
  }

  private Unit loadOrganizationsBatch(LongSparseArray map) {
    __loadOrganizations(map);
    return Unit.INSTANCE;
  }

  private Unit loadProxyComponentsBatch(LongSparseArray map) {
    __loadProxyComponents(map);
    return Unit.INSTANCE;
  }

  private Unit loadSubtasksBatch(LongSparseArray map) {
    __loadSubtasks(map);
    return Unit.INSTANCE;
  }

  private Unit loadTasksBatch(LongSparseArray map) {
    __loadTasks(map);
    return Unit.INSTANCE;
  }

  private Unit loadUserOrganizationsBatch(LongSparseArray map) {
    loadUserOrganizations(map);
    return Unit.INSTANCE;
  }

  private Unit loadUsersBatch(LongSparseArray map) {
    loadUsers(map);
    return Unit.INSTANCE;
  }

  private Unit fillUserListsBatch(ArrayMap map) {
    loadUsersByStringId(map);
    return Unit.INSTANCE;
  }

  private Unit fillFullProfileListsBatch(ArrayMap map) {
    loadFullProfilesByStringId(map);
    return Unit.INSTANCE;
  }

  private Unit fillFullProfilesBatch(LongSparseArray map) {
    loadFullProfiles(map);
    return Unit.INSTANCE;
  }

  /**
   * Called from loadVoteOptions for each batch of keys when the full map is too large for one
   * query.
   */
  private Unit loadVoteOptionsBatch(LongSparseArray map) {
    loadVoteOptions(map);
    return Unit.INSTANCE;
  }

  // Accessors used by the query callables.
  static ComponentDraftConverter componentDraftConverterOf(CardDaoImpl dao) {
    return dao.__componentDraftConverter;
  }

  static RoomDatabase databaseOf(CardDaoImpl dao) {
    return dao.__db;
  }

  static IdsConverter idsConverterOf(CardDaoImpl dao) {
    return dao.__ids_converter;
  }

  /**
   * These forwarders call the private loaders on the given DAO; every loader fills its map in
   * place rather than returning results.
   */
  static void callLoadAttachments(CardDaoImpl dao, ArrayMap map) {
    dao.loadAttachments(map);
  }

  static void callLoadPrineTra(CardDaoImpl dao, LongSparseArray map) {
    dao.loadPrineTra(map);
  }

  static void callLoadCardRepeats(CardDaoImpl dao, LongSparseArray map) {
    dao.loadCardRepeats(map);
  }

  static void callLoadCheckOptions(CardDaoImpl dao, LongSparseArray map) {
    dao.__loadCheckOptions(map);
  }

  /**
   * Streams the org's non-archived cards that pass the task or subtask assignment conditions in
   * the SQL, with due dates absent or not before now. Each card comes wrapped with its author,
   * task, attachments, subtasks, repeats and members.
   */
  @Override
  public Flow observeCardsInChat(long orgId, long now) {
    // DISTINCT is needed because the LEFT JOIN on task can yield one row per matching task for the
    // same card. A card with no task row can still pass through the subtask branch, since t.cardId
    // is then NULL.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n            WITH RelevantCards AS (\n            SELECT *\n            FROM card\n            WHERE orgId = ? AND isArchived = 0\n            )\n            SELECT DISTINCT c.*          \n            FROM RelevantCards AS c\n            LEFT JOIN  \n                task AS t ON c.id = t.cardId  \n            WHERE (  \n\n                -- task with assignee\n                (\n                    t.assignee NOT NULL\n                    AND t.pendingAssignee NOT NULL\n                    AND t.status = 1\n                    AND (\n                        t.dueDate IS NULL\n                        OR t.dueDate >= ?\n                        )\n                )\n                \n                -- subtask with assignee\n                OR (\n                (\n                    -- discussion card\n                    t.cardId IS NULL\n                    -- not-done card\n                    OR t.status != 4\n                )\n                AND EXISTS (SELECT 1 FROM subtask AS sta WHERE\n                    sta.cardId = c.id\n                    AND sta.assignee NOT NULL\n                    AND sta.status = 1\n                    AND (\n                        sta.dueDate IS NULL\n                        OR sta.dueDate >= ?\n                        )\n                ))\n            )\n            ORDER BY c.id ASC\n        ",
        3);
    // now fills both due-date checks, at positions 2 and 3; the query expects exactly these three
    // arguments.
    statement.bindLong(1, orgId);
    statement.bindLong(2, now);
    statement.bindLong(3, now);
    // Room re-runs the Callable and emits a new list whenever any listed table changes, so edits
    // to tasks, subtasks, members or users also refresh the cards, not just edits to card.
    return CoroutinesRoom.createFlow(__db, false,
        new String[]{"users", "board", "board_column", "board_task", "organizations", "jobs", "departments",
        "user_organization", "task", "attachments", "proxy_component", "subtask", "card_repeat", "card_members",
        "card"}, new Callable() {
      @Override
      public List call() {
        Cursor cursor = DBUtil.query(CardDaoImpl.databaseOf(CardDaoImpl.this), statement, true, null);
        List list;
        try {
          // getColumnIndexOrThrow fails at once if the result lacks a column the mapping below
          // needs.
          int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int indexOfPreviousCardId = CursorUtil.getColumnIndexOrThrow(cursor, "previousCardId");
          int indexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
          int indexOfChatId = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
          int indexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
          int indexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
          int indexOfFmtDescription = CursorUtil.getColumnIndexOrThrow(cursor, "fmtDescription");
          int indexOfAuthorId = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
          int indexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
          int indexOfReadAt = CursorUtil.getColumnIndexOrThrow(cursor, "readAt");
          int indexOfIsLiked = CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
          int indexOfLikes = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
          int indexOfCanUnfollow = CursorUtil.getColumnIndexOrThrow(cursor, "canUnfollow");
          int indexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(cursor, "isFollowed");
          int indexOfIsVisibleToOrg = CursorUtil.getColumnIndexOrThrow(cursor, "isVisibleToOrg");
          int indexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(cursor, "isReadOnly");
          int indexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
          int indexOfIsClosed = CursorUtil.getColumnIndexOrThrow(cursor, "isClosed");
          int indexOfSortGroup = CursorUtil.getColumnIndexOrThrow(cursor, "sortGroup");
          int indexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdate");
          int indexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(cursor, "followersCount");
          int indexOfComponentDraft = CursorUtil.getColumnIndexOrThrow(cursor, "componentDraft");
          int indexOfIsArchived = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
          int indexOfIsUnread = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
          // These maps gather keys in the first pass: authors by authorId, attachments by the raw
          // attachments text, and the rest by card id.
          LongSparseArray authors = new LongSparseArray();
          LongSparseArray tasks = new LongSparseArray();
          ArrayMap attachments = new ArrayMap();
          LongSparseArray subtasks = new LongSparseArray();
          LongSparseArray repeats = new LongSparseArray();
          LongSparseArray members = new LongSparseArray();
          while (cursor.moveToNext()) {
            // A null value marks a key whose object the loader must fetch. Duplicate author ids
            // collapse, so two cards by author 10 cause one user fetch and share the result.
            authors.put(cursor.getLong(indexOfAuthorId), null);
            tasks.put(cursor.getLong(indexOfId), null);
            String attachmentsKey;
            if (cursor.isNull(indexOfAttachments)) {
              attachmentsKey = null;
            } else {
              attachmentsKey = cursor.getString(indexOfAttachments);
            }
            // Cards with the same attachments text share one key and one list; a null column adds
            // no key.
            if (attachmentsKey != null && !attachments.containsKey(attachmentsKey)) {
              attachments.put(attachmentsKey, new ArrayList<>());
            }
            long subtasksKey = cursor.getLong(indexOfId);
            // List-valued relations are seeded with empty lists, so a card with no subtasks or
            // repeats still gets a non-null list.
            if (!subtasks.containsKey(subtasksKey)) {
              subtasks.put(subtasksKey, new ArrayList<>());
            }
            long repeatsKey = cursor.getLong(indexOfId);
            if (!repeats.containsKey(repeatsKey)) {
              repeats.put(repeatsKey, new ArrayList<>());
            }
            members.put(cursor.getLong(indexOfId), null);
          }
          // Rewinds to before the first row so the second loop starts at row one; without this the
          // second loop would find no rows.
          cursor.moveToPosition(-1);
          // All related rows must be loaded before the second pass, which only reads from these
          // maps.
          CardDaoImpl.this.loadUsers(authors);
          CardDaoImpl.this.__loadTasks(tasks);
          CardDaoImpl.callLoadAttachments(CardDaoImpl.this, attachments);
          CardDaoImpl.this.__loadSubtasks(subtasks);
          CardDaoImpl.callLoadCardRepeats(CardDaoImpl.this, repeats);
          CardDaoImpl.callLoadPrineTra(CardDaoImpl.this, members);
          // Sized by the row count, since each cursor row yields exactly one result.
          list = new ArrayList<>(cursor.getCount());
          // The second pass reads each row again and joins it with the loaded relations by the
          // same keys used in the first pass.
          while (cursor.moveToNext()) {
            CardModel model = new CardModel();
            model.setId(cursor.getLong(indexOfId));
            model.setPreviousCardId(cursor.getLong(indexOfPreviousCardId));
            model.setOrgId(cursor.getLong(indexOfOrgId));
            model.setChatId(cursor.getLong(indexOfChatId));
            model.setTitle(cursor.isNull(indexOfTitle) ? null : cursor.getString(indexOfTitle));
            model.setDescription(cursor.isNull(indexOfDescription) ? null : cursor.getString(indexOfDescription));
            model.setFmtDescription(cursor.isNull(indexOfFmtDescription) ? null : cursor.getString(indexOfFmtDescription));
            model.setAuthorId(cursor.getLong(indexOfAuthorId));
            model.setCreatedAt(cursor.getLong(indexOfCreatedAt));
            model.setReadAt(cursor.getLong(indexOfReadAt));
            // Booleans are stored as integers; any non-zero value reads as true.
            model.setLiked(cursor.getInt(indexOfIsLiked) != 0);
            model.setLikes(cursor.getLong(indexOfLikes));
            model.setCanUnfollow(cursor.getInt(indexOfCanUnfollow) != 0);
            model.setFollowed(cursor.getInt(indexOfIsFollowed) != 0);
            model.setVisibleToOrg(cursor.getInt(indexOfIsVisibleToOrg) != 0);
            model.setReadOnly(cursor.getInt(indexOfIsReadOnly) != 0);
            String attachmentsValue = cursor.isNull(indexOfAttachments) ? null : cursor.getString(indexOfAttachments);
            model.setAttachments(CardDaoImpl.idsConverterOf(CardDaoImpl.this).split(attachmentsValue));
            model.setClosed(cursor.getInt(indexOfIsClosed) != 0);
            model.setSortGroup(cursor.getLong(indexOfSortGroup));
            model.setLastUpdate(cursor.getLong(indexOfLastUpdate));
            model.setFollowersCount(cursor.getLong(indexOfFollowersCount));
            String draftValue = cursor.isNull(indexOfComponentDraft) ? null : cursor.getString(indexOfComponentDraft);
            model.setComponentDraft(CardDaoImpl.componentDraftConverterOf(CardDaoImpl.this).fromJson(draftValue));
            model.setArchived(cursor.getInt(indexOfIsArchived) != 0);
            model.setUnread(cursor.getInt(indexOfIsUnread) != 0);
            // author, task and prineTra stay null when their loader found no matching row, so
            // consumers must handle null there.
            UserModel author = (UserModel) authors.get(cursor.getLong(indexOfAuthorId));
            TaskWithRelations task = (TaskWithRelations) tasks.get(cursor.getLong(indexOfId));
            String attachmentsKey = cursor.isNull(indexOfAttachments) ? null : cursor.getString(indexOfAttachments);
            // A card with a null attachments column gets its own fresh empty list instead of a
            // lookup.
            ArrayList cardAttachments = attachmentsKey != null ? (ArrayList) attachments.get(attachmentsKey) : new ArrayList<>();
            ArrayList cardSubtasks = (ArrayList) subtasks.get(cursor.getLong(indexOfId));
            ArrayList cardRepeats = (ArrayList) repeats.get(cursor.getLong(indexOfId));
            PrineTra prineTra = (PrineTra) members.get(cursor.getLong(indexOfId));
            CardWithRelationsLite lite = new CardWithRelationsLite();
            lite.setCard(model);
            lite.setAuthor(author);
            lite.setTaskWithRelation(task);
            lite.setAttachments(cardAttachments);
            lite.setSubtasks(cardSubtasks);
            lite.setRepeats(cardRepeats);
            lite.setPrineTra(prineTra);
            list.add(lite);
          }
        } finally {
          cursor.close();
        }
        return list;
      }

      // The statement is released only when the Callable is collected. The flow may run call()
      // again after every table change and needs the bound statement each time.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  /**
   * Loads one card by id with its author, vote options, check options, task, attachments, subtasks
   * and repeats. Unlike observeAssignedCards, it does not load card members.
   */
  @Override
  public Single getCardWithRelations(long cardId) {
    // Binds the id as the only argument; the same two-pass pattern as observeAssignedCards
    // follows.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM card WHERE id = ?", 1);
    statement.bindLong(1, cardId);
    return RxRoom.createSingle(new Callable() {
      @Override
      public CardWithRelations call() {
        Cursor cursor = DBUtil.query(CardDaoImpl.databaseOf(CardDaoImpl.this), statement, true, null);
        CardWithRelations relations;
        try {
          int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int indexOfPreviousCardId = CursorUtil.getColumnIndexOrThrow(cursor, "previousCardId");
          int indexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
          int indexOfChatId = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
          int indexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
          int indexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
          int indexOfFmtDescription = CursorUtil.getColumnIndexOrThrow(cursor, "fmtDescription");
          int indexOfAuthorId = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
          int indexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
          int indexOfReadAt = CursorUtil.getColumnIndexOrThrow(cursor, "readAt");
          int indexOfIsLiked = CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
          int indexOfLikes = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
          int indexOfCanUnfollow = CursorUtil.getColumnIndexOrThrow(cursor, "canUnfollow");
          int indexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(cursor, "isFollowed");
          int indexOfIsVisibleToOrg = CursorUtil.getColumnIndexOrThrow(cursor, "isVisibleToOrg");
          int indexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(cursor, "isReadOnly");
          int indexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
          int indexOfIsClosed = CursorUtil.getColumnIndexOrThrow(cursor, "isClosed");
          int indexOfSortGroup = CursorUtil.getColumnIndexOrThrow(cursor, "sortGroup");
          int indexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdate");
          int indexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(cursor, "followersCount");
          int indexOfComponentDraft = CursorUtil.getColumnIndexOrThrow(cursor, "componentDraft");
          int indexOfIsArchived = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
          int indexOfIsUnread = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
          LongSparseArray authors = new LongSparseArray();
          LongSparseArray voteOptions = new LongSparseArray();
          LongSparseArray checkOptions = new LongSparseArray();
          LongSparseArray tasks = new LongSparseArray();
          ArrayMap attachments = new ArrayMap();
          LongSparseArray subtasks = new LongSparseArray();
          LongSparseArray repeats = new LongSparseArray();
          while (cursor.moveToNext()) {
            authors.put(cursor.getLong(indexOfAuthorId), null);
            // Vote and check options are seeded with empty lists keyed by card id, so the card
            // always gets non-null option lists.
            long voteOptionsKey = cursor.getLong(indexOfId);
            if (!voteOptions.containsKey(voteOptionsKey)) {
              voteOptions.put(voteOptionsKey, new ArrayList<>());
            }
            long checkOptionsKey = cursor.getLong(indexOfId);
            if (!checkOptions.containsKey(checkOptionsKey)) {
              checkOptions.put(checkOptionsKey, new ArrayList<>());
            }
            tasks.put(cursor.getLong(indexOfId), null);
            String attachmentsKey;
            if (cursor.isNull(indexOfAttachments)) {
              attachmentsKey = null;
            } else {
              attachmentsKey = cursor.getString(indexOfAttachments);
            }
            if (attachmentsKey != null && !attachments.containsKey(attachmentsKey)) {
              attachments.put(attachmentsKey, new ArrayList<>());
            }
            long subtasksKey = cursor.getLong(indexOfId);
            if (!subtasks.containsKey(subtasksKey)) {
              subtasks.put(subtasksKey, new ArrayList<>());
            }
            long repeatsKey = cursor.getLong(indexOfId);
            if (!repeats.containsKey(repeatsKey)) {
              repeats.put(repeatsKey, new ArrayList<>());
            }
          }
          // Rewinds after collecting keys; every loader below must run before the model is built
          // from the first row.
          cursor.moveToPosition(-1);
          CardDaoImpl.this.loadUsers(authors);
          CardDaoImpl.this.loadVoteOptions(voteOptions);
          CardDaoImpl.callLoadCheckOptions(CardDaoImpl.this, checkOptions);
          CardDaoImpl.this.__loadTasks(tasks);
          CardDaoImpl.callLoadAttachments(CardDaoImpl.this, attachments);
          CardDaoImpl.this.__loadSubtasks(subtasks);
          CardDaoImpl.callLoadCardRepeats(CardDaoImpl.this, repeats);
          // Only the first row is used. If the id matched nothing, relations stays null and the
          // Single fails below.
          if (cursor.moveToFirst()) {
            CardModel model = new CardModel();
            model.setId(cursor.getLong(indexOfId));
            model.setPreviousCardId(cursor.getLong(indexOfPreviousCardId));
            model.setOrgId(cursor.getLong(indexOfOrgId));
            model.setChatId(cursor.getLong(indexOfChatId));
            model.setTitle(cursor.isNull(indexOfTitle) ? null : cursor.getString(indexOfTitle));
            model.setDescription(cursor.isNull(indexOfDescription) ? null : cursor.getString(indexOfDescription));
            model.setFmtDescription(cursor.isNull(indexOfFmtDescription) ? null : cursor.getString(indexOfFmtDescription));
            model.setAuthorId(cursor.getLong(indexOfAuthorId));
            model.setCreatedAt(cursor.getLong(indexOfCreatedAt));
            model.setReadAt(cursor.getLong(indexOfReadAt));
            model.setLiked(cursor.getInt(indexOfIsLiked) != 0);
            model.setLikes(cursor.getLong(indexOfLikes));
            model.setCanUnfollow(cursor.getInt(indexOfCanUnfollow) != 0);
            model.setFollowed(cursor.getInt(indexOfIsFollowed) != 0);
            model.setVisibleToOrg(cursor.getInt(indexOfIsVisibleToOrg) != 0);
            model.setReadOnly(cursor.getInt(indexOfIsReadOnly) != 0);
            String attachmentsValue = cursor.isNull(indexOfAttachments) ? null : cursor.getString(indexOfAttachments);
            model.setAttachments(CardDaoImpl.idsConverterOf(CardDaoImpl.this).split(attachmentsValue));
            model.setClosed(cursor.getInt(indexOfIsClosed) != 0);
            model.setSortGroup(cursor.getLong(indexOfSortGroup));
            model.setLastUpdate(cursor.getLong(indexOfLastUpdate));
            model.setFollowersCount(cursor.getLong(indexOfFollowersCount));
            String draftValue = cursor.isNull(indexOfComponentDraft) ? null : cursor.getString(indexOfComponentDraft);
            model.setComponentDraft(CardDaoImpl.componentDraftConverterOf(CardDaoImpl.this).fromJson(draftValue));
            model.setArchived(cursor.getInt(indexOfIsArchived) != 0);
            model.setUnread(cursor.getInt(indexOfIsUnread) != 0);
            UserModel author = (UserModel) authors.get(cursor.getLong(indexOfAuthorId));
            ArrayList cardVoteOptions = (ArrayList) voteOptions.get(cursor.getLong(indexOfId));
            ArrayList cardCheckOptions = (ArrayList) checkOptions.get(cursor.getLong(indexOfId));
            TaskWithRelations task = (TaskWithRelations) tasks.get(cursor.getLong(indexOfId));
            String attachmentsKey = cursor.isNull(indexOfAttachments) ? null : cursor.getString(indexOfAttachments);
            ArrayList cardAttachments = attachmentsKey != null ? (ArrayList) attachments.get(attachmentsKey) : new ArrayList<>();
            ArrayList cardSubtasks = (ArrayList) subtasks.get(cursor.getLong(indexOfId));
            ArrayList cardRepeats = (ArrayList) repeats.get(cursor.getLong(indexOfId));
            relations = new CardWithRelations();
            relations.setCard(model);
            relations.setAuthor(author);
            relations.setVoteOptions(cardVoteOptions);
            relations.setCheckOptions(cardCheckOptions);
            relations.setTaskWithRelation(task);
            relations.setAttachments(cardAttachments);
            relations.setSubtasks(cardSubtasks);
            relations.setRepeats(cardRepeats);
          } else {
            relations = null;
          }
          if (relations == null) {
            // Throwing inside call() makes the Single emit this as an error rather than a null
            // value, so subscribers must handle EmptyResultSetException for a missing card.
            throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
          }
        } finally {
          cursor.close();
        }
        return relations;
      }

      // The statement is released on collection rather than after call(), so subscribing to the
      // Single again can run the bound statement again.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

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


  private EntityInsertionAdapter __insertionAdapterOfCardLastUpdate;

  private SharedSQLiteStatement __updateDraftStatement;

  private SharedSQLiteStatement __updateReadStatus;

  /**
   * Cards for the planned view: binds orgId, userId and now into eight placeholders and returns
   * the observable built over the Callable below. The single now value is the upper bound of every
   * date test, so a date equal to now still counts.
   */
  @Override
  public Flow observeCardsInGroupFacade(long orgId, long userId,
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // The pattern is the id's digits with no % or _, so LIKE acts as a text equality test: userId
    // 42 matches an assignee of 42 but not 142.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // Excludes rows where the user is the pending assignee. A NULL pendingAssignee makes NOT LIKE
    // yield NULL, so such a row fails the whole task branch and can pass only through the subtask
    // branch.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 4;
    // The task window runs from 0 through now inclusive. With now = 1000, a status-1 task with
    // fromDate 2000 and dueDate 900 passes on its due date. With both dates at 2000 it fails, a
    // date of 0 passes, and a NULL date never satisfies BETWEEN.
    _statement.bindLong(_argIndex, now);
    _argIndex = 5;
    _statement.bindLong(_argIndex, now);
    _argIndex = 6;
    // The subtask test uses = rather than LIKE, so the subtask assignee is compared directly with
    // userId.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 7;
    // Uses the same 0-through-now window as the task dates, applied to the subtask's fromDate and
    // dueDate.
    _statement.bindLong(_argIndex, now);
    _argIndex = 8;
    _statement.bindLong(_argIndex, now);
    // The Callable captures _statement, which is bound once above. Every run of call() therefore
    // reuses these same orgId, userId and now values; a later time needs a new call to this
    // method.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"users",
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
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, true, null);
        try {
          // Column positions are looked up by name once, before either pass, and both passes read
          // through them. The SQL must therefore keep selecting c.* with these column names.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPreviousCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "previousCardId");
          final int _cursorIndexOfOrgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFmtDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fmtDescription");
          final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
          final int _cursorIndexOfIsLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfLikes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfCanUnfollow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow");
          final int _cursorIndexOfIsFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
          final int _cursorIndexOfIsVisibleToOrg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToOrg");
          final int _cursorIndexOfIsReadOnly = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReadOnly");
          final int _cursorIndexOfAttachments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfIsClosed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
          final int _cursorIndexOfSortGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortGroup");
          final int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfFollowersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "followersCount");
          final int _cursorIndexOfComponentDraft = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "componentDraft");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
          // There is one key collection per relation: the author is keyed by authorId, the
          // attachments by the raw attachments text, and the task, subtasks, repeats and members
          // by card id.
          final LongSparseArray _collectionAuthor = new LongSparseArray();
          final LongSparseArray _collectionR3 = new LongSparseArray();
          final androidx.collection.ArrayMap _collectionazureUploadIds = new androidx.collection.ArrayMap();
          final LongSparseArray _collectionSubtasks = new LongSparseArray();
          final LongSparseArray _collectionRepeats = new LongSparseArray();
          final LongSparseArray _collectionMembers = new LongSparseArray();
          // The first pass only records keys; no model is built until after the fetch calls.
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
            // The author entry is stored with a null value under its authorId. The second pass
            // reads it back under the same authorId after the fetch calls.
            _collectionAuthor.put(_tmpKey, null);
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _collectionR3.put(_tmpKey_1, null);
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
            if (!_collectionSubtasks.containsKey(_tmpKey_3)) {
              _collectionSubtasks.put(_tmpKey_3, new ArrayList<>());
            }
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionRepeats.containsKey(_tmpKey_4)) {
              _collectionRepeats.put(_tmpKey_4, new ArrayList<>());
            }
            final long _tmpKey_5;
            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            // Members are keyed by card id, the same key as the task entry above.
            _collectionMembers.put(_tmpKey_5, null);
          }
          // Rewinds to before the first row so the second loop's moveToNext lands on row one.
          // Without this step the cursor would stay past the end and the result would be empty.
          _cursor.moveToPosition(-1);
          // The six fetch calls must run between the passes, because the second pass reads each
          // collection back by key. Moving them after the loop would leave every relation at the
          // value stored in the first pass.
          loadUsers(_collectionAuthor);
          __loadTasks(_collectionR3);
          loadAttachments(_collectionazureUploadIds);
          __loadSubtasks(_collectionSubtasks);
          loadCardRepeats(_collectionRepeats);
          loadPrineTra(_collectionMembers);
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
            _tmpCard.setAttachments(__idsConverter.split(_tmpAttachments));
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
            _tmpCard.setComponentDraft(__componentDraftConverter.fromJson(_tmpComponentDraft));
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
            _tmpAuthor = (UserModel) _collectionAuthor.get(_tmpKey_6);
            final TaskWithRelations _tmpTaskWithRelation;
            final long _tmpKey_7;
            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
            _tmpTaskWithRelation = (TaskWithRelations) _collectionR3.get(_tmpKey_7);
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
            _tmpSubtasks = (ArrayList) _collectionSubtasks.get(_tmpKey_9);
            final ArrayList _tmpRepeats;
            final long _tmpKey_10;
            _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
            _tmpRepeats = (ArrayList) _collectionRepeats.get(_tmpKey_10);
            final PrineTra _tmpPrineTra;
            final long _tmpKey_11;
            _tmpKey_11 = _cursor.getLong(_cursorIndexOfId);
            _tmpPrineTra = (PrineTra) _collectionMembers.get(_tmpKey_11);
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
        _statement.release();
      }
    });
  }

  /**
   * Cards finished within a time window: binds orgId and the fromTime and toTime range twice, once
   * for task done dates and once for subtask done dates. It reuses the same row mapping as
   * observeCardsInGroup.
   */
  @Override
  public Flow observeCardsInBoard(long orgId, long fromTime,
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, toTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, fromTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, toTime);
    // Uses the same table array and Callable shape as observeCardsInGroup, and the captured
    // _statement fixes orgId and the range for every run.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"users",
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
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPreviousCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "previousCardId");
          final int _cursorIndexOfOrgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFmtDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fmtDescription");
          final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
          final int _cursorIndexOfIsLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfLikes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfCanUnfollow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow");
          final int _cursorIndexOfIsFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
          final int _cursorIndexOfIsVisibleToOrg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToOrg");
          final int _cursorIndexOfIsReadOnly = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReadOnly");
          final int _cursorIndexOfAttachments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfIsClosed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
          final int _cursorIndexOfSortGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortGroup");
          final int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfFollowersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "followersCount");
          final int _cursorIndexOfComponentDraft = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "componentDraft");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
          final LongSparseArray _collectionAuthor = new LongSparseArray();
          final LongSparseArray _collectionR3 = new LongSparseArray();
          final androidx.collection.ArrayMap _collectionazureUploadIds = new androidx.collection.ArrayMap();
          final LongSparseArray _collectionSubtasks = new LongSparseArray();
          final LongSparseArray _collectionRepeats = new LongSparseArray();
          final LongSparseArray _collectionMembers = new LongSparseArray();
          // The first pass again only records keys for the six fetch calls; no card is built yet.
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
            _collectionAuthor.put(_tmpKey, null);
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _collectionR3.put(_tmpKey_1, null);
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
            if (!_collectionSubtasks.containsKey(_tmpKey_3)) {
              _collectionSubtasks.put(_tmpKey_3, new ArrayList<>());
            }
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionRepeats.containsKey(_tmpKey_4)) {
              _collectionRepeats.put(_tmpKey_4, new ArrayList<>());
            }
            final long _tmpKey_5;
            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            _collectionMembers.put(_tmpKey_5, null);
          }
          // Rewinds before the second pass. The fetch calls that follow must stay between the two
          // loops.
          _cursor.moveToPosition(-1);
          loadUsers(_collectionAuthor);
          __loadTasks(_collectionR3);
          loadAttachments(_collectionazureUploadIds);
          __loadSubtasks(_collectionSubtasks);
          loadCardRepeats(_collectionRepeats);
          loadPrineTra(_collectionMembers);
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
            _tmpCard.setAttachments(__idsConverter.split(_tmpAttachments));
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
            _tmpCard.setComponentDraft(__componentDraftConverter.fromJson(_tmpComponentDraft));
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
            _tmpAuthor = (UserModel) _collectionAuthor.get(_tmpKey_6);
            final TaskWithRelations _tmpTaskWithRelation;
            final long _tmpKey_7;
            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
            _tmpTaskWithRelation = (TaskWithRelations) _collectionR3.get(_tmpKey_7);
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
            _tmpSubtasks = (ArrayList) _collectionSubtasks.get(_tmpKey_9);
            final ArrayList _tmpRepeats;
            final long _tmpKey_10;
            _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
            _tmpRepeats = (ArrayList) _collectionRepeats.get(_tmpKey_10);
            final PrineTra _tmpPrineTra;
            final long _tmpKey_11;
            _tmpKey_11 = _cursor.getLong(_cursorIndexOfId);
            _tmpPrineTra = (PrineTra) _collectionMembers.get(_tmpKey_11);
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
        _statement.release();
      }
    });
  }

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

  private EntityInsertionAdapter __insertionAdapterOfPrineTra;

  private SharedSQLiteStatement __preparedStmtOfClearPrineTra;

  private SharedSQLiteStatement __preparedStmtOfClearRepeats;

  private SharedSQLiteStatement __preparedStmtOfArchiveOrganizationCards;

  /**
   * The converters are created once per DAO instance and reused for every row of every query, so
   * any state they keep is shared across all reads.
   */
  private final LinksConverter __stringListConverter = new LinksConverter();

  /**
   * Pages through one organization's cards whose lastUpdate is strictly greater than the given
   * value and whose isArchived column equals the flag. With lastUpdate 1000, a card updated at
   * 1000 is left out and one updated at 1001 is kept. Passing true returns archived cards.
   */
  @Override
  public PagingSource<Integer, CardWithRelationsLite> observeUnarchivedWithRelationsLiteSortByLastVisitedREFACH(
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
        CardDaoImpl.this.loadUsers(_collectionAuthor);
        CardDaoImpl.this.__loadTasks(_collectionTaskWithRelation);
        CardDaoImpl.this.loadAttachments(_collectionAttachments);
        CardDaoImpl.this.__loadSubtasks((LongSparseArray) _collectionSubtasks);
        CardDaoImpl.this.loadCardRepeats(_collectionRepeats);
        CardDaoImpl.this.loadPrineTra(_collectionPrineTra);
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
          _tmpCard.setAttachments(CardDaoImpl.this.attachmentsConverter.split(_tmp_25));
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
          _tmpCard.setComponentDraft(CardDaoImpl.this.componentDraftConverter.fromJson(_tmp_32));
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
  public Flow<java.util.List<CardWithRelationsLite>> observeCardsInColumnFacade(final long orgId,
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
        final Cursor cursorOurs = DBUtil.query(CardDaoImpl.this.database, _statement, true, null);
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
          CardDaoImpl.this.loadUsers(_collectionAuthor);
          CardDaoImpl.this.__loadTasks(_collectionTaskWithRelation);
          CardDaoImpl.this.loadAttachments(_collectionAttachments);
          CardDaoImpl.this.__loadSubtasks((LongSparseArray) _collectionSubtasks);
          CardDaoImpl.this.loadCardRepeats(_collectionRepeats);
          CardDaoImpl.this.loadPrineTra(_collectionPrineTra);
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
            _tmpCard.setAttachments(CardDaoImpl.this.attachmentsConverter.split(_tmp_25));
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
            _tmpCard.setComponentDraft(CardDaoImpl.this.componentDraftConverter.fromJson(_tmp_32));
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

    /*
     * Reads and writes card rows in a local SQLite database and turns them into CardModel and
     * CardWithRelationsLite objects for the rest of the app. The two paging queries read the card
     * cursor in two passes. The first pass gathers author ids, card ids and attachments text into
     * lookup maps. Static fill helpers then load the related rows for all of those keys, and the
     * second pass builds each card and attaches its related objects from the maps. The single-card and
     * count queries wrap their SQL in a Callable, so the read runs when the returned object is
     * consumed, not when the method is called. Every method goes through the one database field.
     */
    private final IdsConverter idsConverter = new IdsConverter();

    @Override
    public PagingSource observeFavoriteCardsREFACH(long orgId, long lastUpdate, boolean isArchived) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(" \n" +
                "            SELECT * FROM card AS c\n" +
                "            WHERE orgId = ?\n" +
                "            AND lastUpdate > ?\n" +
                "            AND isArchived = ?\n" +
                "            AND c.isLiked = 1\n" +
                "            ORDER BY c.lastUpdate DESC\n        ", 3);
        // Values go in with indices 1 to 3, matching the order of the ? marks: orgId, then the
        // lastUpdate lower bound, then the archived flag.
        _statement.bindLong(1, orgId);
        _statement.bindLong(2, lastUpdate);
        // The archived state is compared as an integer column, so true becomes 1 and false becomes
        // 0 to match isArchived = ? exactly.
        final int i = isArchived ? 1 : 0;
        _statement.bindLong(3, i);
        // The statement and database go to the paging base class with a list of table names.
        // getCardsPaging passes the identical list, so the two paging sources cover the same set
        // of tables.
        return new LimitOffsetPagingSource(_statement, database, "users", "board", "board_column", "board_task", "organizations", "jobs", "departments", "user_organization", "task", "attachments", "proxy_component", "subtask", "card_repeat", "card_members", "card") {
            @Override
            protected List convertRows(final Cursor cursor) {
                // Column positions are resolved by name once, before any row is read. The per-row
                // reads below then use fixed indices and do not depend on the column order that
                // SELECT * produces.
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfPreviousCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "previousCardId");
                final int _cursorIndexOfOrgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
                final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
                final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
                final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                final int _cursorIndexOfFmtDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fmtDescription");
                final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
                final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                final int _cursorIndexOfReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "readAt");
                final int _cursorIndexOfLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
                final int _cursorIndexOfLikes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "likes");
                final int _cursorIndexOfCanUnfollow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "canUnfollow");
                final int _cursorIndexOfIsFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isFollowed");
                final int _cursorIndexOfVisibleToOrg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isVisibleToOrg");
                final int _cursorIndexOfReadOnly = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isReadOnly");
                final int _cursorIndexOfAttachments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
                final int _cursorIndexOfClosed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isClosed");
                final int _cursorIndexOfSortGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sortGroup");
                final int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdate");
                final int _cursorIndexOfFollowersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "followersCount");
                final int _cursorIndexOfComponentDraft = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "componentDraft");
                final int _cursorIndexOfArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
                final int _cursorIndexOfUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
                // Six lookup collections carry data between the passes. _collectionUserModelMap is
                // keyed by authorId and _collectionAttachmentMap by the raw attachments text. The
                // task, subtask, repeat and member collections are keyed by card id.
                final LongSparseArray _collectionUserModelMap = new LongSparseArray();
                final LongSparseArray _collectionTaskMap = new LongSparseArray();
                final androidx.collection.ArrayMap _collectionAttachmentMap = new androidx.collection.ArrayMap();
                final LongSparseArray _collectionSubtaskMap = new LongSparseArray();
                final LongSparseArray _collectionRepeatMap = new LongSparseArray();
                final LongSparseArray _collectionPrineTraMap = new LongSparseArray();
                // First pass: collect the keys of all related rows
                while (cursor.moveToNext()) {
                    // Each row records its authorId as a key with a null value. Three cards by
                    // authors 7, 7 and 9 therefore leave two keys, 7 and 9, for fillOwners to
                    // resolve.
                    _collectionUserModelMap.put(cursor.getLong(_cursorIndexOfAuthorId), null);
                    _collectionTaskMap.put(cursor.getLong(_cursorIndexOfId), null);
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
                    if (!_collectionSubtaskMap.containsKey(_tmpKey2)) {
                        _collectionSubtaskMap.put(_tmpKey2, new ArrayList());
                    }
                    final long _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
                    if (!_collectionRepeatMap.containsKey(_tmpKey_1)) {
                        _collectionRepeatMap.put(_tmpKey_1, new ArrayList());
                    }
                    // Member entries start as null, like author and task entries. A card with no
                    // matching member data keeps a null PrineTra unless fillPrineTra sets
                    // one.
                    _collectionPrineTraMap.put(cursor.getLong(_cursorIndexOfId), null);
                }
                // Rewinds the cursor to before the first row so the second loop's moveToNext
                // starts again at row one. Without this step, the second loop would read nothing,
                // because the first loop left the cursor past the end.
                cursor.moveToPosition(-1);
                // Each fill helper is called once per page with the whole key set, rather than
                // once per card. The helpers must run after the key pass and before the build
                // pass, because the build pass reads related objects only from these collections.
                CardDaoImpl.this.loadUsers(_collectionUserModelMap);
                CardDaoImpl.this.__loadTasks(_collectionTaskMap);
                CardDaoImpl.this.loadAttachments(_collectionAttachmentMap);
                CardDaoImpl.this.__loadSubtasks(_collectionSubtaskMap);
                CardDaoImpl.this.loadCardRepeats(_collectionRepeatMap);
                CardDaoImpl.this.loadPrineTra(_collectionPrineTraMap);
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
                    _item.setAttachments(CardDaoImpl.this.attachmentsConverter.split(_tmp_5));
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
                    _item.setComponentDraft(CardDaoImpl.this.componentDraftConverter.fromJson(_tmp_7));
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
                    _tmpAuthor = (com.obvolia.android.models.db.UserModel) _collectionUserModelMap.get(cursor.getLong(_cursorIndexOfAuthorId));
                    final TaskWithRelations _tmpActiveTask;
                    // The active task entry is keyed by the card's own id, not by a task id,
                    // matching how the first pass seeded _collectionTaskMap.
                    _tmpActiveTask = (TaskWithRelations) _collectionTaskMap.get(cursor.getLong(_cursorIndexOfId));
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
                    _tmpSubtasksList = (ArrayList) _collectionSubtaskMap.get(cursor.getLong(_cursorIndexOfId));
                    final ArrayList _tmpRepeatsList;
                    _tmpRepeatsList = (ArrayList) _collectionRepeatMap.get(cursor.getLong(_cursorIndexOfId));
                    final PrineTra _tmpPrineTra;
                    // Members come from the collection keyed by card id. A card with no member
                    // data gets null here, not an empty object.
                    _tmpPrineTra = (PrineTra) _collectionPrineTraMap.get(cursor.getLong(_cursorIndexOfId));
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
    public PagingSource observeUnarchivedWithRelationsLiteSortByCreatedREFACH(long orgId, long lastUpdate, boolean isArchived) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n" +
                "            SELECT \n" +
                "            card.*\n" +
                "            FROM card\n" +
                "            WHERE orgId = ?\n" +
                "            AND lastUpdate > ?\n" +
                "            AND isArchived = ?\n" +
                "            ORDER BY createdAt DESC\n        ", 3);
        // The binding order is the same as in the liked query: orgId, then the lastUpdate bound,
        // then the archived flag as 1 or 0.
        _statement.bindLong(1, orgId);
        _statement.bindLong(2, lastUpdate);
        final int i = isArchived ? 1 : 0;
        _statement.bindLong(3, i);
        // The paging base class receives exactly the same table list as in getLikedCardsPaging.
        return new LimitOffsetPagingSource(_statement, database, "users", "board", "board_column", "board_task", "organizations", "jobs", "departments", "user_organization", "task", "attachments", "proxy_component", "subtask", "card_repeat", "card_members", "card") {
            @Override
            protected List convertRows(final Cursor cursor) {
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfPreviousCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "previousCardId");
                final int _cursorIndexOfOrgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
                final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
                final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
                final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                final int _cursorIndexOfFmtDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fmtDescription");
                final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
                final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                final int _cursorIndexOfReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "readAt");
                final int _cursorIndexOfLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
                final int _cursorIndexOfLikes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "likes");
                final int _cursorIndexOfCanUnfollow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "canUnfollow");
                final int _cursorIndexOfIsFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isFollowed");
                final int _cursorIndexOfVisibleToOrg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isVisibleToOrg");
                final int _cursorIndexOfReadOnly = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isReadOnly");
                final int _cursorIndexOfAttachments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
                final int _cursorIndexOfClosed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isClosed");
                final int _cursorIndexOfSortGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sortGroup");
                final int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdate");
                final int _cursorIndexOfFollowersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "followersCount");
                final int _cursorIndexOfComponentDraft = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "componentDraft");
                final int _cursorIndexOfArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
                final int _cursorIndexOfUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
                // The seeding rules match the liked query: null for author, task and members,
                // empty lists for subtasks and repeats, and attachment lists only for non-NULL
                // attachments text.
                final LongSparseArray _collectionUserModelMap = new LongSparseArray();
                final LongSparseArray _collectionTaskMap = new LongSparseArray();
                final androidx.collection.ArrayMap _collectionAttachmentMap = new androidx.collection.ArrayMap();
                final LongSparseArray _collectionSubtaskMap = new LongSparseArray();
                final LongSparseArray _collectionRepeatMap = new LongSparseArray();
                final LongSparseArray _collectionPrineTraMap = new LongSparseArray();
                // First pass: collect the keys of all related rows
                while (cursor.moveToNext()) {
                    _collectionUserModelMap.put(cursor.getLong(_cursorIndexOfAuthorId), null);
                    _collectionTaskMap.put(cursor.getLong(_cursorIndexOfId), null);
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
                    if (!_collectionSubtaskMap.containsKey(_tmpKey2)) {
                        _collectionSubtaskMap.put(_tmpKey2, new ArrayList());
                    }
                    final long _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
                    if (!_collectionRepeatMap.containsKey(_tmpKey_1)) {
                        _collectionRepeatMap.put(_tmpKey_1, new ArrayList());
                    }
                    _collectionPrineTraMap.put(cursor.getLong(_cursorIndexOfId), null);
                }
                // Rewinding is required here for the same reason as in the liked query: the key
                // pass leaves the cursor after the last row.
                cursor.moveToPosition(-1);
                // Every fill helper receives this instance and one collection, and the build pass
                // afterwards reads related objects only from those collections.
                CardDaoImpl.this.loadUsers(_collectionUserModelMap);
                CardDaoImpl.this.__loadTasks(_collectionTaskMap);
                CardDaoImpl.this.loadAttachments(_collectionAttachmentMap);
                CardDaoImpl.this.__loadSubtasks(_collectionSubtaskMap);
                CardDaoImpl.this.loadCardRepeats(_collectionRepeatMap);
                CardDaoImpl.this.loadPrineTra(_collectionPrineTraMap);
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
                    _item.setAttachments(CardDaoImpl.this.attachmentsConverter.split(_tmp_5));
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
                    _item.setComponentDraft(CardDaoImpl.this.componentDraftConverter.fromJson(_tmp_7));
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
                    _tmpAuthor = (com.obvolia.android.models.db.UserModel) _collectionUserModelMap.get(cursor.getLong(_cursorIndexOfAuthorId));
                    final TaskWithRelations _tmpActiveTask;
                    _tmpActiveTask = (TaskWithRelations) _collectionTaskMap.get(cursor.getLong(_cursorIndexOfId));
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
                    _tmpSubtasksList = (ArrayList) _collectionSubtaskMap.get(cursor.getLong(_cursorIndexOfId));
                    final ArrayList _tmpRepeatsList;
                    _tmpRepeatsList = (ArrayList) _collectionRepeatMap.get(cursor.getLong(_cursorIndexOfId));
                    final PrineTra _tmpPrineTra;
                    _tmpPrineTra = (PrineTra) _collectionPrineTraMap.get(cursor.getLong(_cursorIndexOfId));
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
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.cardUpdateAdapter2.acquire();
        final int _tmp = isArchived ? 1 : 0;
        _stmt.bindLong(1, _tmp);
        _stmt.bindLong(2, updatedAt);
        _stmt.bindLong(3, cardId);
        // The two nested try blocks have separate duties. The inner finally always calls j after
        // e, whether or not execution succeeds, and the outer finally always returns the statement
        // to cardUpdateAdapter2.
        try {
            this.database.beginTransaction();
            try {
                // F is reached only when q completes without throwing. If q throws, control skips
                // F and goes straight to j.
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.cardUpdateAdapter2.release(_stmt);
        }
    }

    @Override
    public void setFollowed(final long cardId, final boolean isFollowed) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.clearStatement.acquire();
        _stmt.bindLong(1, isFollowed ? 1 : 0);
        _stmt.bindLong(2, cardId);
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.clearStatement.release(_stmt);
        }
    }

    @Override
    public void setUnread(final long cardId, final boolean isUnread) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.clearStatement2.acquire();
        _stmt.bindLong(1, isUnread ? 1 : 0);
        _stmt.bindLong(2, cardId);
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.clearStatement2.release(_stmt);
        }
    }

    @Override
    public void setLikes(final long cardId, final long likes) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.statementPool.acquire();
        _stmt.bindLong(1, likes);
        _stmt.bindLong(2, cardId);
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.statementPool.release(_stmt);
        }
    }

    @Override
    public Single loadCard(final long cardId) {
        // The statement is created and bound once here and captured by the Callable, so every
        // invocation queries the same id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM card WHERE id = ?", 1);
        _statement.bindLong(1, cardId);
        return androidx.room.RxRoom.createSingle(new Callable<com.obvolia.android.models.db.CardModel>() {
            @Override
            public com.obvolia.android.models.db.CardModel call() {
                // The cursor is opened on the database obtained through getDatabase. Only its
                // first row is used afterwards.
                final Cursor _cursor = androidx.room.util.DBUtil.query(CardDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPreviousCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "previousCardId");
                    final int _cursorIndexOfOrgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
                    final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfFmtDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fmtDescription");
                    final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
                    final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
                    final int _cursorIndexOfLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
                    final int _cursorIndexOfLikes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
                    final int _cursorIndexOfCanUnfollow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow");
                    final int _cursorIndexOfIsFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
                    final int _cursorIndexOfVisibleToOrg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToOrg");
                    final int _cursorIndexOfReadOnly = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReadOnly");
                    final int _cursorIndexOfAttachments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfClosed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
                    final int _cursorIndexOfSortGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortGroup");
                    final int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
                    final int _cursorIndexOfFollowersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "followersCount");
                    final int _cursorIndexOfComponentDraft = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "componentDraft");
                    final int _cursorIndexOfArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    final int _cursorIndexOfUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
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
                        _result.setAttachments(CardDaoImpl.this.attachmentsConverter.split(_tmp_5));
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
                        _result.setComponentDraft(CardDaoImpl.this.componentDraftConverter.fromJson(_tmp_7));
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
                        // The message is a fixed prefix plus _statement.getSql(). An absent card
                        // therefore surfaces as an exception, never as a null value.
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
                _statement.release();
            }
        });
    }

    public Flowable getCardsCount(final long orgId) {
        // COUNT(*) always yields exactly one row with a non-null integer. The null branches below
        // are therefore never taken for this SQL, and an organization with no cards gives 0 rather
        // than null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM card WHERE orgId = ? ORDER BY createdAt DESC", 1);
        _statement.bindLong(1, orgId);
        return androidx.room.RxRoom.createFlowable(this.database, true, new String[]{"card"}, new Callable<Long>() {
            @Override
            public Long call() {
                // The read sits between e and j, with F just before the return. F runs only when
                // the cursor was read without error.
                CardDaoImpl.this.database.beginTransaction();
                try {
                    final Cursor _cursor = androidx.room.util.DBUtil.query(CardDaoImpl.this.database, _statement, false, null);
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
                        CardDaoImpl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor closes before j runs, because this finally is nested inside
                        // the one that calls j.
                        _cursor.close();
                    }
                } finally {
                    CardDaoImpl.this.database.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    public void deletePrineTra(final List cardIds) {
        // As in updateArchived, d runs before any SQL is built or executed.
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _builder = StringUtil.newStringBuilder();
        _builder.append("DELETE FROM card_members WHERE cardId in (");
        final int _inputSize = cardIds.size();
        StringUtil.appendPlaceholders(_builder, _inputSize);
        _builder.append(")");
        final String _sql = _builder.toString();
        // The statement comes from database.g with the finished text. It is created on every call
        // rather than borrowed from a field, because the text varies with the list size.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        // The raw List is cast to List<Long>, so an element that is not a Long fails with
        // ClassCastException inside this loop, before anything is executed.
        for (Long _item : (List<Long>) cardIds) {
            // A null element goes through E0 rather than t0. This avoids unboxing null into a long
            // and the NullPointerException that would follow.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // e is called only after the text is built and every index is bound, so a binding failure
        // throws before e and leaves no matching j call pending.
        this.database.beginTransaction();
        try {
            // F runs only if q completes, and j in the finally runs either way.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Flowable observeUnarchivedCount(final long orgId, final long lastUpdate, final boolean isArchivedInitially) {
        // The binding order is orgId, then lastUpdate, then isArchivedInitially as 1 or 0,
        // matching the three ? marks from top to bottom.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(" SELECT COUNT(*) FROM card\n" +
                "            WHERE orgId = ?\n" +
                "            AND lastUpdate > ?\n" +
                "            AND isArchived = ?\n" +
                "            ORDER BY sortGroup ASC, lastUpdate DESC", 3);
        _statement.bindLong(1, orgId);
        _statement.bindLong(2, lastUpdate);
        final int _tmp = isArchivedInitially ? 1 : 0;
        _statement.bindLong(3, _tmp);
        // Only the card table name is passed, which matches the single table this count reads.
        return androidx.room.RxRoom.createFlowable(this.database, true, new String[]{"card"}, new Callable<Long>() {
            @Override
            public Long call() {
                CardDaoImpl.this.database.beginTransaction();
                try {
                    final Cursor _cursor = androidx.room.util.DBUtil.query(CardDaoImpl.this.database, _statement, false, null);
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
                        CardDaoImpl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    CardDaoImpl.this.database.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /*
     * Reads cards from the Room database and pairs each card row with its related rows. One method
     * serves the rows as pages through a PagingSource, the other as one limited slice returned through
     * RxRoom.createFlowable. Both follow the same path: run the card SELECT, walk the cursor once to collect keys,
     * hand the key maps to the __fetchRelationship helpers, rewind, then walk again to build a
     * CardModel per row and attach the related values looked up by key. The converter fields turn the
     * attachments string and the componentDraft JSON into model values. Each method also lists the
     * tables its result depends on, so related tables appear beside card.
     */

    private SharedSQLiteStatement __preparedStmtOfAllUnreadCardsRead;

    private SharedSQLiteStatement __preparedStmtOfUpdateCard;

    private SharedSQLiteStatement __preparedStmtOfUnfollowCard;

    private final UserStatusConverter __userStatusConverter = new UserStatusConverter();

    // Returns a PagingSource over cards of one organization with lastUpdate above ts and the given
    // archived flag; each page becomes a list of CardWithRelationsLite. The first part needs a
    // joined task whose dueDate is set, below dueDate, and whose status is neither 3 nor 4,
    // ordered by ascending dueDate. The second part takes every other matching card, excluded by
    // id through the nested SELECT, ordered by descending task dueDate. The constant query_part
    // column holds 1 or 2 to mark which part a row came from.
    @Override
    public PagingSource observeUnarchivedWithRelationsLiteSortByDueDateREFACH(long orgId, long ts,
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
                CardDaoImpl.this.loadUsers(_collectionAuthor);
                CardDaoImpl.this.__loadTasks(_collectionTaskWithRelation);
                CardDaoImpl.this.loadAttachments(_collectionAttachments);
                CardDaoImpl.this.__loadSubtasks((LongSparseArray) _collectionSubtasks);
                CardDaoImpl.this.loadCardRepeats(_collectionRepeats);
                CardDaoImpl.this.loadPrineTra(_collectionPrineTra);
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
                    _tmpAttachments = CardDaoImpl.this.attachmentsConverter;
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
                    _tmpCardComponentDraftConverter = CardDaoImpl.this.componentDraftConverter;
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
    // repeats. The method returns the result of RxRoom.createFlowable, given the database, true, the table names
    // and a Callable that does the loading. Paging is by hand: with limit 20 and offset 40, the
    // query returns rows 41 to 60 of the sorted cards.
    @Override
    public Flowable observeCardsLimited(long orgId, int limit, int offset) {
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
        return androidx.room.RxRoom.createFlowable(database, true, new String[]{"users","vote_option","check_option","board","board_column","board_task","organizations","jobs","departments","user_organization","task","attachments","proxy_component","subtask","card_repeat","card"}, new Callable<List<CardWithRelations>>() {
            // Runs the card query and every relation load inside one transaction, so the card rows
            // and their related rows are read within the same transaction. Returns the built list.
            @Override
            public List<CardWithRelations> call() {
                CardDaoImpl.this.database.beginTransaction();
                try {
                    // The third argument to DBUtil.query is true. The cursor is closed in the
                    // inner finally, before the outer finally ends the transaction.
                    final Cursor _cursor = DBUtil.query(CardDaoImpl.this.database, _statement, true, null);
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
                        CardDaoImpl.this.loadUsers(_collectionAuthor);
                        CardDaoImpl.this.loadVoteOptions(_collectionVoteOptions);
                        CardDaoImpl.this.__loadCheckOptions((LongSparseArray) _collectionCheckOptions);
                        CardDaoImpl.this.__loadTasks(_collectionTaskWithRelation);
                        CardDaoImpl.this.loadAttachments(_collectionAttachments);
                        CardDaoImpl.this.__loadSubtasks((LongSparseArray) _collectionSubtasks);
                        CardDaoImpl.this.loadCardRepeats(_collectionRepeats);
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
                            _tmpAttachments = CardDaoImpl.this.attachmentsConverter;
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
                            _tmpCardComponentDraftConverter = CardDaoImpl.this.componentDraftConverter;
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
                        CardDaoImpl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed even when building fails, so it is never left open
                        // as the transaction ends.
                        _cursor.close();
                    }
                } finally {
                    // This always pairs with the beginTransaction above, whether call() returns or
                    // throws.
                    CardDaoImpl.this.database.endTransaction();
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

    /*
     * Reads and writes the card table of a local SQLite database and turns its rows into CardModel
     * objects. The two observe methods each build a query and pass it, with the database and a list of
     * table names, to an anonymous LimitOffsetPagingSource (this package's, which hands a rewindable cursor) subclass. That subclass's n method maps each cursor in two
     * passes. The first pass gathers every row's author id, card id and attachments text into
     * per-relation maps and hands the maps to the __fetchRelationship methods. The second pass rewinds
     * the cursor and builds one CardWithRelationsLite per row from the row and those maps. getCard
     * maps a single row by chat id without relations, while getCardsByIds and setFavorite each run one
     * write with __db.j() placed in a finally block after __db.e().
     */

  private final EntityInsertionAdapter __insertAdapterOfCardModel;

  private SharedSQLiteStatement __preparedStmtOfCardUpdateAdapter_1;

  /**
   * setFavorite takes a SupportSQLiteStatement statement from this field with b(), binds two values into it, and
   * hands it back through h in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfArchive;

  private SharedSQLiteStatement __preparedStmtOfClear_1;

  /**
   * Returns an PagingSource built from the query below. The n override converts each cursor it is given
   * into a list of CardWithRelationsLite, newest lastUpdate first.
   */
  @Override
  public PagingSource observeRepeatableCardsREFACH(long orgId,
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in the order they appear in the SQL: orgId first, then
    // lastUpdate, then isArchived.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastUpdate);
    _argIndex = 3;
    // isArchived is held as an integer column, so true is bound as 1 and false as 0 for the
    // equality test.
    _statement.bindLong(_argIndex, isArchived ? 1L : 0L);
    // The fifteen table names passed along with the statement include card and card_repeat, the
    // two tables this SQL reads.
    return new LimitOffsetPagingSource(_statement, __db, "users",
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
      protected List convertRows(Cursor _cursor) {
        // Each column position is resolved by name once, before either loop, and reused for every
        // row. All later getLong, getInt and getString calls take these positions.
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPreviousCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "previousCardId");
        final int _cursorIndexOfOrgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
        final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfFmtDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fmtDescription");
        final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
        final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
        final int _cursorIndexOfIsLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
        final int _cursorIndexOfLikes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
        final int _cursorIndexOfCanUnfollow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow");
        final int _cursorIndexOfIsFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
        final int _cursorIndexOfIsVisibleToOrg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToOrg");
        final int _cursorIndexOfIsReadOnly = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReadOnly");
        final int _cursorIndexOfAttachments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
        final int _cursorIndexOfIsClosed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
        final int _cursorIndexOfSortGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortGroup");
        final int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
        final int _cursorIndexOfFollowersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "followersCount");
        final int _cursorIndexOfComponentDraft = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "componentDraft");
        final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
        final int _cursorIndexOfIsUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
        // There is one map per relation. The author map is keyed by authorId; the task, subtasks,
        // repeats and members maps are keyed by card id; the attachments map is keyed by the raw
        // attachments string and is used through containsKey, put and get.
        final LongSparseArray _collectionAuthor = new LongSparseArray();
        final LongSparseArray _collectionTaskWithRelation = new LongSparseArray();
        final androidx.collection.ArrayMap _collectionAttachments = new androidx.collection.ArrayMap();
        final LongSparseArray _collectionSubtasks = new LongSparseArray();
        final LongSparseArray _collectionRepeats = new LongSparseArray();
        final LongSparseArray _collectionPrineTra = new LongSparseArray();
        // Collect relation keys first, then load all relations in bulk
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
          // Single-valued relations (author, task and members) enter their key with a null value.
          // After the fetch calls, the second loop reads back whatever value that key then holds.
          _collectionAuthor.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _collectionTaskWithRelation.put(_tmpKey_1, null);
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
          if (!_collectionSubtasks.containsKey(_tmpKey_3)) {
            _collectionSubtasks.put(_tmpKey_3, new ArrayList<>());
          }
          final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionRepeats.containsKey(_tmpKey_4)) {
            _collectionRepeats.put(_tmpKey_4, new ArrayList<>());
          }
          final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
          _collectionPrineTra.put(_tmpKey_5, null);
        }
        // Rewinds to before the first row. Without this, the second loop's first moveToNext would
        // return false and the result would stay empty.
        _cursor.moveToPosition(-1);
        // These calls run after every key is known, so each relation is requested once for the
        // whole cursor rather than once per row. They must finish before the second loop, which
        // only reads the maps.
        loadUsers(_collectionAuthor);
        __loadTasks(_collectionTaskWithRelation);
        loadAttachments(_collectionAttachments);
        __loadSubtasks(_collectionSubtasks);
        loadCardRepeats(_collectionRepeats);
        loadPrineTra(_collectionPrineTra);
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
          _tmpAuthor = (UserModel) _collectionAuthor.get(_tmpKey_6);
          final TaskWithRelations _tmpTaskWithRelation;
          final long _tmpKey_7;
          _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
          _tmpTaskWithRelation = (TaskWithRelations) _collectionTaskWithRelation.get(_tmpKey_7);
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
          _tmpSubtasks = (ArrayList) _collectionSubtasks.get(_tmpKey_9);
          final ArrayList _tmpRepeats;
          final long _tmpKey_10;
          _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
          _tmpRepeats = (ArrayList) _collectionRepeats.get(_tmpKey_10);
          final PrineTra _tmpPrineTra;
          final long _tmpKey_11;
          _tmpKey_11 = _cursor.getLong(_cursorIndexOfId);
          _tmpPrineTra = (PrineTra) _collectionPrineTra.get(_tmpKey_11);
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
  public List<Long> getCardsByIds(List cards) {
    __db.assertNotSuspendingTransaction();
    // __db.beginTransaction() is paired with __db.endTransaction() in the finally block, so j runs whether n returns or
    // throws.
    __db.beginTransaction();
    try {
      final List<Long> _result = __updateAdapterOfCardModel.insertAndReturnIdsList(cards);
      // __db.setTransactionSuccessful() is reached only after n returns normally. When n throws, F is skipped and the
      // exception propagates after j runs.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
  
  /**
   * Binds isFavorite as 1 or 0 to the first placeholder and cardId to the second placeholder of
   * the statement taken from __preparedStmtOfArchive, then runs it with q().
   */
  @Override
  public void setFavorite(long cardId, boolean isFavorite) {
    __db.assertNotSuspendingTransaction();
    // The statement is obtained once per call and handed back through h in the outer finally
    // block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfArchive.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isFavorite ? 1L : 0L);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, cardId);
    try {
      // In the inner try, j always follows e, and F runs only when q returns normally.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfArchive.release(_stmt);
    }
  }
  
  /**
   * Uses the same two-pass mapping as observeRepeatableCards, over a query limited to one author's
   * cards that pass the task and member filters.
   */
  @Override
  public PagingSource observeEvneTixREFACH(long orgId, long authorId,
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastUpdate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, isArchived ? 1L : 0L);
    _argIndex = 4;
    // authorId is bound twice: at 4 for the authorId equality test, and at 5 as the value compared
    // with cm.users.
    _statement.bindLong(_argIndex, authorId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, authorId);
    // Constructed with the same fifteen table names as observeRepeatableCards.
    return new LimitOffsetPagingSource(_statement, __db, "users",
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
      protected List convertRows(Cursor _cursor) {
        // SELECT * across three tables also returns columns from task and card_members. Only the
        // card columns named here are read by position.
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPreviousCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "previousCardId");
        final int _cursorIndexOfOrgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
        final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfFmtDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fmtDescription");
        final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
        final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
        final int _cursorIndexOfIsLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
        final int _cursorIndexOfLikes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
        final int _cursorIndexOfCanUnfollow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow");
        final int _cursorIndexOfIsFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
        final int _cursorIndexOfIsVisibleToOrg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToOrg");
        final int _cursorIndexOfIsReadOnly = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReadOnly");
        final int _cursorIndexOfAttachments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
        final int _cursorIndexOfIsClosed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
        final int _cursorIndexOfSortGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortGroup");
        final int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
        final int _cursorIndexOfFollowersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "followersCount");
        final int _cursorIndexOfComponentDraft = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "componentDraft");
        final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
        final int _cursorIndexOfIsUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
        final LongSparseArray _collectionAuthor = new LongSparseArray();
        final LongSparseArray _collectionTaskWithRelation = new LongSparseArray();
        final androidx.collection.ArrayMap _collectionAttachments = new androidx.collection.ArrayMap();
        final LongSparseArray _collectionSubtasks = new LongSparseArray();
        final LongSparseArray _collectionRepeats = new LongSparseArray();
        final LongSparseArray _collectionPrineTra = new LongSparseArray();
        // Collect relation keys first, then load all relations in bulk
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
          // Key collection mirrors the first query: authorId keys the author map, and the card id
          // keys the task, subtasks, repeats and members maps.
          _collectionAuthor.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _collectionTaskWithRelation.put(_tmpKey_1, null);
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
          if (!_collectionSubtasks.containsKey(_tmpKey_3)) {
            _collectionSubtasks.put(_tmpKey_3, new ArrayList<>());
          }
          final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionRepeats.containsKey(_tmpKey_4)) {
            _collectionRepeats.put(_tmpKey_4, new ArrayList<>());
          }
          final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
          _collectionPrineTra.put(_tmpKey_5, null);
        }
        // Rewinds between the key pass and the build pass, as the other query does; skipping it
        // leaves the result empty.
        _cursor.moveToPosition(-1);
        // All six fetch calls complete before any CardWithRelationsLite is built.
        loadUsers(_collectionAuthor);
        __loadTasks(_collectionTaskWithRelation);
        loadAttachments(_collectionAttachments);
        __loadSubtasks(_collectionSubtasks);
        loadCardRepeats(_collectionRepeats);
        loadPrineTra(_collectionPrineTra);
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
          _tmpAuthor = (UserModel) _collectionAuthor.get(_tmpKey_6);
          final TaskWithRelations _tmpTaskWithRelation;
          final long _tmpKey_7;
          _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
          _tmpTaskWithRelation = (TaskWithRelations) _collectionTaskWithRelation.get(_tmpKey_7);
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
          _tmpSubtasks = (ArrayList) _collectionSubtasks.get(_tmpKey_9);
          final ArrayList _tmpRepeats;
          final long _tmpKey_10;
          _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
          _tmpRepeats = (ArrayList) _collectionRepeats.get(_tmpKey_10);
          final PrineTra _tmpPrineTra;
          final long _tmpKey_11;
          _tmpKey_11 = _cursor.getLong(_cursorIndexOfId);
          _tmpPrineTra = (PrineTra) _collectionPrineTra.get(_tmpKey_11);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    __db.assertNotSuspendingTransaction();
    // The cursor is returned directly and read within this call, unlike the observe methods, which
    // defer mapping to their n override.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPreviousCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "previousCardId");
      final int _cursorIndexOfOrgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFmtDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fmtDescription");
      final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
      final int _cursorIndexOfIsLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
      final int _cursorIndexOfLikes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
      final int _cursorIndexOfCanUnfollow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow");
      final int _cursorIndexOfIsFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
      final int _cursorIndexOfIsVisibleToOrg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToOrg");
      final int _cursorIndexOfIsReadOnly = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReadOnly");
      final int _cursorIndexOfAttachments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
      final int _cursorIndexOfIsClosed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
      final int _cursorIndexOfSortGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortGroup");
      final int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfFollowersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "followersCount");
      final int _cursorIndexOfComponentDraft = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "componentDraft");
      final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfIsUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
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
      _statement.release();
    }
  }

    /*
     * Reads and writes card data in a local database through Room access code that implements CardDao.
     * The relation reads make two passes over one cursor. The first pass records every author id, card
     * id and attachments text as keys in per-relation maps. Helper fetches then fill those maps, and
     * the second pass builds a CardWithRelations from the first row. The plain reads map a single card
     * or card_members row with no relations. The observe methods wrap the same mappings in a Callable
     * whose statement is bound once and shared by every call. The writes bracket their statement
     * between __db.e() and __db.F(), with __db.j() in a finally.
     */

  private EntityInsertionAdapter __insertAdapterOfVoteOptionModel;

  /**
   * Reusable update statement for moveCard. Its b() result is bound and run there and is always
   * passed back to h() in moveCard's outermost finally, whether or not the write succeeds.
   */
  private final SharedSQLiteStatement __preparedStmtOfCardUpdateAdapter;

  private SharedSQLiteStatement __preparedStmtOfRemoveCard;

  /**
   * Returns the card_members row for cardId as a PrineTra, or null when no row exists. There
   * are no relations to load, so the query is mapped in a single pass and only the first row is
   * read.
   */
  @Override
  public PrineTra getPrineTra(final long cardId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM card_members WHERE cardId = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursorIndices = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "cardId");
      final int _cursorIndexOfUsers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "users");
      final int _cursorIndexOfGroups = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "groups");
      final PrineTra _result;
      if (_cursorIndices.moveToFirst()) {
        final long _tmpCardId;
        _tmpCardId = _cursorIndices.getLong(_cursorIndexOfCardId);
        final List _tmpUsers;
        final String _tmp;
        if (_cursorIndices.isNull(_cursorIndexOfUsers)) {
          _tmp = null;
        } else {
          _tmp = _cursorIndices.getString(_cursorIndexOfUsers);
        }
        // The users and groups columns may each be NULL. The ids converter then receives null for
        // that column, and whatever it returns becomes the list.
        _tmpUsers = __idsConverter.split(_tmp);
        final List _tmpGroups;
        final String _tmp_1;
        if (_cursorIndices.isNull(_cursorIndexOfGroups)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursorIndices.getString(_cursorIndexOfGroups);
        }
        _tmpGroups = __idsConverter.split(_tmp_1);
        // Arguments are passed in the order cardId, users, groups. Both lists are raw List, so
        // swapping users and groups would still compile.
        _result = new PrineTra(_tmpCardId,_tmpUsers,_tmpGroups);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The statement is released straight after its only use. The observe methods differ: they
      // keep their statement for later calls.
      _cursorIndices.close();
      _statement.release();
    }
  }

  /**
   * Returns the Flowable that RxRoom.a builds from the card table name and a Callable. The Callable maps
   * the card row for cardId to a bare CardModel with no author or other relations, or returns null
   * when the row is absent.
   */
  @Override
  public Flowable observeCardDetails(final long cardId) {
    // Created and bound once, outside the Callable, so every later call() reruns this same
    // statement with the same cardId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM card WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardId);
    // Only the card table is named, whereas observeVeltaVik names seventeen tables for the
    // relations it assembles.
    return RxRoom.createFlowable(__db, false, new String[]{"card"}, new Callable<CardModel>() {
      @Override
      public CardModel call() {
        // Each invocation opens a fresh cursor and closes it in its own finally. The statement is
        // not released here, because later invocations still use it.
        final Cursor _cursorIndices = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "id");
          final int _cursorIndexOfPreviousCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "previousCardId");
          final int _cursorIndexOfOrgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "orgId");
          final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "chatId");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "title");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "description");
          final int _cursorIndexOfFmtDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "fmtDescription");
          final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "authorId");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "createdAt");
          final int _cursorIndexOfReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "readAt");
          final int _cursorIndexOfIsLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isLiked");
          final int _cursorIndexOfLikes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "likes");
          final int _cursorIndexOfCanUnfollow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "canUnfollow");
          final int _cursorIndexOfIsFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isFollowed");
          final int _cursorIndexOfIsVisibleToOrg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isVisibleToOrg");
          final int _cursorIndexOfIsReadOnly = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isReadOnly");
          final int _cursorIndexOfAttachments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "attachments");
          final int _cursorIndexOfIsClosed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isClosed");
          final int _cursorIndexOfSortGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "sortGroup");
          final int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "lastUpdate");
          final int _cursorIndexOfFollowersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "followersCount");
          final int _cursorIndexOfComponentDraft = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "componentDraft");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isArchived");
          final int _cursorIndexOfIsUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isUnread");
          final CardModel _result;
          // This is the same field-by-field mapping as in getCardWithRelations, written straight
          // into the returned CardModel instead of a wrapper.
          if (_cursorIndices.moveToFirst()) {
            _result = new CardModel();
            _result.setId(_cursorIndices.getLong(_cursorIndexOfId));
            _result.setPreviousCardId(_cursorIndices.getLong(_cursorIndexOfPreviousCardId));
            _result.setOrgId(_cursorIndices.getLong(_cursorIndexOfOrgId));
            _result.setChatId(_cursorIndices.getLong(_cursorIndexOfChatId));
            final String _tmpTitle;
            if (_cursorIndices.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursorIndices.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursorIndices.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursorIndices.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpFmtDescription;
            if (_cursorIndices.isNull(_cursorIndexOfFmtDescription)) {
              _tmpFmtDescription = null;
            } else {
              _tmpFmtDescription = _cursorIndices.getString(_cursorIndexOfFmtDescription);
            }
            _result.setFmtDescription(_tmpFmtDescription);
            _result.setAuthorId(_cursorIndices.getLong(_cursorIndexOfAuthorId));
            _result.setCreatedAt(_cursorIndices.getLong(_cursorIndexOfCreatedAt));
            _result.setReadAt(_cursorIndices.getLong(_cursorIndexOfReadAt));
            final boolean _tmpIsLiked;
            final int _tmp;
            _tmp = _cursorIndices.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp != 0;
            _result.setLiked(_tmpIsLiked);
            _result.setLikes(_cursorIndices.getLong(_cursorIndexOfLikes));
            final boolean _tmpCanUnfollow;
            final int _tmp_1;
            _tmp_1 = _cursorIndices.getInt(_cursorIndexOfCanUnfollow);
            _tmpCanUnfollow = _tmp_1 != 0;
            _result.setCanUnfollow(_tmpCanUnfollow);
            final boolean _tmpIsFollowed;
            final int _tmp_2;
            _tmp_2 = _cursorIndices.getInt(_cursorIndexOfIsFollowed);
            _tmpIsFollowed = _tmp_2 != 0;
            _result.setFollowed(_tmpIsFollowed);
            final boolean _tmpIsVisibleToOrg;
            final int _tmp_3;
            _tmp_3 = _cursorIndices.getInt(_cursorIndexOfIsVisibleToOrg);
            _tmpIsVisibleToOrg = _tmp_3 != 0;
            _result.setVisibleToOrg(_tmpIsVisibleToOrg);
            final boolean _tmpIsReadOnly;
            final int _tmp_4;
            _tmp_4 = _cursorIndices.getInt(_cursorIndexOfIsReadOnly);
            _tmpIsReadOnly = _tmp_4 != 0;
            _result.setReadOnly(_tmpIsReadOnly);
            final String _tmp_5;
            if (_cursorIndices.isNull(_cursorIndexOfAttachments)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursorIndices.getString(_cursorIndexOfAttachments);
            }
            _result.setAttachments(__idsConverter.split(_tmp_5));
            final boolean _tmpIsClosed;
            final int _tmp_6;
            _tmp_6 = _cursorIndices.getInt(_cursorIndexOfIsClosed);
            _tmpIsClosed = _tmp_6 != 0;
            _result.setClosed(_tmpIsClosed);
            _result.setSortGroup(_cursorIndices.getLong(_cursorIndexOfSortGroup));
            _result.setLastUpdate(_cursorIndices.getLong(_cursorIndexOfLastUpdate));
            _result.setFollowersCount(_cursorIndices.getLong(_cursorIndexOfFollowersCount));
            final String _tmp_7;
            if (_cursorIndices.isNull(_cursorIndexOfComponentDraft)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursorIndices.getString(_cursorIndexOfComponentDraft);
            }
            _result.setComponentDraft(__componentDraftConverter.fromJson(_tmp_7));
            final boolean _tmpIsArchived;
            final int _tmp_8;
            _tmp_8 = _cursorIndices.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_8 != 0;
            _result.setArchived(_tmpIsArchived);
            final boolean _tmpIsUnread;
            final int _tmp_9;
            _tmp_9 = _cursorIndices.getInt(_cursorIndexOfIsUnread);
            _tmpIsUnread = _tmp_9 != 0;
            _result.setUnread(_tmpIsUnread);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursorIndices.close();
        }
      }

      // The shared statement is passed to x() only when this Callable object is finalized, since
      // the statement must outlive every individual call().
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Writes every card through the insert adapter inside one e()/F()/j() bracket and returns the
   * adapter's Long list. If n throws, F() is skipped, j() still runs in the finally, and the
   * exception reaches the caller with no result.
   */
  @Override
  public List<Long> upsertCards(final List cards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertAdapterOfCardModel.insertAndReturnIdsList(cards);
      // Reached only when n returned normally. The result is captured before this call so that it
      // can be returned after it.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets a card's sort group through the reusable statement and returns nothing, so callers learn
   * neither whether a row matched nor how many changed. Two nested finally blocks enforce the
   * order: j() always follows the e()/q()/F() sequence, then h() always gets the statement back.
   */
  public void moveCard(final long cardId, final long newSortGroup) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCardUpdateAdapter.acquire();
    // Binding order is fixed by the statement's placeholders: index 1 takes newSortGroup and index
    // 2 takes cardId. Swapping them would bind each value to the other placeholder.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newSortGroup);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, cardId);
    try {
      __db.beginTransaction();
      try {
        // F() is reached only when q() returns normally. If q() throws, the inner finally still
        // calls j().
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfCardUpdateAdapter.release(_stmt);
    }
  }

  /**
   * Returns an Flowable whose Callable yields the same CardWithRelations for cardId as
   * getCardWithRelations. It is rebuilt on every call with the same two-pass key collection and
   * relation fetch, and is null when the card row is absent.
   */
  @Override
  public Flowable observeVeltaVik(final long cardId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM card WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardId);
    // Seventeen table names against one in observeCardStatus. The card table comes last, after
    // tables whose names match the relations assembled below and card_members, which the
    // repository reads into each emission (the card store writes it after the card).
    return RxRoom.createFlowable(__db, false, new String[]{"users","vote_option","check_option","board","board_column","board_task","organizations","jobs","departments","user_organization","task","attachments","proxy_component","subtask","card_repeat","card_members","card"}, new Callable<CardWithRelations>() {
      @Override
      public CardWithRelations call() {
        // As in getCardWithRelations, the cursor is closed in this call's finally, but the
        // statement is kept for the next call instead of being passed to x().
        final Cursor _cursorIndices = androidx.room.util.DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "id");
          final int _cursorIndexOfPreviousCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "previousCardId");
          final int _cursorIndexOfOrgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "orgId");
          final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "chatId");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "title");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "description");
          final int _cursorIndexOfFmtDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "fmtDescription");
          final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "authorId");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "createdAt");
          final int _cursorIndexOfReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "readAt");
          final int _cursorIndexOfIsLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isLiked");
          final int _cursorIndexOfLikes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "likes");
          final int _cursorIndexOfCanUnfollow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "canUnfollow");
          final int _cursorIndexOfIsFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isFollowed");
          final int _cursorIndexOfIsVisibleToOrg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isVisibleToOrg");
          final int _cursorIndexOfIsReadOnly = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isReadOnly");
          final int _cursorIndexOfAttachments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "attachments");
          final int _cursorIndexOfIsClosed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isClosed");
          final int _cursorIndexOfSortGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "sortGroup");
          final int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "lastUpdate");
          final int _cursorIndexOfFollowersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "followersCount");
          final int _cursorIndexOfComponentDraft = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "componentDraft");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isArchived");
          final int _cursorIndexOfIsUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isUnread");
          final LongSparseArray _collectionAuthor = new LongSparseArray();
          final LongSparseArray _collectionVoteOptions = new LongSparseArray();
          final LongSparseArray _collectionCheckOptions = new LongSparseArray();
          final LongSparseArray _collectionTaskWithRelation = new LongSparseArray();
          final androidx.collection.ArrayMap _collectionAttachments = new androidx.collection.ArrayMap();
          final LongSparseArray _collectionSubtasks = new LongSparseArray();
          final LongSparseArray _collectionRepeats = new LongSparseArray();
          // First pass collects the relation keys, which are then loaded in batches.
          while (_cursorIndices.moveToNext()) {
            // The key collection matches getCardWithRelations: null placeholders for author and
            // task, an empty list added once per card id, and the raw attachments text as a key
            // when it is not NULL.
            _collectionAuthor.put(_cursorIndices.getLong(_cursorIndexOfAuthorId), null);
            final long _tmpKey = _cursorIndices.getLong(_cursorIndexOfId);
            if (!_collectionVoteOptions.containsKey(_tmpKey)) {
              _collectionVoteOptions.put(_tmpKey, new ArrayList<>());
            }
            final long _tmpKey_1 = _cursorIndices.getLong(_cursorIndexOfId);
            if (!_collectionCheckOptions.containsKey(_tmpKey_1)) {
              _collectionCheckOptions.put(_tmpKey_1, new ArrayList<>());
            }
            _collectionTaskWithRelation.put(_cursorIndices.getLong(_cursorIndexOfId), null);
            final String _tmpKey_2;
            if (_cursorIndices.isNull(_cursorIndexOfAttachments)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursorIndices.getString(_cursorIndexOfAttachments);
            }
            if (_tmpKey_2 != null) {
              if (!_collectionAttachments.containsKey(_tmpKey_2)) {
                _collectionAttachments.put(_tmpKey_2, new ArrayList<>());
              }
            }
            final long _tmpKey_3 = _cursorIndices.getLong(_cursorIndexOfId);
            if (!_collectionSubtasks.containsKey(_tmpKey_3)) {
              _collectionSubtasks.put(_tmpKey_3, new ArrayList<>());
            }
            final long _tmpKey_4 = _cursorIndices.getLong(_cursorIndexOfId);
            if (!_collectionRepeats.containsKey(_tmpKey_4)) {
              _collectionRepeats.put(_tmpKey_4, new ArrayList<>());
            }
          }
          // Rewinds after the key pass. The relation maps are created inside call(), so nothing
          // carries over from one invocation to the next.
          _cursorIndices.moveToPosition(-1);
          loadUsers(_collectionAuthor);
          loadVoteOptions(_collectionVoteOptions);
          __loadCheckOptions(_collectionCheckOptions);
          __loadTasks(_collectionTaskWithRelation);
          loadAttachments(_collectionAttachments);
          __loadSubtasks(_collectionSubtasks);
          loadCardRepeats(_collectionRepeats);
          final CardWithRelations _result;
          // Only the first row becomes the result, as in getCardWithRelations, and null is
          // returned when the cursor is empty.
          if (_cursorIndices.moveToFirst()) {
            final CardModel _tmpCard;
            _tmpCard = new CardModel();
            _tmpCard.setId(_cursorIndices.getLong(_cursorIndexOfId));
            _tmpCard.setPreviousCardId(_cursorIndices.getLong(_cursorIndexOfPreviousCardId));
            _tmpCard.setOrgId(_cursorIndices.getLong(_cursorIndexOfOrgId));
            _tmpCard.setChatId(_cursorIndices.getLong(_cursorIndexOfChatId));
            final String _tmpTitle;
            if (_cursorIndices.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursorIndices.getString(_cursorIndexOfTitle);
            }
            _tmpCard.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursorIndices.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursorIndices.getString(_cursorIndexOfDescription);
            }
            _tmpCard.setDescription(_tmpDescription);
            final String _tmpFmtDescription;
            if (_cursorIndices.isNull(_cursorIndexOfFmtDescription)) {
              _tmpFmtDescription = null;
            } else {
              _tmpFmtDescription = _cursorIndices.getString(_cursorIndexOfFmtDescription);
            }
            _tmpCard.setFmtDescription(_tmpFmtDescription);
            _tmpCard.setAuthorId(_cursorIndices.getLong(_cursorIndexOfAuthorId));
            _tmpCard.setCreatedAt(_cursorIndices.getLong(_cursorIndexOfCreatedAt));
            _tmpCard.setReadAt(_cursorIndices.getLong(_cursorIndexOfReadAt));
            final boolean _tmpIsLiked;
            final int _tmp;
            _tmp = _cursorIndices.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp != 0;
            _tmpCard.setLiked(_tmpIsLiked);
            _tmpCard.setLikes(_cursorIndices.getLong(_cursorIndexOfLikes));
            final boolean _tmpCanUnfollow;
            final int _tmp_1;
            _tmp_1 = _cursorIndices.getInt(_cursorIndexOfCanUnfollow);
            _tmpCanUnfollow = _tmp_1 != 0;
            _tmpCard.setCanUnfollow(_tmpCanUnfollow);
            final boolean _tmpIsFollowed;
            final int _tmp_2;
            _tmp_2 = _cursorIndices.getInt(_cursorIndexOfIsFollowed);
            _tmpIsFollowed = _tmp_2 != 0;
            _tmpCard.setFollowed(_tmpIsFollowed);
            final boolean _tmpIsVisibleToOrg;
            final int _tmp_3;
            _tmp_3 = _cursorIndices.getInt(_cursorIndexOfIsVisibleToOrg);
            _tmpIsVisibleToOrg = _tmp_3 != 0;
            _tmpCard.setVisibleToOrg(_tmpIsVisibleToOrg);
            final boolean _tmpIsReadOnly;
            final int _tmp_4;
            _tmp_4 = _cursorIndices.getInt(_cursorIndexOfIsReadOnly);
            _tmpIsReadOnly = _tmp_4 != 0;
            _tmpCard.setReadOnly(_tmpIsReadOnly);
            final String _tmp_5;
            if (_cursorIndices.isNull(_cursorIndexOfAttachments)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursorIndices.getString(_cursorIndexOfAttachments);
            }
            _tmpCard.setAttachments(__idsConverter.split(_tmp_5));
            final boolean _tmpIsClosed;
            final int _tmp_6;
            _tmp_6 = _cursorIndices.getInt(_cursorIndexOfIsClosed);
            _tmpIsClosed = _tmp_6 != 0;
            _tmpCard.setClosed(_tmpIsClosed);
            _tmpCard.setSortGroup(_cursorIndices.getLong(_cursorIndexOfSortGroup));
            _tmpCard.setLastUpdate(_cursorIndices.getLong(_cursorIndexOfLastUpdate));
            _tmpCard.setFollowersCount(_cursorIndices.getLong(_cursorIndexOfFollowersCount));
            final String _tmp_7;
            if (_cursorIndices.isNull(_cursorIndexOfComponentDraft)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursorIndices.getString(_cursorIndexOfComponentDraft);
            }
            _tmpCard.setComponentDraft(__componentDraftConverter.fromJson(_tmp_7));
            final boolean _tmpIsArchived;
            final int _tmp_8;
            _tmp_8 = _cursorIndices.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_8 != 0;
            _tmpCard.setArchived(_tmpIsArchived);
            final boolean _tmpIsUnread;
            final int _tmp_9;
            _tmp_9 = _cursorIndices.getInt(_cursorIndexOfIsUnread);
            _tmpIsUnread = _tmp_9 != 0;
            _tmpCard.setUnread(_tmpIsUnread);
            final UserModel _tmpAuthor;
            _tmpAuthor = (UserModel) _collectionAuthor.get(_cursorIndices.getLong(_cursorIndexOfAuthorId));
            final ArrayList _tmpVoteOptionsCollection;
            _tmpVoteOptionsCollection = (ArrayList) _collectionVoteOptions.get(_cursorIndices.getLong(_cursorIndexOfId));
            final ArrayList _tmpCheckOptionsCollection;
            _tmpCheckOptionsCollection = (ArrayList) _collectionCheckOptions.get(_cursorIndices.getLong(_cursorIndexOfId));
            final TaskWithRelations _tmpTaskWithRelation;
            _tmpTaskWithRelation = (TaskWithRelations) _collectionTaskWithRelation.get(_cursorIndices.getLong(_cursorIndexOfId));
            final ArrayList _tmpAttachmentsCollection;
            final String _tmp_10;
            if (_cursorIndices.isNull(_cursorIndexOfAttachments)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursorIndices.getString(_cursorIndexOfAttachments);
            }
            // NULL attachments text yields a new empty list here as well, because no map entry
            // exists for it.
            if (_tmp_10 != null) {
              _tmpAttachmentsCollection = (ArrayList) _collectionAttachments.get(_tmp_10);
            } else {
              _tmpAttachmentsCollection = new ArrayList<>();
            }
            final ArrayList _tmpSubtasksCollection;
            _tmpSubtasksCollection = (ArrayList) _collectionSubtasks.get(_cursorIndices.getLong(_cursorIndexOfId));
            final ArrayList _tmpRepeatsCollection;
            _tmpRepeatsCollection = (ArrayList) _collectionRepeats.get(_cursorIndices.getLong(_cursorIndexOfId));
            _result = new CardWithRelations();
            _result.setCard(_tmpCard);
            _result.setAuthor(_tmpAuthor);
            _result.setVoteOptions(_tmpVoteOptionsCollection);
            _result.setCheckOptions(_tmpCheckOptionsCollection);
            _result.setTaskWithRelation(_tmpTaskWithRelation);
            _result.setAttachments(_tmpAttachmentsCollection);
            _result.setSubtasks(_tmpSubtasksCollection);
            _result.setRepeats(_tmpRepeatsCollection);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursorIndices.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an Flowable whose Callable reads the card_members row for cardId into a PrineTra, using
   * the same mapping as getPrineTra. Only the card_members table is named. The statement is
   * bound once here, shared across calls and released in finalize.
   */
  @Override
  public Flowable observeCardChildren(final long cardId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM card_members WHERE cardId = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardId);
    return RxRoom.createFlowable(__db, false, new String[]{"card_members"}, new Callable<PrineTra>() {
      @Override
      public PrineTra call() {
        // Each call opens a cursor and closes it in its finally, maps only the first row, and
        // returns null when there is none.
        final Cursor _cursorIndices = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "cardId");
          final int _cursorIndexOfUsers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "users");
          final int _cursorIndexOfGroups = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursorIndices, "groups");
          final PrineTra _result;
          if (_cursorIndices.moveToFirst()) {
            final long _tmpCardId;
            _tmpCardId = _cursorIndices.getLong(_cursorIndexOfCardId);
            final List _tmpUsers;
            final String _tmp;
            if (_cursorIndices.isNull(_cursorIndexOfUsers)) {
              _tmp = null;
            } else {
              _tmp = _cursorIndices.getString(_cursorIndexOfUsers);
            }
            _tmpUsers = __idsConverter.split(_tmp);
            final List _tmpGroups;
            final String _tmp_1;
            if (_cursorIndices.isNull(_cursorIndexOfGroups)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursorIndices.getString(_cursorIndexOfGroups);
            }
            _tmpGroups = __idsConverter.split(_tmp_1);
            // The argument order is again cardId, users, groups, matching getPrineTra.
            _result = new PrineTra(_tmpCardId,_tmpUsers,_tmpGroups);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursorIndices.close();
        }
      }

      // Releases the statement only once the Callable itself is finalized, because every call()
      // reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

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

  // Returns one page of cards for an organization that changed after lastUpdate, each with all of
  // its relations attached. Rows are read once per evaluation of the callable handed to RxRoom.a.
  @Override
  public Flowable<List<CardWithRelations>> observeUnarchivedWithRelations(final long orgId,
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
    return RxRoom.createFlowable(database, true, new String[]{"users",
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
        database.beginTransaction();
        // The nested try blocks make sure the cursor is closed first and database.endTransaction() runs
        // afterwards, even when reading or relation loading throws.
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            // The returned ints are used as column indexes by every getLong, getInt and getString
            // call in both passes below.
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
              _collectionAuthor.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // The containsKey check creates a list only the first time an id is seen, so a
              // repeated card id never swaps out a list already registered.
              if (!_collectionVoteOptions.containsKey(_tmpKey_1)) {
                _collectionVoteOptions.put(_tmpKey_1, new ArrayList());
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionCheckOptions.containsKey(_tmpKey_2)) {
                _collectionCheckOptions.put(_tmpKey_2, new ArrayList());
              }
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              // Each card id maps to at most one TaskWithRelations, so a single value per key is
              // used rather than a list.
              _collectionTaskWithRelation.put(_tmpKey_3, null);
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
                _collectionSubtasks.put(_tmpKey_5, new ArrayList());
              }
              final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionRepeats.containsKey(_tmpKey_6)) {
                _collectionRepeats.put(_tmpKey_6, new ArrayList());
              }
            }
            // Rewinds to before the first row. Without this, the second moveToNext loop would
            // start past the end and return an empty list.
            _cursor.moveToPosition(-1);
            // The fill calls run after every key is registered and before any result object is
            // built. The second pass can only read back what these calls leave in the collections.
            CardDaoImpl.this.loadUsers(_collectionAuthor);
            CardDaoImpl.this.loadVoteOptions(_collectionVoteOptions);
            CardDaoImpl.this.__loadCheckOptions((LongSparseArray) _collectionCheckOptions);
            CardDaoImpl.this.__loadTasks(_collectionTaskWithRelation);
            CardDaoImpl.this.loadAttachments(_collectionAttachments);
            CardDaoImpl.this.__loadSubtasks((LongSparseArray) _collectionSubtasks);
            CardDaoImpl.this.loadCardRepeats(_collectionRepeats);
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
              _tmpCard.setAttachments(attachmentsConverter.split(_tmp_5));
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
              _tmpComponentDraft = componentDraftConverter.fromJson(_tmp_7);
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
            // database.setTransactionSuccessful() is reached only after every row has been turned into a result. Any
            // exception above skips it and goes straight to the finally blocks.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Always runs, whether the read succeeded or threw, pairing with the database.beginTransaction() call
          // made before the query.
          database.endTransaction();
        }
      }

      // Runs when the callable is garbage-collected. The statement is kept alive until then
      // because the callable may be evaluated again.
      @Override
      protected void finalize() {
        _statement.release();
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
      // Unlike the paged list query, no database.beginTransaction(), F() or j() calls surround this read, and
      // createFlow is passed false for its transaction flag.
      @Override
      public List<CardWithRelationsLite> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, true, null);
        try {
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
            _collectionAuthor.put(_tmpKey, null);
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _collectionTaskWithRelation.put(_tmpKey_1, null);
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
              _collectionSubtasks.put(_tmpKey_3, new ArrayList());
            }
            final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionRepeats.containsKey(_tmpKey_4)) {
              _collectionRepeats.put(_tmpKey_4, new ArrayList());
            }
            final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            _collectionPrineTra.put(_tmpKey_5, null);
          }
          // The rewind is required for the second loop to see any rows.
          _cursor.moveToPosition(-1);
          CardDaoImpl.this.loadUsers(_collectionAuthor);
          CardDaoImpl.this.__loadTasks(_collectionTaskWithRelation);
          CardDaoImpl.this.loadAttachments(_collectionAttachments);
          CardDaoImpl.this.__loadSubtasks((LongSparseArray) _collectionSubtasks);
          CardDaoImpl.this.loadCardRepeats(_collectionRepeats);
          // Member loading runs last among the fill calls. Like the others, it must finish before
          // the second pass reads the collections.
          CardDaoImpl.this.loadPrineTra(_collectionPrineTra);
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
            _tmpCard.setAttachments(attachmentsConverter.split(_tmp_5));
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
            _tmpComponentDraft = componentDraftConverter.fromJson(_tmp_7);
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
        _statement.release();
      }
    });
  }

  

  // Reads a single card's componentDraft once. The Single either emits a non-null draft or fails.
  @Override
  public Single<ComponentDraft> observeCardFirstComponent(final long cardId) {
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
            _result = componentDraftConverter.fromJson(_tmp);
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
        _statement.release();
      }
    });
  }

  // Inserts one PrineTra row through updateAdapter and returns the id that insertAndReturnId
  // reports.
  @Override
  public long insertPrineTra(final PrineTra prineTra) {
    // the insert runs inside a database transaction
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If this throws, database.setTransactionSuccessful() is skipped and only the finally block's database.endTransaction() runs.
      final long _result = updateAdapter.insertAndReturnId(prineTra);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the success and the exception paths, pairing with database.beginTransaction().
      database.endTransaction();
    }
  }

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
  /**
   * The attachments column text becomes the card's List<String> through this converter in the
   * second pass of both observe methods.
   */
  private final IdsConverter __attachmentsConverter = new IdsConverter();


  private EntityInsertionAdapter __insertionAdapterOfCardModel_1;

  /**
   * Statement holders for the single-row writes; each write calls its holder once before binding
   * and once more in its outer finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateParent;

  private SharedSQLiteStatement __preparedStmtOfSetRepeatable;

  private final SharedSQLiteStatement __preparedStmtOfSetArchived;

  private final SharedSQLiteStatement __preparedStmtOfSetDone;

  private final SharedSQLiteStatement __preparedStmtOfSaveDraft;

  private SharedSQLiteStatement __preparedStmtOfUpdateCard_1;

  private SharedSQLiteStatement __preparedStmtOfUpdateCard_2;

  private SharedSQLiteStatement __preparedStmtOfUpdateCard_3;

  private SharedSQLiteStatement __preparedStmtOfUpdateCard_4;

  private SharedSQLiteStatement __preparedStmtOfUpdateCard_5;

  /**
   * Returns cards authored by userId in orgId that changed after lastUpdate and match isArchived,
   * newest first, as one page of limit rows after skipping offset. Each row carries its author,
   * task, attachments, subtasks, repeats and members. Example: limit 20 with offset 40 gives rows
   * 41 to 60 of the lastUpdate-descending order.
   */
  @Override
  @SuppressWarnings({"unchecked", "deprecation", "SuspiciousToArrayCall"})
  public Flow observeActiveCardsREFACH(final long orgId, final long userId,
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastUpdate);
    _argIndex = 3;
    // The flag is bound as 1 or 0 to compare with the integer isArchived column; false selects
    // only rows stored as 0.
    final int _tmp = isArchived ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 5;
    // userId fills two slots: index 4 matches authorId, and index 5 is the pattern the members'
    // users text must not match.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 6;
    // LIMIT and OFFSET are bound last because they come last in the SQL; offset 0 starts at the
    // newest changed row.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 7;
    _statement.bindLong(_argIndex, offset);
    // The Callable captures _statement and builds the whole result list on each call, so the
    // arguments stay fixed at the values given to this method.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"users","board","board_column","board_task","organizations","jobs","departments","user_organization","task","attachments","proxy_component","subtask","card_repeat","card_members","card"}, new Callable<List<CardWithRelationsLite>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<CardWithRelationsLite> call() {
        // Each call opens a fresh cursor over the same bound statement and reruns the query. The
        // cursor is closed in the finally even if mapping throws.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, true, null);
        try {
          // Column positions are looked up once by name and reused for every row in both passes.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPreviousCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "previousCardId");
          final int _cursorIndexOfOrgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFmtDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fmtDescription");
          final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
          final int _cursorIndexOfIsLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfLikes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfCanUnfollow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow");
          final int _cursorIndexOfIsFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
          final int _cursorIndexOfIsVisibleToOrg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToOrg");
          final int _cursorIndexOfIsReadOnly = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReadOnly");
          final int _cursorIndexOfAttachments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfIsClosed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
          final int _cursorIndexOfSortGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortGroup");
          final int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfFollowersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "followersCount");
          final int _cursorIndexOfComponentDraft = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "componentDraft");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
          // The author container is keyed by authorId and attachments by the raw attachments text;
          // task, subtasks, repeats and members are keyed by card id.
          final LongSparseArray _collectionAuthor = new LongSparseArray();
          final LongSparseArray _collectionRelation = new LongSparseArray();
          final androidx.collection.ArrayMap _collectionAttachments = new androidx.collection.ArrayMap();
          final LongSparseArray _collectionSubtasks = new LongSparseArray();
          final LongSparseArray _collectionRepeats = new LongSparseArray();
          final LongSparseArray _collectionMembers = new LongSparseArray();
          // First pass: collect the keys of every relation so each one is loaded in a single batch.
          while(_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
            // Only the key matters here, and the value put is null. Two cards by one author yield
            // a single authorId key, so that author is fetched once.
            _collectionAuthor.put(_tmpKey, null);
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _collectionRelation.put(_tmpKey_1, null);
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
            if (!_collectionSubtasks.containsKey(_tmpKey_3)) {
              _collectionSubtasks.put(_tmpKey_3, new ArrayList<>());
            }
            final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionRepeats.containsKey(_tmpKey_4)) {
              _collectionRepeats.put(_tmpKey_4, new ArrayList<>());
            }
            final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            // Members start as null per card id, as the task does.
            _collectionMembers.put(_tmpKey_5, null);
          }
          // Rewinds to before the first row so that the second loop's moveToNext starts at row 0;
          // without this the second loop would see no rows.
          _cursor.moveToPosition(-1);
          // The six fetches run after the first pass has gathered every key and before the second
          // pass reads the containers. Moving them later would leave the relations unread when the
          // items are built.
          loadUsers(_collectionAuthor);
          __loadTasks(_collectionRelation);
          loadAttachments(_collectionAttachments);
          __loadSubtasks(_collectionSubtasks);
          loadCardRepeats(_collectionRepeats);
          loadPrineTra(_collectionMembers);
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
            final java.util.List<Long> _tmpAttachments;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAttachments);
            }
            // The attachments text is read twice: here the converter turns it into the card's own
            // List<String>, and further down it serves as the key for the attachment relation.
            _tmpAttachments = __attachmentsConverter.split(_tmp_6);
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
            _tmpComponentDraft = __componentDraftConverter.fromJson(_tmp_8);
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
            _tmpAuthor = (UserModel) _collectionAuthor.get(_tmpKey_6);
            final TaskWithRelations _tmpTaskWithRelation;
            final long _tmpKey_7;
            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
            _tmpTaskWithRelation = (TaskWithRelations) _collectionRelation.get(_tmpKey_7);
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
            _tmpSubtasks = (ArrayList) _collectionSubtasks.get(_tmpKey_9);
            final ArrayList _tmpRepeats;
            final long _tmpKey_10;
            _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
            _tmpRepeats = (ArrayList) _collectionRepeats.get(_tmpKey_10);
            final PrineTra _tmpPrineTra;
            final long _tmpKey_11;
            _tmpKey_11 = _cursor.getLong(_cursorIndexOfId);
            _tmpPrineTra = (PrineTra) _collectionMembers.get(_tmpKey_11);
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
        _statement.release();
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
  public Flow observeCardsByParent(final long orgId,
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 6;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, userId);
    // The table array matches the paged query's array plus group_members, the one extra table this
    // SQL reads.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"users","board","board_column","board_task","organizations","jobs","departments","user_organization","task","attachments","proxy_component","subtask","card_repeat","card_members","card","group_members"}, new Callable<List<CardWithRelationsLite>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<CardWithRelationsLite> call() {
        // From here the mapping repeats observeCardsPaged step for step, so any change to the card
        // columns or relations has to be made in both methods.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPreviousCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "previousCardId");
          final int _cursorIndexOfOrgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFmtDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fmtDescription");
          final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
          final int _cursorIndexOfIsLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfLikes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfCanUnfollow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow");
          final int _cursorIndexOfIsFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
          final int _cursorIndexOfIsVisibleToOrg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToOrg");
          final int _cursorIndexOfIsReadOnly = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReadOnly");
          final int _cursorIndexOfAttachments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfIsClosed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
          final int _cursorIndexOfSortGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortGroup");
          final int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfFollowersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "followersCount");
          final int _cursorIndexOfComponentDraft = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "componentDraft");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
          final LongSparseArray _collectionAuthor = new LongSparseArray();
          final LongSparseArray _collectionRelation = new LongSparseArray();
          final androidx.collection.ArrayMap _collectionAttachments = new androidx.collection.ArrayMap();
          final LongSparseArray _collectionSubtasks = new LongSparseArray();
          final LongSparseArray _collectionRepeats = new LongSparseArray();
          final LongSparseArray _collectionMembers = new LongSparseArray();
          // First pass: collect the keys of every relation so each one is loaded in a single batch.
          while(_cursor.moveToNext()) {
            // Keys are gathered exactly as in the paged query: authorId for the author, card id
            // for task, subtasks, repeats and members, and the raw text for attachments.
            final long _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
            _collectionAuthor.put(_tmpKey, null);
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _collectionRelation.put(_tmpKey_1, null);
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
            if (!_collectionSubtasks.containsKey(_tmpKey_3)) {
              _collectionSubtasks.put(_tmpKey_3, new ArrayList<>());
            }
            final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionRepeats.containsKey(_tmpKey_4)) {
              _collectionRepeats.put(_tmpKey_4, new ArrayList<>());
            }
            final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            _collectionMembers.put(_tmpKey_5, null);
          }
          // Rewinds the cursor so the building loop reads the rows again from the start.
          _cursor.moveToPosition(-1);
          // Relations are loaded once for all collected keys, between the two passes.
          loadUsers(_collectionAuthor);
          __loadTasks(_collectionRelation);
          loadAttachments(_collectionAttachments);
          __loadSubtasks(_collectionSubtasks);
          loadCardRepeats(_collectionRepeats);
          loadPrineTra(_collectionMembers);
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
            final java.util.List<Long> _tmpAttachments;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = __attachmentsConverter.split(_tmp_6);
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
            _tmpComponentDraft = __componentDraftConverter.fromJson(_tmp_8);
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
            _tmpAuthor = (UserModel) _collectionAuthor.get(_tmpKey_6);
            final TaskWithRelations _tmpTaskWithRelation;
            final long _tmpKey_7;
            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
            _tmpTaskWithRelation = (TaskWithRelations) _collectionRelation.get(_tmpKey_7);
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
            _tmpSubtasks = (ArrayList) _collectionSubtasks.get(_tmpKey_9);
            final ArrayList _tmpRepeats;
            final long _tmpKey_10;
            _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
            _tmpRepeats = (ArrayList) _collectionRepeats.get(_tmpKey_10);
            final PrineTra _tmpPrineTra;
            final long _tmpKey_11;
            _tmpKey_11 = _cursor.getLong(_cursorIndexOfId);
            _tmpPrineTra = (PrineTra) _collectionMembers.get(_tmpKey_11);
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
        _statement.release();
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
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSaveDraft.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = __componentDraftConverter.toJson(draft);
    // A null string from the converter takes the other bind call, so i0 is never handed null.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, cardId);
    // The inner finally makes the closing __db call run whether execution succeeds or throws; the
    // __db.F call before it is reached only on success.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The outer finally calls the statement holder on every path, including a throw from the
      // inner block.
      __preparedStmtOfSaveDraft.release(_stmt);
    }
  }

  /**
   * Sets the archived flag from isArchived, bound as 1 or 0 at index 1 with cardId at index 2,
   * following the same nested try/finally steps as saveDraft.
   */
  @Override
  public void setArchived(final long cardId, final boolean isArchived) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetArchived.acquire();
    int _argIndex = 1;
    final int _tmp = isArchived ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, cardId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetArchived.release(_stmt);
    }
  }

  /**
   * Same shape as setArchived, with isDone mapped to 1 or 0 at index 1.
   */
  @Override
  public void setDone(final long cardId, final boolean isDone) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDone.acquire();
    int _argIndex = 1;
    final int _tmp = isDone ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, cardId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetDone.release(_stmt);
    }
  }

  /**
   * isRepeatable is bound as 1 or 0 at index 1 and the card id at index 2, as in the other flag
   * setters.
   */
  @Override
  public void setRepeatable(final long cardId, final boolean isRepeatable) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetRepeatable.acquire();
    int _argIndex = 1;
    final int _tmp = isRepeatable ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, cardId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetRepeatable.release(_stmt);
    }
  }

  /**
   * Deletes every card whose id is in the list with one statement. The SQL text depends on the
   * list size, so it is compiled per call through __db.g instead of coming from a held field, and
   * no holder call follows.
   */
  @Override
  public void deleteCards(final List cardId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM card WHERE id in (");
    final int _inputSize = cardId.size();
    // The list size is passed here and the loop below binds exactly that many arguments, so the
    // two counts always agree.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Arguments start at index 1 and follow list order; for ids [7, 9, 12] they fill indexes 1, 2
    // and 3.
    for (Long _item : (List<Long>) cardId) {
      // A null element takes the other bind call instead of being passed on.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Execution sits in a try/finally so the closing __db call runs even if the delete throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * parentId is bound first and cardId second, the reverse of the parameter order, and execution
   * follows the same nested try/finally steps as the flag setters.
   */
  @Override
  public void updateParent(final long cardId, final long parentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateParent.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, parentId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, cardId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateParent.release(_stmt);
    }
  }

    /*
     * Loads one organization's non-archived cards that have assigned work in a date window and hands
     * them back wrapped in a Flow as lists of CardWithRelationsLite. The window is either a start/end
     * range or everything up to one moment. Each observe method binds its values into one SQL
     * statement and passes a Callable to androidx.room; every run of call() reads the card rows twice
     * on one cursor. The first pass records relation keys in per-relation holders, the fetch helpers
     * fill those holders, and the second pass builds a CardModel per row and attaches author, task,
     * attachments, subtasks, repeats and members by the same keys. The two methods share everything
     * except the SQL and its bound values.
     */
    private SharedSQLiteStatement __preparedStmtOfUpdateAdapter;
    private SharedSQLiteStatement __preparedStmtOfClearStatement2;

    /**
     * start and end are compared directly with the fromDate and dueDate columns, so callers must
     * pass them in the same units those columns hold.
     */
    @Override
    public Flow<List<CardWithRelationsLite>> observeCardsInFormFacade(final long orgId, final long start,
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
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 13);
        // Position 1 is orgId. Positions 2–7 follow the task branches in SQL order (end, start,
        // start, end, start, end), and 8–13 repeat that order for the subtask branches. Reordering
        // a branch in the SQL means reordering these values too.
        _statement.bindLong(1, orgId);
        _statement.bindLong(2, end);
        _statement.bindLong(3, start);
        _statement.bindLong(4, start);
        _statement.bindLong(5, end);
        _statement.bindLong(6, start);
        _statement.bindLong(7, end);
        _statement.bindLong(8, end);
        _statement.bindLong(9, start);
        _statement.bindLong(10, start);
        _statement.bindLong(11, end);
        _statement.bindLong(12, start);
        _statement.bindLong(13, end);
        // Besides the database and the callable, this call gets false and a list of table names.
        // The list includes every table the SQL reads (card, task, subtask) plus others such as
        // users, attachments, card_repeat and card_members.
        return androidx.room.CoroutinesRoom.createFlow(CardDaoImpl.this.database, false, new String[] {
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
                _statement.release();
            }

            // Runs the query and builds the result in two passes over one cursor, with the
            // relation fetches between them.
            @Override
            public List<CardWithRelationsLite> call() throws Exception {
                // Each run opens a new cursor over the same statement; the finally block closes it
                // even when reading a row or a fetch helper throws.
                final Cursor _cursor = androidx.room.util.DBUtil.query(CardDaoImpl.this.database, _statement, true, null);
                try {
                    // Column indices are looked up by name once, before either loop, and reused
                    // for every row in both passes.
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPreviousCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "previousCardId");
                    final int _cursorIndexOfOrgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
                    final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfFmtDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fmtDescription");
                    final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
                    final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
                    final int _cursorIndexOfIsLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
                    final int _cursorIndexOfLikes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
                    final int _cursorIndexOfCanUnfollow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow");
                    final int _cursorIndexOfIsFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
                    final int _cursorIndexOfIsVisibleToOrg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToOrg");
                    final int _cursorIndexOfIsReadOnly = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReadOnly");
                    final int _cursorIndexOfAttachments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfIsClosed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
                    final int _cursorIndexOfSortGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortGroup");
                    final int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
                    final int _cursorIndexOfFollowersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "followersCount");
                    final int _cursorIndexOfComponentDraft = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "componentDraft");
                    final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    final int _cursorIndexOfIsUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
                    // Each holder is keyed the way its relation is matched. Authors use authorId;
                    // attachments use the raw attachments string; task, subtasks, repeats and
                    // members use the card id. Each holder is passed to its own fetch helper after
                    // the first pass.
                    final LongSparseArray _cardWithRelationsLiteAuthorUserModelAsuserModel = new LongSparseArray();
                    final LongSparseArray _cardWithRelationsLiteTaskWithRelationTaskWithRelationsAstaskWithRelations = new LongSparseArray();
                    final androidx.collection.ArrayMap _cardWithRelationsLiteAttachmentsLongAsArrayListlong = new androidx.collection.ArrayMap();
                    final LongSparseArray _cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations = new LongSparseArray();
                    final LongSparseArray _cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel = new LongSparseArray();
                    final LongSparseArray _cardWithRelationsLitePrineTraPrineTraAscardMembers = new LongSparseArray();
                    // First pass collects the relation keys so that related rows are loaded in bulk.
                    while(_cursor.moveToNext()) {
                        final long _tmpKey;
                        // The author key is recorded with a null value. Cards by the same author
                        // yield the same key, and the second pass reads the author back by this
                        // key.
                        _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
                        _cardWithRelationsLiteAuthorUserModelAsuserModel.put(_tmpKey, null);
                        final long _tmpKey_1;
                        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                        // The task is keyed by card id with a null value, so a card the helper
                        // leaves unfilled gets a null task in the second pass.
                        _cardWithRelationsLiteTaskWithRelationTaskWithRelationsAstaskWithRelations.put(_tmpKey_1, null);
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
                        if (!_cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations.containsKey(_tmpKey_3)) {
                            _cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations.put(_tmpKey_3, new ArrayList<>());
                        }
                        final long _tmpKey_4;
                        _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                        if (!_cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel.containsKey(_tmpKey_4)) {
                            _cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel.put(_tmpKey_4, new ArrayList<>());
                        }
                        final long _tmpKey_5;
                        _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                        // Members are keyed by card id with a null value like the task, so a card
                        // the helper leaves unfilled gets null members.
                        _cardWithRelationsLitePrineTraPrineTraAscardMembers.put(_tmpKey_5, null);
                    }
                    // The first loop left the cursor past the last row. Rewinding to -1 lets the
                    // second loop's moveToNext start again at row 0; without it the second loop
                    // would not run and the result would be empty.
                    _cursor.moveToPosition(-1);
                    // All six helpers run between the passes, so every holder is filled before any
                    // CardWithRelationsLite is built. Each helper gets this instance and one
                    // holder.
                    CardDaoImpl.this.loadUsers(_cardWithRelationsLiteAuthorUserModelAsuserModel);
                    CardDaoImpl.this.__loadTasks(_cardWithRelationsLiteTaskWithRelationTaskWithRelationsAstaskWithRelations);
                    CardDaoImpl.this.loadAttachments(_cardWithRelationsLiteAttachmentsLongAsArrayListlong);
                    CardDaoImpl.this.__loadSubtasks(_cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations);
                    CardDaoImpl.this.loadCardRepeats(_cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel);
                    CardDaoImpl.this.loadPrineTra(_cardWithRelationsLitePrineTraPrineTraAscardMembers);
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
                        _tmpCard.setAttachments(CardDaoImpl.this.attachmentsConverter.split(_tmp_5));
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
                        _tmpCard.setComponentDraft(CardDaoImpl.this.componentDraftConverter.fromJson(_tmp_7));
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
                        _tmpAuthor = (UserModel) _cardWithRelationsLiteAuthorUserModelAsuserModel.get(_tmpKey_6);
                        _item.setAuthor(_tmpAuthor);
                        final TaskWithRelations _tmpTaskWithRelation;
                        final long _tmpKey_7;
                        _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                        // Looked up by card id. A card that matched only through a subtask may
                        // have no task row and then gets null here.
                        _tmpTaskWithRelation = (TaskWithRelations) _cardWithRelationsLiteTaskWithRelationTaskWithRelationsAstaskWithRelations.get(_tmpKey_7);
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
                        _tmpSubtasks = (ArrayList) _cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations.get(_tmpKey_9);
                        _item.setSubtasks(_tmpSubtasks);
                        final ArrayList _tmpRepeats;
                        final long _tmpKey_10;
                        _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
                        _tmpRepeats = (ArrayList) _cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel.get(_tmpKey_10);
                        _item.setRepeats(_tmpRepeats);
                        final PrineTra _tmpPrineTra;
                        final long _tmpKey_11;
                        _tmpKey_11 = _cursor.getLong(_cursorIndexOfId);
                        // Members come back by card id; the cast expects a PrineTra or the null
                        // recorded in the first pass.
                        _tmpPrineTra = (PrineTra) _cardWithRelationsLitePrineTraPrineTraAscardMembers.get(_tmpKey_11);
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
    public Flow<List<CardWithRelationsLite>> observeCardFlow(final long orgId, final long now) {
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
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        // Position 1 is orgId and positions 2–5 all receive now, two for the task dates and two
        // for the subtask dates. Those four markers take the same value, so their order among
        // themselves does not matter.
        _statement.bindLong(1, orgId);
        _statement.bindLong(2, now);
        _statement.bindLong(3, now);
        _statement.bindLong(4, now);
        _statement.bindLong(5, now);
        // Same table list as observeCardsByGroup; it already includes users and user_organization,
        // which this SQL also joins.
        return androidx.room.CoroutinesRoom.createFlow(CardDaoImpl.this.database, false, new String[] {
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
                _statement.release();
            }

            @Override
            public List<CardWithRelationsLite> call() throws Exception {
                // Each run opens a new cursor over the same bound statement. now was bound once
                // when the method was called, so later runs still compare against that value.
                final Cursor _cursor = androidx.room.util.DBUtil.query(CardDaoImpl.this.database, _statement, true, null);
                try {
                    // Reads the same card columns as observeCardsByGroup, since both queries
                    // select DISTINCT c.* from the card rows.
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPreviousCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "previousCardId");
                    final int _cursorIndexOfOrgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
                    final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfFmtDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fmtDescription");
                    final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
                    final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
                    final int _cursorIndexOfIsLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
                    final int _cursorIndexOfLikes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
                    final int _cursorIndexOfCanUnfollow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow");
                    final int _cursorIndexOfIsFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
                    final int _cursorIndexOfIsVisibleToOrg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToOrg");
                    final int _cursorIndexOfIsReadOnly = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReadOnly");
                    final int _cursorIndexOfAttachments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfIsClosed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
                    final int _cursorIndexOfSortGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortGroup");
                    final int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
                    final int _cursorIndexOfFollowersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "followersCount");
                    final int _cursorIndexOfComponentDraft = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "componentDraft");
                    final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    final int _cursorIndexOfIsUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
                    // Holders are keyed as in observeCardsByGroup: authorId for the author, raw
                    // attachments text for attachments, and card id for the rest.
                    final LongSparseArray _cardWithRelationsLiteAuthorUserModelAsuserModel = new LongSparseArray();
                    final LongSparseArray _cardWithRelationsLiteTaskWithRelationTaskWithRelationsAstaskWithRelations = new LongSparseArray();
                    final androidx.collection.ArrayMap _cardWithRelationsLiteAttachmentsLongAsArrayListlong = new androidx.collection.ArrayMap();
                    final LongSparseArray _cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations = new LongSparseArray();
                    final LongSparseArray _cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel = new LongSparseArray();
                    final LongSparseArray _cardWithRelationsLitePrineTraPrineTraAscardMembers = new LongSparseArray();
                    // First pass collects the relation keys so that related rows are loaded in bulk.
                    while(_cursor.moveToNext()) {
                        final long _tmpKey;
                        _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
                        _cardWithRelationsLiteAuthorUserModelAsuserModel.put(_tmpKey, null);
                        final long _tmpKey_1;
                        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                        _cardWithRelationsLiteTaskWithRelationTaskWithRelationsAstaskWithRelations.put(_tmpKey_1, null);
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
                        if (!_cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations.containsKey(_tmpKey_3)) {
                            _cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations.put(_tmpKey_3, new ArrayList<>());
                        }
                        final long _tmpKey_4;
                        _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                        if (!_cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel.containsKey(_tmpKey_4)) {
                            _cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel.put(_tmpKey_4, new ArrayList<>());
                        }
                        final long _tmpKey_5;
                        _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                        _cardWithRelationsLitePrineTraPrineTraAscardMembers.put(_tmpKey_5, null);
                    }
                    // The rewind is needed for the second pass, exactly as in the group query.
                    _cursor.moveToPosition(-1);
                    // Helpers run in the same order as in observeCardsByGroup, each filling its
                    // holder before any row is built.
                    CardDaoImpl.this.loadUsers(_cardWithRelationsLiteAuthorUserModelAsuserModel);
                    CardDaoImpl.this.__loadTasks(_cardWithRelationsLiteTaskWithRelationTaskWithRelationsAstaskWithRelations);
                    CardDaoImpl.this.loadAttachments(_cardWithRelationsLiteAttachmentsLongAsArrayListlong);
                    CardDaoImpl.this.__loadSubtasks(_cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations);
                    CardDaoImpl.this.loadCardRepeats(_cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel);
                    CardDaoImpl.this.loadPrineTra(_cardWithRelationsLitePrineTraPrineTraAscardMembers);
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
                        _tmpCard.setAttachments(CardDaoImpl.this.attachmentsConverter.split(_tmp_5));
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
                        _tmpCard.setComponentDraft(CardDaoImpl.this.componentDraftConverter.fromJson(_tmp_7));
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
                        _tmpAuthor = (UserModel) _cardWithRelationsLiteAuthorUserModelAsuserModel.get(_tmpKey_6);
                        _item.setAuthor(_tmpAuthor);
                        final TaskWithRelations _tmpTaskWithRelation;
                        final long _tmpKey_7;
                        _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                        // A card matched only through its subtasks may have no task row and then
                        // gets null.
                        _tmpTaskWithRelation = (TaskWithRelations) _cardWithRelationsLiteTaskWithRelationTaskWithRelationsAstaskWithRelations.get(_tmpKey_7);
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
                        _tmpSubtasks = (ArrayList) _cardWithRelationsLiteSubtasksSubTaskWithRelationsAsArrayListsubTaskWithRelations.get(_tmpKey_9);
                        _item.setSubtasks(_tmpSubtasks);
                        final ArrayList _tmpRepeats;
                        final long _tmpKey_10;
                        _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
                        _tmpRepeats = (ArrayList) _cardWithRelationsLiteRepeatsCardRepeatModelAsArrayListcardRepeatModel.get(_tmpKey_10);
                        _item.setRepeats(_tmpRepeats);
                        final PrineTra _tmpPrineTra;
                        final long _tmpKey_11;
                        _tmpKey_11 = _cursor.getLong(_cursorIndexOfId);
                        // Members are looked up by card id; an entry the helper left unfilled
                        // stays null.
                        _tmpPrineTra = (PrineTra) _cardWithRelationsLitePrineTraPrineTraAscardMembers.get(_tmpKey_11);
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

    /*
     * Reads and writes rows of the card table and turns them into CardModel objects, either alone or
     * wrapped in CardWithRelationsLite with author, task, attachments, subtasks, repeats and card
     * members. The two observe methods share one pattern. They bind query arguments in placeholder
     * order, then walk the cursor twice: first they gather the keys of related rows into per-relation
     * containers, then, after handing those containers to the __fetchRelationship helpers, they build
     * one item per row. Writes call __db.e() before the work, __db.F() only after it succeeds, and
     * __db.j() in a finally. Every method shares __db and the converter instances held in fields.
     */

  // Used by insertCard, so that method's write goes through this update adapter.
  private final EntityDeletionOrUpdateAdapter __deletionOrUpdateAdapterOfCardModel;

  private SharedSQLiteStatement __preparedStmtOfCardUpdate;

  // Kept across calls of setCompleted: each call takes it with b() and gives it back with h().
  private final SharedSQLiteStatement __preparedStmtOfCompleted;

  private SharedSQLiteStatement __preparedStmtOfClearStatement3;

  private SharedSQLiteStatement __preparedStmtOfModels;

  private SharedSQLiteStatement __preparedStmtOfRea;

  // Returns a Flow for non-archived cards of orgId. A card is included when userId has a status 1
  // task on it due on or after dateMillis or with no due date, and is not the pendingAssignee. It
  // is also included when userId has a status 1 subtask under the same due rule and the card's
  // joined task is absent or not status 4. Rows come ordered by card id ascending, each with its
  // relations attached.
  @Override
  public Flow observeCardsInChatFacade(long orgId, long userId, long dateMillis) {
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // A number's text holds no % or _, so both LIKE tests compare whole values, not fragments.
    // When t.pendingAssignee is NULL, NOT LIKE yields NULL and the first branch fails for that
    // row.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 4;
    // Due-date example with dateMillis 1000: a dueDate of NULL or 1000 passes, while 999 fails;
    // the subtask test at position 6 behaves the same way.
    _statement.bindLong(_argIndex, dateMillis);
    _argIndex = 5;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 6;
    _statement.bindLong(_argIndex, dateMillis);
    // The Callable captures this one bound _statement and reuses it on every run; x() is only
    // called from finalize, never after a run. The table names passed here include card, task and
    // subtask, which the SQL reads directly.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"users","board","board_column","board_task","organizations","jobs","departments","user_organization","task","attachments","proxy_component","subtask","card_repeat","card_members","card"}, new Callable<List>() {
      @Override
      public List call() throws Exception {
        // Each run opens a new cursor and closes it in the finally below, even when mapping
        // throws.
        final Cursor _cursor = androidx.room.util.DBUtil.query(CardDaoImpl.this.database, _statement, true, null);
        try {
          // Column positions are looked up by name once per run, before any row is read, and
          // reused for every row in both passes.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPreviousCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "previousCardId");
          final int _cursorIndexOfOrgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFmtDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fmtDescription");
          final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
          final int _cursorIndexOfIsLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfLikes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfCanUnfollow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow");
          final int _cursorIndexOfIsFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
          final int _cursorIndexOfIsVisibleToOrg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToOrg");
          final int _cursorIndexOfIsReadOnly = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReadOnly");
          final int _cursorIndexOfAttachments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfIsClosed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
          final int _cursorIndexOfSortGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortGroup");
          final int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfFollowersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "followersCount");
          final int _cursorIndexOfComponentDraft = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "componentDraft");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
          // One container per relation. Task, subtasks, repeats and members are keyed by card id,
          // the author by authorId, and attachments by the raw attachments string, which is why
          // that one is an androidx.collection.ArrayMap used with String keys instead of a LongSparseArray used with long keys.
          final LongSparseArray _collectionAuthor = new LongSparseArray();
          final LongSparseArray _collectionTaskWithRelation = new LongSparseArray();
          final androidx.collection.ArrayMap _collectionAttachments = new androidx.collection.ArrayMap();
          final LongSparseArray _collectionSubtasks = new LongSparseArray();
          final LongSparseArray _collectionRepeats = new LongSparseArray();
          final LongSparseArray _collectionPrineTra = new LongSparseArray();
          // Collect the keys of all related rows first, so each relation is loaded in one pass
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
            // A null value marks the key as needed; cards by the same author share one entry.
            _collectionAuthor.put(_tmpKey, null);
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _collectionTaskWithRelation.put(_tmpKey_1, null);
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
            if (!_collectionSubtasks.containsKey(_tmpKey_3)) {
              _collectionSubtasks.put(_tmpKey_3, new ArrayList<>());
            }
            final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionRepeats.containsKey(_tmpKey_4)) {
              _collectionRepeats.put(_tmpKey_4, new ArrayList<>());
            }
            final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            _collectionPrineTra.put(_tmpKey_5, null);
          }
          // Rewinds to before the first row; without this the second loop's moveToNext would find
          // no rows left and the result would be empty.
          _cursor.moveToPosition(-1);
          // All keys are known before these helpers run, so each relation is handled once for the
          // whole result rather than once per row.
          CardDaoImpl.this.loadUsers(_collectionAuthor);
          CardDaoImpl.this.__loadTasks(_collectionTaskWithRelation);
          CardDaoImpl.this.loadAttachments(_collectionAttachments);
          CardDaoImpl.this.__loadSubtasks(_collectionSubtasks);
          CardDaoImpl.this.loadCardRepeats(_collectionRepeats);
          CardDaoImpl.this.loadPrineTra(_collectionPrineTra);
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
            _tmpCard.setAttachments(CardDaoImpl.this.attachmentsConverter.split(_tmpAttachments));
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
            _tmpCard.setComponentDraft(CardDaoImpl.this.componentDraftConverter.fromJson(_tmpComponentDraft));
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
            _tmpAuthorCollection = (UserModel)_collectionAuthor.get(_tmpKey_6);
            final TaskWithRelations _tmpTaskWithRelationCollection;
            final long _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
            _tmpTaskWithRelationCollection = (TaskWithRelations)_collectionTaskWithRelation.get(_tmpKey_7);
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
            _tmpSubtasksCollection = (ArrayList)_collectionSubtasks.get(_tmpKey_9);
            final ArrayList _tmpRepeatsCollection;
            final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
            _tmpRepeatsCollection = (ArrayList)_collectionRepeats.get(_tmpKey_10);
            final PrineTra _tmpPrineTraCollection;
            final long _tmpKey_11 = _cursor.getLong(_cursorIndexOfId);
            _tmpPrineTraCollection = (PrineTra)_collectionPrineTra.get(_tmpKey_11);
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
        _statement.release();
      }
    });
  }

  // Sets the closed flag of the card with this id through the reusable __preparedStmtOfCompleted
  // statement, reporting no row count to the caller.
  @Override
  public void setCompleted(long id, boolean isClosed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCompleted.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound as 1 or 0 at position 1 and the id at position 2; this order must match
    // the statement's placeholders.
    _tmp = isClosed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      // F runs only if q returns normally, and j runs in the inner finally on every path, so each
      // e is paired with a j.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // h runs whether q succeeded or threw, so every b() is matched by an h() on the same
      // statement.
      __preparedStmtOfCompleted.release(_stmt);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
      final int _cursorIndexOfUsers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "users");
      final int _cursorIndexOfGroups = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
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
        _tmpUsers = __idsConverter.split(_tmp);
        final List _tmpGroups;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGroups)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfGroups);
        }
        _tmpGroups = __idsConverter.split(_tmp_1);
        // cardId, users and groups go to the constructor in that order.
        _item = new PrineTra(_tmpCardId,_tmpUsers,_tmpGroups);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Writes card through __deletionOrUpdateAdapterOfCardModel, not through an insertion adapter, and discards
  // the value j returns.
  @Override
  public void insertCard(CardModel card) {
    __db.assertNotSuspendingTransaction();
    // e comes first and j comes in the finally, with F in between only when j on the adapter
    // returns without throwing.
    __db.beginTransaction();
    try {
      __deletionOrUpdateAdapterOfCardModel.handle(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes card through __insertionAdapterOfCardModel and returns the long that l produces for it.
  @Override
  public long insertOrReplaceCard(CardModel card) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCardModel.insertAndReturnId(card);
      __db.setTransactionSuccessful();
      // The value is returned after F, and the finally still runs j before it reaches the caller;
      // if l throws, F is skipped and nothing is returned.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an PagingSource built from an LimitOffsetPagingSource (this package's) whose n turns each cursor into CardWithRelationsLite
  // items, using the same two-pass mapping as observeCardsByDate.
  @Override
  public PagingSource observeDoneCardsREFACH(long orgId, long authorId, long lastUpdate,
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // The lastUpdate test is strict: with 500 bound, a card whose lastUpdate is exactly 500 is
    // left out and one at 501 is included.
    _statement.bindLong(_argIndex, lastUpdate);
    _argIndex = 3;
    final int _tmp;
    _tmp = isArchived ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    _statement.bindLong(_argIndex, authorId);
    // The bound statement is passed to the LimitOffsetPagingSource (this package's) constructor together with __db and the same
    // fifteen table names that observeCardsByDate uses.
    return new LimitOffsetPagingSource(_statement, __db, "users","board","board_column","board_task","organizations","jobs","departments","user_organization","task","attachments","proxy_component","subtask","card_repeat","card_members","card") {
      @Override
      protected List<CardWithRelationsLite> convertRows(Cursor _cursor) {
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPreviousCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "previousCardId");
        final int _cursorIndexOfOrgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
        final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfFmtDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fmtDescription");
        final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
        final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
        final int _cursorIndexOfIsLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
        final int _cursorIndexOfLikes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
        final int _cursorIndexOfCanUnfollow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow");
        final int _cursorIndexOfIsFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
        final int _cursorIndexOfIsVisibleToOrg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToOrg");
        final int _cursorIndexOfIsReadOnly = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReadOnly");
        final int _cursorIndexOfAttachments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
        final int _cursorIndexOfIsClosed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
        final int _cursorIndexOfSortGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortGroup");
        final int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
        final int _cursorIndexOfFollowersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "followersCount");
        final int _cursorIndexOfComponentDraft = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "componentDraft");
        final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
        final int _cursorIndexOfIsUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
        // Same containers and keys as in observeCardsByDate; a change to one relation's keying
        // must be made in both methods.
        final LongSparseArray _collectionAuthor = new LongSparseArray();
        final LongSparseArray _collectionTaskWithRelation = new LongSparseArray();
        final androidx.collection.ArrayMap _collectionAttachments = new androidx.collection.ArrayMap();
        final LongSparseArray _collectionSubtasks = new LongSparseArray();
        final LongSparseArray _collectionRepeats = new LongSparseArray();
        final LongSparseArray _collectionPrineTra = new LongSparseArray();
        // Collect the keys of all related rows first, so each relation is loaded in one pass
        while (_cursor.moveToNext()) {
          // Authors are keyed by authorId with a null placeholder, so many cards by one author
          // need only one entry.
          final long _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
          _collectionAuthor.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _collectionTaskWithRelation.put(_tmpKey_1, null);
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
          if (!_collectionSubtasks.containsKey(_tmpKey_3)) {
            _collectionSubtasks.put(_tmpKey_3, new ArrayList<>());
          }
          final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionRepeats.containsKey(_tmpKey_4)) {
            _collectionRepeats.put(_tmpKey_4, new ArrayList<>());
          }
          final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
          _collectionPrineTra.put(_tmpKey_5, null);
        }
        // Rewinds before the second loop; without it no items would be built.
        _cursor.moveToPosition(-1);
        // Each relation is handed its full key set once, between the two passes.
        CardDaoImpl.this.loadUsers(_collectionAuthor);
        CardDaoImpl.this.__loadTasks(_collectionTaskWithRelation);
        CardDaoImpl.this.loadAttachments(_collectionAttachments);
        CardDaoImpl.this.__loadSubtasks(_collectionSubtasks);
        CardDaoImpl.this.loadCardRepeats(_collectionRepeats);
        CardDaoImpl.this.loadPrineTra(_collectionPrineTra);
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
          _tmpCard.setAttachments(CardDaoImpl.this.attachmentsConverter.split(_tmpAttachments));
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
          _tmpCard.setComponentDraft(CardDaoImpl.this.componentDraftConverter.fromJson(_tmpComponentDraft));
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
          _tmpAuthorCollection = (UserModel)_collectionAuthor.get(_tmpKey_6);
          final TaskWithRelations _tmpTaskWithRelationCollection;
          final long _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
          _tmpTaskWithRelationCollection = (TaskWithRelations)_collectionTaskWithRelation.get(_tmpKey_7);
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
          _tmpSubtasksCollection = (ArrayList)_collectionSubtasks.get(_tmpKey_9);
          final ArrayList _tmpRepeatsCollection;
          final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
          _tmpRepeatsCollection = (ArrayList)_collectionRepeats.get(_tmpKey_10);
          final PrineTra _tmpPrineTraCollection;
          final long _tmpKey_11 = _cursor.getLong(_cursorIndexOfId);
          _tmpPrineTraCollection = (PrineTra)_collectionPrineTra.get(_tmpKey_11);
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

    /*
     * Counts the cards in one organization that need a given user's attention and exposes that count
     * as a coroutine Flow. The method binds the organization and user ids into one prepared SQLite
     * statement. Room's Flow support reruns the query and emits a new count whenever any of the five
     * listed tables is invalidated. The statement is acquired once and reused by every rerun, and it
     * is released only when the callable that runs it is finalized.
     */
    private EntityInsertionAdapter __entityAdapter;

    /*
     * Counts the non-archived cards of an organization that need the user's attention
     * and re-emits whenever one of the queried tables changes.
     */
    public Flow<Integer> observeCardsCount(long orgId, long userId) {
        // The LEFT JOIN keeps cards that have no task row, which leaves every t column NULL, so
        // the discussion-card branch finds them through t.cardId IS NULL. COUNT(c.id) counts
        // joined rows, so a card with several qualifying task rows is counted once for each such
        // row.
        final String sql = "\n" +
                "            WITH RelevantCards AS (\n" +
                "            SELECT *\n" +
                "            FROM card\n" +
                "            WHERE orgId = ? AND isArchived = 0\n" +
                "            )\n" +
                "            SELECT COUNT (c.id)           \n" +
                "            FROM  \n" +
                "                RelevantCards AS c  \n" +
                "            LEFT JOIN  \n" +
                "                task AS t ON c.id = t.cardId  \n" +
                "            WHERE c.orgId = ? AND c.isArchived = 0 AND (  \n" +
                "              \n" +
                "            -- i'm pending assignee  \n" +
                "            (t.pendingAssignee LIKE ? AND t.status != 4)  \n" +
                "              \n" +
                "            -- i'm assignee  \n" +
                "            OR (t.assignee LIKE ? AND (  \n" +
                "                -- incoming task  \n" +
                "                (t.status = 0 AND t.isBlocked != 1)  \n" +
                "                -- haven't passed review  \n" +
                "                OR (t.status = 3 AND t.isBlocked =1)  \n" +
                "                -- blocked subtask exists (not mine)  \n" +
                "                OR EXISTS (SELECT 1 FROM subtask AS st1 WHERE  \n" +
                "                    st1.cardId = c.id  \n" +
                "                    AND st1.status = 2  \n" +
                "                    AND st1.assignee != ?)  \n" +
                "            ))  \n" +
                "              \n" +
                "            -- i'm assignee of a subtask  \n" +
                "            OR (  \n" +
                "            (  \n" +
                "                -- discussion card  \n" +
                "                t.cardId IS NULL  \n" +
                "                -- not-done card  \n" +
                "                OR t.status != 4  \n" +
                "            )           \n" +
                "            AND EXISTS (SELECT 1 FROM subtask AS sta WHERE  \n" +
                "                sta.cardId = c.id  \n" +
                "                AND sta.assignee = ?  \n" +
                "                AND (  \n" +
                "                    sta.status = 0  \n" +
                "                ))  \n" +
                "            )  \n" +
                "  \n" +
                "            -- i'm author  \n" +
                "            OR (c.authorId = ? AND (  \n" +
                "                -- blocked or rejected  \n" +
                "                (t.isBlocked = 1 AND t.status != 3)  \n" +
                "                -- waits review  \n" +
                "                OR (t.status = 3 AND t.isBlocked != 1)              \n" +
                "            ))\n" +
                "  \n" +
                "            -- group inbox  \n" +
                "            OR (t.assignee = '' AND EXISTS (  \n" +
                "                SELECT 1 FROM group_members AS ug   \n" +
                "                JOIN card_members AS cmg ON cmg.groups = ug.groupId  \n" +
                "                    WHERE cmg.cardId = c.id   \n" +
                "                    AND ug.userId = ?   \n" +
                "            AND ug.status = 0   \n" +
                "            AND ug.role = 0\n" +
                "            AND t.status = 0))  \n" +
                "            )\n" +
                "            ORDER BY c.id\n" +
                "        ";
        // The 8 here must equal the number of ? placeholders in the SQL, because the bind calls
        // below fill positions 1 through 8.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 8);
        int _argIndex = 1;
        // Positions 1 and 2 both take orgId, one for the RelevantCards filter and one for the
        // outer WHERE.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 3;
        // Positions 3 to 8 all take userId, in SQL order: pendingAssignee LIKE, assignee LIKE,
        // st1.assignee !=, sta.assignee =, c.authorId = and ug.userId =. Adding or moving a
        // placeholder in the SQL shifts this mapping.
        _statement.bindLong(_argIndex, userId);
        _argIndex = 4;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 5;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 6;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 7;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 8;
        _statement.bindLong(_argIndex, userId);
        // A write to any table named here makes Room run the callable again. A table read by the
        // query but missing from this list would change the count without causing a new emission.
        return CoroutinesRoom.createFlow(__db, false, new String[]{
                "card",
                "task",
                "subtask",
                "group_members",
                "card_members"
        }, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Every emission reuses the same bound statement, so the bindings above stay fixed
                // for the whole life of the Flow.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT without GROUP BY always returns exactly one row with a non-null value,
                    // so in practice this branch sets _result from getInt.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when reading the value throws.
                    _cursor.close();
                }
            }

            // The statement is shared across all reruns of this callable, so it cannot be released
            // after one query. It is returned to Room's pool only when the callable itself is
            // garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public PagingSource observeUnarchivedWithRelationsLiteSortByUpdatedREFACH(long orgId, long lastUpdate, boolean isArchived) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n" +
                "            SELECT \n" +
                "            card.*\n" +
                "            FROM card\n" +
                "            WHERE orgId = ?\n" +
                "            AND lastUpdate > ?\n" +
                "            AND isArchived = ?\n" +
                "            ORDER BY lastUpdate DESC\n        ", 3);
        _statement.bindLong(1, orgId);
        _statement.bindLong(2, lastUpdate);
        final int i = isArchived ? 1 : 0;
        _statement.bindLong(3, i);
        return new LimitOffsetPagingSource(_statement, database, "users", "board", "board_column", "board_task", "organizations", "jobs", "departments", "user_organization", "task", "attachments", "proxy_component", "subtask", "card_repeat", "card_members", "card") {
            @Override
            protected List convertRows(final Cursor cursor) {
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfPreviousCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "previousCardId");
                final int _cursorIndexOfOrgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
                final int _cursorIndexOfChatId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
                final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
                final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                final int _cursorIndexOfFmtDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fmtDescription");
                final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
                final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                final int _cursorIndexOfReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "readAt");
                final int _cursorIndexOfLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
                final int _cursorIndexOfLikes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "likes");
                final int _cursorIndexOfCanUnfollow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "canUnfollow");
                final int _cursorIndexOfIsFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isFollowed");
                final int _cursorIndexOfVisibleToOrg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isVisibleToOrg");
                final int _cursorIndexOfReadOnly = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isReadOnly");
                final int _cursorIndexOfAttachments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
                final int _cursorIndexOfClosed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isClosed");
                final int _cursorIndexOfSortGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sortGroup");
                final int _cursorIndexOfLastUpdate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdate");
                final int _cursorIndexOfFollowersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "followersCount");
                final int _cursorIndexOfComponentDraft = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "componentDraft");
                final int _cursorIndexOfArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
                final int _cursorIndexOfUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
                final LongSparseArray _collectionUserModelMap = new LongSparseArray();
                final LongSparseArray _collectionTaskMap = new LongSparseArray();
                final androidx.collection.ArrayMap _collectionAttachmentMap = new androidx.collection.ArrayMap();
                final LongSparseArray _collectionSubtaskMap = new LongSparseArray();
                final LongSparseArray _collectionRepeatMap = new LongSparseArray();
                final LongSparseArray _collectionPrineTraMap = new LongSparseArray();
                while (cursor.moveToNext()) {
                    _collectionUserModelMap.put(cursor.getLong(_cursorIndexOfAuthorId), null);
                    _collectionTaskMap.put(cursor.getLong(_cursorIndexOfId), null);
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
                    if (!_collectionSubtaskMap.containsKey(_tmpKey2)) {
                        _collectionSubtaskMap.put(_tmpKey2, new ArrayList());
                    }
                    final long _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
                    if (!_collectionRepeatMap.containsKey(_tmpKey_1)) {
                        _collectionRepeatMap.put(_tmpKey_1, new ArrayList());
                    }
                    _collectionPrineTraMap.put(cursor.getLong(_cursorIndexOfId), null);
                }
                cursor.moveToPosition(-1);
                CardDaoImpl.this.loadUsers(_collectionUserModelMap);
                CardDaoImpl.this.__loadTasks(_collectionTaskMap);
                CardDaoImpl.this.loadAttachments(_collectionAttachmentMap);
                CardDaoImpl.this.__loadSubtasks(_collectionSubtaskMap);
                CardDaoImpl.this.loadCardRepeats(_collectionRepeatMap);
                CardDaoImpl.this.loadPrineTra(_collectionPrineTraMap);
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
                    _item.setAttachments(CardDaoImpl.this.attachmentsConverter.split(_tmp_5));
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
                    _item.setComponentDraft(CardDaoImpl.this.componentDraftConverter.fromJson(_tmp_7));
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
                    _tmpAuthor = (com.obvolia.android.models.db.UserModel) _collectionUserModelMap.get(cursor.getLong(_cursorIndexOfAuthorId));
                    final TaskWithRelations _tmpActiveTask;
                    _tmpActiveTask = (TaskWithRelations) _collectionTaskMap.get(cursor.getLong(_cursorIndexOfId));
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
                    _tmpSubtasksList = (ArrayList) _collectionSubtaskMap.get(cursor.getLong(_cursorIndexOfId));
                    final ArrayList _tmpRepeatsList;
                    _tmpRepeatsList = (ArrayList) _collectionRepeatMap.get(cursor.getLong(_cursorIndexOfId));
                    final PrineTra _tmpPrineTra;
                    _tmpPrineTra = (PrineTra) _collectionPrineTraMap.get(cursor.getLong(_cursorIndexOfId));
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
                return _result;
            }
        };
    }

  @Override
  public Single observeCard(final long id) {
    return loadCard(id);
  }

  @Override
  public CardModel findCard(final long id) {
    try {
      return (CardModel) loadCard(id).blockingGet();
    } catch (EmptyResultSetException e) {
      return null;
    }
  }

  private List<CardModel> __cardsByIdQuery(final RoomSQLiteQuery _statement) {
    final List<Long> _ids = new ArrayList<Long>();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      while (_cursor.moveToNext()) {
        _ids.add(_cursor.getLong(0));
      }
    } finally {
      _cursor.close();
    }
    final List<CardModel> _result = new ArrayList<CardModel>(_ids.size());
    for (Long _id : _ids) {
      final CardModel _card = findCard(_id);
      if (_card != null) {
        _result.add(_card);
      }
    }
    return _result;
  }

  @Override
  public Flow observeSubCards(final long parentId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM card WHERE previousCardId = ? ORDER BY createdAt DESC", 1);
    _statement.bindLong(1, parentId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"card"}, new Callable<List<CardModel>>() {
      @Override
      public List<CardModel> call() throws Exception {
        return __cardsByIdQuery(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void saveAll(final List cards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      insertAdapter.insert(cards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLastVisited(final long cardId, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearStatement3.acquire();
    _stmt.bindLong(1, time);
    _stmt.bindLong(2, cardId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      clearStatement3.release(_stmt);
    }
  }

  @Override
  public Flowable getCardsWithChats(final long orgId, final long userId, final int chatType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT c.id FROM card AS c JOIN chats AS ch ON ch.parentId = c.id WHERE c.orgId = ? AND ch.type = ? AND c.authorId = ? ORDER BY c.lastUpdate DESC", 3);
    _statement.bindLong(1, orgId);
    _statement.bindLong(2, chatType);
    _statement.bindLong(3, userId);
    return RxRoom.createFlowable(__db, false, new String[]{"card", "chats"}, new Callable<List<CardModel>>() {
      @Override
      public List<CardModel> call() throws Exception {
        return __cardsByIdQuery(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<CardModel>> observeCardsSince(final long orgId, final long since) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM card WHERE orgId = ? AND createdAt >= ? ORDER BY createdAt DESC", 2);
    _statement.bindLong(1, orgId);
    _statement.bindLong(2, since);
    return RxRoom.createFlowable(__db, false, new String[]{"card"}, new Callable<List<CardModel>>() {
      @Override
      public List<CardModel> call() throws Exception {
        return __cardsByIdQuery(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable observeCardComponents(final long cardId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM proxy_component WHERE cardId = ? ORDER BY position", 1);
    _statement.bindLong(1, cardId);
    return RxRoom.createFlowable(__db, false, new String[]{"proxy_component"}, new Callable<List<ProxyComponent>>() {
      @Override
      public List<ProxyComponent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ProxyComponent> _result = new ArrayList<ProxyComponent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new ProxyComponent(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "cardId")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "type")),
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "componentId")),
                _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "position"))));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable observeFormCards(final long organizationId, final long formId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT c.id FROM card AS c JOIN proxy_component AS pc ON pc.cardId = c.id WHERE c.orgId = ? AND pc.componentId = ? ORDER BY c.createdAt DESC", 2);
    _statement.bindLong(1, organizationId);
    _statement.bindLong(2, formId);
    return RxRoom.createFlowable(__db, false, new String[]{"card", "proxy_component"}, new Callable<List<CardModel>>() {
      @Override
      public List<CardModel> call() throws Exception {
        return __cardsByIdQuery(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
