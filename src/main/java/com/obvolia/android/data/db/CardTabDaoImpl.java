package com.obvolia.android.data.db;

import android.database.Cursor;

import b5.k_2;

import app.dashboard.DashboardTab;

import com.obvolia.android.models.db.CardTabModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import v4.j_2;
import v4.r_2;
import v4.u_2;
import v4.x_2;

import app.flow.g_2;

import z4.b_2;

/**
 * Reads and writes the card_tab table, which holds one row per dashboard tab with its type and its
 * position.
 */
public final class CardTabDaoImpl implements CardLoader {
   private final r_2 __db;

   private final j_2 __insertionAdapterOfCardTabModel;

   private final x_2 __preparedStmtOfDeleteAll;

   private final TabsTypeConverter typeConverter = new TabsTypeConverter();

   public CardTabDaoImpl(r_2 __db) {
      this.__db = __db;
      this.__insertionAdapterOfCardTabModel = new j_2(__db) {
         @Override
         protected String e() {
            // OR REPLACE makes a row that clashes with an existing key overwrite that row instead
            // of failing the whole batch.
            return "INSERT OR REPLACE INTO `card_tab` (`type`,`order`) VALUES (?,?)";
         }

         @Override
         protected void i(k_2 statement, Object value) {
            bind(statement, (CardTabModel) value);
         }

         protected void bind(k_2 statement, CardTabModel value) {
            // The tab type is stored as the int from toOrdinal, and observeTabs maps it back with
            // fromOrdinal, so the two conversions must stay inverse.
            statement.t0(1, typeConverter.toOrdinal(value.getType()));
            statement.t0(2, value.getOrder());
         }
      };
      this.__preparedStmtOfDeleteAll = new x_2(__db) {
         @Override
         public String e() {
            // There is no WHERE clause, so every tab row is removed.
            final String query = "\n"
                    + "        DELETE FROM card_tab\n"
                    + "    ";
            return query;
         }
      };
   }

   @Override
   public Object insertAll(final List<CardTabModel> tabs,
       final Continuation<? super Unit> continuation) {
      return androidx.room.a_2.c(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // F() is reached only when the insert throws nothing, while j() in the finally block
            // runs on every path.
            __db.e();
            try {
               __insertionAdapterOfCardTabModel.j(tabs);
               __db.F();
               return Unit.INSTANCE;
            } finally {
               __db.j();
            }
         }
      }, continuation);
   }

   @Override
   public Object deleteAll(final Continuation<? super Unit> continuation) {
      return androidx.room.a_2.c(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The statement is taken before the inner try, and h(_stmt) in the outer finally runs
            // whenever b() has returned, even if the delete throws.
            final k_2 _stmt = __preparedStmtOfDeleteAll.b();
            try {
               __db.e();
               try {
                  _stmt.q();
                  __db.F();
                  return Unit.INSTANCE;
               } finally {
                  __db.j();
               }
            } finally {
               __preparedStmtOfDeleteAll.h(_stmt);
            }
         }
      }, continuation);
   }

   @Override
   public g_2 observeTabs() {
      // order is an SQL keyword, hence the backticks; rows come back sorted by it, smallest first.
      final String _sql = "\n"
              + "        SELECT * FROM card_tab ORDER BY `order`\n"
              + "    ";
      final u_2 _statement = u_2.e(_sql, 0);
      return androidx.room.a_2.a(__db, false, new String[] {"card_tab"},
          new Callable<List<CardTabModel>>() {
            @Override
            public List<CardTabModel> call() throws Exception {
              final Cursor _cursor = b_2.c(__db, _statement, false, null);
              try {
                final int _cursorIndexOfType = z4.a_2.d(_cursor, "type");
                final int _cursorIndexOfOrder = z4.a_2.d(_cursor, "order");
                final List<CardTabModel> _result = new ArrayList<CardTabModel>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                  final DashboardTab _tmpType;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfType);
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
              // The bound statement serves every run of call(), so x() waits until this callable
              // is finalized instead of running after each query.
              _statement.x();
            }
          });
   }

   public static List getRequiredConverters() {
      return Collections.emptyList();
   }
}
