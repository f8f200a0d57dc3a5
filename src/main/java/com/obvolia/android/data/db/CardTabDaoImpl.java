/*
 * Stores the ordered dashboard tab list in the card_tab table, one row per tab, holding the tab
 * type as an integer from TabsTypeConverter together with its order. Writes and loadAll are
 * suspend-style calls run through CoroutinesRoom.execute with a Continuation, while observeAll
 * returns a Flow that re-queries whenever card_tab changes. Both readers return rows sorted by the
 * order column.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.dashboard.DashboardTab;

import com.obvolia.android.models.db.CardTabModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.DBUtil;

public final class CardTabDaoImpl implements CardLoader {
   private final RoomDatabase __db;

   /**
    * INSERT OR REPLACE makes a row that conflicts on a key replace the stored one instead of
    * failing the insert.
    */
   private final EntityInsertionAdapter __insertionAdapterOfCardTabModel;

   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   private final TabsTypeConverter typeConverter = new TabsTypeConverter();

   public CardTabDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfCardTabModel = new EntityInsertionAdapter(__db) {
         @Override
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `card_tab` (`type`,`order`) VALUES (?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, Object value) {
            bind(statement, (CardTabModel) value);
         }

         protected void bind(SupportSQLiteStatement statement, CardTabModel value) {
            // The type is stored as the converter's integer; readers map it back with fromOrdinal,
            // so the two converter methods must stay inverse to each other.
            statement.bindLong(1, typeConverter.toOrdinal(value.getType()));
            statement.bindLong(2, value.getOrder());
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The surrounding newlines and spaces are plain whitespace to SQLite and do not change
            // the statement.
            final String query = "\n"
                    + "        DELETE FROM card_tab\n"
                    + "    ";
            return query;
         }
      };
   }

   /**
    * Inserts the whole list in one transaction, so a failure part-way through leaves card_tab as
    * it was before the call.
    */
   @Override
   public Object insertAll(final List tabs,
       final Continuation continuation) {
      return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfCardTabModel.insert(tabs);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, continuation);
   }

   /**
    * Empties card_tab in one transaction; the shared statement is released in the outer finally
    * even when the delete throws.
    */
   public Object deleteAll(final Continuation<? super Unit> continuation) {
      return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
            try {
               __db.beginTransaction();
               try {
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               __preparedStmtOfDeleteAll.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Flow of all tabs in order; the query re-runs on each change to card_tab. The statement lives
    * as long as the callable and is released only in finalize, because every re-run reuses it.
    */
   @Override
   public Flow observeAll() {
      final String _sql = "\n"
              + "        SELECT * FROM card_tab ORDER BY `order`\n"
              + "    ";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"card_tab"},
          new Callable<List<CardTabModel>>() {
            @Override
            public List<CardTabModel> call() throws Exception {
              final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
              try {
                final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                final List<CardTabModel> _result = new ArrayList<CardTabModel>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                  final DashboardTab _tmpType;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfType);
                  // A stored integer with no matching tab type is handled only by the converter's
                  // fromOrdinal.
                  _tmpType = typeConverter.fromOrdinal(_tmp);
                  final int _tmpOrder;
                  _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                  _result.add(new CardTabModel(_tmpType,_tmpOrder));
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

   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * One-shot suspending read of all tabs in order. The cancellation signal is passed to the query
    * so a cancelled coroutine can abort it, and the statement is released after this single run.
    */
   @Override
   public Object loadAll(final Continuation $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM card_tab ORDER BY `order`", 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CardTabModel>>() {
         @Override
         public List<CardTabModel> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
            try {
               final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               final int _cursorIndexOfOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order");
               final List<CardTabModel> _result = new ArrayList<CardTabModel>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  _result.add(new CardTabModel(typeConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfType)), _cursor.getInt(_cursorIndexOfOrder)));
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }
}
