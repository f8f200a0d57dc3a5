/*
 * Stores and reads cards in the card_offline table through Room, converting each CardOfflineModel
 * field to a column value on write and rebuilding the model from a cursor on read. Writes go
 * through adapters or shared statements created once in the constructor and reused, each wrapped
 * in its own transaction. The two observe methods return Flowables that rerun their query whenever
 * Room reports a change to the watched tables. observeById also loads the card's author from the
 * users table in a second query and pairs it with the card. Converter fields turn enums, id lists,
 * link lists and meta info to and from stored values.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import androidx.room.RxRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvolia.android.models.db.CardOfflineModel;
import com.obvolia.android.models.db.CardType;
import com.obvolia.android.models.db.MetaInfo;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.domain.CardOfflineWithRelations;
import com.obvolia.android.models.server.FileAttachmentServer;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class CardOfflineDaoImpl implements CardOfflineDao {
  // Database every adapter and statement is bound to; it also opens and closes the transactions
  // around each write and relation read.
  private final RoomDatabase __db;

  // Insert adapter whose SQL replaces any conflicting row, so inserting a card whose id already
  // exists overwrites it instead of failing.
  private final EntityInsertionAdapter<CardOfflineModel> __insertAdapterOfCardOfflineModel;

  // Deletes by primary key only; the other fields of the passed model are ignored when binding.
  private final EntityDeletionOrUpdateAdapter<CardOfflineModel> __deleteAdapterOfCardOfflineModel;

  // Full-row update keyed on the model's id; every column is rewritten, not just the changed ones.
  private final EntityDeletionOrUpdateAdapter<CardOfflineModel> __updateAdapterOfCardOfflineModel;

  // Shared statements are compiled once and handed out through acquire/release, so callers must
  // always release what they acquire.
  private final SharedSQLiteStatement __preparedStmtOfArchiveStatement;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdStatement;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStatement;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTitleStatement;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFollowedStatement;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLikedStatement;

  private final SharedSQLiteStatement __preparedStmtOfUpdateClosedStatement;

  // Converters hold no per-call state here and are shared by every read and write in this class.
  private final CardTypeConverter __cardTypeConverter = new CardTypeConverter();

  // Used both for card attachments and for user skills, joining a list into one text column and
  // splitting it back.
  private final IdsConverter __stringListConverter = new IdsConverter();

  private final LinksConverter __urlListConverter = new LinksConverter();

  private final MetaInfoAlternativeConverter __metaInfoAlternativeConverter = new MetaInfoAlternativeConverter();

  private final UserStatusConverter __userStatusConverter = new UserStatusConverter();

  // Builds every adapter and shared statement up front; their SQL is only compiled on first use,
  // so construction does no database work.
  public CardOfflineDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCardOfflineModel = new EntityInsertionAdapter<CardOfflineModel>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 is bound through nullif as NULL rather than 0, so a new model with the
        // default id does not store a literal 0 key.
        return "INSERT OR REPLACE INTO `card_offline` (`id`,`type`,`previousCardId`,`orgId`,`chatId`,`title`,`description`,`authorId`,`createdAt`,`isLiked`,`likes`,`canUnfollow`,`isFollowed`,`isVisibleToOrg`,`isReadOnly`,`attachments`,`isClosed`,`sortGroup`,`lastUpdate`,`followersCount`,`isArchived`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final CardOfflineModel value) {
        // Bind indexes follow the column list in the SQL above, so adding or reordering a column
        // means changing both places together.
        stmt.bindLong(1, value.getId());
        // The card type is stored as an integer produced by the converter; reading it back depends
        // on fromOrdinal using the same numbering.
        stmt.bindLong(2, CardOfflineDaoImpl.this.__cardTypeConverter.toOrdinal(value.getType()));
        stmt.bindLong(3, value.getPreviousCardId());
        stmt.bindLong(4, value.getOrgId());
        stmt.bindLong(5, value.getChatId());
        // Title and description may be null, which is written as SQL NULL since bindString does
        // not accept null.
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        stmt.bindLong(8, value.getAuthorId());
        stmt.bindLong(9, value.getCreatedAt());
        // Booleans are stored as 1 or 0; readers treat any non-zero value as true.
        final int _tmp = value.isLiked() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getLikes());
        final int _tmp_1 = value.getCanUnfollow() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2 = value.isFollowed() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3 = value.isVisibleToOrg() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4 = value.isReadOnly() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        // Attachment ids are flattened into one string; if the converter returns null the column
        // gets NULL and split receives null on read.
        final String _tmp_5 = CardOfflineDaoImpl.this.__stringListConverter.join(value.getAttachments());
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_5);
        }
        final int _tmp_6 = value.isClosed() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        stmt.bindLong(18, value.getSortGroup());
        stmt.bindLong(19, value.getLastUpdate());
        stmt.bindLong(20, value.getFollowersCount());
        final int _tmp_7 = value.isArchived() ? 1 : 0;
        stmt.bindLong(21, _tmp_7);
      }
    };
    this.__deleteAdapterOfCardOfflineModel = new EntityDeletionOrUpdateAdapter<CardOfflineModel>(__db) {
      @Override
      protected String createQuery() {
        // Matching only on id means deleting a model that was never stored simply affects zero
        // rows.
        return "DELETE FROM `card_offline` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final CardOfflineModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCardOfflineModel = new EntityDeletionOrUpdateAdapter<CardOfflineModel>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that if the new values collide with a unique constraint on another row,
        // that other row is removed instead of the update failing.
        return "UPDATE OR REPLACE `card_offline` SET `id` = ?,`type` = ?,`previousCardId` = ?,`orgId` = ?,`chatId` = ?,`title` = ?,`description` = ?,`authorId` = ?,`createdAt` = ?,`isLiked` = ?,`likes` = ?,`canUnfollow` = ?,`isFollowed` = ?,`isVisibleToOrg` = ?,`isReadOnly` = ?,`attachments` = ?,`isClosed` = ?,`sortGroup` = ?,`lastUpdate` = ?,`followersCount` = ?,`isArchived` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final CardOfflineModel value) {
        // Parameters 1 to 21 set the new values in column order, and parameter 22 is the WHERE id,
        // so the same getId appears twice.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, CardOfflineDaoImpl.this.__cardTypeConverter.toOrdinal(value.getType()));
        stmt.bindLong(3, value.getPreviousCardId());
        stmt.bindLong(4, value.getOrgId());
        stmt.bindLong(5, value.getChatId());
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        stmt.bindLong(8, value.getAuthorId());
        stmt.bindLong(9, value.getCreatedAt());
        final int _tmp = value.isLiked() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getLikes());
        final int _tmp_1 = value.getCanUnfollow() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2 = value.isFollowed() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3 = value.isVisibleToOrg() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4 = value.isReadOnly() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        final String _tmp_5 = CardOfflineDaoImpl.this.__stringListConverter.join(value.getAttachments());
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_5);
        }
        final int _tmp_6 = value.isClosed() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        stmt.bindLong(18, value.getSortGroup());
        stmt.bindLong(19, value.getLastUpdate());
        stmt.bindLong(20, value.getFollowersCount());
        final int _tmp_7 = value.isArchived() ? 1 : 0;
        stmt.bindLong(21, _tmp_7);
        // Binds the WHERE id; since it equals the SET id, the row keeps its key.
        stmt.bindLong(22, value.getId());
      }
    };
    // Sets only the archive flag for one id, leaving all other columns untouched.
    this.__preparedStmtOfArchiveStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE card_offline SET isArchived = ? WHERE id = ?";
        return _query;
      }
    };
    // Single-row delete by id used by deleteById; missing ids are not an error.
    this.__preparedStmtOfDeleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM card_offline WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM card_offline";
        return _query;
      }
    };
    // Rewrites title and description together, so a caller updating one must pass the current
    // value of the other or it is overwritten, possibly with NULL.
    this.__preparedStmtOfUpdateTitleStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE card_offline SET title = ?, description = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFollowedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE card_offline SET isFollowed = ? WHERE id = ?";
        return _query;
      }
    };
    // Sets liked flag and like count in one statement so the two values cannot be written apart.
    this.__preparedStmtOfUpdateLikedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE card_offline SET isLiked = ?, likes = ? WHERE id = ?";
        return _query;
      }
    };
    // Writes the isClosed column; used by updateFlag.
    this.__preparedStmtOfUpdateClosedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE card_offline SET isClosed = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns the row id of the inserted or replacing row as reported by SQLite.
  @Override
  public long insert(final CardOfflineModel item) {
    // Room throws here if called from inside a suspending transaction, where blocking calls are
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The transaction makes the insert atomic; if it throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back.
      final long _result = __insertAdapterOfCardOfflineModel.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction, committing only if setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  // Sets the archive flag of one card, for example archive(42, true) runs the update with
  // parameters 1 and 42.
  public void archive(final long cardId, final boolean isArchived) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfArchiveStatement.acquire();
    // Parameters are bound before the transaction starts; binding does not touch the database.
    final int _tmp = isArchived ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    _stmt.bindLong(2, cardId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally returns the statement to the shared pool even when
      // beginTransaction or the update throws.
      __preparedStmtOfArchiveStatement.release(_stmt);
    }
  }

  // Deletes one card by id inside its own transaction; the statement is released whatever the
  // outcome.
  @Override
  public void deleteById(final long cardId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdStatement.acquire();
    _stmt.bindLong(1, cardId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByIdStatement.release(_stmt);
    }
  }

  // Emits the full list of cards, then emits again each time Room invalidates card_offline, with
  // an empty list when the table has no rows.
  @Override
  public Flowable<List<CardOfflineModel>> observeAll() {
    final String _sql = "SELECT * FROM card_offline";
    // The query object is acquired once and reused for every rerun of the callable below, so it
    // must not be released after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs each requery outside a transaction, and only card_offline is watched, so
    // changes to other tables do not re-emit.
    return RxRoom.createFlowable(__db, false, new String[] {"card_offline"}, new Callable<List<CardOfflineModel>>() {
      @Override
      public List<CardOfflineModel> call() {
        // Each emission opens a fresh cursor, closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, so SELECT * order does not matter;
          // a missing column throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPreviousCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "previousCardId");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfCanUnfollow = CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow");
          final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
          final int _cursorIndexOfIsVisibleToOrg = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToOrg");
          final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadOnly");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
          final int _cursorIndexOfSortGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "sortGroup");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followersCount");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          // The list is sized to the cursor count so adding every row needs no growth.
          final List<CardOfflineModel> _result = new ArrayList<CardOfflineModel>(_cursor.getCount());
          // Each row becomes one new model; no row order is guaranteed because the query has no
          // ORDER BY.
          while (_cursor.moveToNext()) {
            final CardOfflineModel _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final CardType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            // Reverses toOrdinal from the write path; an integer the converter does not recognise
            // is handled however fromOrdinal handles it.
            _tmpType = __cardTypeConverter.fromOrdinal(_tmp);
            final long _tmpPreviousCardId;
            _tmpPreviousCardId = _cursor.getLong(_cursorIndexOfPreviousCardId);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final String _tmpTitle;
            // Nullable text columns are checked first because getString on NULL would otherwise
            // depend on cursor behaviour.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final long _tmpAuthorId;
            _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final boolean _tmpIsLiked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLiked);
            // Turns the stored 1 or 0 back into a boolean, treating any non-zero value as true.
            _tmpIsLiked = _tmp_1 != 0;
            final long _tmpLikes;
            _tmpLikes = _cursor.getLong(_cursorIndexOfLikes);
            final boolean _tmpCanUnfollow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanUnfollow);
            _tmpCanUnfollow = _tmp_2 != 0;
            final boolean _tmpIsFollowed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFollowed);
            _tmpIsFollowed = _tmp_3 != 0;
            final boolean _tmpIsVisibleToOrg;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsVisibleToOrg);
            _tmpIsVisibleToOrg = _tmp_4 != 0;
            final boolean _tmpIsReadOnly;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReadOnly);
            _tmpIsReadOnly = _tmp_5 != 0;
            final List _tmpAttachments;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAttachments);
            }
            // split also receives null when the column is NULL, so its handling of null decides
            // what attachments the model gets.
            _tmpAttachments = __stringListConverter.split(_tmp_6);
            final boolean _tmpIsClosed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsClosed);
            _tmpIsClosed = _tmp_7 != 0;
            final long _tmpSortGroup;
            _tmpSortGroup = _cursor.getLong(_cursorIndexOfSortGroup);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpFollowersCount;
            _tmpFollowersCount = _cursor.getLong(_cursorIndexOfFollowersCount);
            final boolean _tmpIsArchived;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_8 != 0;
            _item = new CardOfflineModel(_tmpId,_tmpType,_tmpPreviousCardId,_tmpOrgId,_tmpChatId,_tmpTitle,_tmpDescription,_tmpAuthorId,_tmpCreatedAt,_tmpIsLiked,_tmpLikes,_tmpCanUnfollow,_tmpIsFollowed,_tmpIsVisibleToOrg,_tmpIsReadOnly,_tmpAttachments,_tmpIsClosed,_tmpSortGroup,_tmpLastUpdate,_tmpFollowersCount,_tmpIsArchived);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is returned to Room's pool only when the callable is garbage-collected,
      // since it must survive every requery while the Flowable is in use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the card with the given id paired with its author, refreshed when either card_offline or
  // users changes.
  @Override
  public Flowable<CardOfflineWithRelations> observeById(final long id) {
    final String _sql = "SELECT * FROM card_offline WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once when the Flowable is built and reused on every rerun.
    _statement.bindLong(_argIndex, id);
    // The true flag runs the read in a transaction, and users is watched too, so an author's
    // profile edit re-emits the card.
    return RxRoom.createFlowable(__db, true, new String[] {"users", "card_offline"}, new Callable<CardOfflineWithRelations>() {
      @Override
      public CardOfflineWithRelations call() {
        // Wrapping both queries in one transaction makes the card row and author lookup see the
        // same database state.
        __db.beginTransaction();
        try {
          final CardOfflineWithRelations _result;
          // The cursor is traversed twice, first for author keys and then for the card itself.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPreviousCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "previousCardId");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
            final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
            final int _cursorIndexOfCanUnfollow = CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow");
            final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
            final int _cursorIndexOfIsVisibleToOrg = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToOrg");
            final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadOnly");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
            final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
            final int _cursorIndexOfSortGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "sortGroup");
            final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
            final int _cursorIndexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followersCount");
            final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
            // Maps author id to user; keys are collected first with null values and filled by the
            // relation fetch, and repeated ids collapse into one key.
            final LongSparseArray<UserModel> _collectionAuthor = new LongSparseArray<UserModel>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAuthorId);
              // A null placeholder marks the id as wanted; the fetch replaces it only for ids
              // found in users.
              _collectionAuthor.put(_tmpKey, null);
            }
            // Rewinds to before the first row so moveToFirst below starts the second pass from the
            // top.
            _cursor.moveToPosition(-1);
            // Runs the users query for all collected ids before any model is built, so the lookup
            // below is a plain map read.
            __fetchRelationshipUsersAsUserModel(_collectionAuthor);
            // Only the first row is used; if the id does not exist the result is null.
            if (_cursor.moveToFirst()) {
              final CardOfflineModel _tmpCard;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final CardType _tmpType;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfType);
              _tmpType = __cardTypeConverter.fromOrdinal(_tmp);
              final long _tmpPreviousCardId;
              _tmpPreviousCardId = _cursor.getLong(_cursorIndexOfPreviousCardId);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              final long _tmpChatId;
              _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final long _tmpAuthorId;
              _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final boolean _tmpIsLiked;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsLiked);
              _tmpIsLiked = _tmp_1 != 0;
              final long _tmpLikes;
              _tmpLikes = _cursor.getLong(_cursorIndexOfLikes);
              final boolean _tmpCanUnfollow;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfCanUnfollow);
              _tmpCanUnfollow = _tmp_2 != 0;
              final boolean _tmpIsFollowed;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFollowed);
              _tmpIsFollowed = _tmp_3 != 0;
              final boolean _tmpIsVisibleToOrg;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsVisibleToOrg);
              _tmpIsVisibleToOrg = _tmp_4 != 0;
              final boolean _tmpIsReadOnly;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsReadOnly);
              _tmpIsReadOnly = _tmp_5 != 0;
              final List _tmpAttachments;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfAttachments)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfAttachments);
              }
              _tmpAttachments = __stringListConverter.split(_tmp_6);
              final boolean _tmpIsClosed;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsClosed);
              _tmpIsClosed = _tmp_7 != 0;
              final long _tmpSortGroup;
              _tmpSortGroup = _cursor.getLong(_cursorIndexOfSortGroup);
              final long _tmpLastUpdate;
              _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
              final long _tmpFollowersCount;
              _tmpFollowersCount = _cursor.getLong(_cursorIndexOfFollowersCount);
              final boolean _tmpIsArchived;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsArchived);
              _tmpIsArchived = _tmp_8 != 0;
              _tmpCard = new CardOfflineModel(_tmpId,_tmpType,_tmpPreviousCardId,_tmpOrgId,_tmpChatId,_tmpTitle,_tmpDescription,_tmpAuthorId,_tmpCreatedAt,_tmpIsLiked,_tmpLikes,_tmpCanUnfollow,_tmpIsFollowed,_tmpIsVisibleToOrg,_tmpIsReadOnly,_tmpAttachments,_tmpIsClosed,_tmpSortGroup,_tmpLastUpdate,_tmpFollowersCount,_tmpIsArchived);
              final UserModel _tmpAuthor;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfAuthorId);
              // If no user row matched authorId, the placeholder was never replaced and the author
              // is null.
              _tmpAuthor = _collectionAuthor.get(_tmpKey_1);
              _result = new CardOfflineWithRelations(_tmpCard,_tmpAuthor);
            } else {
              // RxRoom wraps the callable in a Maybe, so a null result emits nothing rather than
              // an error while the card is missing.
              _result = null;
            }
            // The transaction only reads, so marking it successful simply lets it end normally.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Same pooled-query release as in observeAll, deferred until the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Writes both texts for one card in one transaction; a null argument stores NULL in that column.
  @Override
  public void updateTexts(final long id, final String title, final String description) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitleStatement.acquire();
    // bindString does not accept null, so null is bound explicitly with bindNull.
    if (title == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, title);
    }
    if (description == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, description);
    }
    _stmt.bindLong(3, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTitleStatement.release(_stmt);
    }
  }

  // Despite its name, sets the liked flag and like count for one card; no timestamp column is
  // written.
  @Override
  public void updateStatusAndTimestamp(final long id, final boolean isLiked,
      final long likes) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLikedStatement.acquire();
    // Stored as 1 or 0 to match how the read path decodes isLiked.
    final int _tmp = isLiked ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    _stmt.bindLong(2, likes);
    _stmt.bindLong(3, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLikedStatement.release(_stmt);
    }
  }

  // Returns an empty list, so this DAO declares no type converters that Room must supply to it.
  public static List getDependencies() {
    return Collections.emptyList();
  }

  // Fills the given map in place, replacing the null value of each key that matches a row in users
  // with a built UserModel; keys without a match keep null.
  private void __fetchRelationshipUsersAsUserModel(final LongSparseArray<UserModel> _map) {
    // An empty map would produce an empty IN list, so the query is skipped.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for a single query: process them in chunks
    if (_map.size() > 999) {
      // RelationUtil splits the map into smaller maps, calls this method for each and copies
      // results back, so each query stays under SQLite's 999-parameter limit.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipUsersAsUserModel(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Columns are named explicitly so their positions are fixed and can be read by index below.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `email`,`id`,`username`,`firstName`,`lastName`,`status`,`phone`,`bio`,`skills`,`showMyPhone`,`registrationDate`,`isBot`,`attachmentId`,`urls`,`url`,`width`,`height`,`contentType`,`file`,`size`,`duration`,`alternatives` FROM `users` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key, for example three keys give "IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQL parameters are 1-based, so the key at map index 0 binds to parameter 1.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Not wrapped in its own transaction; observeById already opened one before calling.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looked up by name to find the key column; if it is absent nothing is filled and every
      // author stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indexes match the order of the SELECT list above and must change with it.
      final int _cursorIndexOfEmail = 0;
      final int _cursorIndexOfId = 1;
      final int _cursorIndexOfUsername = 2;
      final int _cursorIndexOfFirstName = 3;
      final int _cursorIndexOfLastName = 4;
      final int _cursorIndexOfStatus = 5;
      final int _cursorIndexOfPhone = 6;
      final int _cursorIndexOfBio = 7;
      final int _cursorIndexOfSkills = 8;
      final int _cursorIndexOfShowMyPhone = 9;
      final int _cursorIndexOfRegistrationDate = 10;
      final int _cursorIndexOfIsBot = 11;
      final int _cursorIndexOfAttachmentId = 12;
      final int _cursorIndexOfUrls = 13;
      final int _cursorIndexOfUrl = 14;
      final int _cursorIndexOfWidth = 15;
      final int _cursorIndexOfHeight = 16;
      final int _cursorIndexOfContentType = 17;
      final int _cursorIndexOfFile = 18;
      final int _cursorIndexOfSize = 19;
      final int _cursorIndexOfDuration = 20;
      final int _cursorIndexOfAlternatives = 21;
      // Each row is matched back to a key; with the IN filter every row should match, and the
      // check guards the put below.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final UserModel _item_1;
          final FileAttachmentServer _tmpAvatar;
          // The avatar columns are grouped; only when all ten are NULL is the avatar left null,
          // and any one non-null value builds a full attachment with the rest read as null or
          // default.
          if (!(_cursor.isNull(_cursorIndexOfAttachmentId) && _cursor.isNull(_cursorIndexOfUrls) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfFile) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfAlternatives))) {
            final MetaInfo _tmpMetaInfo;
            final Integer _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            }
            final Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final String _tmpFile;
            if (_cursor.isNull(_cursorIndexOfFile)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(_cursorIndexOfFile);
            }
            final long _tmpSize;
            // Size is read as a plain long, not checked for NULL like the other meta info columns.
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final List _tmpAlternatives;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAlternatives)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAlternatives);
            }
            // The alternatives text is converted with its own converter, which also receives null
            // for a NULL column.
            _tmpAlternatives = __metaInfoAlternativeConverter.toMetaInfo(_tmp);
            _tmpMetaInfo = new MetaInfo(_tmpWidth,_tmpHeight,_tmpContentType,_tmpFile,_tmpSize,_tmpDuration,_tmpAlternatives);
            final long _tmpAttachmentId;
            _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
            final List _tmpUrls;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUrls)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUrls);
            }
            // URL list uses the links converter, separate from the id-list converter used for
            // skills.
            _tmpUrls = __urlListConverter.split(_tmp_1);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _tmpAvatar = new FileAttachmentServer(_tmpAttachmentId,_tmpUrls,_tmpUrl,_tmpMetaInfo);
          } else {
            _tmpAvatar = null;
          }
          // UserModel is filled through setters rather than a constructor, one column at a time.
          _item_1 = new UserModel();
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _item_1.setEmail(_tmpEmail);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          final String _tmpUsername;
          if (_cursor.isNull(_cursorIndexOfUsername)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          }
          _item_1.setUsername(_tmpUsername);
          final String _tmpFirstName;
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          _item_1.setFirstName(_tmpFirstName);
          final String _tmpLastName;
          if (_cursor.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          }
          _item_1.setLastName(_tmpLastName);
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
          // Status is stored as an integer and decoded by the user status converter.
          _item_1.setStatus(__userStatusConverter.fromOrdinal(_tmp_2));
          final String _tmpPhone;
          if (_cursor.isNull(_cursorIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
          }
          _item_1.setPhone(_tmpPhone);
          final String _tmpBio;
          if (_cursor.isNull(_cursorIndexOfBio)) {
            _tmpBio = null;
          } else {
            _tmpBio = _cursor.getString(_cursorIndexOfBio);
          }
          _item_1.setBio(_tmpBio);
          final List _tmpSkills;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfSkills)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfSkills);
          }
          // Skills share the id-list converter used for card attachments.
          _tmpSkills = __stringListConverter.split(_tmp_3);
          _item_1.setSkills(_tmpSkills);
          final boolean _tmpShowMyPhone;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfShowMyPhone);
          _tmpShowMyPhone = _tmp_4 != 0;
          _item_1.setShowMyPhone(_tmpShowMyPhone);
          final long _tmpRegistrationDate;
          _tmpRegistrationDate = _cursor.getLong(_cursorIndexOfRegistrationDate);
          _item_1.setRegistrationDate(_tmpRegistrationDate);
          final boolean _tmpIsBot;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsBot);
          _tmpIsBot = _tmp_5 != 0;
          _item_1.setBot(_tmpIsBot);
          _item_1.setAvatar(_tmpAvatar);
          // Overwrites the null placeholder for this id, which observeById then reads by authorId.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Sets the isClosed column of one card to the completed flag, inside its own transaction.
  @Override
  public void updateFlag(final long cardId, final boolean completed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClosedStatement.acquire();
    // true is stored as 1 and false as 0, matching how isClosed is decoded on read.
    _stmt.bindLong(1, completed ? 1 : 0);
    _stmt.bindLong(2, cardId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateClosedStatement.release(_stmt);
    }
  }
}
