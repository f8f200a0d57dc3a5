package com.obvolia.android.data.db;

import com.obvolia.android.models.db.ProxyComponent;

import java.util.Collections;
import java.util.List;

import room.EntityInsertionAdapter;
import room.RoomDatabase;
import room.SharedSQLiteStatement;

import roomutil.StringUtil;

import sqlite.SupportSQLiteStatement;

/**
 * DAO for the proxy_component table. Every write runs d(), then e(), then the statement. F() is
 * reached only if the statement did not throw, and j() sits in a finally so it runs either way.
 */
@SuppressWarnings("unchecked")
public final class ProxyComponentDao2 implements ProxyComponentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfProxyComponent;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePosition;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByComponent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCard;

  public ProxyComponentDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProxyComponent = new EntityInsertionAdapter<ProxyComponent>(__db) {
      @Override
      protected String e() {
        // nullif(?, 0) sends an id of 0 as NULL instead of 0. Any other id goes in as given, and
        // OR REPLACE swaps out a row it conflicts with.
        return "INSERT OR REPLACE INTO `proxy_component` (`id`,`cardId`,`type`,`componentId`,`position`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void i(SupportSQLiteStatement stmt, ProxyComponent value) {
        bindEntity(stmt, value);
      }

      // Indices 1 to 5 must follow the column order in the INSERT text above. A null type is bound
      // as SQL NULL.
      protected void bindEntity(SupportSQLiteStatement stmt, ProxyComponent value) {
        stmt.t0(1, value.getId());
        stmt.t0(2, value.getCardId());
        if (value.getType() == null) {
          stmt.E0(3);
        } else {
          stmt.i0(3, value.getType());
        }
        stmt.t0(4, value.getComponentId());
        stmt.u(5, value.getPosition());
      }
    };
    this.__preparedStmtOfUpdatePosition = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        // Placeholders are position, componentId, type in that order. updatePosition binds them in
        // the same order.
        final String _query = "UPDATE proxy_component SET position = ? WHERE componentId = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByComponent = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM proxy_component WHERE componentId = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCard = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM proxy_component WHERE cardId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProxyComponent component) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfProxyComponent.k(component);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public void insertAll(final List<ProxyComponent> components) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfProxyComponent.j(components);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public void deleteByComponent(final long componentId, final String componentType) {
    __db.d();
    // The statement from b() is handed back through h() in the outer finally, even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByComponent.b();
    int _argIndex = 1;
    _stmt.t0(_argIndex, componentId);
    _argIndex = 2;
    // A null componentType binds NULL, and "type = NULL" never matches in SQL, so nothing is
    // deleted.
    if (componentType == null) {
      _stmt.E0(_argIndex);
    } else {
      _stmt.i0(_argIndex, componentType);
    }
    try {
      __db.e();
      try {
        _stmt.q();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteByComponent.h(_stmt);
    }
  }

  @Override
  public void updatePosition(final long componentId, final String componentType,
      final float position) {
    __db.d();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePosition.b();
    int _argIndex = 1;
    _stmt.u(_argIndex, position);
    _argIndex = 2;
    _stmt.t0(_argIndex, componentId);
    _argIndex = 3;
    // As in deleteByComponent, a null type matches no row, so no position changes.
    if (componentType == null) {
      _stmt.E0(_argIndex);
    } else {
      _stmt.i0(_argIndex, componentType);
    }
    try {
      __db.e();
      try {
        _stmt.q();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfUpdatePosition.h(_stmt);
    }
  }

  @Override
  public void deleteByCardIds(final List<Long> cardIds) {
    __db.d();
    // The SQL text depends on the list size, so it is built per call instead of using a shared
    // statement.
    StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("DELETE FROM proxy_component WHERE cardId in (");
    final int _inputSize = cardIds.size();
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.g(_sql);
    int _argIndex = 1;
    // Parameters are bound from 1 in list order, one per element. For three ids the indices are 1,
    // 2, 3. A null element binds NULL, which IN never matches.
    for (Long _item : cardIds) {
      if (_item == null) {
        _stmt.E0(_argIndex);
      } else {
        _stmt.t0(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.e();
    try {
      _stmt.q();
      __db.F();
    } finally {
      __db.j();
    }
  }

  /**
   * No type converters are listed for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
