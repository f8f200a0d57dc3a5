/*
 * Maps attachment records and their links to cards onto two SQLite tables, attachments and
 * card_attachments, through Room. Writes go through reusable insertion adapters or shared prepared
 * statements, and each runs in its own transaction that commits only when setTransactionSuccessful
 * is reached before endTransaction. Reads either run at once on the calling thread, or are
 * deferred into RxJava Maybe or Flowable sources and coroutine calls that run the query when
 * subscribed or resumed. The meta and metaVoice columns hold JSON text, converted by the two
 * converter fields on both the write and read paths. observeCardAttachments pairs each link row
 * with its attachment through __fetchRelationshipAttachmentsByLocalId, which fills a
 * LongSparseArray keyed by localId.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RxRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvolia.android.models.db.AttachmentModel;
import com.obvolia.android.models.db.CardAttachmentModel;
import com.obvolia.android.models.domain.CardAttachmentFull;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import androidx.collection.LongSparseArray;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

public final class AttachmentDaoImpl implements AttachmentDao {
   /**
    * Database that every statement, cursor and transaction in this class runs against; all other
    * fields are bound to it in the constructor.
    */
   private final RoomDatabase __db;

   /**
    * Upsert adapter for attachments, used by insertAttachment and insertAll; one compiled
    * statement is reused for each bound model.
    */
   private final EntityInsertionAdapter __insertionAdapterOfAttachmentModel_1;

   /**
    * Upsert adapter for card_attachments, used by insertCardAttachment and replaceAll.
    */
   private final EntityInsertionAdapter __insertionAdapterOfCardAttachmentModel;

   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   /**
    * Shared, reusable statement; each user must acquire it, bind, execute and then release it so
    * the next caller can take it again.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteByLocalId;

   private final SharedSQLiteStatement __preparedStmtOfDeleteCardAttachment;

   private final SharedSQLiteStatement __preparedStmtOfUpdateError;

   private final SharedSQLiteStatement __preparedStmtOfUpdateLocalPath;

   /**
    * One converter instance serves the insert binding and every reader, so meta is written and
    * read back in the same JSON form.
    */
   private final MetaInfoConverter metaConverter = new MetaInfoConverter();

   /**
    * Same role as metaConverter, but for the metaVoice column.
    */
   private final MetaInfoVoiceConverter metaVoiceConverter = new MetaInfoVoiceConverter();

   public AttachmentDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfAttachmentModel_1 = new EntityInsertionAdapter(__db) {
         @Override
         protected String createQuery() {
            // INSERT OR REPLACE makes a conflicting row be replaced rather than fail, and nullif
            // turns a bound localId of 0 into NULL, so a model that has not been given a key yet
            // is stored without one.
            return "INSERT OR REPLACE INTO `attachments` (`localId`,`serverId`,`url`,`meta`,`metaVoice`,`localPath`,`methodType`,`created`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, Object value) {
            bind(statement, (AttachmentModel) value);
         }

         // Binds parameters 1 to 8 in the same order as the column list in createQuery; reordering
         // either side alone would put values into the wrong columns.
         protected void bind(SupportSQLiteStatement statement, AttachmentModel value) {
            statement.bindLong(1, value.getLocalId());
            statement.bindLong(2, value.getServerId());
            // Nullable text goes through bindNull, because Android's bindString does not accept
            // null.
            if (value.getUrl() == null) {
              statement.bindNull(3);
            } else {
              statement.bindString(3, value.getUrl());
            }
            // The converter result may be null, which is stored as SQL NULL and read back as null
            // in the readers below.
            final String _tmp = metaConverter.toJson(value.getMeta());
            if (_tmp == null) {
              statement.bindNull(4);
            } else {
              statement.bindString(4, _tmp);
            }
            final String _tmp_1 = metaVoiceConverter.toJson(value.getMetaVoice());
            if (_tmp_1 == null) {
              statement.bindNull(5);
            } else {
              statement.bindString(5, _tmp_1);
            }
            if (value.getLocalPath() == null) {
              statement.bindNull(6);
            } else {
              statement.bindString(6, value.getLocalPath());
            }
            if (value.getMethodType() == null) {
              statement.bindNull(7);
            } else {
              statement.bindString(7, value.getMethodType());
            }
            // created is a plain long; getLatest sorts on it, newest first.
            statement.bindLong(8, value.getCreated());
         }
      };
      this.__insertionAdapterOfCardAttachmentModel = new EntityInsertionAdapter(__db) {
         @Override
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `card_attachments` (`id`,`attachmentLocalId`,`cardId`,`isError`) VALUES (nullif(?, 0),?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, Object value) {
            bind(statement, (CardAttachmentModel) value);
         }

         // Same parameter-order rule as the attachment binder: id, attachmentLocalId, cardId,
         // isError, matching the column list above.
         protected void bind(SupportSQLiteStatement statement, CardAttachmentModel value) {
            statement.bindLong(1, value.getId());
            statement.bindLong(2, value.getAttachmentLocalId());
            statement.bindLong(3, value.getCardId());
            // SQLite has no boolean type, so the flag is stored as 1 or 0; readers treat any
            // non-zero value as true.
            final int _tmp = value.isError() ? 1 : 0;
            statement.bindLong(4, _tmp);
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String query = "DELETE FROM attachments";
            return query;
         }
      };
      // Used by deleteById.
      this.__preparedStmtOfDeleteByLocalId = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String query = "DELETE FROM attachments WHERE localId=?";
            return query;
         }
      };
      // Used by deleteCardAttachment; it removes only the link row, never the attachment it points
      // to.
      this.__preparedStmtOfDeleteCardAttachment = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String query = "DELETE FROM card_attachments WHERE id = ?";
            return query;
         }
      };
      // Used by setDeleted; parameter 1 is the flag and parameter 2 is the row id.
      this.__preparedStmtOfUpdateError = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String query = "UPDATE card_attachments SET isError = ? WHERE id = ?";
            return query;
         }
      };
      // Used by updateName; it matches on serverId, so every attachment row sharing that serverId
      // gets the same localPath.
      this.__preparedStmtOfUpdateLocalPath = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String query = "UPDATE attachments SET localPath = ? WHERE serverId = ?";
            return query;
         }
      };
   }

   /**
    * Upserts a single attachment in its own transaction and returns the row id that
    * insertAndReturnId reports for that insert.
    */
   @Override
   public long insertAttachment(final AttachmentModel attachment) {
      // Fails fast when this blocking call is made from a coroutine context inherited from a
      // suspending transaction instead of the thread that holds it.
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         final long _result = __insertionAdapterOfAttachmentModel_1.insertAndReturnId(attachment);
         // Marks the transaction for commit; if the insert throws first, this line is skipped and
         // endTransaction rolls the work back.
         __db.setTransactionSuccessful();
         return _result;
      } finally {
         __db.endTransaction();
      }
   }

   /**
    * Inserts every model in one transaction, so a failure part-way through rolls back the rows
    * already written from the same list; the returned ids follow the input order.
    */
   @Override
   public List<Long> insertAll(final List attachments) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         final List<Long> _result = __insertionAdapterOfAttachmentModel_1.insertAndReturnIdsList(attachments);
         __db.setTransactionSuccessful();
         return _result;
      } finally {
        __db.endTransaction();
      }
   }

   /**
    * Upserts one card link in its own transaction and returns its row id; an id of 0 is bound as
    * NULL through nullif.
    */
   @Override
   public long insertCardAttachment(final CardAttachmentModel cardAttachment) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         final long _result = __insertionAdapterOfCardAttachmentModel.insertAndReturnId(cardAttachment);
         __db.setTransactionSuccessful();
         return _result;
      } finally {
        __db.endTransaction();
      }
   }

   /**
    * Suspending lookup of one url among attachments whose serverId is in the list and whose meta
    * JSON text contains "image/". The IN list gets one placeholder per id, so three ids give "IN
    * (?,?,?)" bound at positions 1 to 3. With LIMIT 1 and no ORDER BY, which matching row wins is
    * left to SQLite. The result is null when nothing matches or when the matched url is NULL.
    */
   public Object getImageUrl(final List<Long> serverIds, final Continuation<? super String> continuation) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT url FROM attachments WHERE serverId IN (");
      final int _inputSize = serverIds.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") AND meta LIKE '%image/%' LIMIT 1");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      // SQLite parameters are 1-based; a null element is bound as NULL, and NULL never equals a
      // serverId, so it matches nothing.
      int _argIndex = 1;
      for (Long _item : serverIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // inTransaction is false, so the callable runs as a single read; the Object return is the
      // Kotlin suspend convention of either the value or a suspension marker.
      return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
        @Override
        public String call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final String _result;
            if(_cursor.moveToFirst()) {
              if (_cursor.isNull(0)) {
                _result = null;
              } else {
                _result = _cursor.getString(0);
              }
            } else {
              _result = null;
            }
            return _result;
          } finally {
            // The query object is single-use here, so it is released as soon as the cursor is
            // closed.
            _cursor.close();
            _statement.release();
          }
        }
      }, continuation);
   }

   /**
    * Emits the card's link rows, each paired with its attachment, and re-runs whenever either
    * attachments or card_attachments changes, because both table names are registered. The cursor
    * is walked twice: the first pass collects the distinct attachmentLocalId keys, the related
    * attachments are then loaded in bulk, and the second pass builds each CardAttachmentFull.
    */
   public Flowable observeCardAttachments(final long cardId) {
      final String _sql = "SELECT * FROM card_attachments WHERE cardId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, cardId);
      return RxRoom.createFlowable(__db, true, new String[] {"attachments",
          "card_attachments"}, new Callable<List<CardAttachmentFull>>() {
        @Override
        public List<CardAttachmentFull> call() throws Exception {
          // Reading the link rows and the attachment rows inside one transaction keeps the two
          // reads consistent with each other.
          __db.beginTransaction();
          try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
              final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
              final int _cursorIndexOfAttachmentLocalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentLocalId");
              final int _cursorIndexOfCardId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
              final int _cursorIndexOfIsError = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isError");
              final LongSparseArray _collectionAttachmentModel = new LongSparseArray();
              // First pass: each key gets a null placeholder; duplicate keys collapse into one
              // entry, so an attachment shared by several links is loaded only once.
              while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfAttachmentLocalId);
                _collectionAttachmentModel.put(_tmpKey, null);
              }
              // Rewinds to before the first row so the second pass's moveToNext starts at row 0
              // again.
              _cursor.moveToPosition(-1);
              // Fills the placeholders in place; a key with no attachment row keeps its null
              // value.
              __fetchRelationshipAttachmentsByLocalId(_collectionAttachmentModel);
              final List<CardAttachmentFull> _result = new ArrayList<CardAttachmentFull>(_cursor.getCount());
              while(_cursor.moveToNext()) {
                final CardAttachmentFull _item;
                final CardAttachmentModel _tmpCardAttachmentModel;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpAttachmentLocalId;
                _tmpAttachmentLocalId = _cursor.getLong(_cursorIndexOfAttachmentLocalId);
                final long _tmpCardId;
                _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
                final boolean _tmpIsError;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsError);
                // Any non-zero stored value means true, mirroring the 1/0 written by the insert
                // adapter.
                _tmpIsError = _tmp != 0;
                _tmpCardAttachmentModel = new CardAttachmentModel(_tmpId,_tmpAttachmentLocalId,_tmpCardId,_tmpIsError);
                AttachmentModel _tmpRelation = null;
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfAttachmentLocalId);
                // Null when no attachment with that localId exists, so CardAttachmentFull may
                // carry a null attachment.
                _tmpRelation = (AttachmentModel) _collectionAttachmentModel.get(_tmpKey);
                _item = new CardAttachmentFull(_tmpCardAttachmentModel,_tmpRelation);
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

        // The same bound query is reused on every re-emission, so it is released only when the
        // callable itself is garbage-collected.
        @Override
        protected void finalize() {
          _statement.release();
        }
      });
   }

   /**
    * Deferred lookup by serverId: nothing runs until subscription, and a null result makes
    * Maybe.fromCallable complete empty instead of emitting. Only the first row is mapped when
    * several rows share a serverId.
    */
   public Maybe findByServerId(final long serverId) {
      final String _sql = "SELECT * FROM attachments WHERE serverId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, serverId);
      return Maybe.fromCallable(new Callable<AttachmentModel>() {
        @Override
        public AttachmentModel call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are resolved by name once per run; getColumnIndexOrThrow throws if
            // the table lacks a column, rather than reading the wrong one.
            final int _cursorIndexOfLocalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfServerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfMeta = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
            final int _cursorIndexOfMetaVoice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaVoice");
            final int _cursorIndexOfLocalPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfMethodType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "methodType");
            final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final AttachmentModel _result;
            // moveToFirst is false on an empty result, which leads to the null result and an empty
            // Maybe.
            if(_cursor.moveToFirst()) {
              _result = new AttachmentModel();
              final long _tmpLocalId;
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
              _result.setLocalId(_tmpLocalId);
              final long _tmpServerId;
              _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
              _result.setServerId(_tmpServerId);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              _result.setUrl(_tmpUrl);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfMeta)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfMeta);
              }
              // The converter is given null for a NULL column, so its fromJson must accept null
              // input.
              _result.setMeta(metaConverter.fromJson(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfMetaVoice)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfMetaVoice);
              }
              _result.setMetaVoice(metaVoiceConverter.fromJson(_tmp_1));
              final String _tmpLocalPath;
              if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                _tmpLocalPath = null;
              } else {
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
              }
              _result.setLocalPath(_tmpLocalPath);
              final String _tmpMethodType;
              if (_cursor.isNull(_cursorIndexOfMethodType)) {
                _tmpMethodType = null;
              } else {
                _tmpMethodType = _cursor.getString(_cursorIndexOfMethodType);
              }
              _result.setMethodType(_tmpMethodType);
              final long _tmpCreated;
              _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
              _result.setCreated(_tmpCreated);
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
          _statement.release();
        }
      });
   }

   /**
    * Same mapping as findByServerId but keyed on localId. This is a one-shot Maybe: it reads once
    * per subscription and does not re-run on later table changes.
    */
   @Override
   public Maybe observeById(final long localId) {
      final String _sql = "SELECT * FROM attachments WHERE localId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, localId);
      return Maybe.fromCallable(new Callable<AttachmentModel>() {
        @Override
        public AttachmentModel call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfLocalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfServerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfMeta = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
            final int _cursorIndexOfMetaVoice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaVoice");
            final int _cursorIndexOfLocalPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfMethodType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "methodType");
            final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final AttachmentModel _result;
            if(_cursor.moveToFirst()) {
              _result = new AttachmentModel();
              final long _tmpLocalId;
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
              _result.setLocalId(_tmpLocalId);
              final long _tmpServerId;
              _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
              _result.setServerId(_tmpServerId);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              _result.setUrl(_tmpUrl);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfMeta)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfMeta);
              }
              _result.setMeta(metaConverter.fromJson(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfMetaVoice)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfMetaVoice);
              }
              _result.setMetaVoice(metaVoiceConverter.fromJson(_tmp_1));
              final String _tmpLocalPath;
              if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                _tmpLocalPath = null;
              } else {
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
              }
              _result.setLocalPath(_tmpLocalPath);
              final String _tmpMethodType;
              if (_cursor.isNull(_cursorIndexOfMethodType)) {
                _tmpMethodType = null;
              } else {
                _tmpMethodType = _cursor.getString(_cursorIndexOfMethodType);
              }
              _result.setMethodType(_tmpMethodType);
              final long _tmpCreated;
              _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
              _result.setCreated(_tmpCreated);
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
          _statement.release();
        }
      });
   }

   /**
    * Deletes by localId in its own transaction; a missing id affects zero rows and does not throw.
    * The shared statement is released in the outer finally, so it is returned even if the delete
    * throws.
    */
   @Override
   public void deleteById(final long localId) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocalId.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, localId);
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDeleteByLocalId.release(_stmt);
      }
   }

   /**
    * Removes one link row by its id; the attachments row it pointed to is left in place.
    */
   public void deleteCardAttachment(final long id) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCardAttachment.acquire();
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
        __preparedStmtOfDeleteCardAttachment.release(_stmt);
      }
   }

   /**
    * Writes the isError flag of the card_attachments row with the given id, as 1 or 0 at parameter
    * 1, with the id at parameter 2 to match "SET isError = ? WHERE id = ?".
    */
   @Override
   public void setDeleted(final long id, final boolean isError) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateError.acquire();
      int _argIndex = 1;
      final int _tmp = isError ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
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
        __preparedStmtOfUpdateError.release(_stmt);
      }
   }

   /**
    * Sets localPath on every attachment row with the given serverId; a null localPath is bound as
    * NULL and clears the column.
    */
   @Override
   public void updateName(final long serverId, final String localPath) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalPath.acquire();
      int _argIndex = 1;
      if (localPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, localPath);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, serverId);
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfUpdateLocalPath.release(_stmt);
      }
   }

   /**
    * Blocking lookup by serverId that returns the first matching row or null. The statement is
    * released in finally, after the cursor is closed.
    */
   public AttachmentModel getByServerId(final long serverId) {
      final String _sql = "SELECT * FROM attachments WHERE serverId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, serverId);
      // The assertion runs after binding but before any database access.
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfLocalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
        final int _cursorIndexOfServerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
        final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfMeta = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
        final int _cursorIndexOfMetaVoice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaVoice");
        final int _cursorIndexOfLocalPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
        final int _cursorIndexOfMethodType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "methodType");
        final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
        final AttachmentModel _result;
        if(_cursor.moveToFirst()) {
          _result = new AttachmentModel();
          final long _tmpLocalId;
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
          _result.setLocalId(_tmpLocalId);
          final long _tmpServerId;
          _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
          _result.setServerId(_tmpServerId);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _result.setUrl(_tmpUrl);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfMeta)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMeta);
          }
          _result.setMeta(metaConverter.fromJson(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMetaVoice)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMetaVoice);
          }
          _result.setMetaVoice(metaVoiceConverter.fromJson(_tmp_1));
          final String _tmpLocalPath;
          if (_cursor.isNull(_cursorIndexOfLocalPath)) {
            _tmpLocalPath = null;
          } else {
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
          }
          _result.setLocalPath(_tmpLocalPath);
          final String _tmpMethodType;
          if (_cursor.isNull(_cursorIndexOfMethodType)) {
            _tmpMethodType = null;
          } else {
            _tmpMethodType = _cursor.getString(_cursorIndexOfMethodType);
          }
          _result.setMethodType(_tmpMethodType);
          final long _tmpCreated;
          _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
          _result.setCreated(_tmpCreated);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
   }

   /**
    * Blocking lookup by localId; getLatest relies on it to load the full row once it has found the
    * id.
    */
   @Override
   public AttachmentModel getById(final long localId) {
      final String _sql = "SELECT * FROM attachments WHERE localId = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, localId);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfLocalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
        final int _cursorIndexOfServerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
        final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfMeta = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
        final int _cursorIndexOfMetaVoice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaVoice");
        final int _cursorIndexOfLocalPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
        final int _cursorIndexOfMethodType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "methodType");
        final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
        final AttachmentModel _result;
        if(_cursor.moveToFirst()) {
          _result = new AttachmentModel();
          final long _tmpLocalId;
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
          _result.setLocalId(_tmpLocalId);
          final long _tmpServerId;
          _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
          _result.setServerId(_tmpServerId);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _result.setUrl(_tmpUrl);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfMeta)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMeta);
          }
          _result.setMeta(metaConverter.fromJson(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMetaVoice)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMetaVoice);
          }
          _result.setMetaVoice(metaVoiceConverter.fromJson(_tmp_1));
          final String _tmpLocalPath;
          if (_cursor.isNull(_cursorIndexOfLocalPath)) {
            _tmpLocalPath = null;
          } else {
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
          }
          _result.setLocalPath(_tmpLocalPath);
          final String _tmpMethodType;
          if (_cursor.isNull(_cursorIndexOfMethodType)) {
            _tmpMethodType = null;
          } else {
            _tmpMethodType = _cursor.getString(_cursorIndexOfMethodType);
          }
          _result.setMethodType(_tmpMethodType);
          final long _tmpCreated;
          _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
          _result.setCreated(_tmpCreated);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
   }

   /**
    * Blocking load of every attachment whose serverId is in the list. The rows come back in cursor
    * order, not list order; ids with no row are simply absent, and a repeated id does not repeat
    * its row.
    */
   @Override
   public List<AttachmentModel> getAllByIds(final List serverIds) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM attachments WHERE serverId IN (");
      final int _inputSize = serverIds.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (Long _item : (List<Long>) serverIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfLocalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
        final int _cursorIndexOfServerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
        final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfMeta = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
        final int _cursorIndexOfMetaVoice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaVoice");
        final int _cursorIndexOfLocalPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
        final int _cursorIndexOfMethodType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "methodType");
        final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
        // Pre-sizing from getCount avoids regrowing the list while reading.
        final List<AttachmentModel> _result = new ArrayList<AttachmentModel>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final AttachmentModel _item_1;
          _item_1 = new AttachmentModel();
          final long _tmpLocalId;
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
          _item_1.setLocalId(_tmpLocalId);
          final long _tmpServerId;
          _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
          _item_1.setServerId(_tmpServerId);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _item_1.setUrl(_tmpUrl);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfMeta)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMeta);
          }
          _item_1.setMeta(metaConverter.fromJson(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMetaVoice)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMetaVoice);
          }
          _item_1.setMetaVoice(metaVoiceConverter.fromJson(_tmp_1));
          final String _tmpLocalPath;
          if (_cursor.isNull(_cursorIndexOfLocalPath)) {
            _tmpLocalPath = null;
          } else {
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
          }
          _item_1.setLocalPath(_tmpLocalPath);
          final String _tmpMethodType;
          if (_cursor.isNull(_cursorIndexOfMethodType)) {
            _tmpMethodType = null;
          } else {
            _tmpMethodType = _cursor.getString(_cursorIndexOfMethodType);
          }
          _item_1.setMethodType(_tmpMethodType);
          final long _tmpCreated;
          _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
          _item_1.setCreated(_tmpCreated);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
   }

   /**
    * Loads the attachments whose localId is a key of _map and stores each one as that key's value,
    * in place. An empty map returns without querying.
    */
   private void __fetchRelationshipAttachmentsByLocalId(final LongSparseArray _map) {
      if (_map.isEmpty()) {
        return;
      }
      // Too many keys for one query: load them in chunks
      if (_map.size() > 999) {
        // RelationUtil splits the keys into chunks and calls back with each one; each chunk
        // re-enters this method and, being small enough, takes the direct query path below. The
        // limit of 999 matches SQLite's traditional maximum number of bound parameters.
        RelationUtil.recursiveFetchLongSparseArray(_map, false, (Function1<LongSparseArray, Unit>) (__mapParam) -> {
          __fetchRelationshipAttachmentsByLocalId(__mapParam);
          return Unit.INSTANCE;
        });
        return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // The explicit column list fixes the positions 0 to 7 read below, independent of the table's
      // physical column order.
      _stringBuilder.append("SELECT `localId`,`serverId`,`url`,`meta`,`metaVoice`,`localPath`,`methodType`,`created` FROM `attachments` WHERE `localId` IN (");
      final int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      // Binds every key of the map, in key order, one per placeholder.
      for (int i = 0; i < _map.size(); i++) {
          final long _item = _map.keyAt(i);
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
      try {
        final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "localId");
        // Without a localId column rows cannot be matched to keys, so every value stays null.
        if (_itemKeyIndex == -1) {
          return;
        }
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Only keys that were asked for are filled; other rows are skipped.
          if (_map.containsKey(_tmpKey)) {
            final AttachmentModel _item_1;
            _item_1 = new AttachmentModel();
            final long _tmpLocalId;
            // Reads by fixed position, in the same order as the SELECT list above.
            _tmpLocalId = _cursor.getLong(0);
            _item_1.setLocalId(_tmpLocalId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(1);
            _item_1.setServerId(_tmpServerId);
            final String _tmpUrl;
            if (_cursor.isNull(2)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(2);
            }
            _item_1.setUrl(_tmpUrl);
            final String _tmp;
            if (_cursor.isNull(3)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(3);
            }
            _item_1.setMeta(metaConverter.fromJson(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(4)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(4);
            }
            _item_1.setMetaVoice(metaVoiceConverter.fromJson(_tmp_1));
            final String _tmpLocalPath;
            if (_cursor.isNull(5)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(5);
            }
            _item_1.setLocalPath(_tmpLocalPath);
            final String _tmpMethodType;
            if (_cursor.isNull(6)) {
              _tmpMethodType = null;
            } else {
              _tmpMethodType = _cursor.getString(6);
            }
            _item_1.setMethodType(_tmpMethodType);
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(7);
            _item_1.setCreated(_tmpCreated);
            // Replaces the null placeholder with the loaded model.
            _map.put(_tmpKey, _item_1);
          }
        }
      } finally {
        _cursor.close();
      }
   }

   /**
    * No type converters have to be supplied from outside; the two converters this class uses are
    * created in its own fields.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

  /**
   * Removes every link row of a card in one transaction. The statement is compiled for this call
   * only and is closed in finally, after endTransaction.
   */
  @Override
  public void deleteByCardId(final long cardId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM card_attachments WHERE cardId = ?");
    _stmt.bindLong(1, cardId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __closeStatement(_stmt);
    }
  }

  /**
   * close is declared to throw IOException; the exception is swallowed so cleanup never replaces
   * the outcome of the delete.
   */
  private static void __closeStatement(final SupportSQLiteStatement _stmt) {
    try {
      _stmt.close();
    } catch (IOException ignored) {
    }
  }

   /**
    * Maps each row of the given query to a CardAttachmentModel. The caller keeps ownership of the
    * statement and releases it; only the cursor is closed here. Column indexes are looked up again
    * on every row.
    */
   private List<CardAttachmentModel> __readCardAttachments(final RoomSQLiteQuery _statement) {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final List<CardAttachmentModel> _result = new ArrayList<CardAttachmentModel>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            _result.add(new CardAttachmentModel(_cursor.getLong(androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                  _cursor.getLong(androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentLocalId")),
                  _cursor.getLong(androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cardId")),
                  _cursor.getInt(androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isError")) != 0));
         }
         return _result;
      } finally {
         _cursor.close();
      }
   }

   /**
    * One-shot Maybe over the card's link rows; with no rows it emits an empty list rather than
    * completing empty, because the returned list is never null. Each subscription re-runs the same
    * bound query, which is why it is released only in finalize.
    */
   @Override
   public Maybe<List<CardAttachmentModel>> observeByCardId(final long cardId) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM card_attachments WHERE cardId = ?", 1);
      _statement.bindLong(1, cardId);
      return Maybe.fromCallable(new Callable<List<CardAttachmentModel>>() {
         @Override
         public List<CardAttachmentModel> call() throws Exception {
            return __readCardAttachments(_statement);
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Finds the newest attachment linked to a card in two steps: the join selects one localId,
    * ordered by created descending with ties broken by the larger localId, and getById then loads
    * the full row. For example, localIds 5 and 7 both created at 100 give 7. It returns null when
    * the card has no links.
    */
   @Override
   public AttachmentModel getLatest(final long cardId) {
      __db.assertNotSuspendingTransaction();
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT a.localId FROM attachments AS a JOIN card_attachments AS ca ON ca.attachmentLocalId = a.localId WHERE ca.cardId = ? ORDER BY a.created DESC, a.localId DESC LIMIT 1", 1);
      _statement.bindLong(1, cardId);
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         // getById runs while this cursor is still open; both cursors are closed by their own
         // finally blocks.
         return _cursor.moveToFirst() ? getById(_cursor.getLong(0)) : null;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Suspending replace in one transaction: for each model, all existing links of its cardId are
    * deleted, then the whole list is inserted. Two models for card 4 and one for card 9 delete
    * card 4's rows (the second delete finds none), then card 9's, then insert three rows. Cards
    * not in the list are untouched, and an empty list changes nothing.
    */
   @Override
   public Object replaceAll(final List cardAttachments, final Continuation $completion) {
      return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               for (Object _item : cardAttachments) {
                  final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM card_attachments WHERE cardId = ?");
                  _stmt.bindLong(1, ((CardAttachmentModel) _item).getCardId());
                  _stmt.executeUpdateDelete();
                  _stmt.close();
               }
               // Runs after every delete, so the new rows are not removed by a later delete for
               // the same card in the loop above.
               __insertionAdapterOfCardAttachmentModel.insert(cardAttachments);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Emits the card's link count and re-runs whenever card_attachments changes. COUNT(*) always
    * yields one row, so the fallback of 0 is not reached in practice.
    */
   @Override
   public Flowable<Integer> observeCount(final long cardId) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM card_attachments WHERE cardId = ?", 1);
      _statement.bindLong(1, cardId);
      return RxRoom.createFlowable(__db, false, new String[]{"card_attachments"}, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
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
}
