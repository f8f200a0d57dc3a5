/*
 * Room data access for the check_option table. The constructor builds insert, update and delete
 * adapters plus reusable shared statements on one RoomDatabase, and each DAO method binds its
 * arguments to one of them or to a statement built for a variable-length id list. Reads turn rows
 * back into CheckOption, converting the history column from JSON through the same
 * UserActivityActionConverter the write adapters use in the other direction. observeCheckOptions
 * also gathers the ids of its rows and passes them to readProxyComponents, which loads the
 * matching proxy_component rows into one list per option.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import androidx.room.RxRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvolia.android.models.db.CheckOption;
import com.obvolia.android.models.db.ProxyComponent;
import com.obvolia.android.models.domain.CheckOptionWithRelations;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.collection.LongSparseArray;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Implements CheckOptionDao over the check_option table. Every write sits between __db.beginTransaction() and
 * __db.endTransaction(). __db.setTransactionSuccessful() is reached only when the statement before it completes without throwing, and
 * j() runs in the finally either way.
 */
@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class CheckOptionDaoImpl implements CheckOptionDao {
  // Database that every statement here is compiled against and every transaction runs on.
  private final RoomDatabase __db;

  // Writes a full row with INSERT OR REPLACE, so a row that conflicts on a unique key is replaced
  // instead of making the insert fail.
  private final EntityInsertionAdapter<CheckOption> __insertionAdapterOfCheckOption;

  // Deletes by the id column only; the other fields of the passed entity are ignored.
  private final EntityDeletionOrUpdateAdapter<CheckOption> __deletionAdapterOfCheckOption;

  private final EntityDeletionOrUpdateAdapter<CheckOption> __updateAdapterOfCheckOption;

  // Shared statements are compiled once and reused; a caller must acquire, bind, execute and then
  // release in a finally, or the next caller cannot reuse the statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCardId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateText;

  // Turns the history list into JSON text and back; used by both write adapters and both read
  // paths.
  private final UserActivityActionConverter __userActivityActionConverter = new UserActivityActionConverter();

  public CheckOptionDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCheckOption = new EntityInsertionAdapter<CheckOption>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `check_option` (`id`,`cardId`,`text`,`authorId`,`isChecked`,`history`) VALUES (?,?,?,?,?,?)";
      }

      // Bind indexes follow the column order in createQuery. isChecked is stored as 1 or 0 (true
      // gives 1), and text and history are bound as NULL when they are null.
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final CheckOption entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCardId());
        if (entity.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getText());
        }
        statement.bindLong(4, entity.getAuthorId());
        final int _tmp = entity.isChecked() ? 1 : 0;
        statement.bindLong(5, _tmp);
        // If the converter returns null for the history, the column gets NULL, not an empty
        // string.
        final String _tmp_1 = __userActivityActionConverter.toJson(entity.getHistory());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfCheckOption = new EntityDeletionOrUpdateAdapter<CheckOption>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `check_option` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final CheckOption entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfCheckOption = new EntityDeletionOrUpdateAdapter<CheckOption>(__db) {
      @Override
      protected String createQuery() {
        // All six columns are set, including id, and the seventh placeholder is the WHERE id from
        // the same getId, so the row keeps its key; OR REPLACE removes a conflicting row instead
        // of failing.
        return "UPDATE OR REPLACE `check_option` SET `id` = ?,`cardId` = ?,`text` = ?,`authorId` = ?,`isChecked` = ?,`history` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final CheckOption entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCardId());
        if (entity.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getText());
        }
        statement.bindLong(4, entity.getAuthorId());
        final int _tmp = entity.isChecked() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final String _tmp_1 = __userActivityActionConverter.toJson(entity.getHistory());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        statement.bindLong(7, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM check_option WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteByCardId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM check_option WHERE cardId = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM check_option";
      }
    };
    this.__preparedStmtOfUpdateText = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE check_option SET text = ? WHERE id = ?";
      }
    };
  }

  // Fills the lists of _map in place: each key is a check option id, and its list gets every
  // proxy_component row whose componentId equals that key. Keys with no such rows keep their list
  // unchanged. An empty map returns at once, so no query with an empty IN list runs.
  private void readProxyComponents(final LongSparseArray<ArrayList<ProxyComponent>> _map) {
    if(_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch the relation in chunks
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        readProxyComponents(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`cardId`,`type`,`componentId`,`position` FROM `proxy_component` WHERE `componentId` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key, for example three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, starting at parameter 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _cursorIndexOfComponentId_1 - _cursor index of column `componentId` from the result of the query above
      final int _cursorIndexOfComponentId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "componentId");
      // Without a componentId column no row can be matched to a key, so the lists are left as they
      // were.
      if (_cursorIndexOfComponentId == -1) {
        return;
      }
      // Fixed indexes are possible because the SELECT names its five columns in exactly this
      // order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCardId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfComponentId_1 = 3;
      final int _cursorIndexOfPosition = 4;
      while (_cursor.moveToNext()) {
        // A row is added to the list of the key equal to its componentId; a row whose key has no
        // list is skipped.
        final ArrayList<ProxyComponent> _tmpRelation = _map.get(_cursor.getLong(_cursorIndexOfComponentId));
        if (_tmpRelation != null) {
          final ProxyComponent _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpCardId;
          _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final long _tmpComponentId;
          _tmpComponentId = _cursor.getLong(_cursorIndexOfComponentId_1);
          final float _tmpPosition;
          _tmpPosition = _cursor.getFloat(_cursorIndexOfPosition);
          _item_1 = new ProxyComponent(_tmpId,_tmpCardId,_tmpType,_tmpComponentId,_tmpPosition);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closing in finally frees the cursor even when building a ProxyComponent throws.
      _cursor.close();
    }
  }

  // Returns the row id reported for the insert; with OR REPLACE, a replaced row still gives the id
  // of the row that was written.
  @Override
  public long insertCheckOption(final CheckOption option) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCheckOption.insertAndReturnId(option);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces every CheckOption in the list within one transaction and returns their row
  // ids in list order; nothing is read from the table.
  @Override
  public List getCheckOptionsByIds(final List options) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List _result = __insertionAdapterOfCheckOption.insertAndReturnIdsList(options);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Matches the row by the option's id; if no row has that id, nothing changes.
  @Override
  public void updateCheckOption(final CheckOption option) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCheckOption.handle(option);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Emits the option with the given id and runs the query again whenever check_option changes.
  @Override
  public Flowable observeCheckOption(final long id) {
    final String _sql = "SELECT * FROM check_option WHERE id = ?";
    // Acquired once and reused on every re-run of the callable, so it is released only in finalize
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // false means the query runs outside a transaction; only check_option is watched, since no
    // relation is loaded.
    return RxRoom.createFlowable(__db, false, new String[] {"check_option"}, new Callable<CheckOption>() {
      @Override
      public CheckOption call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfIsChecked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final int _cursorIndexOfHistory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "history");
          final CheckOption _result;
          // Only the first row is read; any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpCardId;
            _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final long _tmpAuthorId;
            _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
            final boolean _tmpIsChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
            // Any nonzero value counts as checked, for example 1 is true and 0 is false.
            _tmpIsChecked = _tmp != 0;
            final List _tmpHistory;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHistory)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfHistory);
            }
            // The converter gets the raw JSON or null and returns the history list.
            _tmpHistory = __userActivityActionConverter.toUserActivityActions(_tmp_1);
            _result = new CheckOption(_tmpId,_tmpCardId,_tmpText,_tmpAuthorId,_tmpIsChecked,_tmpHistory);
          } else {
            // Room's Flowable emits nothing for a null result, so a missing id gives no emission
            // instead of an error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is garbage collected, because the Flowable may
      // run it many times before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The id is bound before the transaction starts; the outer finally returns the shared statement
  // even if beginTransaction or the delete throws.
  @Override
  public void deleteCheckOption(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // A new statement is compiled on every call because the number of placeholders follows the list
  // size. An empty list gives IN () and deletes nothing. A null element is bound as NULL, which
  // matches no cardId because NULL never compares equal in SQL.
  public void deleteByCardIds(final List cardIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM check_option WHERE cardId in (");
    final int _inputSize = cardIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : (List<Long>) cardIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Text goes to parameter 1 and id to parameter 2, matching the SET and WHERE order of the shared
  // statement; a null text sets the column to NULL.
  @Override
  public void updateCheckOptionTitle(final long id, final String text) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateText.acquire();
    int _argIndex = 1;
    if (text == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, text);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateText.release(_stmt);
    }
  }

  // Emits each option of a card together with its proxy components, and re-runs when either
  // check_option or proxy_component changes.
  @Override
  public Flowable observeCheckOptions(final long cardId) {
    final String _sql = "SELECT * FROM check_option WHERE cardId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardId);
    return RxRoom.createFlowable(__db, true, new String[] {"proxy_component",
        "check_option"}, new Callable<List<CheckOptionWithRelations>>() {
      @Override
      public List<CheckOptionWithRelations> call() {
        // Both queries run in one transaction so the options and their components come from the
        // same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
            final int _cursorIndexOfText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
            final int _cursorIndexOfIsChecked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
            final int _cursorIndexOfHistory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "history");
            final LongSparseArray<ArrayList<ProxyComponent>> _collectionComponents = new LongSparseArray<ArrayList<ProxyComponent>>();
            // First pass: one empty list for each distinct option id, so that every option can
            // later find its entry.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionComponents.containsKey(_tmpKey)) {
                _collectionComponents.put(_tmpKey, new ArrayList<ProxyComponent>());
              }
            }
            // Rewinds to before the first row so the second pass starts again at row zero.
            _cursor.moveToPosition(-1);
            // The lists are filled before the second pass reads them.
            readProxyComponents(_collectionComponents);
            final List<CheckOptionWithRelations> _result = new ArrayList<CheckOptionWithRelations>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final CheckOptionWithRelations _item;
              final CheckOption _tmpCheckOption;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpCardId;
              _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final long _tmpAuthorId;
              _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
              final boolean _tmpIsChecked;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
              _tmpIsChecked = _tmp != 0;
              final List _tmpHistory;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfHistory)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfHistory);
              }
              _tmpHistory = __userActivityActionConverter.toUserActivityActions(_tmp_1);
              _tmpCheckOption = new CheckOption(_tmpId,_tmpCardId,_tmpText,_tmpAuthorId,_tmpIsChecked,_tmpHistory);
              // Never null, because the first pass stored an entry for every id in this cursor.
              final ArrayList<ProxyComponent> _tmpComponentsCollection = _collectionComponents.get(_cursor.getLong(_cursorIndexOfId));
              _item = new CheckOptionWithRelations(_tmpCheckOption,_tmpComponentsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list; the converter used here is created directly in a field, not supplied
  // from outside.
  public static List<Object> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Each element is cast to Long and unboxed, so a null element throws a NullPointerException
  // before the transaction starts; an empty list gives IN () and deletes nothing.
  @Override
  public void deleteCheckOptions(final List checkOptionsIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM check_option WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, checkOptionsIds.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Object _item : checkOptionsIds) {
      _stmt.bindLong(_argIndex, (Long) _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
