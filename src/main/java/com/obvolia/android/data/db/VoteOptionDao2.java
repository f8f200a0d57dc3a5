/*
 * Stores and reads vote options, rows of vote_option holding a card id, text, author id, up and
 * down scores and the caller's own vote. The constructor builds insert, delete and update adapters
 * plus five reusable statements, and each write runs in its own transaction. Two observe methods
 * return RxJava Flowables that Room re-runs when their watched tables change. One yields a single
 * VoteOption by id. The other yields every option of a card paired with the proxy_component rows
 * whose componentId equals that option's id; these are loaded by a batched helper between two
 * passes over the same cursor.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import androidx.room.RxRoom;

import com.obvolia.android.models.db.ProxyComponent;
import com.obvolia.android.models.db.VoteOption;
import com.obvolia.android.models.domain.VoteOptionWithRelations;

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

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class VoteOptionDao2 implements VoteOptionDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE with the id bound as given, so inserting an option whose id already exists
   * overwrites all seven columns of that row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVoteOption;

  /**
   * Deletes by primary key only; its bind reads just the id of the passed option.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVoteOption;

  /**
   * Rewrites every column of the row chosen by id. The id is bound twice, as the new value and in
   * the WHERE clause, so for id 5 both placeholder 1 and placeholder 8 hold 5.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVoteOption;

  /**
   * Reusable compiled statements; each method acquires one, binds it, runs it and releases it in a
   * finally block so it can be taken again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCardId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateText;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVote;

  public VoteOptionDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoteOption = new EntityInsertionAdapter<VoteOption>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `vote_option` (`id`,`cardId`,`text`,`authorId`,`scoreUp`,`scoreDown`,`myVote`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, VoteOption value) {
        bindEntity(stmt, value);
      }

      protected void bindEntity(SupportSQLiteStatement stmt, VoteOption value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCardId());
        // A null text is bound as SQL NULL; every other column is a primitive and always bound.
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        stmt.bindLong(4, value.getAuthorId());
        stmt.bindLong(5, value.getScoreUp());
        stmt.bindLong(6, value.getScoreDown());
        stmt.bindLong(7, value.getMyVote());
      }
    };
    this.__deletionAdapterOfVoteOption = new EntityDeletionOrUpdateAdapter<VoteOption>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `vote_option` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, VoteOption value) {
        bindEntity(stmt, value);
      }

      protected void bindEntity(SupportSQLiteStatement stmt, VoteOption value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfVoteOption = new EntityDeletionOrUpdateAdapter<VoteOption>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `vote_option` SET `id` = ?,`cardId` = ?,`text` = ?,`authorId` = ?,`scoreUp` = ?,`scoreDown` = ?,`myVote` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, VoteOption value) {
        bindEntity(stmt, value);
      }

      protected void bindEntity(SupportSQLiteStatement stmt, VoteOption value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCardId());
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        stmt.bindLong(4, value.getAuthorId());
        stmt.bindLong(5, value.getScoreUp());
        stmt.bindLong(6, value.getScoreDown());
        stmt.bindLong(7, value.getMyVote());
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vote_option WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCardId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vote_option WHERE cardId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vote_option";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateText = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE vote_option SET text = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE vote_option SET myVote = ?, scoreUp = ?, scoreDown = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final VoteOption option) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id of the written option is captured before the commit and returned after
      // endTransaction runs in the finally block.
      long _result = __insertionAdapterOfVoteOption.insertAndReturnId(option);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List options) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per input option, in input order; all are written in one transaction,
      // so a failure rolls back the whole batch.
      List<Long> _result = __insertionAdapterOfVoteOption.insertAndReturnIdsList(options);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable observeByVoteId(final long id) {
    final String _sql = "SELECT * FROM vote_option WHERE id = ?";
    // The query comes from Room's pool with one argument slot and stays bound for the Flowable's
    // whole life; it goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // false means the read is not wrapped in a transaction; listing vote_option makes Room re-run
    // call whenever that table changes.
    return RxRoom.createFlowable(__db, false, new String[]{"vote_option"}, new Callable<VoteOption>() {
      @Override
      public VoteOption call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfScoreUp = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreUp");
          final int _cursorIndexOfScoreDown = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreDown");
          final int _cursorIndexOfMyVote = CursorUtil.getColumnIndexOrThrow(_cursor, "myVote");
          final VoteOption _result;
          // Only the first row is read, and since the filter is on id there is at most one; with
          // no row the callable yields null.
          if(_cursor.moveToFirst()) {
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
            final int _tmpScoreUp;
            _tmpScoreUp = _cursor.getInt(_cursorIndexOfScoreUp);
            final int _tmpScoreDown;
            _tmpScoreDown = _cursor.getInt(_cursorIndexOfScoreDown);
            final int _tmpMyVote;
            _tmpMyVote = _cursor.getInt(_cursorIndexOfMyVote);
            _result = new VoteOption(_tmpId,_tmpCardId,_tmpText,_tmpAuthorId,_tmpScoreUp,_tmpScoreDown,_tmpMyVote);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the callable is garbage-collected, since the Flowable may
        // run it many times before then.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding and released in the outer finally, so the shared statement is
    // returned even if the delete throws.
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

  @Override
  public void deleteByIds(final List cardIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Rows are matched by cardId, so this removes every option of the listed cards; for example
    // [4, 9] builds "cardId in (?,?)" and clears the options of both cards.
    _stringBuilder.append("DELETE FROM vote_option WHERE cardId in (");
    final int _inputSize = cardIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : (List<Long>) cardIds) {
      // A null element is bound as NULL and matches no row.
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

  @Override
  public void updateText(final long id, final String newText) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateText.acquire();
    int _argIndex = 1;
    // A null newText sets the text column to NULL.
    if (newText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newText);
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

  @Override
  public Flowable observeAllByVoteId(final long voteId) {
    // The voteId argument is compared with the cardId column, so the result holds every option
    // that belongs to that card.
    final String _sql = "SELECT * FROM vote_option WHERE cardId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, voteId);
    // true wraps the read in a transaction, and both tables are watched, so a change to any
    // proxy_component row also re-emits the option list.
    return RxRoom.createFlowable(__db, true, new String[]{"proxy_component","vote_option"}, new Callable<List<VoteOptionWithRelations>>() {
      @Override
      public List<VoteOptionWithRelations> call() {
        // One transaction spans the option query and the component query, so the two reads see the
        // same state of the database.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
            final int _cursorIndexOfScoreUp = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreUp");
            final int _cursorIndexOfScoreDown = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreDown");
            final int _cursorIndexOfMyVote = CursorUtil.getColumnIndexOrThrow(_cursor, "myVote");
            final LongSparseArray<ArrayList<ProxyComponent>> _collectionComponent = new LongSparseArray<ArrayList<ProxyComponent>>();
            // First pass: one empty list per distinct option id; the containsKey check keeps a
            // repeated id from replacing a list already put.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionComponent.containsKey(_tmpKey)) {
                _collectionComponent.put(_tmpKey, new ArrayList<ProxyComponent>());
              }
            }
            // Rewinds to before the first row so the second loop can walk the same cursor again
            // once the components are loaded.
            _cursor.moveToPosition(-1);
            // Fills the lists in place; an option with no matching component keeps its empty list
            // rather than getting null.
            __fetchRelationshipproxyComponentAscomObvoliaAndroidModelsDbProxyComponent_1(_collectionComponent);
            final List<VoteOptionWithRelations> _result = new ArrayList<VoteOptionWithRelations>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final VoteOptionWithRelations _item;
              final VoteOption _tmpVoteOption;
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
              final int _tmpScoreUp;
              _tmpScoreUp = _cursor.getInt(_cursorIndexOfScoreUp);
              final int _tmpScoreDown;
              _tmpScoreDown = _cursor.getInt(_cursorIndexOfScoreDown);
              final int _tmpMyVote;
              _tmpMyVote = _cursor.getInt(_cursorIndexOfMyVote);
              _tmpVoteOption = new VoteOption(_tmpId,_tmpCardId,_tmpText,_tmpAuthorId,_tmpScoreUp,_tmpScoreDown,_tmpMyVote);
              final ArrayList<ProxyComponent> _tmpComponentsCollection;
              final long _tmpKey_1;
              // The list is looked up by the same id used as the key in the first pass, so each
              // item receives the list the helper filled.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpComponentsCollection = _collectionComponent.get(_tmpKey_1);
              _item = new VoteOptionWithRelations(_tmpVoteOption,_tmpComponentsCollection);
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

  @Override
  public void updateResult(final long optionId, final int myVote, final int scoreUp,
      final int scoreDown) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVote.acquire();
    int _argIndex = 1;
    // Values bind in placeholder order: myVote, scoreUp and scoreDown, then the option id in the
    // WHERE clause.
    _stmt.bindLong(_argIndex, myVote);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, scoreUp);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, scoreDown);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, optionId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateVote.release(_stmt);
    }
  }

  /**
   * Loads the proxy_component rows whose componentId is one of the map's keys and appends each to
   * that key's list; the caller must already have put a list for every key. For example, keys 3
   * and 8 with two proxy rows for componentId 3 and none for 8 leave list 3 with two components
   * and list 8 empty. The type column is not filtered, so rows of any type with a matching
   * componentId are attached.
   */
  private void __fetchRelationshipproxyComponentAscomObvoliaAndroidModelsDbProxyComponent_1(
      final LongSparseArray<ArrayList<ProxyComponent>> _map) {
    // With no keys there is nothing to load, and no query with an empty IN list is built.
    if (_map.isEmpty()) {
      return;
    }
    // Split into batches when the keys exceed SQLite's bind parameter limit
    if (_map.size() > 999) {
      // RelationUtil splits the keys into smaller maps and each batch is fetched by a recursive
      // call to this method, so no single query binds more than 999 values.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipproxyComponentAscomObvoliaAndroidModelsDbProxyComponent_1(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`cardId`,`type`,`componentId`,`position` FROM `proxy_component` WHERE `componentId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key, so three keys give the placeholder list (?,?,?) and an argument
    // count of 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "componentId");
      // If the cursor has no componentId column, nothing is attached and every list stays empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes work because the SELECT names the five columns explicitly in this order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCardId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfComponentId = 3;
      final int _cursorIndexOfPosition = 4;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<ProxyComponent> _tmpRelation = _map.get(_tmpKey);
        // A row whose componentId is not a key of the map is skipped.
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
          _tmpComponentId = _cursor.getLong(_cursorIndexOfComponentId);
          final float _tmpPosition;
          // position is read back as a float, the type the ProxyComponent constructor takes.
          _tmpPosition = _cursor.getFloat(_cursorIndexOfPosition);
          _item_1 = new ProxyComponent(_tmpId,_tmpCardId,_tmpType,_tmpComponentId,_tmpPosition);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reports that these queries need no Room type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
