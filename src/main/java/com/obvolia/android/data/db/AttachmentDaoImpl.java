package com.obvolia.android.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.g_2;

import b5.k_2;

import com.obvolia.android.models.db.AttachmentModel;
import com.obvolia.android.models.db.CardAttachmentModel;
import com.obvolia.android.models.domain.CardAttachmentFull;

import cw.h_2;
import cw.l_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import r.q_2;

import v4.j_2;
import v4.r_2;
import v4.u_2;
import v4.x_2;

import z4.b_2;
import z4.d_2;
import z4.e_2;

/**
 * Reads and writes attachments and card_attachments, where card_attachments ties an attachment's
 * localId to a cardId.
 */
public final class AttachmentDaoImpl implements AttachmentDao {
   private final r_2 __db;

   private final j_2 __insertionAdapterOfAttachmentModel_1;

   private final j_2 __insertionAdapterOfCardAttachmentModel;

   private final x_2 __preparedStmtOfDeleteAll;

   private final x_2 __preparedStmtOfDeleteByLocalId;

   private final x_2 __preparedStmtOfDeleteCardAttachment;

   private final x_2 __preparedStmtOfUpdateError;

   private final x_2 __preparedStmtOfUpdateLocalPath;

   private final MetaInfoConverter metaConverter = new MetaInfoConverter();

   private final MetaInfoVoiceConverter metaVoiceConverter = new MetaInfoVoiceConverter();

   public AttachmentDaoImpl(r_2 __db) {
      this.__db = __db;
      this.__insertionAdapterOfAttachmentModel_1 = new j_2(__db) {
         @Override
         protected String e() {
            // nullif(?, 0) turns a localId of 0 into NULL, so a model with no id yet is written
            // without one. OR REPLACE overwrites any row that clashes on a key.
            return "INSERT OR REPLACE INTO `attachments` (`localId`,`serverId`,`url`,`meta`,`metaVoice`,`localPath`,`methodType`,`created`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
         }

         @Override
         protected void i(k_2 statement, Object value) {
            bind(statement, (AttachmentModel) value);
         }

         protected void bind(k_2 statement, AttachmentModel value) {
            statement.t0(1, value.getLocalId());
            statement.t0(2, value.getServerId());
            if (value.getUrl() == null) {
              statement.E0(3);
            } else {
              statement.i0(3, value.getUrl());
            }
            // meta and metaVoice are stored as strings from their converters, and a null encoding
            // is written as SQL NULL. The find and get methods turn them back with decode.
            final String _tmp = metaConverter.encode(value.getMeta());
            if (_tmp == null) {
              statement.E0(4);
            } else {
              statement.i0(4, _tmp);
            }
            final String _tmp_1 = metaVoiceConverter.encode(value.getMetaVoice());
            if (_tmp_1 == null) {
              statement.E0(5);
            } else {
              statement.i0(5, _tmp_1);
            }
            if (value.getLocalPath() == null) {
              statement.E0(6);
            } else {
              statement.i0(6, value.getLocalPath());
            }
            if (value.getMethodType() == null) {
              statement.E0(7);
            } else {
              statement.i0(7, value.getMethodType());
            }
            statement.t0(8, value.getCreated());
         }
      };
      this.__insertionAdapterOfCardAttachmentModel = new j_2(__db) {
         @Override
         protected String e() {
            // As in attachments, an id of 0 is bound as NULL.
            return "INSERT OR REPLACE INTO `card_attachments` (`id`,`attachmentLocalId`,`cardId`,`isError`) VALUES (nullif(?, 0),?,?,?)";
         }

         @Override
         protected void i(k_2 statement, Object value) {
            bind(statement, (CardAttachmentModel) value);
         }

         protected void bind(k_2 statement, CardAttachmentModel value) {
            statement.t0(1, value.getId());
            statement.t0(2, value.getAttachmentLocalId());
            statement.t0(3, value.getCardId());
            // SQLite has no boolean type, so the flag is stored as 1 or 0. Readers treat any
            // nonzero value as true.
            final int _tmp = value.isError() ? 1 : 0;
            statement.t0(4, _tmp);
         }
      };
      this.__preparedStmtOfDeleteAll = new x_2(__db) {
         @Override
         public String e() {
            final String query = "DELETE FROM attachments";
            return query;
         }
      };
      this.__preparedStmtOfDeleteByLocalId = new x_2(__db) {
         @Override
         public String e() {
            final String query = "DELETE FROM attachments WHERE localId=?";
            return query;
         }
      };
      this.__preparedStmtOfDeleteCardAttachment = new x_2(__db) {
         @Override
         public String e() {
            final String query = "DELETE FROM card_attachments WHERE id = ?";
            return query;
         }
      };
      this.__preparedStmtOfUpdateError = new x_2(__db) {
         @Override
         public String e() {
            final String query = "UPDATE card_attachments SET isError = ? WHERE id = ?";
            return query;
         }
      };
      this.__preparedStmtOfUpdateLocalPath = new x_2(__db) {
         @Override
         public String e() {
            final String query = "UPDATE attachments SET localPath = ? WHERE serverId = ?";
            return query;
         }
      };
   }

