/*
 * Maps LinkModel objects to and from rows of the links table. One prepared insertion adapter
 * writes rows, storing metaInfo as JSON through MetaInfoConverter. The three lookups each build an
 * IN (...) query with one placeholder per list element and pass it to readLinks, which turns each
 * cursor row back into a LinkModel. The blocking methods run on the caller's thread, while
 * observeByIds defers the read to a Single from RxRoom. Each query taken from
 * RoomSQLiteQuery.acquire is released after use: in a finally block for the blocking lookups, and
 * in the callable's finalize for the Single.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvolia.android.models.db.LinkModel;
import com.obvolia.android.models.db.MetaInfo;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of LinkDao on the links table: inserts replace a row with the same id (an id
 * of 0 lets SQLite pick one), and both lookups return the rows whose id is in the given list.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LinkDaoImpl implements LinkDao {
  // Every statement and query in this class runs on this database, and the insertion adapter below
  // holds it too.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert, so the INSERT statement is compiled
  // only once.
  private final EntityInsertionAdapter<LinkModel> __insertionAdapterOfLinkModel;

  // bind and readLinks share this one converter, so metaInfo is read back in the same JSON form it
  // was written in.
  private final MetaInfoConverter __metaInfoConverter = new MetaInfoConverter();

  public LinkDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLinkModel = new EntityInsertionAdapter<LinkModel>(__db) {
      @Override
      protected String createQuery() {
        // The nine placeholders follow the column list, and bind fills them at indexes 1 to 9 in
        // that same order.
        return "INSERT OR REPLACE INTO `links` (`id`,`link`,`url`,`title`,`description`,`icon`,`mimeType`,`metaInfo`,`relationId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LinkModel value) {
        stmt.bindLong(1, value.getId());
        // link is bound with no null check, so a model's link must not be null.
        stmt.bindString(2, value.getLink());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMimeType());
        }
        // A null MetaInfo is stored as SQL NULL, and readLinks turns NULL back into null without
        // calling the converter.
        if (value.getMetaInfo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, __metaInfoConverter.toJson(value.getMetaInfo()));
        }
        if (value.getRelationId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getRelationId());
        }
      }
    };
  }

  @Override
  public void insert(final LinkModel link) {
    // Throws if the current thread is inside a suspending Room transaction, because this blocking
    // call would not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // insert back.
      __insertionAdapterOfLinkModel.insert(link);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<LinkModel> links) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in within one transaction, so a failure partway through leaves none of them
      // written; the ids come back in the order of the input list.
      final List<Long> _result = __insertionAdapterOfLinkModel.insertAndReturnIdsList(links);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single observeByIds(final List<Long> linkIds) {
    // The ids are bound now, when observeByIds is called, so later changes to the list do not
    // reach the query.
    final RoomSQLiteQuery _statement = acquireByIds(linkIds);
    return RxRoom.createSingle(new Callable<List<LinkModel>>() {
      @Override
      public List<LinkModel> call() throws Exception {
        // Each subscription runs the same bound query again.
        return readLinks(_statement);
      }

      @Override
      protected void finalize() {
        // The query is released only when the callable is garbage collected, so it stays usable
        // for every subscription until then.
        _statement.release();
      }
    });
  }

  @Override
  public List<LinkModel> getByIds(final List<Long> linkIds) {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = acquireByIds(linkIds);
    try {
      return readLinks(_statement);
    } finally {
      // Returns the query to Room's pool even when reading or converting a row throws.
      _statement.release();
    }
  }

  @Override
  public List<LinkModel> getByLinks(final List<String> links) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM links WHERE link IN (");
    // Gives one placeholder per element. For example, ["a", "b"] gives "link IN (?,?)" with a at
    // index 1 and b at index 2, and an empty list gives "IN ()", which SQLite accepts and which
    // matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, links.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), links.size());
    int _argIndex = 1;
    for (String _item : links) {
      if (_item == null) {
        // In SQL a NULL never equals anything, so a null element can match no row.
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      return readLinks(_statement);
    } finally {
      _statement.release();
    }
  }

  // Shared by observeByIds and getByIds; the caller owns the returned query and must release it.
  private RoomSQLiteQuery acquireByIds(final List<Long> linkIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM links WHERE id IN (");
    final int _inputSize = linkIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (Long _item : linkIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return _statement;
  }

  private List<LinkModel> readLinks(final RoomSQLiteQuery _statement) {
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop, and a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfMetaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "metaInfo");
      final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
      // Rows come back in SQLite's order, not in the order of the requested ids, and an id with no
      // row is simply absent.
      final List<LinkModel> _result = new ArrayList<LinkModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MetaInfo _tmpMetaInfo;
        if (_cursor.isNull(_cursorIndexOfMetaInfo)) {
          _tmpMetaInfo = null;
        } else {
          _tmpMetaInfo = __metaInfoConverter.fromJson(_cursor.getString(_cursorIndexOfMetaInfo));
        }
        final LinkModel _item = new LinkModel(_cursor.getLong(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfLink),
            _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl),
            _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
            _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription),
            _cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon),
            _cursor.isNull(_cursorIndexOfMimeType) ? null : _cursor.getString(_cursorIndexOfMimeType),
            _tmpMetaInfo,
            _cursor.isNull(_cursorIndexOfRelationId) ? null : _cursor.getLong(_cursorIndexOfRelationId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed in finally so the cursor is freed even if the JSON converter throws.
      _cursor.close();
    }
  }
}
