package com.obvolia.android.data.db;

import android.database.Cursor;

import androidx.room.g_2;

import b5.k_2;

import com.obvolia.android.models.db.CheckOption;
import com.obvolia.android.models.db.ProxyComponent;
import com.obvolia.android.models.domain.CheckOptionWithRelations;

import cw.h_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import r.q_2;

import v4.i_2;
import v4.j_2;
import v4.r_2;
import v4.u_2;
import v4.x_2;

import z4.b_2;
import z4.e_2;

/**
 * Implements CheckOptionDao over the check_option table. Every write sits between __db.e() and
 * __db.j(). __db.F() is reached only when the statement before it completes without throwing, and
 * j() runs in the finally either way.
 */
@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class CheckOptionDaoImpl implements CheckOptionDao {
  private final r_2 __db;

  private final j_2<CheckOption> __insertionAdapterOfCheckOption;

  private final i_2<CheckOption> __deletionAdapterOfCheckOption;

  private final i_2<CheckOption> __updateAdapterOfCheckOption;

  private final x_2 __preparedStmtOfDeleteById;

  private final x_2 __preparedStmtOfDeleteByCardId;

  private final x_2 __preparedStmtOfDeleteAll;

  private final x_2 __preparedStmtOfUpdateText;

  // One converter instance serves every adapter and query here. history is stored as a text column
  // written by toJson3 and read back through fromJson2.
  private final UserActivityActionConverter __userActivityActionConverter = new UserActivityActionConverter();

  public CheckOptionDaoImpl(final r_2 __db) {
    this.__db = __db;
    // OR REPLACE overwrites a row that already has this id instead of failing, so inserting the
    // same option twice leaves one row with the latest values.
    this.__insertionAdapterOfCheckOption = new j_2<CheckOption>(__db) {
      @Override
      protected String e() {
        return "INSERT OR REPLACE INTO `check_option` (`id`,`cardId`,`text`,`authorId`,`isChecked`,`history`) VALUES (?,?,?,?,?,?)";
      }

      // Bind indexes start at 1 and must follow the column order in the SQL text: id, cardId,
      // text, authorId, isChecked, history.
      @Override
      protected void i(final k_2 statement,
          final CheckOption entity) {
        statement.t0(1, entity.getId());
        statement.t0(2, entity.getCardId());
        if (entity.getText() == null) {
          statement.E0(3);
        } else {
          statement.i0(3, entity.getText());
        }
        statement.t0(4, entity.getAuthorId());
        // The boolean is stored as 1 or 0. The readers below treat any non-zero stored value as
        // true.
        final int _tmp = entity.isChecked() ? 1 : 0;
        statement.t0(5, _tmp);
        // A null result from the converter is bound as SQL NULL, not as a string.
        final String _tmp_1 = __userActivityActionConverter.toJson3(entity.getHistory());
        if (_tmp_1 == null) {
          statement.E0(6);
        } else {
          statement.i0(6, _tmp_1);
        }
      }
    };
    // Rows are matched on id only, so the other fields of the passed entity have no effect.
    this.__deletionAdapterOfCheckOption = new i_2<CheckOption>(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `check_option` WHERE `id` = ?";
      }

      @Override
      protected void i(final k_2 statement,
          final CheckOption entity) {
        statement.t0(1, entity.getId());
      }
    };
    // There are seven placeholders: the six columns plus the WHERE id at index 7. The row is found
    // by the entity's own id, and id is rewritten to that same value.
    this.__updateAdapterOfCheckOption = new i_2<CheckOption>(__db) {
      @Override
      protected String e() {
        return "UPDATE OR REPLACE `check_option` SET `id` = ?,`cardId` = ?,`text` = ?,`authorId` = ?,`isChecked` = ?,`history` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(final k_2 statement,
          final CheckOption entity) {
        statement.t0(1, entity.getId());
        statement.t0(2, entity.getCardId());
        if (entity.getText() == null) {
          statement.E0(3);
        } else {
          statement.i0(3, entity.getText());
        }
        statement.t0(4, entity.getAuthorId());
        final int _tmp = entity.isChecked() ? 1 : 0;
        statement.t0(5, _tmp);
        final String _tmp_1 = __userActivityActionConverter.toJson3(entity.getHistory());
        if (_tmp_1 == null) {
          statement.E0(6);
        } else {
          statement.i0(6, _tmp_1);
        }
        statement.t0(7, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new x_2(__db) {
      @Override
      public String e() {
        return "DELETE FROM check_option WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteByCardId = new x_2(__db) {
      @Override
      public String e() {
        return "DELETE FROM check_option WHERE cardId = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new x_2(__db) {
      @Override
      public String e() {
        return "DELETE FROM check_option";
      }
    };
    this.__preparedStmtOfUpdateText = new x_2(__db) {
      @Override
      public String e() {
        return "UPDATE check_option SET text = ? WHERE id = ?";
      }
    };
  }

  // Fills each list in _map with the proxy_component rows whose componentId equals that list's
  // key. An empty map returns at once without a query. Keys with no matching rows keep the list
  // they came with.
  private void readProxyComponents(final q_2<ArrayList<ProxyComponent>> _map) {
    if(_map.h()) {
      return;
    }
    // Too many keys for one query: fetch the relation in chunks
    if (_map.n() > 999) {
      // Each chunk comes back through this method, so it takes the single-query path below. 999 is
      // SQLite's long-standing default cap on bound parameters per statement.
      z4.d_2.b(_map, true, (map) -> {
        readProxyComponents(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = e_2.b();
    _stringBuilder.append("SELECT `id`,`cardId`,`type`,`componentId`,`position` FROM `proxy_component` WHERE `componentId` IN (");
    final int _inputSize = _map.n();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count. Keys are bound in map order, starting at index 1.
    final int _argCount = 0 + _inputSize;
    final u_2 _stmt = u_2.e(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.n(); i++) {
      final long _item = _map.i(i);
      _stmt.t0(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = b_2.c(__db, _stmt, false, null);
    try {
      // _cursorIndexOfComponentId_1 - _cursor index of column `componentId` from the result of the query above
      final int _cursorIndexOfComponentId = z4.a_2.c(_cursor, "componentId");
      // Without a componentId column there is nothing to group rows by, so every list is left as
      // it was.
      if (_cursorIndexOfComponentId == -1) {
        return;
      }
      // These fixed positions follow the column list of the SELECT above. Reordering that list
      // means updating them too.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCardId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfComponentId_1 = 3;
      final int _cursorIndexOfPosition = 4;
      while (_cursor.moveToNext()) {
        // Rows whose componentId is not a key in the map are skipped.
        final ArrayList<ProxyComponent> _tmpRelation = _map.d(_cursor.getLong(_cursorIndexOfComponentId));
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
      _cursor.close();
    }
  }

  @Override
  public long insertCheckOption(final CheckOption option) {
    __db.d();
    __db.e();
    try {
      final long _result = __insertionAdapterOfCheckOption.l(option);
      __db.F();
      return _result;
    } finally {
      __db.j();
    }
  }

  @Override
  public List getCheckOptionsByIds(final List options) {
    __db.d();
    __db.e();
    try {
      final List _result = __insertionAdapterOfCheckOption.n(options);
      __db.F();
      return _result;
    } finally {
      __db.j();
    }
  }

  @Override
  public void updateCheckOption(final CheckOption option) {
    __db.d();
    __db.e();
    try {
      // An update that matches no id changes nothing and does not insert.
      __updateAdapterOfCheckOption.j(option);
      __db.F();
    } finally {
      __db.j();
    }
  }

  // Emits null when no row has this id. Columns are found by name, so SELECT * does not depend on
  // the table's column order.
  @Override
  public h_2 observeCheckOption(final long id) {
    final String _sql = "SELECT * FROM check_option WHERE id = ?";
    final u_2 _statement = u_2.e(_sql, 1);
    int _argIndex = 1;
    _statement.t0(_argIndex, id);
    return g_2.a(__db, false, new String[] {"check_option"}, new Callable<CheckOption>() {
      @Override
      public CheckOption call() {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = z4.a_2.d(_cursor, "id");
          final int _cursorIndexOfCardId = z4.a_2.d(_cursor, "cardId");
          final int _cursorIndexOfText = z4.a_2.d(_cursor, "text");
          final int _cursorIndexOfAuthorId = z4.a_2.d(_cursor, "authorId");
          final int _cursorIndexOfIsChecked = z4.a_2.d(_cursor, "isChecked");
          final int _cursorIndexOfHistory = z4.a_2.d(_cursor, "history");
          final CheckOption _result;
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
            _tmpIsChecked = _tmp != 0;
            final List _tmpHistory;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHistory)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfHistory);
            }
            // A NULL history column is passed to the converter as null.
            _tmpHistory = __userActivityActionConverter.fromJson2(_tmp_1);
            _result = new CheckOption(_tmpId,_tmpCardId,_tmpText,_tmpAuthorId,_tmpIsChecked,_tmpHistory);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement lives as long as this Callable, which may run call() many times. It is
      // handed to x() only when the Callable itself is collected.
      @Override
      protected void finalize() {
        _statement.x();
      }
    });
  }

  // The shared statement is taken before the write and always given back through h() in the outer
  // finally, even if execution throws.
  @Override
  public void deleteById(final long id) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteById.b();
    int _argIndex = 1;
    _stmt.t0(_argIndex, id);
    try {
      __db.e();
      try {
        _stmt.q();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteById.h(_stmt);
    }
  }

  // The IN list is built per call with one placeholder per id. Null entries are bound as SQL NULL,
  // and because no comparison with NULL is true they match no rows.
  @Override
  public void deleteByCardIds(final List cardIds) {
    __db.d();
    final StringBuilder _stringBuilder = e_2.b();
    _stringBuilder.append("DELETE FROM check_option WHERE cardId in (");
    final int _inputSize = cardIds.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final k_2 _stmt = __db.g(_sql);
    int _argIndex = 1;
    for (Long _item : (List<Long>) cardIds) {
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

  // text fills the first placeholder, which may be NULL. id is bound second because it fills the
  // WHERE placeholder.
  @Override
  public void updateText(final long id, final String text) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfUpdateText.b();
    int _argIndex = 1;
    if (text == null) {
      _stmt.E0(_argIndex);
    } else {
      _stmt.i0(_argIndex, text);
    }
    _argIndex = 2;
    _stmt.t0(_argIndex, id);
    try {
      __db.e();
      try {
        _stmt.q();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfUpdateText.h(_stmt);
    }
  }

  // Returns each option of the card together with its proxy_component rows. Both tables are listed
  // as dependencies, and both reads share one bracket so they see the same state.
  @Override
  public h_2 observeCheckOptions(final long cardId) {
    final String _sql = "SELECT * FROM check_option WHERE cardId = ?";
    final u_2 _statement = u_2.e(_sql, 1);
    int _argIndex = 1;
    _statement.t0(_argIndex, cardId);
    return g_2.a(__db, true, new String[] {"proxy_component",
        "check_option"}, new Callable<List<CheckOptionWithRelations>>() {
      @Override
      public List<CheckOptionWithRelations> call() {
        __db.e();
        try {
          final Cursor _cursor = b_2.c(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = z4.a_2.d(_cursor, "id");
            final int _cursorIndexOfCardId = z4.a_2.d(_cursor, "cardId");
            final int _cursorIndexOfText = z4.a_2.d(_cursor, "text");
            final int _cursorIndexOfAuthorId = z4.a_2.d(_cursor, "authorId");
            final int _cursorIndexOfIsChecked = z4.a_2.d(_cursor, "isChecked");
            final int _cursorIndexOfHistory = z4.a_2.d(_cursor, "history");
            final q_2<ArrayList<ProxyComponent>> _collectionComponents = new q_2<ArrayList<ProxyComponent>>();
            // The first pass over the rows only gathers option ids, each given an empty list to be
            // filled.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionComponents.c(_tmpKey)) {
                _collectionComponents.j(_tmpKey, new ArrayList<ProxyComponent>());
              }
            }
            // Rewinds to before the first row so the second loop reads every row again from the
            // start.
            _cursor.moveToPosition(-1);
            // Related rows are loaded before any result is built, so each list is complete when it
            // is attached.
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
              _tmpHistory = __userActivityActionConverter.fromJson2(_tmp_1);
              _tmpCheckOption = new CheckOption(_tmpId,_tmpCardId,_tmpText,_tmpAuthorId,_tmpIsChecked,_tmpHistory);
              // Every option id was given a list in the first pass, so an option with no proxy
              // components gets an empty list, not null.
              final ArrayList<ProxyComponent> _tmpComponentsCollection = _collectionComponents.d(_cursor.getLong(_cursorIndexOfId));
              _item = new CheckOptionWithRelations(_tmpCheckOption,_tmpComponentsCollection);
              _result.add(_item);
            }
            __db.F();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.j();
        }
      }

      @Override
      protected void finalize() {
        _statement.x();
      }
    });
  }

  // No converters are declared as required; the history converter is created directly as a field.
  public static List<Object> getRequiredConverters() {
    return Collections.emptyList();
  }
}
