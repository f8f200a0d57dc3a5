package com.obvolia.android.data.db

import android.database.MatrixCursor
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.performSuspending
import androidx.sqlite.SQLITE_DATA_BLOB
import androidx.sqlite.SQLITE_DATA_FLOAT
import androidx.sqlite.SQLITE_DATA_INTEGER
import androidx.sqlite.SQLITE_DATA_NULL

/**
 * room-paging's LimitOffsetPagingSource as the DAOs' generated code was written for: [convertRows] gets each page in a
 * cursor that can be rewound. The DAOs read a page twice (the relation keys, then `moveToPosition(-1)` and the rows);
 * room-paging 2.8 hands a cursor that only moves forward, on which the second pass read nothing. The page is read as
 * room-paging reads it (same connection, same query), into a MatrixCursor.
 */
abstract class LimitOffsetPagingSource<Value : Any>(sourceQuery: RoomSQLiteQuery, db: RoomDatabase, vararg tables: String) :
    androidx.room.paging.LimitOffsetPagingSource<Value>(sourceQuery, db, *tables) {

    override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Value> =
        performSuspending(db, isReadOnly = true, inTransaction = false) { connection ->
            connection.prepare(limitOffsetQuery.sql).use { statement ->
                limitOffsetQuery.getBindingFunction().invoke(statement)
                MatrixCursor(statement.getColumnNames().toTypedArray(), itemCount).use { page ->
                    while (statement.step()) {
                        page.addRow(Array(statement.getColumnCount()) { i ->
                            when (statement.getColumnType(i)) {
                                SQLITE_DATA_NULL -> null
                                SQLITE_DATA_INTEGER -> statement.getLong(i)
                                SQLITE_DATA_FLOAT -> statement.getDouble(i)
                                SQLITE_DATA_BLOB -> statement.getBlob(i)
                                else -> statement.getText(i)
                            }
                        })
                    }
                    convertRows(page)
                }
            }
        }
}
