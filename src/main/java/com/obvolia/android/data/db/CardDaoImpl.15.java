/*
 * Counts the cards in one organization that need a given user's attention and exposes that count
 * as a coroutine Flow. The method binds the organization and user ids into one prepared SQLite
 * statement. Room's Flow support reruns the query and emits a new count whenever any of the five
 * listed tables is invalidated. The statement is acquired once and reused by every rerun, and it
 * is released only when the callable that runs it is finalized.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import v4.EntityAdapter;

public final class CardDaoImpl implements CardDao {
    private final Converters __converters = new Converters();
    private final EntityConverters __entityConverters = new EntityConverters();
    private final FieldConverters __fieldConverters = new FieldConverters();
    /**
     * Database that runs the count query and whose invalidation tracker tells the Flow when to
     * query again.
     */
    private final RoomDatabase __db;
    private final EntityAdapter __entityAdapter;

    /*
     * Counts the non-archived cards of an organization that need the user's attention
     * and re-emits whenever one of the queried tables changes.
     */
    @Override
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
}
