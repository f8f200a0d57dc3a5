/*
 * Implements TaskDao on Room for the task table, keeping each TaskModel as one row keyed by
 * cardId. Writes go through one insertion adapter whose statement is INSERT OR REPLACE, so insert
 * and upsertAll both overwrite a clashing row and return row ids, each inside its own transaction.
 * findById rebuilds TaskModel objects from a cursor. The two value conversions, assignee lists to
 * text and status to an integer, use converter fields shared by the write and read paths, so both
 * sides must stay in step.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import androidx.room.RxRoom;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvolia.android.models.db.TaskModel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TaskDaoImpl implements TaskDao {
    /**
     * Joins assignee id lists into one text column on write and splits them back on read; both
     * assignee columns use it.
     */
    private final IdsConverter assigneesConverter = new IdsConverter();
    /**
     * Maps the task status to and from the integer kept in the status column.
     */
    private final TaskStatusConverter statusConverter = new TaskStatusConverter();

    private final RoomDatabase database;
    private final EntityInsertionAdapter<TaskModel> insertionAdapter;

    private final LinksConverter checklistConverter = new LinksConverter();

    private final MetaInfoAlternativeConverter metaInfoConverter = new MetaInfoAlternativeConverter();

    private final UserStatusConverter metadataConverter = new UserStatusConverter();

    private final OrganizationStatusConverter colorConverter = new OrganizationStatusConverter();

    private final SharedSQLiteStatement deleteStatement;
    private final SharedSQLiteStatement updateBlockedStatement;

    public TaskDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<TaskModel>(database) {
            @Override
            protected String createQuery() {
                // Eleven placeholders in this column order. bindTask must bind index 1 to cardId
                // through index 11 to isBlocked in the same order, or values land in the wrong
                // columns.
                return "INSERT OR REPLACE INTO `task` (`cardId`,`assignee`,`pendingAssignee`,`fromDate`,`dueDate`,`showTime`,`inprogressDate`,`doneDate`,`estimate`,`status`,`isBlocked`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TaskModel entity) {
                bindTask(statement, entity);
            }

            protected void bindTask(SupportSQLiteStatement supportSQLiteStatement, TaskModel taskModel) {
                supportSQLiteStatement.bindLong(1, taskModel.getCardId());
                // A null joined string is stored as SQL NULL rather than as text.
                String stringToAssignees = TaskDaoImpl.this.assigneesConverter.join(taskModel.getAssignee());
                if (stringToAssignees == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, stringToAssignees);
                }
                String stringFromAssignees = TaskDaoImpl.this.assigneesConverter.join(taskModel.getPendingAssignee());
                if (stringFromAssignees == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, stringFromAssignees);
                }
                // The null check comes first because bindLong takes a primitive, and unboxing a
                // null Long would throw NullPointerException; the same holds for the other date
                // columns and estimate.
                if (taskModel.getFromDate() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, taskModel.getFromDate());
                }
                if (taskModel.getDueDate() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, taskModel.getDueDate());
                }
                // Booleans are stored as 1 or 0, and findById reads any non-zero value back as
                // true.
                supportSQLiteStatement.bindLong(6, taskModel.getShowTime() ? 1 : 0);
                if (taskModel.getInprogressDate() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, taskModel.getInprogressDate());
                }
                if (taskModel.getDoneDate() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, taskModel.getDoneDate());
                }
                if (taskModel.getEstimate() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, taskModel.getEstimate());
                }
                supportSQLiteStatement.bindLong(10, TaskDaoImpl.this.statusConverter.toOrdinal(taskModel.getStatus()));
                supportSQLiteStatement.bindLong(11, taskModel.isBlocked() ? 1 : 0);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM task WHERE cardId = ?";
            }
        };
        this.updateBlockedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE task SET isBlocked = ? WHERE cardId = ?";
            }
        };
    }

    @Override
    public long insert(final TaskModel task) {
        // Room throws here if the call comes from within a suspending (coroutine) transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the SQLite row id of the written row. If the insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the work back.
            final long _result = insertionAdapter.insertAndReturnId(task);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final TaskModel model) {
        // Delegates to TaskDao.DefaultImpls with this as the receiver, so the shared interface
        // body decides how the update is done.
        TaskDao.DefaultImpls.update(this, model);
    }

    public static List emptyTasks() {
        return Collections.emptyList();
    }

    @Override
    public List upsertAll(final List list) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All rows go in under one transaction. The returned ids follow the input order, and a
            // failure on any row rolls back every earlier one.
            final List _result = insertionAdapter.insertAndReturnIdsList(list);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertAll(final List tasks) {
        // Delegates the same way as update.
        TaskDao.DefaultImpls.insertAll(this, tasks);
    }

    @Override
    public void deleteAll(final List cardIds) {
        database.assertNotSuspendingTransaction();
        // Adds one placeholder per id; for example, three ids give DELETE FROM task WHERE cardId
        // in (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM task WHERE cardId in (");
        final int _inputSize = cardIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled anew on each call because its placeholder count depends on the
        // list size.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : (List<Long>) cardIds) {
            // A null id is bound as NULL, and cardId in (NULL) matches no row, so such entries
            // delete nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Single findById(long id) {
        // Acquires a pooled query with one argument slot and binds id before the Single exists, so
        // every subscription runs the same bound query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM task WHERE cardId = ?", 1);
        statement.bindLong(1, id);
        // The callable runs on each subscription and always returns a list, which is empty when no
        // row has this cardId. The Single therefore emits a list, not a single task.
        return RxRoom.createSingle(new Callable<List<TaskModel>>() {
            @Override
            public List<TaskModel> call() {
                boolean showTime;
                String assigneeValue;
                String pendingAssigneeValue;
                // maybeCopy is false and no cancellation signal is passed, so the cursor is not
                // copied into memory before reading.
                Cursor query = DBUtil.query(TaskDaoImpl.this.database, statement, false, null);
                ArrayList arrayList;
                try {
                    // Indices are looked up by name once per query; getColumnIndexOrThrow throws
                    // IllegalArgumentException if a column is missing from the result.
                    int cardIdIndex = CursorUtil.getColumnIndexOrThrow(query, "cardId");
                    int assigneeIndex = CursorUtil.getColumnIndexOrThrow(query, "assignee");
                    int pendingAssigneeIndex = CursorUtil.getColumnIndexOrThrow(query, "pendingAssignee");
                    int fromDateIndex = CursorUtil.getColumnIndexOrThrow(query, "fromDate");
                    int dueDateIndex = CursorUtil.getColumnIndexOrThrow(query, "dueDate");
                    int showTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "showTime");
                    int inprogressDateIndex = CursorUtil.getColumnIndexOrThrow(query, "inprogressDate");
                    int doneDateIndex = CursorUtil.getColumnIndexOrThrow(query, "doneDate");
                    int estimateIndex = CursorUtil.getColumnIndexOrThrow(query, "estimate");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int isBlockedIndex = CursorUtil.getColumnIndexOrThrow(query, "isBlocked");
                    // Presized to the row count so the list does not grow while it is being
                    // filled.
                    arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        long cardId = query.getLong(cardIdIndex);
                        // A NULL text value is passed to split as null rather than read with
                        // getString, so assigneesConverter decides what an absent list becomes.
                        if (query.isNull(assigneeIndex)) {
                            assigneeValue = null;
                        } else {
                            assigneeValue = query.getString(assigneeIndex);
                        }
                        List<Long> assignee = TaskDaoImpl.this.assigneesConverter.split(assigneeValue);
                        if (query.isNull(pendingAssigneeIndex)) {
                            pendingAssigneeValue = null;
                        } else {
                            pendingAssigneeValue = query.getString(pendingAssigneeIndex);
                        }
                        List<Long> pendingAssignee = TaskDaoImpl.this.assigneesConverter.split(pendingAssigneeValue);
                        Long fromDate = query.isNull(fromDateIndex) ? null : Long.valueOf(query.getLong(fromDateIndex));
                        Long dueDate = query.isNull(dueDateIndex) ? null : Long.valueOf(query.getLong(dueDateIndex));
                        if (query.getInt(showTimeIndex) != 0) {
                            showTime = true;
                        } else {
                            showTime = false;
                        }
                        // Constructor arguments follow the column order of the insert statement,
                        // and each nullable long column maps NULL to a null Long.
                        arrayList.add(new TaskModel(cardId, assignee, pendingAssignee, fromDate, dueDate, showTime, query.isNull(inprogressDateIndex) ? null : Long.valueOf(query.getLong(inprogressDateIndex)), query.isNull(doneDateIndex) ? null : Long.valueOf(query.getLong(doneDateIndex)), query.isNull(estimateIndex) ? null : Long.valueOf(query.getLong(estimateIndex)), TaskDaoImpl.this.statusConverter.fromOrdinal(query.getInt(statusIndex)), query.getInt(isBlockedIndex) != 0));
                    }
                } finally {
                    // Closes the cursor even when a column lookup or a converter throws.
                    query.close();
                }
                return arrayList;
            }

            @Override
            protected void finalize() {
                // The pooled query is released only when the garbage collector finalizes this
                // callable, not after each run.
                statement.release();
            }
        });
    }
}
