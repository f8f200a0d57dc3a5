/*
 * Persists rows of the proxy_component table, each tying a component (a componentId plus a type
 * string) to a card at a float position. The constructor sets up, against the given RoomDatabase,
 * one insert adapter and three statements that are reused across calls. Each write method binds
 * its arguments and runs inside its own transaction, which commits only when the statement
 * finishes without throwing. Deletes can target one component, a list of cards, a list of
 * component ids or a list of row ids. Updates change a component's position, a row's type, or a
 * row's type and position together.
 */
package com.obvolia.android.data.db;

import com.obvolia.android.models.db.ProxyComponent;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class ProxyComponentDao2 implements ProxyComponentDao {
  private final RoomDatabase __db;

  /**
   * Writes a whole ProxyComponent with INSERT OR REPLACE, so a row whose id already exists is
   * overwritten rather than rejected.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProxyComponent;

  /**
   * The three SharedSQLiteStatement fields hold compiled statements that are reused across calls;
   * each use must acquire one and release it afterwards so the next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePosition;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByComponent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCard;

  public ProxyComponentDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProxyComponent = new EntityInsertionAdapter<ProxyComponent>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so a new component with id 0 is stored without a
        // fixed id, while id 7 is sent as 7 and replaces any existing row 7.
        return "INSERT OR REPLACE INTO `proxy_component` (`id`,`cardId`,`type`,`componentId`,`position`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProxyComponent value) {
        bindEntity(stmt, value);
      }

      protected void bindEntity(SupportSQLiteStatement stmt, ProxyComponent value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCardId());
        // A null type is bound as SQL NULL; the other four columns are primitives and always
        // bound.
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        stmt.bindLong(4, value.getComponentId());
        stmt.bindDouble(5, value.getPosition());
      }
    };
    this.__preparedStmtOfUpdatePosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on both componentId and type, so the same componentId stored under another type
        // keeps its position.
        final String _query = "UPDATE proxy_component SET position = ? WHERE componentId = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByComponent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM proxy_component WHERE componentId = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCard = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM proxy_component WHERE cardId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProxyComponent component) {
    // Room's check that this blocking call is not made from inside a suspending transaction; every
    // write method here starts with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProxyComponent.insert(component);
      // Marks the transaction for commit; if insert throws, this is skipped and endTransaction
      // rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void insertAll(final List<ProxyComponent> components) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so either every component is written or
      // none is.
      __insertionAdapterOfProxyComponent.insert(components);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void deleteByComponent(final long componentId, final String componentType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByComponent.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, componentId);
    _argIndex = 2;
    // With a null type the WHERE clause compares type = NULL, which is never true in SQL, so
    // nothing is deleted.
    if (componentType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, componentType);
    }
    // The statement is bound before the transaction starts, and the outer finally releases it even
    // when the transaction throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByComponent.release(_stmt);
    }
  }

  public void updatePosition(final long componentId, final String componentType,
      final float position) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePosition.acquire();
    int _argIndex = 1;
    // Binding order follows the placeholders in the SQL: position first, then componentId, then
    // type; a null type again matches no row.
    _stmt.bindDouble(_argIndex, position);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, componentId);
    _argIndex = 3;
    if (componentType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, componentType);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePosition.release(_stmt);
    }
  }

  public void deleteByCardIds(final List<Long> cardIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built on each call with one placeholder per card id, so three ids give
    // "cardId in (?,?,?)"; the statement is therefore compiled fresh rather than shared.
    _stringBuilder.append("DELETE FROM proxy_component WHERE cardId in (");
    final int _inputSize = cardIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : cardIds) {
      // A null element is bound as NULL, which matches no row in an IN test.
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

  /**
   * Reports that these statements need no Room type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteByComponentIds(final List componentIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM proxy_component WHERE componentId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, componentIds.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Object _item : componentIds) {
      // Each element is cast to Long before binding, so the raw list must hold Long values.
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

  @Override
  public void deleteByIds(final List ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM proxy_component WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Object _item : ids) {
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

  @Override
  public void updateType(final long id, final String type) {
    __db.assertNotSuspendingTransaction();
    // Compiled on each call rather than kept as a shared statement; type fills the first
    // placeholder and id the second.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE proxy_component SET type = ? WHERE id = ?");
    if (type == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, type);
    }
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTypeAndPosition(final long id, final String type,
      final float position) {
    __db.assertNotSuspendingTransaction();
    // Changes type and position of the single row chosen by id in one statement, so both values
    // change together or not at all.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE proxy_component SET type = ?, position = ? WHERE id = ?");
    if (type == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, type);
    }
    _stmt.bindDouble(2, position);
    _stmt.bindLong(3, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