   @Override
   public long insert(final AttachmentModel attachment) {
      __db.d();
      __db.e();
      try {
         // F() runs only if the insert does not throw, while j() in finally runs on every path.
         final long _result = __insertionAdapterOfAttachmentModel_1.l(attachment);
         __db.F();
         return _result;
      } finally {
         __db.j();
      }
   }

   @Override
   public List<Long> insertAll(final List<AttachmentModel> attachments) {
      __db.d();
      __db.e();
      try {
         final List<Long> _result = __insertionAdapterOfAttachmentModel_1.n(attachments);
         __db.F();
         return _result;
      } finally {
        __db.j();
      }
   }

   @Override
   public long insertCardAttachment(final CardAttachmentModel cardAttachment) {
      __db.d();
      __db.e();
      try {
         final long _result = __insertionAdapterOfCardAttachmentModel.l(cardAttachment);
         __db.F();
         return _result;
      } finally {
        __db.j();
      }
   }

   /**
    * Returns one url among the given server ids whose meta text mentions an image type, or null.
    */
   @Override
   public Object getImageUrl(final List<Long> serverIds, final Continuation<? super String> continuation) {
      final StringBuilder _stringBuilder = e_2.b();
      _stringBuilder.append("SELECT url FROM attachments WHERE serverId IN (");
      final int _inputSize = serverIds.size();
      e_2.a(_stringBuilder, _inputSize);
      // LIKE matches the substring anywhere in the encoded meta text, ignoring ASCII case. With no
      // ORDER BY, which matching row LIMIT 1 keeps is not defined.
      _stringBuilder.append(") AND meta LIKE '%image/%' LIMIT 1");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final u_2 _statement = u_2.e(_sql, _argCount);
      int _argIndex = 1;
      // One argument is bound per list element, with indices starting at 1. A null element binds
      // NULL, which IN never matches, so it only pads the list.
      for (Long _item : serverIds) {
        if (_item == null) {
          _statement.E0(_argIndex);
        } else {
          _statement.t0(_argIndex, _item);
        }
        _argIndex++;
      }
      final CancellationSignal _cancellationSignal = b_2.a();
      return androidx.room.a_2.b(__db, false, _cancellationSignal, new Callable<String>() {
        @Override
        public String call() throws Exception {
          final Cursor _cursor = b_2.c(__db, _statement, false, null);
          try {
            final String _result;
            // Both the absence of a matching row and a NULL url yield null.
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
            _cursor.close();
            // This statement serves a single query, so x() runs here rather than in finalize.
            _statement.x();
          }
        }
      }, continuation);
   }

