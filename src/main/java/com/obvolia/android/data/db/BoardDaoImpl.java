/*
 * Reads and writes boards, their columns and the cards placed on them through a Room RoomDatabase.
 * Writes bind model fields into insert-or-replace or delete statements, and each call runs in its
 * own transaction. Relation reads scan the parent cursor once to collect keys, rewind it, let a
 * private __fetchRelationship helper fill those keys with one IN query, then scan again to attach
 * the results. Helpers call deeper helpers the same way, so one column read reaches cards, tasks,
 * users, profiles and organizations. Observable reads name the tables they depend on, so Room
 * re-runs them when those tables change.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.RxRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvolia.android.models.db.AttachmentModel;
import com.obvolia.android.models.db.BoardColumnModel;
import com.obvolia.android.models.db.BoardModel;
import com.obvolia.android.models.db.BoardTaskModel;
import com.obvolia.android.models.db.CardModel;
import com.obvolia.android.models.db.CardRepeatModel;
import com.obvolia.android.models.db.CardRepeatType;
import com.obvolia.android.models.db.CheckOption;
import com.obvolia.android.models.db.DepartmentModel;
import com.obvolia.android.models.db.GroupModel;
import com.obvolia.android.models.db.JobModel;
import com.obvolia.android.models.db.MetaInfo;
import com.obvolia.android.models.db.OrganizationModel;
import com.obvolia.android.models.db.OrganizationStatus;
import com.obvolia.android.models.db.ProxyComponent;
import com.obvolia.android.models.db.SubtaskModel;
import com.obvolia.android.models.db.SubtaskStatus;
import com.obvolia.android.models.db.TaskModel;
import com.obvolia.android.models.db.TaskStatus;
import com.obvolia.android.models.db.UnreadCount;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.db.UserOrganization;
import com.obvolia.android.models.db.VoteOption;
import com.obvolia.android.models.domain.BoardColumnWithRelations;
import com.obvolia.android.models.domain.BoardTaskWithKanbanRelations;
import com.obvolia.android.models.domain.BoardTaskWithRelations;
import com.obvolia.android.models.domain.BoardWithGroup;
import com.obvolia.android.models.domain.CardWithRelations;
import com.obvolia.android.models.domain.FullProfile;
import com.obvolia.android.models.domain.SubtaskWithRelations;
import com.obvolia.android.models.domain.TaskWithRelations;
import com.obvolia.android.models.domain.UserWithOverrides;
import com.obvolia.android.models.server.FileAttachmentServer;
import com.obvolia.android.models.server.Overrides;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import kotlinx.coroutines.flow.Flow;

public final class BoardDaoImpl implements BoardDao {
    /**
     * Shared by every method: all transactions begin and end on it, and the constructor binds the
     * adapters and shared statements below to it.
     */
    private final RoomDatabase __db;
    /**
     * Binds a BoardModel into the board insert and reuses one compiled statement for both single
     * and list inserts.
     */
    private final EntityInsertionAdapter<BoardModel> __insertionAdapterOfBoardModel;
    private final EntityInsertionAdapter<BoardColumnModel> __insertionAdapterOfBoardColumnModel;
    private final EntityInsertionAdapter<BoardTaskModel> __insertionAdapterOfBoardTaskModel;
    /**
     * Pooled delete of one card's board task. Callers acquire it, bind, execute, and release it in
     * a finally block so the next caller can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBoardTask;
    private final SharedSQLiteStatement __preparedStmtOfDeleteBoardColumn;
    /**
     * These converters turn stored ordinals and serialized text back into model values inside the
     * relation helpers. Each is created once per DAO instance and is used only while reading.
     */
    private final GroupPolicyConverter __groupPolicyConverter = new GroupPolicyConverter();
    private final GroupStructureConverter __groupStructureConverter = new GroupStructureConverter();
    private final GroupTagConverter __groupTagConverter = new GroupTagConverter();
    private final LinksConverter __linksConverter = new LinksConverter();
    private final MetaInfoAlternativeConverter __metaInfoAlternativeConverter = new MetaInfoAlternativeConverter();
    private final UserStatusConverter __userStatusConverter = new UserStatusConverter();
    private final IdsConverter __idsConverter = new IdsConverter();
    private final UserActivityActionConverter __userActivityActionConverter = new UserActivityActionConverter();
    private final OrganizationStatusConverter __organizationStatusConverter = new OrganizationStatusConverter();
    private final TaskStatusConverter __taskStatusConverter = new TaskStatusConverter();
    private final MetaInfoConverter __metaInfoConverter = new MetaInfoConverter();
    private final MetaInfoVoiceConverter __metaInfoVoiceConverter = new MetaInfoVoiceConverter();
    private final SubtaskStatusConverter __subtaskStatusConverter = new SubtaskStatusConverter();
    private final ComponentDraftConverter __componentDraftConverter = new ComponentDraftConverter();

    /**
     * Wires the three insert adapters and two shared delete statements to the given database; no
     * SQL runs until a method is called.
     */
    public BoardDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBoardModel = new EntityInsertionAdapter<BoardModel>(__db) {
            @Override
            protected String createQuery() {
                // With OR REPLACE, a row that conflicts on a unique key is deleted and the new one
                // is inserted, so saving a board whose id already exists overwrites it instead of
                // failing.
                return "INSERT OR REPLACE INTO `board` (`id`,`orgId`,`title`,`groupId`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BoardModel entity) {
                // Parameter indices are 1-based and follow the column order in createQuery: id is
                // 1, orgId 2, title 3 and groupId 4.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getOrgId());
                // Only title can be null here. The ids come from primitive getters, so they are
                // always bound as numbers.
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                statement.bindLong(4, entity.getGroupId());
            }
        };
        this.__insertionAdapterOfBoardColumnModel = new EntityInsertionAdapter<BoardColumnModel>(__db) {
            @Override
            protected String createQuery() {
                // Uses the same replace rule as boards: saving a column whose id already exists
                // replaces the stored row, including its pos and default flag.
                return "INSERT OR REPLACE INTO `board_column` (`id`,`boardId`,`title`,`pos`,`isDefault`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BoardColumnModel entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getBoardId());
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                // pos is bound as a double, but readers in this class read it back with getFloat,
                // so column positions keep only float precision.
                statement.bindDouble(4, entity.getPos());
                // SQLite has no boolean type, so the flag is stored as 1 or 0; readers turn it
                // back with getInt(...) != 0, where any non-zero value reads as true.
                statement.bindLong(5, entity.isDefault() ? 1L : 0L);
            }
        };
        this.__insertionAdapterOfBoardTaskModel = new EntityInsertionAdapter<BoardTaskModel>(__db) {
            @Override
            protected String createQuery() {
                // Under the replace rule, inserting a board_task row that matches an existing one
                // on a unique key overwrites it instead of adding a second row.
                return "INSERT OR REPLACE INTO `board_task` (`cardId`,`boardId`,`columnId`,`pos`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BoardTaskModel entity) {
                statement.bindLong(1, entity.getCardId());
                statement.bindLong(2, entity.getBoardId());
                statement.bindLong(3, entity.getColumnId());
                // pos comes from a double, and the board task readers use getDouble, so task order
                // keeps full double precision, unlike column order.
                statement.bindDouble(4, entity.getPos());
            }
        };
        this.__preparedStmtOfDeleteBoardTask = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every board_task row of one card. deleteBoardTask runs it through
                // acquire and release.
                return "DELETE FROM board_task WHERE cardId = ?";
            }
        };
        this.__preparedStmtOfDeleteBoardColumn = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes one board_column row by id. This statement deletes from board_column
                // only.
                return "DELETE FROM board_column WHERE id = ?";
            }
        };
    }

    /**
     * Inserts or replaces one board and returns the row id that SQLite reports for the insert.
     * assertNotSuspendingTransaction throws if the calling thread is inside a coroutine-based Room
     * transaction, where this blocking call is not allowed.
     */
    @Override
    public long insertBoard(final BoardModel newBoard) {
        this.__db.assertNotSuspendingTransaction();
        // The steps run in this order: begin, write, mark successful, and end in finally.
        // endTransaction commits only if setTransactionSuccessful ran, so an insert that throws
        // leaves the database unchanged.
        this.__db.beginTransaction();
        try {
            long id = this.__insertionAdapterOfBoardModel.insertAndReturnId(newBoard);
            this.__db.setTransactionSuccessful();
            return id;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Writes all columns in one transaction, so either every row is stored or, on any failure,
     * none is. The list is raw: each element must be a BoardColumnModel, or binding fails with
     * ClassCastException. Returned ids follow input order, and an empty list yields an empty id
     * list.
     */
    @Override
    public List<Long> insertBoardColumns(final List boardColumns) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            List<Long> __result = this.__insertionAdapterOfBoardColumnModel.insertAndReturnIdsList(boardColumns);
            this.__db.setTransactionSuccessful();
            return __result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Single-column form of insertBoardColumns. It has the same replace rule and transaction, and
     * returns the new row id.
     */
    @Override
    public long insertBoardColumn(final BoardColumnModel boardColumn) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long id = this.__insertionAdapterOfBoardColumnModel.insertAndReturnId(boardColumn);
            this.__db.setTransactionSuccessful();
            return id;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Writes every board task in one transaction and returns their row ids in input order. A
     * failure on any element rolls back the whole batch.
     */
    public List<Long> insertBoardTasks(final List<BoardTaskModel> boardTasks) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            List<Long> __result = this.__insertionAdapterOfBoardTaskModel.insertAndReturnIdsList(boardTasks);
            this.__db.setTransactionSuccessful();
            return __result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Batch form of insertBoard: one transaction covers all boards, and the ids come back in the
     * order of the input list.
     */
    public List<Long> insertBoards(final List<BoardModel> boards) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            List<Long> __result = this.__insertionAdapterOfBoardModel.insertAndReturnIdsList(boards);
            this.__db.setTransactionSuccessful();
            return __result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts or replaces one board task in its own transaction and returns the row id.
     */
    @Override
    public long insertBoardTask(final BoardTaskModel boardTask) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long id = this.__insertionAdapterOfBoardTaskModel.insertAndReturnId(boardTask);
            this.__db.setTransactionSuccessful();
            return id;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes all board tasks whose card is in the list with one statement that has exactly as
     * many placeholders as the list has ids; for three ids the SQL ends in cardId IN (?,?,?). The
     * statement is compiled fresh on each call because its text depends on the list size, and it
     * is bound before the transaction starts.
     */
    public void deleteBoardTasks(final List<Long> cardIds) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM board_task WHERE cardId IN (");
        StringUtil.appendPlaceholders(_stringBuilder, cardIds.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : cardIds) {
            // A null id is bound as SQL NULL. NULL equals nothing in an IN test, so that entry
            // deletes no row.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes one card's board task through the pooled statement. The inner finally ends the
     * transaction first; the outer finally then returns the statement to its pool, even when the
     * delete throws.
     */
    public void deleteBoardTask(final long cardId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBoardTask.acquire();
        _stmt.bindLong(1, cardId);
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteBoardTask.release(_stmt);
        }
    }

    /**
     * Follows the same acquire, transaction and release order as deleteBoardTask. board_task rows
     * still naming this column id are not returned by observeBoardById afterwards, because it
     * fetches tasks only for column ids that exist.
     */
    @Override
    public void deleteBoardColumn(final long columnId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBoardColumn.acquire();
        _stmt.bindLong(1, columnId);
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteBoardColumn.release(_stmt);
        }
    }

    /**
     * Emits one board's columns in ascending pos order, each with its board tasks, and for each
     * task the card with its relations and the card's TaskModel. With inTransaction set and an
     * explicit transaction inside call, every nested query reads the same consistent state.
     */
    @Override
    public Flowable<List<BoardColumnWithRelations>> observeBoardById(final long boardId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM board_column WHERE boardId = ? ORDER BY pos ASC", 1);
        _statement.bindLong(1, boardId);
        // Room re-runs call when any table in this list changes. The list covers every table the
        // nested helpers read, so an edit such as a new vote option or a changed user also
        // refreshes the columns.
        return RxRoom.createFlowable(this.__db, true, new String[]{"users", "vote_option", "check_option", "board", "board_column", "board_task", "organizations", "jobs", "departments", "user_organization", "task", "attachments", "proxy_component", "subtask", "card_repeat", "card"}, new Callable<List<BoardColumnWithRelations>>() {
            @Override
            public List<BoardColumnWithRelations> call() {
                BoardDaoImpl.this.__db.beginTransaction();
                try {
                    // The true flag asks DBUtil to copy the rows into memory when the cursor's
                    // window cannot hold them all; this cursor is walked twice, with nested
                    // queries in between.
                    Cursor _cursor = DBUtil.query(BoardDaoImpl.this.__db, _statement, true, null);
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
                        int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
                        int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
                        // First pass: every column id gets an empty list before any task is
                        // fetched. A column with no tasks therefore ends up with an empty list,
                        // not null, and a repeated id keeps one shared list.
                        LongSparseArray<ArrayList<BoardTaskWithRelations>> _collectionBoardTasks = new LongSparseArray<>();
                        while (_cursor.moveToNext()) {
                            long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            if (!_collectionBoardTasks.containsKey(_tmpKey)) {
                                _collectionBoardTasks.put(_tmpKey, new ArrayList<>());
                            }
                        }
                        // Rewinds to before the first row so the build loop's moveToNext starts
                        // again at row one. Without it, the second loop would see no rows.
                        _cursor.moveToPosition(-1);
                        // One board_task query covers all the collected column ids, and through
                        // deeper helpers it also loads each task's card and task data. It must
                        // finish before the build loop reads _collectionBoardTasks.
                        __fetchRelationshipBoardTaskWithRelations(_collectionBoardTasks);
                        List<BoardColumnWithRelations> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            long _tmpId = _cursor.getLong(_cursorIndexOfId);
                            long _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
                            String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                            float _tmpPos = _cursor.getFloat(_cursorIndexOfPos);
                            boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                            BoardColumnModel _tmpColumn = new BoardColumnModel(_tmpId, _tmpBoardId, _tmpTitle, _tmpPos, _tmpIsDefault);
                            // Gets the list filled for this column id. It is the same instance put
                            // there in the first pass, so it is never null here.
                            ArrayList<BoardTaskWithRelations> _tmpBoardTasks = _collectionBoardTasks.get(_cursor.getLong(_cursorIndexOfId));
                            _result.add(new BoardColumnWithRelations(_tmpColumn, _tmpBoardTasks));
                        }
                        // The transaction is marked successful only after every row is built. If
                        // mapping throws, the outer finally still ends the transaction.
                        BoardDaoImpl.this.__db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    BoardDaoImpl.this.__db.endTransaction();
                }
            }

            // RoomSQLiteQuery objects come from a shared pool. The Flowable may run call many
            // times, so the bound statement is returned to the pool only when this Callable is
            // garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits, as a coroutine Flow, the boards of an organization whose group is not deleted, has a
     * tag ordinal in tags, and has a group_members row for the user with the given status. Results
     * are sorted by title, and each board is paired with its group.
     */
    @Override
    public Flow<List<BoardWithGroup>> observeBoardsByOrgIdREFACH(final long orgId, long userId, List tags, int status) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("            SELECT b.* FROM board AS b");
        _stringBuilder.append("\n");
        _stringBuilder.append("            INNER JOIN groups as g ON b.groupId = g.id");
        _stringBuilder.append("\n");
        _stringBuilder.append("            INNER JOIN group_members as gm on g.id = gm.groupId");
        _stringBuilder.append("\n");
        _stringBuilder.append("            WHERE b.orgId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ");
        _stringBuilder.append("\n");
        _stringBuilder.append("            AND g.deleted = 0 AND g.tag in (");
        // The placeholder count follows tags, so the SQL text changes with the list length. An
        // empty tags list produces an IN clause with no placeholders.
        int _inputSize = tags.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("            AND gm.userId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND gm.status = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("            ORDER BY title ASC");
        _stringBuilder.append("\n");
        _stringBuilder.append("            ");
        String _sql = _stringBuilder.toString();
        // Parameters are laid out as orgId at 1, tags at 2 to n+1, userId at n+2 and status at
        // n+3. For tags [3, 5], n is 2 and _argCount is 5, so userId lands at 4 and status at 5.
        int _argCount = _inputSize + 3;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        _statement.bindLong(1, orgId);
        int _argIndex = 2;
        // tags arrives raw and its elements are read as Integer. A null element binds NULL and
        // matches no tag.
        for (Integer _item : (List<Integer>) tags) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        _statement.bindLong(_inputSize + 2, userId);
        _statement.bindLong(_argCount, status);
        // inTransaction is false and call opens no transaction, so the board query and the group
        // fetch run as separate reads. The Flow re-runs when groups, board or group_members
        // change.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"groups", "board", "group_members"}, new Callable<List<BoardWithGroup>>() {
            @Override
            public List<BoardWithGroup> call() {
                Cursor _cursor = DBUtil.query(BoardDaoImpl.this.__db, _statement, true, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                    // Group ids are collected with null placeholders. Boards that share a group
                    // put the same key, so each group is fetched once.
                    LongSparseArray<GroupModel> _collectionGroup = new LongSparseArray<>();
                    while (_cursor.moveToNext()) {
                        _collectionGroup.put(_cursor.getLong(_cursorIndexOfGroupId), null);
                    }
                    _cursor.moveToPosition(-1);
                    // Replaces each placeholder with the matching GroupModel. A group id with no
                    // groups row keeps null, and that board is then paired with a null group.
                    __fetchRelationshipGroups(_collectionGroup);
                    List<BoardWithGroup> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        long _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        long _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                        BoardModel _tmpBoard = new BoardModel(_tmpId, _tmpOrgId, _tmpTitle, _tmpGroupId);
                        GroupModel _tmpGroup = _collectionGroup.get(_cursor.getLong(_cursorIndexOfGroupId));
                        _result.add(new BoardWithGroup(_tmpBoard, _tmpGroup));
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

    /**
     * Runs the same query and binding as observeBoardsByOrgIdREFACH but without ORDER BY, so row
     * order is whatever SQLite yields. It emits through an RxJava Flowable whose call wraps both
     * reads in one transaction.
     */
    @Override
    public Flowable<List<BoardWithGroup>> observeBoardsByOrgId(final long orgId, long userId, List tags, int status) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("            SELECT b.* FROM board AS b");
        _stringBuilder.append("\n");
        _stringBuilder.append("            INNER JOIN groups as g ON b.groupId = g.id");
        _stringBuilder.append("\n");
        _stringBuilder.append("            INNER JOIN group_members as gm on g.id = gm.groupId");
        _stringBuilder.append("\n");
        _stringBuilder.append("            WHERE b.orgId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ");
        _stringBuilder.append("\n");
        _stringBuilder.append("            AND g.deleted = 0 AND g.tag in (");
        int _inputSize = tags.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("            AND gm.userId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND gm.status = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("            ");
        String _sql = _stringBuilder.toString();
        // Same parameter layout as the Flow variant: orgId, then the tags, then userId at n+2 and
        // status at n+3, which equals _argCount.
        int _argCount = _inputSize + 3;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        _statement.bindLong(1, orgId);
        int _argIndex = 2;
        for (Integer _item : (List<Integer>) tags) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        _statement.bindLong(_inputSize + 2, userId);
        _statement.bindLong(_argCount, status);
        return RxRoom.createFlowable(this.__db, true, new String[]{"groups", "board", "group_members"}, new Callable<List<BoardWithGroup>>() {
            @Override
            public List<BoardWithGroup> call() {
                // The board rows and their groups are read inside one transaction, so a write
                // cannot land between the two queries as it can in the Flow variant.
                BoardDaoImpl.this.__db.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(BoardDaoImpl.this.__db, _statement, true, null);
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                        int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                        LongSparseArray<GroupModel> _collectionGroup = new LongSparseArray<>();
                        while (_cursor.moveToNext()) {
                            _collectionGroup.put(_cursor.getLong(_cursorIndexOfGroupId), null);
                        }
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipGroups(_collectionGroup);
                        List<BoardWithGroup> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            long _tmpId = _cursor.getLong(_cursorIndexOfId);
                            long _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                            String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                            long _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                            BoardModel _tmpBoard = new BoardModel(_tmpId, _tmpOrgId, _tmpTitle, _tmpGroupId);
                            GroupModel _tmpGroup = _collectionGroup.get(_cursor.getLong(_cursorIndexOfGroupId));
                            _result.add(new BoardWithGroup(_tmpBoard, _tmpGroup));
                        }
                        BoardDaoImpl.this.__db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    BoardDaoImpl.this.__db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the board with the given id each time the board table changes; call returns null when
     * no row has that id. It runs a single query with no relations, so no transaction is opened.
     */
    public Flowable<BoardModel> observeBoard(final long boardId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM board WHERE id = ?", 1);
        _statement.bindLong(1, boardId);
        return RxRoom.createFlowable(this.__db, false, new String[]{"board"}, new Callable<BoardModel>() {
            @Override
            public BoardModel call() {
                BoardModel _result = null;
                // The false flag skips the in-memory copy that relation reads request, since this
                // cursor is read in a single pass with no nested queries.
                Cursor _cursor = DBUtil.query(BoardDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                    // moveToFirst returns false on an empty result, which leaves _result null.
                    // Only the first row is mapped.
                    if (_cursor.moveToFirst()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        long _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        long _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                        _result = new BoardModel(_tmpId, _tmpOrgId, _tmpTitle, _tmpGroupId);
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking lookup of one board; returns null when no board has the id. No observer keeps the
     * pooled statement, so it is released in the same finally as the cursor.
     */
    @Override
    public BoardModel getBoardById(final long boardId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM board WHERE id = ?", 1);
        _statement.bindLong(1, boardId);
        this.__db.assertNotSuspendingTransaction();
        BoardModel _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            if (_cursor.moveToFirst()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                long _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                long _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                _result = new BoardModel(_tmpId, _tmpOrgId, _tmpTitle, _tmpGroupId);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    /**
     * Returns the id of one board of the organization. LIMIT 1 without ORDER BY picks whichever
     * matching row SQLite reads first. createSingle gets no table list, so the Single never
     * re-emits on changes; each subscription re-runs call with the same bound statement, which is
     * released in finalize.
     */
    public Single<Long> getBoardIdByOrgId(final long orgId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM board WHERE orgId = ? LIMIT 1", 1);
        _statement.bindLong(1, orgId);
        return RxRoom.createSingle(new Callable<Long>() {
            @Override
            public Long call() {
                Long _result = null;
                Cursor _cursor = DBUtil.query(BoardDaoImpl.this.__db, _statement, false, null);
                try {
                    // A missing row and a NULL id both leave _result null, which becomes
                    // EmptyResultSetException. Subscribers therefore get an error, since a Single
                    // cannot carry a null value.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getLong(0);
                    }
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking read of the ids of a board's columns, in no set order; an unknown board gives an
     * empty list. A NULL id would be kept as a null entry rather than skipped.
     */
    @Override
    public List<Long> getColumnsByBoardId(long boardId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM board_column WHERE boardId = ?", 1);
        _statement.bindLong(1, boardId);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            List<Long> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Long _item = _cursor.isNull(0) ? null : Long.valueOf(_cursor.getLong(0));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds the column a card sits in on the board of a group through three nested scalar
     * subqueries: the board by groupId, then the board_task row for that board and card, then that
     * column. A subquery matching several rows uses the first row SQLite returns, and one matching
     * none yields NULL, so the method returns null. Example: group 7 owns board 12, and card 40
     * sits in column 3 of board 12, so column 3 is returned.
     */
    @Override
    public BoardColumnModel getBoardColumn(long groupId, long cardId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * FROM board_column \n                WHERE board_column.id = (\n                    SELECT board_task.columnId FROM board_task \n                    WHERE boardId = (\n                        SELECT board.id FROM board WHERE groupId = ?\n                    ) \n                    AND board_task.cardId = ?\n            )\n        ", 2);
        _statement.bindLong(1, groupId);
        _statement.bindLong(2, cardId);
        this.__db.assertNotSuspendingTransaction();
        BoardColumnModel boardColumn = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
            int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
            if (_cursor.moveToFirst()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                long _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                float _tmpPos = _cursor.getFloat(_cursorIndexOfPos);
                boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                boardColumn = new BoardColumnModel(_tmpId, _tmpBoardId, _tmpTitle, _tmpPos, _tmpIsDefault);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return boardColumn;
    }

    /**
     * Fills each list in _map, keyed by the text of a card's attachments column, with the
     * attachments rows whose serverId equals that key. Lists are filled in place, so the caller's
     * map sees the results without a return value.
     */
    private void __fetchRelationshipAttachments(final ArrayMap<String, ArrayList<AttachmentModel>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Above 999 keys, which is the default host parameter limit of older SQLite builds,
        // RelationUtil splits the map into chunks of at most 999 and runs this method once per
        // chunk. The true flag marks the values as lists that the chunks share with the full map.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, true, map -> {
                __fetchRelationshipAttachments(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `localId`,`serverId`,`url`,`meta`,`metaVoice`,`localPath`,`methodType`,`created` FROM `attachments` WHERE `serverId` IN (");
        int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // The + 0 means no parameters are bound besides the keys; with 3 keys, _argCount is 3.
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "serverId");
            // If the result has no serverId column, the lists stay as the caller left them, which
            // is empty for every key.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                // Rows with a NULL serverId cannot match a key and are skipped. Every matching row
                // is appended, so a key shared by several attachments gets all of them.
                String _tmpKey = _cursor.isNull(_itemKeyIndex) ? null : _cursor.getString(_itemKeyIndex);
                if (_tmpKey != null) {
                    ArrayList<AttachmentModel> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        AttachmentModel _item = new AttachmentModel();
                        // Columns are read by position in the order of the SELECT list, from
                        // localId at 0 to created at 7.
                        _item.setLocalId(_cursor.getLong(0));
                        _item.setServerId(_cursor.getLong(1));
                        _item.setUrl(_cursor.isNull(2) ? null : _cursor.getString(2));
                        String _tmpMeta = _cursor.isNull(3) ? null : _cursor.getString(3);
                        // meta and metaVoice hold serialized text that the converters turn into
                        // objects. A NULL column passes null to the converter.
                        _item.setMeta(this.__metaInfoConverter.fromJson(_tmpMeta));
                        String _tmpMetaVoice = _cursor.isNull(4) ? null : _cursor.getString(4);
                        _item.setMetaVoice(this.__metaInfoVoiceConverter.fromJson(_tmpMetaVoice));
                        _item.setLocalPath(_cursor.isNull(5) ? null : _cursor.getString(5));
                        _item.setMethodType(_cursor.isNull(6) ? null : _cursor.getString(6));
                        _item.setCreated(_cursor.getLong(7));
                        _tmpRelation.add(_item);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces each null placeholder in _map with the board whose id is the key. Keys with no
     * board row stay null.
     */
    private void __fetchRelationshipBoard(final LongSparseArray<BoardModel> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // For maps of single values, the chunked call passes false, marking each value as one
            // entity filled per key rather than a shared list.
            RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> {
                __fetchRelationshipBoard(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`orgId`,`title`,`groupId` FROM `board` WHERE `id` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // LongSparseArray keeps its keys sorted, so keyAt walks them in ascending order and
        // parameter 1 gets the smallest id.
        for (int i = 0; i < _map.size(); i++) {
            long _tmp = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // containsKey skips rows for keys that were not requested. A matched key's
                // placeholder is overwritten with the built model.
                if (_map.containsKey(_tmpKey)) {
                    long _tmpId = _cursor.getLong(0);
                    long _tmpOrgId = _cursor.getLong(1);
                    String _tmpTitle = _cursor.isNull(2) ? null : _cursor.getString(2);
                    long _tmpGroupId = _cursor.getLong(3);
                    _map.put(_tmpKey, new BoardModel(_tmpId, _tmpOrgId, _tmpTitle, _tmpGroupId));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends to each board id's list every column row of that board, in the order SQLite returns
     * them, since this query has no ORDER BY.
     */
    private void __fetchRelationshipBoardColumn(final LongSparseArray<ArrayList<BoardColumnModel>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, map -> {
                __fetchRelationshipBoardColumn(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`boardId`,`title`,`pos`,`isDefault` FROM `board_column` WHERE `boardId` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _tmp = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "boardId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                ArrayList<BoardColumnModel> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    long _tmpId = _cursor.getLong(0);
                    long _tmpBoardId = _cursor.getLong(1);
                    String _tmpTitle = _cursor.isNull(2) ? null : _cursor.getString(2);
                    float _tmpPos = _cursor.getFloat(3);
                    boolean _tmpIsDefault = _cursor.getInt(4) != 0;
                    BoardColumnModel _item = new BoardColumnModel(_tmpId, _tmpBoardId, _tmpTitle, _tmpPos, _tmpIsDefault);
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces each card id placeholder with the card's board task, its board and all columns of
     * that board. Board and columns are loaded in a second level of fetches that run between two
     * passes over this cursor.
     */
    private void __fetchRelationshipBoardTaskWithKanbanRelations(final LongSparseArray<BoardTaskWithKanbanRelations> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> {
                __fetchRelationshipBoardTaskWithKanbanRelations(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `cardId`,`boardId`,`columnId`,`pos` FROM `board_task` WHERE `cardId` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _tmp = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        // The copy flag is set because this cursor is read twice, with the board and column
        // fetches in between.
        Cursor _cursor = DBUtil.query(this.__db, _stmt, true, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "cardId");
            if (_itemKeyIndex == -1) {
                return;
            }
            LongSparseArray<BoardModel> _collectionBoard = new LongSparseArray<>();
            LongSparseArray<ArrayList<BoardColumnModel>> _collectionBoardColumn = new LongSparseArray<>();
            while (_cursor.moveToNext()) {
                // Column 1 is boardId. It keys both the single board and the column list, so tasks
                // on the same board share one BoardModel and one column list.
                _collectionBoard.put(_cursor.getLong(1), null);
                long _tmpKey = _cursor.getLong(1);
                if (!_collectionBoardColumn.containsKey(_tmpKey)) {
                    _collectionBoardColumn.put(_tmpKey, new ArrayList<>());
                }
            }
            // The cursor is rewound after collecting board ids. Both nested fetches must finish
            // before the build pass reads their results.
            _cursor.moveToPosition(-1);
            __fetchRelationshipBoard(_collectionBoard);
            __fetchRelationshipBoardColumn(_collectionBoardColumn);
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // If a card has more than one board_task row, each is built in turn, and the last
                // one read is what stays in _map.
                if (_map.containsKey(_tmpKey)) {
                    long _tmpCardId = _cursor.getLong(0);
                    long _tmpBoardId = _cursor.getLong(1);
                    // The BoardTaskModel keeps its own columnId, while the attached column list
                    // holds every column of the board, not only this one.
                    long _tmpColumnId = _cursor.getLong(2);
                    double _tmpPos = _cursor.getDouble(3);
                    BoardTaskModel _tmpBoardTask = new BoardTaskModel(_tmpCardId, _tmpBoardId, _tmpColumnId, _tmpPos);
                    BoardModel _tmpBoard = _collectionBoard.get(_cursor.getLong(1));
                    ArrayList<BoardColumnModel> _tmpColumns = _collectionBoardColumn.get(_cursor.getLong(1));
                    _map.put(_tmpKey, new BoardTaskWithKanbanRelations(_tmpBoardTask, _tmpBoard, _tmpColumns));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends to each column id's list one BoardTaskWithRelations per board_task row in that
     * column, carrying the card with its relations and the card's TaskModel. Both lookups are
     * keyed by card id, column 0.
     */
    private void __fetchRelationshipBoardTaskWithRelations(final LongSparseArray<ArrayList<BoardTaskWithRelations>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, map -> {
                __fetchRelationshipBoardTaskWithRelations(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `cardId`,`boardId`,`columnId`,`pos` FROM `board_task` WHERE `columnId` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _tmp = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, true, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "columnId");
            if (_itemKeyIndex == -1) {
                return;
            }
            LongSparseArray<CardWithRelations> _collectionCard = new LongSparseArray<>();
            LongSparseArray<TaskModel> _collectionTask = new LongSparseArray<>();
            while (_cursor.moveToNext()) {
                // Cards and tasks are both keyed by card id. A card id seen in several rows is
                // fetched once, because put keeps a single key.
                _collectionCard.put(_cursor.getLong(0), null);
                _collectionTask.put(_cursor.getLong(0), null);
            }
            _cursor.moveToPosition(-1);
            // The two fetches read the card and task tables independently of each other, but both
            // must finish before the build pass reads them.
            __fetchRelationshipCardWithRelations(_collectionCard);
            __fetchRelationshipTask(_collectionTask);
            while (_cursor.moveToNext()) {
                ArrayList<BoardTaskWithRelations> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    long _tmpCardId = _cursor.getLong(0);
                    long _tmpBoardId = _cursor.getLong(1);
                    long _tmpColumnId = _cursor.getLong(2);
                    double _tmpPos = _cursor.getDouble(3);
                    BoardTaskModel _tmpBoardTask = new BoardTaskModel(_tmpCardId, _tmpBoardId, _tmpColumnId, _tmpPos);
                    // A card with no card row or no task row gets null for that part, since its
                    // placeholder is never replaced.
                    CardWithRelations _tmpCard = _collectionCard.get(_cursor.getLong(0));
                    TaskModel _tmpTask = _collectionTask.get(_cursor.getLong(0));
                    BoardTaskWithRelations _item = new BoardTaskWithRelations();
                    _item.setBoardTaskModel(_tmpBoardTask);
                    _item.setCwr(_tmpCard);
                    _item.setTask(_tmpTask);
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Builds, for each card id, a CardWithRelations holding the card row plus its author, vote
     * options, check options, task with relations, attachments, subtasks and repeat rules. Each
     * relation's keys are collected in the first pass and filled by that relation's own helper
     * before the second pass assembles the items.
     */
    private void __fetchRelationshipCardWithRelations(final LongSparseArray<CardWithRelations> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> {
                __fetchRelationshipCardWithRelations(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`previousCardId`,`orgId`,`chatId`,`title`,`description`,`fmtDescription`,`authorId`,`createdAt`,`readAt`,`isLiked`,`likes`,`canUnfollow`,`isFollowed`,`isVisibleToOrg`,`isReadOnly`,`attachments`,`isClosed`,`sortGroup`,`lastUpdate`,`followersCount`,`componentDraft`,`isArchived`,`isUnread` FROM `card` WHERE `id` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _tmp = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, true, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            LongSparseArray<UserModel> _collectionAuthor = new LongSparseArray<>();
            LongSparseArray<ArrayList<VoteOption>> _collectionVoteOptions = new LongSparseArray<>();
            LongSparseArray<ArrayList<CheckOption>> _collectionCheckOptions = new LongSparseArray<>();
            LongSparseArray<TaskWithRelations> _collectionTaskWithRelation = new LongSparseArray<>();
            ArrayMap<String, ArrayList<AttachmentModel>> _collectionAttachments = new ArrayMap<>();
            LongSparseArray<ArrayList<SubtaskWithRelations>> _collectionSubtasks = new LongSparseArray<>();
            LongSparseArray<ArrayList<CardRepeatModel>> _collectionRepeats = new LongSparseArray<>();
            while (_cursor.moveToNext()) {
                // Column 7 is authorId. Authors are single values, so the key is placed with a
                // null value for __fetchRelationshipUsers to fill.
                _collectionAuthor.put(_cursor.getLong(7), null);
                long _tmpKey = _cursor.getLong(0);
                // List relations keyed by card id get an empty list up front, so a card with no
                // vote options, check options, subtasks or repeats ends up with an empty list, not
                // null.
                if (!_collectionVoteOptions.containsKey(_tmpKey)) {
                    _collectionVoteOptions.put(_tmpKey, new ArrayList<>());
                }
                long _tmpKey1 = _cursor.getLong(0);
                if (!_collectionCheckOptions.containsKey(_tmpKey1)) {
                    _collectionCheckOptions.put(_tmpKey1, new ArrayList<>());
                }
                _collectionTaskWithRelation.put(_cursor.getLong(0), null);
                // Attachments are keyed by the text of column 16. A NULL value adds no key, and
                // the build pass gives that card a new empty list instead.
                String _tmpAttachmentsKey = _cursor.isNull(16) ? null : _cursor.getString(16);
                if (_tmpAttachmentsKey != null && !_collectionAttachments.containsKey(_tmpAttachmentsKey)) {
                    _collectionAttachments.put(_tmpAttachmentsKey, new ArrayList<>());
                }
                long _tmpKey2 = _cursor.getLong(0);
                if (!_collectionSubtasks.containsKey(_tmpKey2)) {
                    _collectionSubtasks.put(_tmpKey2, new ArrayList<>());
                }
                long _tmpKey3 = _cursor.getLong(0);
                if (!_collectionRepeats.containsKey(_tmpKey3)) {
                    _collectionRepeats.put(_tmpKey3, new ArrayList<>());
                }
            }
            _cursor.moveToPosition(-1);
            // The seven fetches do not depend on each other. Some recurse further, such as task
            // with relations into board tasks and assignee profiles, so one card read can issue
            // many queries.
            __fetchRelationshipUsers(_collectionAuthor);
            __fetchRelationshipVoteOption(_collectionVoteOptions);
            __fetchRelationshipCheckOption(_collectionCheckOptions);
            __fetchRelationshipTaskWithRelations(_collectionTaskWithRelation);
            __fetchRelationshipAttachments(_collectionAttachments);
            __fetchRelationshipSubtaskWithRelations(_collectionSubtasks);
            __fetchRelationshipCardRepeat(_collectionRepeats);
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    // CardModel is filled through setters in SELECT order, from id at 0 to
                    // isUnread at 23.
                    CardModel _tmpCard = new CardModel();
                    _tmpCard.setId(_cursor.getLong(0));
                    _tmpCard.setPreviousCardId(_cursor.getLong(1));
                    _tmpCard.setOrgId(_cursor.getLong(2));
                    _tmpCard.setChatId(_cursor.getLong(3));
                    _tmpCard.setTitle(_cursor.isNull(4) ? null : _cursor.getString(4));
                    _tmpCard.setDescription(_cursor.isNull(5) ? null : _cursor.getString(5));
                    _tmpCard.setFmtDescription(_cursor.isNull(6) ? null : _cursor.getString(6));
                    _tmpCard.setAuthorId(_cursor.getLong(7));
                    _tmpCard.setCreatedAt(_cursor.getLong(8));
                    _tmpCard.setReadAt(_cursor.getLong(9));
                    _tmpCard.setLiked(_cursor.getInt(10) != 0);
                    _tmpCard.setLikes(_cursor.getLong(11));
                    _tmpCard.setCanUnfollow(_cursor.getInt(12) != 0);
                    _tmpCard.setFollowed(_cursor.getInt(13) != 0);
                    _tmpCard.setVisibleToOrg(_cursor.getInt(14) != 0);
                    _tmpCard.setReadOnly(_cursor.getInt(15) != 0);
                    String _tmpAttachments = _cursor.isNull(16) ? null : _cursor.getString(16);
                    // The attachments text is also split into ids on the card itself. This is
                    // separate from the AttachmentModel list looked up by the same raw text.
                    _tmpCard.setAttachments(this.__idsConverter.split(_tmpAttachments));
                    _tmpCard.setClosed(_cursor.getInt(17) != 0);
                    _tmpCard.setSortGroup(_cursor.getLong(18));
                    _tmpCard.setLastUpdate(_cursor.getLong(19));
                    _tmpCard.setFollowersCount(_cursor.getLong(20));
                    String _tmpComponentDraft = _cursor.isNull(21) ? null : _cursor.getString(21);
                    // componentDraft is stored as serialized text and rebuilt by its converter; a
                    // NULL column passes null.
                    _tmpCard.setComponentDraft(this.__componentDraftConverter.fromJson(_tmpComponentDraft));
                    _tmpCard.setArchived(_cursor.getInt(22) != 0);
                    _tmpCard.setUnread(_cursor.getInt(23) != 0);
                    // Every lookup uses this row's own keys: the author by column 7, and the list
                    // relations and task by the card id in column 0.
                    UserModel _tmpAuthor = _collectionAuthor.get(_cursor.getLong(7));
                    ArrayList<VoteOption> _tmpVoteOptions = _collectionVoteOptions.get(_cursor.getLong(0));
                    ArrayList<CheckOption> _tmpCheckOptions = _collectionCheckOptions.get(_cursor.getLong(0));
                    TaskWithRelations _tmpTaskWithRelation = _collectionTaskWithRelation.get(_cursor.getLong(0));
                    String _tmpAttachmentsKey = _cursor.isNull(16) ? null : _cursor.getString(16);
                    // With a NULL attachments column there is no key, so a new empty list is used
                    // rather than null.
                    ArrayList<AttachmentModel> _tmpAttachmentModels = _tmpAttachmentsKey != null ? _collectionAttachments.get(_tmpAttachmentsKey) : new ArrayList<>();
                    ArrayList<SubtaskWithRelations> _tmpSubtasks = _collectionSubtasks.get(_cursor.getLong(0));
                    ArrayList<CardRepeatModel> _tmpRepeats = _collectionRepeats.get(_cursor.getLong(0));
                    CardWithRelations _item = new CardWithRelations();
                    _item.setCard(_tmpCard);
                    _item.setAuthor(_tmpAuthor);
                    _item.setVoteOptions(_tmpVoteOptions);
                    _item.setCheckOptions(_tmpCheckOptions);
                    _item.setTaskWithRelation(_tmpTaskWithRelation);
                    _item.setAttachments(_tmpAttachmentModels);
                    _item.setSubtasks(_tmpSubtasks);
                    _item.setRepeats(_tmpRepeats);
                    _map.put(_tmpKey, _item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends every card_repeat row to its card id's list. ttl, untilDate and baseDate are
     * nullable and kept as boxed nulls, and type is text parsed by parseCardRepeatType.
     */
    private void __fetchRelationshipCardRepeat(final LongSparseArray<ArrayList<CardRepeatModel>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, map -> {
                __fetchRelationshipCardRepeat(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `cardId`,`authorId`,`ttl`,`type`,`untilDate`,`baseDate` FROM `card_repeat` WHERE `cardId` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _tmp = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "cardId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                ArrayList<CardRepeatModel> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    long _tmpCardId = _cursor.getLong(0);
                    long _tmpAuthorId = _cursor.getLong(1);
                    Integer _tmpTtl = _cursor.isNull(2) ? null : Integer.valueOf(_cursor.getInt(2));
                    // An unrecognized type text makes parseCardRepeatType throw
                    // IllegalArgumentException, which aborts this fetch and the whole read that
                    // called it.
                    CardRepeatType _tmpType = parseCardRepeatType(_cursor.getString(3));
                    Long _tmpUntilDate = _cursor.isNull(4) ? null : Long.valueOf(_cursor.getLong(4));
                    Long _tmpBaseDate = _cursor.isNull(5) ? null : Long.valueOf(_cursor.getLong(5));
                    CardRepeatModel _item = new CardRepeatModel(_tmpCardId, _tmpAuthorId, _tmpTtl, _tmpType, _tmpUntilDate, _tmpBaseDate);
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends every check_option row to its card's list, decoding the history text into user
     * activity actions.
     */
    private void __fetchRelationshipCheckOption(final LongSparseArray<ArrayList<CheckOption>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, map -> {
                __fetchRelationshipCheckOption(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`cardId`,`text`,`authorId`,`isChecked`,`history` FROM `check_option` WHERE `cardId` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _tmp = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "cardId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                ArrayList<CheckOption> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    long _tmpId = _cursor.getLong(0);
                    long _tmpCardId = _cursor.getLong(1);
                    String _tmpText = _cursor.isNull(2) ? null : _cursor.getString(2);
                    long _tmpAuthorId = _cursor.getLong(3);
                    boolean _tmpIsChecked = _cursor.getInt(4) != 0;
                    String _tmpHistory = _cursor.isNull(5) ? null : _cursor.getString(5);
                    // The history text is decoded by the converter; a NULL column passes null.
                    List _tmpHistoryList = this.__userActivityActionConverter.toUserActivityActions(_tmpHistory);
                    _tmpRelation.add(new CheckOption(_tmpId, _tmpCardId, _tmpText, _tmpAuthorId, _tmpIsChecked, _tmpHistoryList));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills department placeholders by id with org, title and deleted flag. An id without a row
     * stays null, and the membership built from it then has a null department.
     */
    private void __fetchRelationshipDepartments(final LongSparseArray<DepartmentModel> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> {
                __fetchRelationshipDepartments(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`orgId`,`title`,`isDeleted` FROM `departments` WHERE `id` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _tmp = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    long _tmpId = _cursor.getLong(0);
                    long _tmpOrgId = _cursor.getLong(1);
                    String _tmpTitle = _cursor.isNull(2) ? null : _cursor.getString(2);
                    boolean _tmpIsDeleted = _cursor.getInt(3) != 0;
                    _map.put(_tmpKey, new DepartmentModel(_tmpId, _tmpOrgId, _tmpTitle, _tmpIsDeleted));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces each group id placeholder with a full GroupModel. policy, structure and tag are
     * stored as ordinals and mapped back by their converters, and the avatar is spread over ten
     * embedded columns, 15 to 24.
     */
    private void __fetchRelationshipGroups(final LongSparseArray<GroupModel> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> {
                __fetchRelationshipGroups(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`orgId`,`chatId`,`authorId`,`title`,`description`,`purpose`,`rules`,`policy`,`structure`,`tag`,`created`,`userCount`,`userActiveCount`,`deleted`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives` FROM `groups` WHERE `id` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _tmp = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    long _tmpId = _cursor.getLong(0);
                    long _tmpOrgId = _cursor.getLong(1);
                    long _tmpChatId = _cursor.getLong(2);
                    long _tmpAuthorId = _cursor.getLong(3);
                    String _tmpTitle = _cursor.isNull(4) ? null : _cursor.getString(4);
                    String _tmpDescription = _cursor.isNull(5) ? null : _cursor.getString(5);
                    String _tmpPurpose = _cursor.isNull(6) ? null : _cursor.getString(6);
                    String _tmpRules = _cursor.isNull(7) ? null : _cursor.getString(7);
                    // Each of the three ordinals, policy, structure and tag, is decoded by its own
                    // converter.
                    int _tmpPolicyOrdinal = _cursor.getInt(8);
                    GroupModel.Policy _tmpPolicy = this.__groupPolicyConverter.fromOrdinal(_tmpPolicyOrdinal);
                    int _tmpStructureOrdinal = _cursor.getInt(9);
                    GroupModel.Structure _tmpStructure = this.__groupStructureConverter.fromOrdinal(_tmpStructureOrdinal);
                    int _tmpTagOrdinal = _cursor.getInt(10);
                    GroupModel.Tag _tmpTag = this.__groupTagConverter.fromOrdinal(_tmpTagOrdinal);
                    long _tmpCreated = _cursor.getLong(11);
                    int _tmpUserCount = _cursor.getInt(12);
                    int _tmpUserActiveCount = _cursor.getInt(13);
                    boolean _tmpDeleted = _cursor.getInt(14) != 0;
                    FileAttachmentServer _tmpAvatar;
                    // The avatar is null only when all ten embedded columns are NULL. If any one
                    // is set, the whole FileAttachmentServer is built, and attachmentId and size,
                    // read with getLong, become 0 where they are NULL.
                    if (_cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18)
                            && _cursor.isNull(19) && _cursor.isNull(20) && _cursor.isNull(21) && _cursor.isNull(22)
                            && _cursor.isNull(23) && _cursor.isNull(24)) {
                        _tmpAvatar = null;
                    } else {
                        long _tmpAttachmentId = _cursor.getLong(15);
                        String _tmpUrlsJson = _cursor.isNull(16) ? null : _cursor.getString(16);
                        // urls holds list text that the links converter splits; alternatives is
                        // decoded the same way by its own converter.
                        List _tmpUrls = this.__linksConverter.split(_tmpUrlsJson);
                        String _tmpUrl = _cursor.isNull(17) ? null : _cursor.getString(17);
                        Integer _tmpWidth = _cursor.isNull(18) ? null : Integer.valueOf(_cursor.getInt(18));
                        Integer _tmpHeight = _cursor.isNull(19) ? null : Integer.valueOf(_cursor.getInt(19));
                        String _tmpContentType = _cursor.isNull(20) ? null : _cursor.getString(20);
                        String _tmpFile = _cursor.isNull(21) ? null : _cursor.getString(21);
                        long _tmpSize = _cursor.getLong(22);
                        Integer _tmpDuration = _cursor.isNull(23) ? null : Integer.valueOf(_cursor.getInt(23));
                        String _tmpAlternativesJson = _cursor.isNull(24) ? null : _cursor.getString(24);
                        List _tmpAlternatives = this.__metaInfoAlternativeConverter.toMetaInfo(_tmpAlternativesJson);
                        MetaInfo _tmpMeta = new MetaInfo(_tmpWidth, _tmpHeight, _tmpContentType, _tmpFile, _tmpSize, _tmpDuration, _tmpAlternatives);
                        _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId, _tmpUrls, _tmpUrl, _tmpMeta);
                    }
                    // The built group replaces the null placeholder for this id.
                    _map.put(_tmpKey, new GroupModel(_tmpId, _tmpOrgId, _tmpChatId, _tmpAuthorId, _tmpTitle, _tmpDescription, _tmpPurpose, _tmpRules, _tmpAvatar, _tmpPolicy, _tmpStructure, _tmpTag, _tmpCreated, _tmpUserCount, _tmpUserActiveCount, _tmpDeleted));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills job placeholders by id with org, title and deleted flag. An id with no jobs row stays
     * null.
     */
    private void __fetchRelationshipJobs(final LongSparseArray<JobModel> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> {
                __fetchRelationshipJobs(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`orgId`,`title`,`isDeleted` FROM `jobs` WHERE `id` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _tmp = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    long _tmpId = _cursor.getLong(0);
                    long _tmpOrgId = _cursor.getLong(1);
                    String _tmpTitle = _cursor.isNull(2) ? null : _cursor.getString(2);
                    boolean _tmpIsDeleted = _cursor.getInt(3) != 0;
                    _map.put(_tmpKey, new JobModel(_tmpId, _tmpOrgId, _tmpTitle, _tmpIsDeleted));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Builds each organization from 36 columns: 14 scalar fields, followed by three embedded
     * groups. The avatar is at 14 to 23, the unread counts at 24 and 25, and the welcome picture
     * at 26 to 35.
     */
    private void __fetchRelationshipOrganizations(final LongSparseArray<OrganizationModel> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> {
                __fetchRelationshipOrganizations(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`slug`,`title`,`description`,`domain`,`isDeleted`,`lastEventDate`,`creatorId`,`status`,`legalText`,`welcomeText`,`applyByLink`,`withModeration`,`generalChatId`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives`,`group`,`question`,`welcome_picture_attachmentId`,`welcome_picture_urls`,`welcome_picture_url`,`welcome_picture_width`,`welcome_picture_height`,`welcome_picture_contentType`,`welcome_picture_file`,`welcome_picture_size`,`welcome_picture_duration`,`welcome_picture_alternatives` FROM `organizations` WHERE `id` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _tmp = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    FileAttachmentServer _tmpAvatar;
                    // Each embedded picture is null only when all of its columns are NULL, the
                    // same rule as the group avatar.
                    if (_cursor.isNull(14) && _cursor.isNull(15) && _cursor.isNull(16) && _cursor.isNull(17)
                            && _cursor.isNull(18) && _cursor.isNull(19) && _cursor.isNull(20) && _cursor.isNull(21)
                            && _cursor.isNull(22) && _cursor.isNull(23)) {
                        _tmpAvatar = null;
                    } else {
                        long _tmpAttachmentId = _cursor.getLong(14);
                        String _tmpUrlsJson = _cursor.isNull(15) ? null : _cursor.getString(15);
                        List _tmpUrls = this.__linksConverter.split(_tmpUrlsJson);
                        String _tmpUrl = _cursor.isNull(16) ? null : _cursor.getString(16);
                        Integer _tmpWidth = _cursor.isNull(17) ? null : Integer.valueOf(_cursor.getInt(17));
                        Integer _tmpHeight = _cursor.isNull(18) ? null : Integer.valueOf(_cursor.getInt(18));
                        String _tmpContentType = _cursor.isNull(19) ? null : _cursor.getString(19);
                        String _tmpFile = _cursor.isNull(20) ? null : _cursor.getString(20);
                        long _tmpSize = _cursor.getLong(21);
                        Integer _tmpDuration = _cursor.isNull(22) ? null : Integer.valueOf(_cursor.getInt(22));
                        String _tmpAlternativesJson = _cursor.isNull(23) ? null : _cursor.getString(23);
                        List _tmpAlternatives = this.__metaInfoAlternativeConverter.toMetaInfo(_tmpAlternativesJson);
                        MetaInfo _tmpMeta = new MetaInfo(_tmpWidth, _tmpHeight, _tmpContentType, _tmpFile, _tmpSize, _tmpDuration, _tmpAlternatives);
                        _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId, _tmpUrls, _tmpUrl, _tmpMeta);
                    }
                    UnreadCount _tmpUnreadCount;
                    // Unread counts exist if either column is set, and the NULL one then reads as
                    // 0 through getInt. For example, group 4 with question NULL gives
                    // UnreadCount(4, 0).
                    if (_cursor.isNull(24) && _cursor.isNull(25)) {
                        _tmpUnreadCount = null;
                    } else {
                        int _tmpGroup = _cursor.getInt(24);
                        int _tmpQuestion = _cursor.getInt(25);
                        _tmpUnreadCount = new UnreadCount(_tmpGroup, _tmpQuestion);
                    }
                    FileAttachmentServer _tmpWelcomePicture;
                    if (_cursor.isNull(26) && _cursor.isNull(27) && _cursor.isNull(28) && _cursor.isNull(29)
                            && _cursor.isNull(30) && _cursor.isNull(31) && _cursor.isNull(32) && _cursor.isNull(33)
                            && _cursor.isNull(34) && _cursor.isNull(35)) {
                        _tmpWelcomePicture = null;
                    } else {
                        long _tmpAttachmentId = _cursor.getLong(26);
                        String _tmpUrlsJson = _cursor.isNull(27) ? null : _cursor.getString(27);
                        List _tmpUrls = this.__linksConverter.split(_tmpUrlsJson);
                        String _tmpUrl = _cursor.isNull(28) ? null : _cursor.getString(28);
                        Integer _tmpWidth = _cursor.isNull(29) ? null : Integer.valueOf(_cursor.getInt(29));
                        Integer _tmpHeight = _cursor.isNull(30) ? null : Integer.valueOf(_cursor.getInt(30));
                        String _tmpContentType = _cursor.isNull(31) ? null : _cursor.getString(31);
                        String _tmpFile = _cursor.isNull(32) ? null : _cursor.getString(32);
                        long _tmpSize = _cursor.getLong(33);
                        Integer _tmpDuration = _cursor.isNull(34) ? null : Integer.valueOf(_cursor.getInt(34));
                        String _tmpAlternativesJson = _cursor.isNull(35) ? null : _cursor.getString(35);
                        List _tmpAlternatives = this.__metaInfoAlternativeConverter.toMetaInfo(_tmpAlternativesJson);
                        MetaInfo _tmpMeta = new MetaInfo(_tmpWidth, _tmpHeight, _tmpContentType, _tmpFile, _tmpSize, _tmpDuration, _tmpAlternatives);
                        _tmpWelcomePicture = new FileAttachmentServer(_tmpAttachmentId, _tmpUrls, _tmpUrl, _tmpMeta);
                    }
                    // OrganizationModel is filled through setters, and the three embedded values
                    // built above are set last.
                    OrganizationModel _item = new OrganizationModel();
                    _item.setId(_cursor.getLong(0));
                    _item.setSlug(_cursor.isNull(1) ? null : _cursor.getString(1));
                    _item.setTitle(_cursor.isNull(2) ? null : _cursor.getString(2));
                    _item.setDescription(_cursor.isNull(3) ? null : _cursor.getString(3));
                    _item.setDomain(_cursor.isNull(4) ? null : _cursor.getString(4));
                    _item.setDeleted(_cursor.getInt(5) != 0);
                    _item.setLastEventDate(_cursor.getLong(6));
                    _item.setCreatorId(_cursor.getLong(7));
                    int _tmpStatus = _cursor.getInt(8);
                    // status is an ordinal turned back into OrganizationStatus by the converter.
                    _item.setStatus(this.__organizationStatusConverter.fromOrdinal(_tmpStatus));
                    _item.setLegalText(_cursor.isNull(9) ? null : _cursor.getString(9));
                    _item.setWelcomeText(_cursor.isNull(10) ? null : _cursor.getString(10));
                    _item.setApplyByLink(_cursor.getInt(11) != 0);
                    _item.setWithModeration(_cursor.getInt(12) != 0);
                    _item.setGeneralChatId(_cursor.getLong(13));
                    _item.setAvatar(_tmpAvatar);
                    _item.setUnreadCount(_tmpUnreadCount);
                    _item.setWelcomePicture(_tmpWelcomePicture);
                    _map.put(_tmpKey, _item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends each proxy_component row to the list whose key equals its componentId.
     * __fetchRelationshipSubtaskWithRelations calls it with subtask ids as keys.
     */
    private void __fetchRelationshipProxyComponent(final LongSparseArray<ArrayList<ProxyComponent>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, map -> {
                __fetchRelationshipProxyComponent(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`cardId`,`type`,`componentId`,`position` FROM `proxy_component` WHERE `componentId` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _tmp = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "componentId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                ArrayList<ProxyComponent> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    long _tmpId = _cursor.getLong(0);
                    long _tmpCardId = _cursor.getLong(1);
                    String _tmpType = _cursor.isNull(2) ? null : _cursor.getString(2);
                    long _tmpComponentId = _cursor.getLong(3);
                    // position is read as a float.
                    float _tmpPosition = _cursor.getFloat(4);
                    ProxyComponent _item = new ProxyComponent(_tmpId, _tmpCardId, _tmpType, _tmpComponentId, _tmpPosition);
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends to each card id's list one SubtaskWithRelations per subtask row, with its author,
     * assigned user, proxy components and assignee full profiles.
     */
    private void __fetchRelationshipSubtaskWithRelations(final LongSparseArray<ArrayList<SubtaskWithRelations>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, map -> {
                __fetchRelationshipSubtaskWithRelations(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`cardId`,`authorId`,`status`,`title`,`description`,`fromDate`,`dueDate`,`showTime`,`timeEstimate`,`doneDate`,`assignee`,`createdAt`,`updatedAt` FROM `subtask` WHERE `cardId` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _tmp = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, true, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "cardId");
            if (_itemKeyIndex == -1) {
                return;
            }
            LongSparseArray<UserModel> _collectionAuthor = new LongSparseArray<>();
            LongSparseArray<UserModel> _collectionAssignee = new LongSparseArray<>();
            LongSparseArray<ArrayList<ProxyComponent>> _collectionProxyComponents = new LongSparseArray<>();
            LongSparseArray<ArrayList<FullProfile>> _collectionAssigneeProfiles = new LongSparseArray<>();
            while (_cursor.moveToNext()) {
                // Column 2 is authorId and column 11 is the nullable assignee id. A NULL assignee
                // adds no key to either the user collection or the profile collection.
                _collectionAuthor.put(_cursor.getLong(2), null);
                Long _tmpAssigneeKey = _cursor.isNull(11) ? null : _cursor.getLong(11);
                if (_tmpAssigneeKey != null) {
                    _collectionAssignee.put(_tmpAssigneeKey, null);
                }
                long _tmpKey = _cursor.getLong(0);
                if (!_collectionProxyComponents.containsKey(_tmpKey)) {
                    _collectionProxyComponents.put(_tmpKey, new ArrayList<>());
                }
                Long _tmpProfileKey = _cursor.isNull(11) ? null : _cursor.getLong(11);
                if (_tmpProfileKey != null && !_collectionAssigneeProfiles.containsKey(_tmpProfileKey)) {
                    _collectionAssigneeProfiles.put(_tmpProfileKey, new ArrayList<>());
                }
            }
            _cursor.moveToPosition(-1);
            // The users helper is called twice with separate maps, once for authors and once for
            // assignees, so a person in both roles is read twice.
            __fetchRelationshipUsers(_collectionAuthor);
            __fetchRelationshipUsers(_collectionAssignee);
            __fetchRelationshipProxyComponent(_collectionProxyComponents);
            __fetchRelationshipFullProfile(_collectionAssigneeProfiles);
            while (_cursor.moveToNext()) {
                ArrayList<SubtaskWithRelations> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    long _tmpId = _cursor.getLong(0);
                    long _tmpCardId = _cursor.getLong(1);
                    long _tmpAuthorId = _cursor.getLong(2);
                    int _tmpStatusOrdinal = _cursor.getInt(3);
                    // The status ordinal is mapped by the subtask status converter. Dates and
                    // estimates are nullable and kept as null.
                    SubtaskStatus _tmpStatus = this.__subtaskStatusConverter.fromOrdinal(_tmpStatusOrdinal);
                    String _tmpTitle = _cursor.isNull(4) ? null : _cursor.getString(4);
                    String _tmpDescription = _cursor.isNull(5) ? null : _cursor.getString(5);
                    Long _tmpFromDate = _cursor.isNull(6) ? null : Long.valueOf(_cursor.getLong(6));
                    Long _tmpDueDate = _cursor.isNull(7) ? null : Long.valueOf(_cursor.getLong(7));
                    boolean _tmpShowTime = _cursor.getInt(8) != 0;
                    Long _tmpTimeEstimate = _cursor.isNull(9) ? null : Long.valueOf(_cursor.getLong(9));
                    Long _tmpDoneDate = _cursor.isNull(10) ? null : Long.valueOf(_cursor.getLong(10));
                    Long _tmpAssignee = _cursor.isNull(11) ? null : Long.valueOf(_cursor.getLong(11));
                    Long _tmpCreatedAt = _cursor.isNull(12) ? null : Long.valueOf(_cursor.getLong(12));
                    Long _tmpUpdatedAt = _cursor.isNull(13) ? null : Long.valueOf(_cursor.getLong(13));
                    SubtaskModel _tmpSubtask = new SubtaskModel(_tmpId, _tmpCardId, _tmpAuthorId, _tmpStatus, _tmpTitle, _tmpDescription, _tmpFromDate, _tmpDueDate, _tmpShowTime, _tmpTimeEstimate, _tmpDoneDate, _tmpAssignee, _tmpCreatedAt, _tmpUpdatedAt);
                    UserModel _tmpAuthor = _collectionAuthor.get(_cursor.getLong(2));
                    Long _tmpAssigneeKey = _cursor.isNull(11) ? null : _cursor.getLong(11);
                    UserModel _tmpAssigneeUser;
                    if (_tmpAssigneeKey != null) {
                        _tmpAssigneeUser = _collectionAssignee.get(_tmpAssigneeKey);
                    } else {
                        _tmpAssigneeUser = null;
                    }
                    ArrayList<ProxyComponent> _tmpProxyComponents = _collectionProxyComponents.get(_cursor.getLong(0));
                    Long _tmpProfileKey = _cursor.isNull(11) ? null : _cursor.getLong(11);
                    // Without an assignee, the profile list is a new empty list. With one, it is
                    // the list filled for that user id.
                    ArrayList<FullProfile> _tmpAssigneeProfiles = _tmpProfileKey != null ? _collectionAssigneeProfiles.get(_tmpProfileKey.longValue()) : new ArrayList<>();
                    _tmpRelation.add(new SubtaskWithRelations(_tmpSubtask, _tmpAuthor, _tmpAssigneeUser, _tmpProxyComponents, _tmpAssigneeProfiles));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces each card id placeholder with the card's TaskModel. assignee and pendingAssignee
     * are id lists stored as text and split by the ids converter, and status is an ordinal.
     */
    private void __fetchRelationshipTask(final LongSparseArray<TaskModel> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> {
                __fetchRelationshipTask(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `cardId`,`assignee`,`pendingAssignee`,`fromDate`,`dueDate`,`showTime`,`inprogressDate`,`doneDate`,`estimate`,`status`,`isBlocked` FROM `task` WHERE `cardId` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _tmp = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "cardId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    long _tmpCardId = _cursor.getLong(0);
                    String _tmpAssigneeJson = _cursor.isNull(1) ? null : _cursor.getString(1);
                    // Both assignee columns are list text, split into ids by the same converter.
                    List _tmpAssignee = this.__idsConverter.split(_tmpAssigneeJson);
                    String _tmpPendingAssigneeJson = _cursor.isNull(2) ? null : _cursor.getString(2);
                    List _tmpPendingAssignee = this.__idsConverter.split(_tmpPendingAssigneeJson);
                    Long _tmpFromDate = _cursor.isNull(3) ? null : Long.valueOf(_cursor.getLong(3));
                    Long _tmpDueDate = _cursor.isNull(4) ? null : Long.valueOf(_cursor.getLong(4));
                    boolean _tmpShowTime = _cursor.getInt(5) != 0;
                    Long _tmpInprogressDate = _cursor.isNull(6) ? null : Long.valueOf(_cursor.getLong(6));
                    Long _tmpDoneDate = _cursor.isNull(7) ? null : Long.valueOf(_cursor.getLong(7));
                    Long _tmpEstimate = _cursor.isNull(8) ? null : Long.valueOf(_cursor.getLong(8));
                    int _tmpStatusOrdinal = _cursor.getInt(9);
                    TaskStatus _tmpStatus = this.__taskStatusConverter.fromOrdinal(_tmpStatusOrdinal);
                    boolean _tmpIsBlocked = _cursor.getInt(10) != 0;
                    _map.put(_tmpKey, new TaskModel(_tmpCardId, _tmpAssignee, _tmpPendingAssignee, _tmpFromDate, _tmpDueDate, _tmpShowTime, _tmpInprogressDate, _tmpDoneDate, _tmpEstimate, _tmpStatus, _tmpIsBlocked));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Builds each card's TaskWithRelations from the task row, its kanban placement, and the
     * assignee users and full profiles. The assignee lookups are keyed by the raw text of the
     * assignee column, bound as strings against users.id.
     */
    private void __fetchRelationshipTaskWithRelations(final LongSparseArray<TaskWithRelations> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> {
                __fetchRelationshipTaskWithRelations(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `cardId`,`assignee`,`pendingAssignee`,`fromDate`,`dueDate`,`showTime`,`inprogressDate`,`doneDate`,`estimate`,`status`,`isBlocked` FROM `task` WHERE `cardId` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _tmp = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        // The copy flag is set because this cursor is walked twice, with three fetches in between.
        Cursor _cursor = DBUtil.query(this.__db, _stmt, true, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "cardId");
            if (_itemKeyIndex == -1) {
                return;
            }
            LongSparseArray<BoardTaskWithKanbanRelations> _collectionBoardTask = new LongSparseArray<>();
            ArrayMap<String, ArrayList<UserModel>> _collectionAssignees = new ArrayMap<>();
            ArrayMap<String, ArrayList<FullProfile>> _collectionAssigneeProfiles = new ArrayMap<>();
            while (_cursor.moveToNext()) {
                // Column 0 is the card id, which keys the board task fetch. Column 1 is the
                // assignee text, which keys both the user list and the profile list.
                _collectionBoardTask.put(_cursor.getLong(0), null);
                String _tmpAssigneeKey = _cursor.isNull(1) ? null : _cursor.getString(1);
                if (_tmpAssigneeKey != null && !_collectionAssignees.containsKey(_tmpAssigneeKey)) {
                    _collectionAssignees.put(_tmpAssigneeKey, new ArrayList<>());
                }
                String _tmpProfileKey = _cursor.isNull(1) ? null : _cursor.getString(1);
                if (_tmpProfileKey != null && !_collectionAssigneeProfiles.containsKey(_tmpProfileKey)) {
                    _collectionAssigneeProfiles.put(_tmpProfileKey, new ArrayList<>());
                }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipBoardTaskWithKanbanRelations(_collectionBoardTask);
            __fetchRelationshipUsersByStringIds(_collectionAssignees);
            __fetchRelationshipFullProfileByStringIds(_collectionAssigneeProfiles);
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    long _tmpCardId = _cursor.getLong(0);
                    String _tmpAssigneeJson = _cursor.isNull(1) ? null : _cursor.getString(1);
                    List _tmpAssignee = this.__idsConverter.split(_tmpAssigneeJson);
                    String _tmpPendingAssigneeJson = _cursor.isNull(2) ? null : _cursor.getString(2);
                    List _tmpPendingAssignee = this.__idsConverter.split(_tmpPendingAssigneeJson);
                    Long _tmpFromDate = _cursor.isNull(3) ? null : Long.valueOf(_cursor.getLong(3));
                    Long _tmpDueDate = _cursor.isNull(4) ? null : Long.valueOf(_cursor.getLong(4));
                    boolean _tmpShowTime = _cursor.getInt(5) != 0;
                    Long _tmpInprogressDate = _cursor.isNull(6) ? null : Long.valueOf(_cursor.getLong(6));
                    Long _tmpDoneDate = _cursor.isNull(7) ? null : Long.valueOf(_cursor.getLong(7));
                    Long _tmpEstimate = _cursor.isNull(8) ? null : Long.valueOf(_cursor.getLong(8));
                    int _tmpStatusOrdinal = _cursor.getInt(9);
                    TaskStatus _tmpStatus = this.__taskStatusConverter.fromOrdinal(_tmpStatusOrdinal);
                    boolean _tmpIsBlocked = _cursor.getInt(10) != 0;
                    TaskModel _tmpTask = new TaskModel(_tmpCardId, _tmpAssignee, _tmpPendingAssignee, _tmpFromDate, _tmpDueDate, _tmpShowTime, _tmpInprogressDate, _tmpDoneDate, _tmpEstimate, _tmpStatus, _tmpIsBlocked);
                    // A card with no board_task row keeps null kanban data.
                    BoardTaskWithKanbanRelations _tmpBoardTask = _collectionBoardTask.get(_cursor.getLong(0));
                    String _tmpAssigneeKey = _cursor.isNull(1) ? null : _cursor.getString(1);
                    ArrayList<UserModel> _tmpAssignees = _tmpAssigneeKey != null ? _collectionAssignees.get(_tmpAssigneeKey) : new ArrayList<>();
                    String _tmpProfileKey = _cursor.isNull(1) ? null : _cursor.getString(1);
                    ArrayList<FullProfile> _tmpAssigneeProfiles = _tmpProfileKey != null ? _collectionAssigneeProfiles.get(_tmpProfileKey) : new ArrayList<>();
                    // The built item replaces the null placeholder for the card id.
                    _map.put(_tmpKey, new TaskWithRelations(_tmpTask, _tmpBoardTask, _tmpAssignees, _tmpAssigneeProfiles));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends to each user id's list one UserWithOverrides per user_organization row, joined with
     * its organization, job, department and supervisor.
     */
    private void __fetchRelationshipUserWithOverrides(final LongSparseArray<ArrayList<UserWithOverrides>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, map -> {
                __fetchRelationshipUserWithOverrides(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`userId`,`orgId`,`orgStatus`,`jobId`,`workEmail`,`departmentId`,`showMyPhone`,`supervisorId` FROM `user_organization` WHERE `userId` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _tmp = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        // Keys are user ids bound as longs. A user with several user_organization rows gets
        // several entries in its list.
        Cursor _cursor = DBUtil.query(this.__db, _stmt, true, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "userId");
            if (_itemKeyIndex == -1) {
                return;
            }
            LongSparseArray<OrganizationModel> _collectionOrganization = new LongSparseArray<>();
            LongSparseArray<JobModel> _collectionJob = new LongSparseArray<>();
            LongSparseArray<DepartmentModel> _collectionDepartment = new LongSparseArray<>();
            LongSparseArray<UserModel> _collectionSupervisor = new LongSparseArray<>();
            while (_cursor.moveToNext()) {
                // The organization is always looked up. Job, department and supervisor ids are
                // nullable and are added only when set.
                _collectionOrganization.put(_cursor.getLong(2), null);
                Long _tmpJobKey = _cursor.isNull(4) ? null : _cursor.getLong(4);
                if (_tmpJobKey != null) {
                    _collectionJob.put(_tmpJobKey, null);
                }
                Long _tmpDepartmentKey = _cursor.isNull(6) ? null : _cursor.getLong(6);
                if (_tmpDepartmentKey != null) {
                    _collectionDepartment.put(_tmpDepartmentKey, null);
                }
                Long _tmpSupervisorKey = _cursor.isNull(8) ? null : _cursor.getLong(8);
                if (_tmpSupervisorKey != null) {
                    _collectionSupervisor.put(_tmpSupervisorKey, null);
                }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipOrganizations(_collectionOrganization);
            __fetchRelationshipJobs(_collectionJob);
            __fetchRelationshipDepartments(_collectionDepartment);
            __fetchRelationshipUsers(_collectionSupervisor);
            while (_cursor.moveToNext()) {
                ArrayList<UserWithOverrides> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    long _tmpId = _cursor.getLong(0);
                    long _tmpUserId = _cursor.getLong(1);
                    long _tmpOrgId = _cursor.getLong(2);
                    int _tmpOrgStatusOrdinal = _cursor.getInt(3);
                    OrganizationStatus _tmpOrgStatus = this.__organizationStatusConverter.fromOrdinal(_tmpOrgStatusOrdinal);
                    Overrides _tmpOverrides;
                    // Overrides are null only when columns 4 to 8 are all NULL. showMyPhone is
                    // read as a boolean, so once any other override is present, a NULL there
                    // becomes false.
                    if (_cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8)) {
                        _tmpOverrides = null;
                    } else {
                        Long _tmpJobId = _cursor.isNull(4) ? null : Long.valueOf(_cursor.getLong(4));
                        String _tmpWorkEmail = _cursor.isNull(5) ? null : _cursor.getString(5);
                        Long _tmpDepartmentId = _cursor.isNull(6) ? null : Long.valueOf(_cursor.getLong(6));
                        boolean _tmpShowMyPhone = _cursor.getInt(7) != 0;
                        Long _tmpSupervisorId = _cursor.isNull(8) ? null : Long.valueOf(_cursor.getLong(8));
                        _tmpOverrides = new Overrides(_tmpJobId, _tmpWorkEmail, _tmpDepartmentId, _tmpShowMyPhone, _tmpSupervisorId);
                    }
                    // The membership row keeps orgStatus, decoded from its ordinal, together with
                    // the overrides built above.
                    UserOrganization _tmpUserOrganization = new UserOrganization(_tmpId, _tmpUserId, _tmpOrgId, _tmpOrgStatus, _tmpOverrides);
                    OrganizationModel _tmpOrganization = _collectionOrganization.get(_cursor.getLong(2));
                    Long _tmpJobKey = _cursor.isNull(4) ? null : _cursor.getLong(4);
                    // Each nullable key yields null when unset, rather than a lookup with a
                    // missing key.
                    JobModel _tmpJob = _tmpJobKey != null ? _collectionJob.get(_tmpJobKey.longValue()) : null;
                    Long _tmpDepartmentKey = _cursor.isNull(6) ? null : _cursor.getLong(6);
                    DepartmentModel _tmpDepartment = _tmpDepartmentKey != null ? _collectionDepartment.get(_tmpDepartmentKey.longValue()) : null;
                    Long _tmpSupervisorKey = _cursor.isNull(8) ? null : _cursor.getLong(8);
                    UserModel _tmpSupervisor = _tmpSupervisorKey != null ? _collectionSupervisor.get(_tmpSupervisorKey.longValue()) : null;
                    _tmpRelation.add(new UserWithOverrides(_tmpUserOrganization, _tmpOrganization, _tmpJob, _tmpDepartment, _tmpSupervisor));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces each user id placeholder with a UserModel built from 22 columns. The avatar
     * occupies columns 12 to 21 and follows the same all-NULL rule as groups.
     */
    private void __fetchRelationshipUsers(final LongSparseArray<UserModel> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> {
                __fetchRelationshipUsers(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `email`,`id`,`username`,`firstName`,`lastName`,`status`,`phone`,`bio`,`skills`,`showMyPhone`,`registrationDate`,`isBot`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives` FROM `users` WHERE `id` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _tmp = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    FileAttachmentServer _tmpAvatar;
                    if (_cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15)
                            && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19)
                            && _cursor.isNull(20) && _cursor.isNull(21)) {
                        _tmpAvatar = null;
                    } else {
                        long _tmpAttachmentId = _cursor.getLong(12);
                        String _tmpUrlsJson = _cursor.isNull(13) ? null : _cursor.getString(13);
                        List _tmpUrls = this.__linksConverter.split(_tmpUrlsJson);
                        String _tmpUrl = _cursor.isNull(14) ? null : _cursor.getString(14);
                        Integer _tmpWidth = _cursor.isNull(15) ? null : Integer.valueOf(_cursor.getInt(15));
                        Integer _tmpHeight = _cursor.isNull(16) ? null : Integer.valueOf(_cursor.getInt(16));
                        String _tmpContentType = _cursor.isNull(17) ? null : _cursor.getString(17);
                        String _tmpFile = _cursor.isNull(18) ? null : _cursor.getString(18);
                        long _tmpSize = _cursor.getLong(19);
                        Integer _tmpDuration = _cursor.isNull(20) ? null : Integer.valueOf(_cursor.getInt(20));
                        String _tmpAlternativesJson = _cursor.isNull(21) ? null : _cursor.getString(21);
                        List _tmpAlternatives = this.__metaInfoAlternativeConverter.toMetaInfo(_tmpAlternativesJson);
                        MetaInfo _tmpMeta = new MetaInfo(_tmpWidth, _tmpHeight, _tmpContentType, _tmpFile, _tmpSize, _tmpDuration, _tmpAlternatives);
                        _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId, _tmpUrls, _tmpUrl, _tmpMeta);
                    }
                    UserModel _item = new UserModel();
                    _item.setEmail(_cursor.isNull(0) ? null : _cursor.getString(0));
                    _item.setId(_cursor.getLong(1));
                    _item.setUsername(_cursor.isNull(2) ? null : _cursor.getString(2));
                    _item.setFirstName(_cursor.isNull(3) ? null : _cursor.getString(3));
                    _item.setLastName(_cursor.isNull(4) ? null : _cursor.getString(4));
                    int _tmpStatus = _cursor.getInt(5);
                    // status is an ordinal decoded by the user status converter, and skills is
                    // list text split by the ids converter.
                    _item.setStatus(this.__userStatusConverter.fromOrdinal(_tmpStatus));
                    _item.setPhone(_cursor.isNull(6) ? null : _cursor.getString(6));
                    _item.setBio(_cursor.isNull(7) ? null : _cursor.getString(7));
                    String _tmpSkills = _cursor.isNull(8) ? null : _cursor.getString(8);
                    _item.setSkills(this.__idsConverter.split(_tmpSkills));
                    _item.setShowMyPhone(_cursor.getInt(9) != 0);
                    _item.setRegistrationDate(_cursor.getLong(10));
                    _item.setBot(_cursor.getInt(11) != 0);
                    _item.setAvatar(_tmpAvatar);
                    // Replaces the placeholder. A user id with no row keeps null, so an author,
                    // assignee or supervisor can be null.
                    _map.put(_tmpKey, _item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Runs the same users query as __fetchRelationshipUsers, but keys are strings bound with
     * bindString, and every row whose id text equals a key is appended to that key's list.
     */
    private void __fetchRelationshipUsersByStringIds(final ArrayMap<String, ArrayList<UserModel>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, true, map -> {
                __fetchRelationshipUsersByStringIds(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `email`,`id`,`username`,`firstName`,`lastName`,`status`,`phone`,`bio`,`skills`,`showMyPhone`,`registrationDate`,`isBot`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives` FROM `users` WHERE `id` IN (");
        int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The iteration order of the key set decides parameter order. A null key is bound as NULL
        // and never matches.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                // The id is read back as text to find its list. An integer id read with getString
                // comes back in decimal form, so a key must be written the same way to match.
                String _tmpKey = _cursor.isNull(_itemKeyIndex) ? null : _cursor.getString(_itemKeyIndex);
                if (_tmpKey != null) {
                    ArrayList<UserModel> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        FileAttachmentServer _tmpAvatar;
                        if (_cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15)
                                && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19)
                                && _cursor.isNull(20) && _cursor.isNull(21)) {
                            _tmpAvatar = null;
                        } else {
                            long _tmpAttachmentId = _cursor.getLong(12);
                            String _tmpUrlsJson = _cursor.isNull(13) ? null : _cursor.getString(13);
                            List _tmpUrls = this.__linksConverter.split(_tmpUrlsJson);
                            String _tmpUrl = _cursor.isNull(14) ? null : _cursor.getString(14);
                            Integer _tmpWidth = _cursor.isNull(15) ? null : Integer.valueOf(_cursor.getInt(15));
                            Integer _tmpHeight = _cursor.isNull(16) ? null : Integer.valueOf(_cursor.getInt(16));
                            String _tmpContentType = _cursor.isNull(17) ? null : _cursor.getString(17);
                            String _tmpFile = _cursor.isNull(18) ? null : _cursor.getString(18);
                            long _tmpSize = _cursor.getLong(19);
                            Integer _tmpDuration = _cursor.isNull(20) ? null : Integer.valueOf(_cursor.getInt(20));
                            String _tmpAlternativesJson = _cursor.isNull(21) ? null : _cursor.getString(21);
                            List _tmpAlternatives = this.__metaInfoAlternativeConverter.toMetaInfo(_tmpAlternativesJson);
                            MetaInfo _tmpMeta = new MetaInfo(_tmpWidth, _tmpHeight, _tmpContentType, _tmpFile, _tmpSize, _tmpDuration, _tmpAlternatives);
                            _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId, _tmpUrls, _tmpUrl, _tmpMeta);
                        }
                        UserModel _item = new UserModel();
                        _item.setEmail(_cursor.isNull(0) ? null : _cursor.getString(0));
                        _item.setId(_cursor.getLong(1));
                        _item.setUsername(_cursor.isNull(2) ? null : _cursor.getString(2));
                        _item.setFirstName(_cursor.isNull(3) ? null : _cursor.getString(3));
                        _item.setLastName(_cursor.isNull(4) ? null : _cursor.getString(4));
                        int _tmpStatus = _cursor.getInt(5);
                        _item.setStatus(this.__userStatusConverter.fromOrdinal(_tmpStatus));
                        _item.setPhone(_cursor.isNull(6) ? null : _cursor.getString(6));
                        _item.setBio(_cursor.isNull(7) ? null : _cursor.getString(7));
                        String _tmpSkills = _cursor.isNull(8) ? null : _cursor.getString(8);
                        _item.setSkills(this.__idsConverter.split(_tmpSkills));
                        _item.setShowMyPhone(_cursor.getInt(9) != 0);
                        _item.setRegistrationDate(_cursor.getLong(10));
                        _item.setBot(_cursor.getInt(11) != 0);
                        _item.setAvatar(_tmpAvatar);
                        _tmpRelation.add(_item);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Works like the string-keyed users fetch, but wraps each user in a FullProfile with its
     * user_organization overrides. The overrides are loaded in a nested pass keyed by the numeric
     * id in column 1.
     */
    private void __fetchRelationshipFullProfileByStringIds(final ArrayMap<String, ArrayList<FullProfile>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, true, map -> {
                __fetchRelationshipFullProfileByStringIds(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `email`,`id`,`username`,`firstName`,`lastName`,`status`,`phone`,`bio`,`skills`,`showMyPhone`,`registrationDate`,`isBot`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives` FROM `users` WHERE `id` IN (");
        int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, true, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            LongSparseArray<ArrayList<UserWithOverrides>> _collectionUserOverrides = new LongSparseArray<>();
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(1);
                if (!_collectionUserOverrides.containsKey(_tmpKey)) {
                    _collectionUserOverrides.put(_tmpKey, new ArrayList<>());
                }
            }
            _cursor.moveToPosition(-1);
            // The override lists must be filled before the second pass, which reads them by the
            // numeric id in column 1.
            __fetchRelationshipUserWithOverrides(_collectionUserOverrides);
            while (_cursor.moveToNext()) {
                String _tmpKey = _cursor.isNull(_itemKeyIndex) ? null : _cursor.getString(_itemKeyIndex);
                if (_tmpKey != null) {
                    ArrayList<FullProfile> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        FileAttachmentServer _tmpAvatar;
                        if (_cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15)
                                && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19)
                                && _cursor.isNull(20) && _cursor.isNull(21)) {
                            _tmpAvatar = null;
                        } else {
                            long _tmpAttachmentId = _cursor.getLong(12);
                            String _tmpUrlsJson = _cursor.isNull(13) ? null : _cursor.getString(13);
                            List _tmpUrls = this.__linksConverter.split(_tmpUrlsJson);
                            String _tmpUrl = _cursor.isNull(14) ? null : _cursor.getString(14);
                            Integer _tmpWidth = _cursor.isNull(15) ? null : Integer.valueOf(_cursor.getInt(15));
                            Integer _tmpHeight = _cursor.isNull(16) ? null : Integer.valueOf(_cursor.getInt(16));
                            String _tmpContentType = _cursor.isNull(17) ? null : _cursor.getString(17);
                            String _tmpFile = _cursor.isNull(18) ? null : _cursor.getString(18);
                            long _tmpSize = _cursor.getLong(19);
                            Integer _tmpDuration = _cursor.isNull(20) ? null : Integer.valueOf(_cursor.getInt(20));
                            String _tmpAlternativesJson = _cursor.isNull(21) ? null : _cursor.getString(21);
                            List _tmpAlternatives = this.__metaInfoAlternativeConverter.toMetaInfo(_tmpAlternativesJson);
                            MetaInfo _tmpMeta = new MetaInfo(_tmpWidth, _tmpHeight, _tmpContentType, _tmpFile, _tmpSize, _tmpDuration, _tmpAlternatives);
                            _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId, _tmpUrls, _tmpUrl, _tmpMeta);
                        }
                        UserModel _tmpUser = new UserModel();
                        _tmpUser.setEmail(_cursor.isNull(0) ? null : _cursor.getString(0));
                        _tmpUser.setId(_cursor.getLong(1));
                        _tmpUser.setUsername(_cursor.isNull(2) ? null : _cursor.getString(2));
                        _tmpUser.setFirstName(_cursor.isNull(3) ? null : _cursor.getString(3));
                        _tmpUser.setLastName(_cursor.isNull(4) ? null : _cursor.getString(4));
                        int _tmpStatus = _cursor.getInt(5);
                        _tmpUser.setStatus(this.__userStatusConverter.fromOrdinal(_tmpStatus));
                        _tmpUser.setPhone(_cursor.isNull(6) ? null : _cursor.getString(6));
                        _tmpUser.setBio(_cursor.isNull(7) ? null : _cursor.getString(7));
                        String _tmpSkills = _cursor.isNull(8) ? null : _cursor.getString(8);
                        _tmpUser.setSkills(this.__idsConverter.split(_tmpSkills));
                        _tmpUser.setShowMyPhone(_cursor.getInt(9) != 0);
                        _tmpUser.setRegistrationDate(_cursor.getLong(10));
                        _tmpUser.setBot(_cursor.getInt(11) != 0);
                        _tmpUser.setAvatar(_tmpAvatar);
                        // Overrides are looked up by the numeric id in column 1, not by the string
                        // key used for the profile list.
                        ArrayList<UserWithOverrides> _tmpUserOverrides = _collectionUserOverrides.get(_cursor.getLong(1));
                        FullProfile _item = new FullProfile();
                        _item.setUserModel(_tmpUser);
                        _item.setUserOverrides(_tmpUserOverrides);
                        _tmpRelation.add(_item);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Numeric-key form of the full profile fetch, used for subtask assignees. Each entry carries
     * the user and that user's organization overrides.
     */
    private void __fetchRelationshipFullProfile(final LongSparseArray<ArrayList<FullProfile>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, map -> {
                __fetchRelationshipFullProfile(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `email`,`id`,`username`,`firstName`,`lastName`,`status`,`phone`,`bio`,`skills`,`showMyPhone`,`registrationDate`,`isBot`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives` FROM `users` WHERE `id` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _tmp = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, true, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            LongSparseArray<ArrayList<UserWithOverrides>> _collectionUserOverrides = new LongSparseArray<>();
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(1);
                // Empty lists are created up front, so a user with no user_organization rows still
                // gets an empty override list.
                if (!_collectionUserOverrides.containsKey(_tmpKey)) {
                    _collectionUserOverrides.put(_tmpKey, new ArrayList<>());
                }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipUserWithOverrides(_collectionUserOverrides);
            while (_cursor.moveToNext()) {
                ArrayList<FullProfile> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    FileAttachmentServer _tmpAvatar;
                    if (_cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15)
                            && _cursor.isNull(16) && _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19)
                            && _cursor.isNull(20) && _cursor.isNull(21)) {
                        _tmpAvatar = null;
                    } else {
                        long _tmpAttachmentId = _cursor.getLong(12);
                        String _tmpUrlsJson = _cursor.isNull(13) ? null : _cursor.getString(13);
                        List _tmpUrls = this.__linksConverter.split(_tmpUrlsJson);
                        String _tmpUrl = _cursor.isNull(14) ? null : _cursor.getString(14);
                        Integer _tmpWidth = _cursor.isNull(15) ? null : Integer.valueOf(_cursor.getInt(15));
                        Integer _tmpHeight = _cursor.isNull(16) ? null : Integer.valueOf(_cursor.getInt(16));
                        String _tmpContentType = _cursor.isNull(17) ? null : _cursor.getString(17);
                        String _tmpFile = _cursor.isNull(18) ? null : _cursor.getString(18);
                        long _tmpSize = _cursor.getLong(19);
                        Integer _tmpDuration = _cursor.isNull(20) ? null : Integer.valueOf(_cursor.getInt(20));
                        String _tmpAlternativesJson = _cursor.isNull(21) ? null : _cursor.getString(21);
                        List _tmpAlternatives = this.__metaInfoAlternativeConverter.toMetaInfo(_tmpAlternativesJson);
                        MetaInfo _tmpMeta = new MetaInfo(_tmpWidth, _tmpHeight, _tmpContentType, _tmpFile, _tmpSize, _tmpDuration, _tmpAlternatives);
                        _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId, _tmpUrls, _tmpUrl, _tmpMeta);
                    }
                    UserModel _tmpUser = new UserModel();
                    _tmpUser.setEmail(_cursor.isNull(0) ? null : _cursor.getString(0));
                    _tmpUser.setId(_cursor.getLong(1));
                    _tmpUser.setUsername(_cursor.isNull(2) ? null : _cursor.getString(2));
                    _tmpUser.setFirstName(_cursor.isNull(3) ? null : _cursor.getString(3));
                    _tmpUser.setLastName(_cursor.isNull(4) ? null : _cursor.getString(4));
                    int _tmpStatus = _cursor.getInt(5);
                    _tmpUser.setStatus(this.__userStatusConverter.fromOrdinal(_tmpStatus));
                    _tmpUser.setPhone(_cursor.isNull(6) ? null : _cursor.getString(6));
                    _tmpUser.setBio(_cursor.isNull(7) ? null : _cursor.getString(7));
                    String _tmpSkills = _cursor.isNull(8) ? null : _cursor.getString(8);
                    _tmpUser.setSkills(this.__idsConverter.split(_tmpSkills));
                    _tmpUser.setShowMyPhone(_cursor.getInt(9) != 0);
                    _tmpUser.setRegistrationDate(_cursor.getLong(10));
                    _tmpUser.setBot(_cursor.getInt(11) != 0);
                    _tmpUser.setAvatar(_tmpAvatar);
                    ArrayList<UserWithOverrides> _tmpUserOverrides = _collectionUserOverrides.get(_cursor.getLong(1));
                    FullProfile _item = new FullProfile();
                    _item.setUserModel(_tmpUser);
                    _item.setUserOverrides(_tmpUserOverrides);
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends every vote_option row to its card's list. scoreUp, scoreDown and myVote are plain
     * ints and read as 0 when NULL.
     */
    private void __fetchRelationshipVoteOption(final LongSparseArray<ArrayList<VoteOption>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, map -> {
                __fetchRelationshipVoteOption(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`cardId`,`text`,`authorId`,`scoreUp`,`scoreDown`,`myVote` FROM `vote_option` WHERE `cardId` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _tmp = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "cardId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                ArrayList<VoteOption> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    long _tmpId = _cursor.getLong(0);
                    long _tmpCardId = _cursor.getLong(1);
                    String _tmpText = _cursor.isNull(2) ? null : _cursor.getString(2);
                    long _tmpAuthorId = _cursor.getLong(3);
                    int _tmpScoreUp = _cursor.getInt(4);
                    int _tmpScoreDown = _cursor.getInt(5);
                    int _tmpMyVote = _cursor.getInt(6);
                    // Each row becomes a VoteOption appended to its card's list, in database
                    // order.
                    VoteOption _item = new VoteOption(_tmpId, _tmpCardId, _tmpText, _tmpAuthorId, _tmpScoreUp, _tmpScoreDown, _tmpMyVote);
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Maps stored repeat type text to CardRepeatType by exact, case-sensitive match. Any other
     * text, such as weekly in lower case, throws IllegalArgumentException.
     */
    private CardRepeatType parseCardRepeatType(String _value) {
        switch (_value) {
            case "WEEKLY":
                return CardRepeatType.WEEKLY;
            case "YEARLY":
                return CardRepeatType.YEARLY;
            case "DAILY":
                return CardRepeatType.DAILY;
            case "NEVER":
                return CardRepeatType.NEVER;
            case "QUARTERLY":
                return CardRepeatType.QUARTERLY;
            case "MONTHLY":
                return CardRepeatType.MONTHLY;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Returns the shared immutable empty list from Collections. Adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

  /**
   * Compiles a new delete statement on each call instead of using a shared one, binds the id, and
   * deletes in its own transaction. This statement removes only the board row.
   */
  @Override
  public void deleteBoard(final long boardId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement("DELETE FROM board WHERE id = ?");
    _stmt.bindLong(1, boardId);
    // The statement is bound before the transaction begins; the transaction wraps only its
    // execution.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Deletes all boards whose id is in the list with one statement sized to the list.
   */
  @Override
  public void deleteBoards(final List boardIds) {
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM board WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, boardIds.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Object _item : boardIds) {
      // Each element is cast to Long and unboxed into bindLong, so the list must hold non-null
      // Long values.
      _stmt.bindLong(_argIndex, (Long) _item);
      _argIndex++;
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Appends a placeholder list sized to ids after sqlHead and binds each id as a long from index
   * 1. With head SELECT * FROM board WHERE id IN and ids [4, 9], the SQL ends in IN (?,?), with 4
   * bound at 1 and 9 at 2. The caller owns the pooled query and must release it.
   */
  private RoomSQLiteQuery __acquireIn(final String sqlHead, final List ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(sqlHead);
    _stringBuilder.append(" (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    // The pooled query is acquired for ids.size() parameters, the same count as the placeholders
    // and the bound values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.size());
    int _argIndex = 1;
    for (Object _item : ids) {
      _statement.bindLong(_argIndex, (Long) _item);
      _argIndex++;
    }
    return _statement;
  }

  /**
   * Blocking read of the boards whose ids are listed, in no set order. Ids with no row are simply
   * absent from the result.
   */
  @Override
  public List<BoardModel> getBoardsByIds(final List boardIds) {
    this.__db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = __acquireIn("SELECT * FROM board WHERE id IN", boardIds);
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // An empty result gives an empty list. A NULL title comes back as null from getString.
      final List<BoardModel> _result = new ArrayList<BoardModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new BoardModel(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "orgId")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "groupId"))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps every row of an already bound board_column query into a BoardColumnModel and closes the
   * cursor. It does not release the statement, which stays with the caller.
   */
  private List<BoardColumnModel> __readColumns(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final List<BoardColumnModel> _result = new ArrayList<BoardColumnModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new BoardColumnModel(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "boardId")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
            _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "pos")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault")) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Emits the board's columns ordered by pos, without their tasks, whenever board_column changes.
   * Changes to other tables do not re-run it.
   */
  @Override
  public Flowable<List<BoardColumnModel>> observeColumnsByBoardId(final long boardId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM board_column WHERE boardId = ? ORDER BY pos", 1);
    _statement.bindLong(1, boardId);
    // The false flag means no transaction is opened: this is a single query with no relations.
    return RxRoom.createFlowable(this.__db, false, new String[]{"board_column"}, new Callable<List<BoardColumnModel>>() {
      @Override
      public List<BoardColumnModel> call() throws Exception {
        return __readColumns(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /** The organization's board, read by the same query as getBoardIdByOrgId. */
  @Override
  public Single<Long> observeBoardColumns(final long orgId) {
    // Returns that same Single, so it emits one id or an EmptyResultSetException error and does
    // not follow later changes.
    return getBoardIdByOrgId(orgId);
  }

  /**
   * Blocking read of the board tasks for the listed card ids. pos is read with getDouble, matching
   * how the task adapter binds it.
   */
  @Override
  public List<BoardTaskModel> getBoardTasksByIds(final List ids) {
    this.__db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = __acquireIn("SELECT * FROM board_task WHERE cardId IN", ids);
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final List<BoardTaskModel> _result = new ArrayList<BoardTaskModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new BoardTaskModel(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "cardId")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "boardId")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "columnId")),
            _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "pos"))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