   @Override
   public h_2 observeCardAttachments(final long cardId) {
      final String _sql = "SELECT * FROM card_attachments WHERE cardId = ?";
      final u_2 _statement = u_2.e(_sql, 1);
      int _argIndex = 1;
      _statement.t0(_argIndex, cardId);
      // Each result item draws on both tables, so both names are passed.
      return g_2.a(__db, true, new String[] {"attachments",
          "card_attachments"}, new Callable<List<CardAttachmentFull>>() {
        @Override
        public List<CardAttachmentFull> call() throws Exception {
          __db.e();
          try {
            final Cursor _cursor = b_2.c(__db, _statement, true, null);
            try {
              final int _cursorIndexOfId = z4.a_2.d(_cursor, "id");
              final int _cursorIndexOfAttachmentLocalId = z4.a_2.d(_cursor, "attachmentLocalId");
              final int _cursorIndexOfCardId = z4.a_2.d(_cursor, "cardId");
              final int _cursorIndexOfIsError = z4.a_2.d(_cursor, "isError");
              final q_2 _collectionAttachmentModel = new q_2();
              // This first pass gathers the attachmentLocalId of every row, so the attachments are
              // fetched in one batched lookup rather than one query per row.
              while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfAttachmentLocalId);
                _collectionAttachmentModel.j(_tmpKey, null);
              }
              // This rewinds to before the first row so the second loop sees every row again.
              // Without it that loop would start past the end and return an empty list.
              _cursor.moveToPosition(-1);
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
                _tmpIsError = _tmp != 0;
                _tmpCardAttachmentModel = new CardAttachmentModel(_tmpId,_tmpAttachmentLocalId,_tmpCardId,_tmpIsError);
                AttachmentModel _tmpRelation = null;
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfAttachmentLocalId);
                // This can be null, because the fetch only sets values for localIds it actually
                // finds in attachments.
                _tmpRelation = (AttachmentModel) _collectionAttachmentModel.d(_tmpKey);
                _item = new CardAttachmentFull(_tmpCardAttachmentModel,_tmpRelation);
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
          // The statement is rerun on every call(), so x() waits for finalize.
          _statement.x();
        }
      });
   }

   @Override
   public l_2 findByServerId(final long serverId) {
      final String _sql = "SELECT * FROM attachments WHERE serverId = ?";
      final u_2 _statement = u_2.e(_sql, 1);
      int _argIndex = 1;
      _statement.t0(_argIndex, serverId);
      return l_2.n(new Callable<AttachmentModel>() {
        @Override
        public AttachmentModel call() throws Exception {
          final Cursor _cursor = b_2.c(__db, _statement, false, null);
          try {
            final int _cursorIndexOfLocalId = z4.a_2.d(_cursor, "localId");
            final int _cursorIndexOfServerId = z4.a_2.d(_cursor, "serverId");
            final int _cursorIndexOfUrl = z4.a_2.d(_cursor, "url");
            final int _cursorIndexOfMeta = z4.a_2.d(_cursor, "meta");
            final int _cursorIndexOfMetaVoice = z4.a_2.d(_cursor, "metaVoice");
            final int _cursorIndexOfLocalPath = z4.a_2.d(_cursor, "localPath");
            final int _cursorIndexOfMethodType = z4.a_2.d(_cursor, "methodType");
            final int _cursorIndexOfCreated = z4.a_2.d(_cursor, "created");
            final AttachmentModel _result;
            // Only the first row is mapped, so further rows with the same serverId are ignored.
            // When no row matches, the result is null.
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
              _result.setMeta(metaConverter.decode(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfMetaVoice)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfMetaVoice);
              }
              _result.setMetaVoice(metaVoiceConverter.decode(_tmp_1));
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
          _statement.x();
        }
      });
   }

   @Override
   public l_2 findByLocalId(final long localId) {
      final String _sql = "SELECT * FROM attachments WHERE localId = ?";
      final u_2 _statement = u_2.e(_sql, 1);
      int _argIndex = 1;
      _statement.t0(_argIndex, localId);
      return l_2.n(new Callable<AttachmentModel>() {
        @Override
        public AttachmentModel call() throws Exception {
          final Cursor _cursor = b_2.c(__db, _statement, false, null);
          try {
            final int _cursorIndexOfLocalId = z4.a_2.d(_cursor, "localId");
            final int _cursorIndexOfServerId = z4.a_2.d(_cursor, "serverId");
            final int _cursorIndexOfUrl = z4.a_2.d(_cursor, "url");
            final int _cursorIndexOfMeta = z4.a_2.d(_cursor, "meta");
            final int _cursorIndexOfMetaVoice = z4.a_2.d(_cursor, "metaVoice");
            final int _cursorIndexOfLocalPath = z4.a_2.d(_cursor, "localPath");
            final int _cursorIndexOfMethodType = z4.a_2.d(_cursor, "methodType");
            final int _cursorIndexOfCreated = z4.a_2.d(_cursor, "created");
            final AttachmentModel _result;
            // When no row matches this localId, the result is null.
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
              _result.setMeta(metaConverter.decode(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfMetaVoice)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfMetaVoice);
              }
              _result.setMetaVoice(metaVoiceConverter.decode(_tmp_1));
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
          _statement.x();
        }
      });
   }

   @Override
   public void deleteByLocalId(final long localId) {
      __db.d();
      final k_2 _stmt = __preparedStmtOfDeleteByLocalId.b();
      int _argIndex = 1;
      _stmt.t0(_argIndex, localId);
      try {
        __db.e();
        try {
          // Deleting a localId that has no row changes nothing and does not throw.
          _stmt.q();
          __db.F();
        } finally {
          __db.j();
        }
      } finally {
        __preparedStmtOfDeleteByLocalId.h(_stmt);
      }
   }

   @Override
   public void deleteCardAttachment(final long id) {
      __db.d();
      final k_2 _stmt = __preparedStmtOfDeleteCardAttachment.b();
      int _argIndex = 1;
      _stmt.t0(_argIndex, id);
      try {
        __db.e();
        try {
          // This statement touches only card_attachments, so the attachments row it pointed to
          // stays.
          _stmt.q();
          __db.F();
        } finally {
          __db.j();
        }
      } finally {
        __preparedStmtOfDeleteCardAttachment.h(_stmt);
      }
   }

   @Override
   public void setCardAttachmentError(final long id, final boolean isError) {
      __db.d();
      final k_2 _stmt = __preparedStmtOfUpdateError.b();
      int _argIndex = 1;
      final int _tmp = isError ? 1 : 0;
      _stmt.t0(_argIndex, _tmp);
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
        __preparedStmtOfUpdateError.h(_stmt);
      }
   }

   @Override
   public void updateLocalPath(final long serverId, final String localPath) {
      __db.d();
      final k_2 _stmt = __preparedStmtOfUpdateLocalPath.b();
      int _argIndex = 1;
      // A null localPath sets the column to NULL. Every row with this serverId is updated, not
      // just one.
      if (localPath == null) {
        _stmt.E0(_argIndex);
      } else {
        _stmt.i0(_argIndex, localPath);
      }
      _argIndex = 2;
      _stmt.t0(_argIndex, serverId);
      try {
        __db.e();
        try {
          _stmt.q();
          __db.F();
        } finally {
          __db.j();
        }
      } finally {
        __preparedStmtOfUpdateLocalPath.h(_stmt);
      }
   }

   @Override
   public AttachmentModel getByServerId(final long serverId) {
      final String _sql = "SELECT * FROM attachments WHERE serverId = ?";
      final u_2 _statement = u_2.e(_sql, 1);
      int _argIndex = 1;
      _statement.t0(_argIndex, serverId);
      __db.d();
      final Cursor _cursor = b_2.c(__db, _statement, false, null);
      try {
        final int _cursorIndexOfLocalId = z4.a_2.d(_cursor, "localId");
        final int _cursorIndexOfServerId = z4.a_2.d(_cursor, "serverId");
        final int _cursorIndexOfUrl = z4.a_2.d(_cursor, "url");
        final int _cursorIndexOfMeta = z4.a_2.d(_cursor, "meta");
        final int _cursorIndexOfMetaVoice = z4.a_2.d(_cursor, "metaVoice");
        final int _cursorIndexOfLocalPath = z4.a_2.d(_cursor, "localPath");
        final int _cursorIndexOfMethodType = z4.a_2.d(_cursor, "methodType");
        final int _cursorIndexOfCreated = z4.a_2.d(_cursor, "created");
        final AttachmentModel _result;
        // This is the blocking counterpart of findByServerId: only the first row is mapped, and no
        // match returns null.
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
          _result.setMeta(metaConverter.decode(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMetaVoice)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMetaVoice);
          }
          _result.setMetaVoice(metaVoiceConverter.decode(_tmp_1));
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
        // x() runs in finally because the statement is used for this one query only.
        _statement.x();
      }
   }

   @Override
   public AttachmentModel getByLocalId(final long localId) {
      final String _sql = "SELECT * FROM attachments WHERE localId = ?";
      final u_2 _statement = u_2.e(_sql, 1);
      int _argIndex = 1;
      _statement.t0(_argIndex, localId);
      __db.d();
      final Cursor _cursor = b_2.c(__db, _statement, false, null);
      try {
        final int _cursorIndexOfLocalId = z4.a_2.d(_cursor, "localId");
        final int _cursorIndexOfServerId = z4.a_2.d(_cursor, "serverId");
        final int _cursorIndexOfUrl = z4.a_2.d(_cursor, "url");
        final int _cursorIndexOfMeta = z4.a_2.d(_cursor, "meta");
        final int _cursorIndexOfMetaVoice = z4.a_2.d(_cursor, "metaVoice");
        final int _cursorIndexOfLocalPath = z4.a_2.d(_cursor, "localPath");
        final int _cursorIndexOfMethodType = z4.a_2.d(_cursor, "methodType");
        final int _cursorIndexOfCreated = z4.a_2.d(_cursor, "created");
        final AttachmentModel _result;
        // When no row matches this localId, the result is null.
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
          _result.setMeta(metaConverter.decode(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMetaVoice)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMetaVoice);
          }
          _result.setMetaVoice(metaVoiceConverter.decode(_tmp_1));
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
        _statement.x();
      }
   }

   @Override
   public List<AttachmentModel> getByServerIds(final List<Long> serverIds) {
      final StringBuilder _stringBuilder = e_2.b();
      _stringBuilder.append("SELECT * FROM attachments WHERE serverId IN (");
      final int _inputSize = serverIds.size();
      e_2.a(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final u_2 _statement = u_2.e(_sql, _argCount);
      int _argIndex = 1;
      for (Long _item : serverIds) {
        if (_item == null) {
          _statement.E0(_argIndex);
        } else {
          _statement.t0(_argIndex, _item);
        }
        _argIndex++;
      }
      __db.d();
      final Cursor _cursor = b_2.c(__db, _statement, false, null);
      try {
        final int _cursorIndexOfLocalId = z4.a_2.d(_cursor, "localId");
        final int _cursorIndexOfServerId = z4.a_2.d(_cursor, "serverId");
        final int _cursorIndexOfUrl = z4.a_2.d(_cursor, "url");
        final int _cursorIndexOfMeta = z4.a_2.d(_cursor, "meta");
        final int _cursorIndexOfMetaVoice = z4.a_2.d(_cursor, "metaVoice");
        final int _cursorIndexOfLocalPath = z4.a_2.d(_cursor, "localPath");
        final int _cursorIndexOfMethodType = z4.a_2.d(_cursor, "methodType");
        final int _cursorIndexOfCreated = z4.a_2.d(_cursor, "created");
        // Rows come back in SQLite's order, not the order of serverIds. An id listed twice still
        // yields its rows once, and an id with no row adds nothing.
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
          _item_1.setMeta(metaConverter.decode(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMetaVoice)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMetaVoice);
          }
          _item_1.setMetaVoice(metaVoiceConverter.decode(_tmp_1));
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
        _statement.x();
      }
   }

   /**
    * Stores into _map the attachment for each requested localId found in attachments; keys without
    * a row keep the value they already had.
    */
   private void __fetchRelationshipAttachmentsByLocalId(final q_2 _map) {
      // With no keys there is nothing to bind, so no query is built.
      if (_map.h()) {
        return;
      }
      // Too many keys for one query: load them in chunks
      if (_map.n() > 999) {
        // Each chunk re-enters this method and, once small enough, takes the single-query path
        // below. 999 is SQLite's long-standing default limit on bound parameters per statement.
        d_2.b(_map, false, (Function1<q_2, Unit>) (__mapParam) -> {
          __fetchRelationshipAttachmentsByLocalId(__mapParam);
          return Unit.INSTANCE;
        });
        return;
      }
      final StringBuilder _stringBuilder = e_2.b();
      // The columns are listed explicitly because the loop below reads them by position 0 to 7.
      // Changing this order means changing those indexes.
      _stringBuilder.append("SELECT `localId`,`serverId`,`url`,`meta`,`metaVoice`,`localPath`,`methodType`,`created` FROM `attachments` WHERE `localId` IN (");
      final int _inputSize = _map.n();
      e_2.a(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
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
        final int _itemKeyIndex = z4.a_2.c(_cursor, "localId");
        // If the result has no localId column, nothing is stored and every value stays as the
        // caller left it.
        if (_itemKeyIndex == -1) {
          return;
        }
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          if (_map.c(_tmpKey)) {
            final AttachmentModel _item_1;
            _item_1 = new AttachmentModel();
            final long _tmpLocalId;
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
            _item_1.setMeta(metaConverter.decode(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(4)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(4);
            }
            _item_1.setMetaVoice(metaVoiceConverter.decode(_tmp_1));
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
            _map.j(_tmpKey, _item_1);
          }
        }
      } finally {
        _cursor.close();
      }
   }

   public static List getRequiredConverters() {
      return Collections.emptyList();
   }
}
