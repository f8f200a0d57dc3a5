/*
 * Maps MessageModel objects to rows of the messages table and back, and answers the app's message
 * queries as blocking lists, Single, Maybe and Flowable. The insertion and update adapters share
 * the 20-column layout of bindMessage, and three shared statements run through executeUpdate
 * inside a transaction. Reads build a RoomSQLiteQuery with acquire or acquireIn, then queryList,
 * singleList, maybeOne or observeList run it through readMessages or readMessage, which use one
 * cursor converter for every row. Blocking helpers release the query in a finally block; the Rx
 * helpers release it from the callable's finalize. Some reads then attach related rows, either
 * through withRelations or through MessageRelations.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvolia.android.models.db.AttachmentModel;
import com.obvolia.android.models.db.LinkModel;
import com.obvolia.android.models.db.MessageModel;
import com.obvolia.android.models.domain.LinkWithRelations;
import com.obvolia.android.models.domain.MessageWithRelations;
import com.obvolia.android.models.db.SendState;
import com.obvolia.android.models.domain.MessageWithRelations;
import com.obvolia.android.models.domain.MessageWithRelations2;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of MessageDao on the messages table. A message not yet created on the server
 * keeps serverId at its default Long.MAX_VALUE; "pending" rows are those whose state differs from
 * the given send state (SUCCESS by default). Chat pages are ordered by serverId, the server's order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDaoImpl implements MessageDao {
  private static final String[] TABLES = new String[]{"messages"};

  // A chat page shows each message with its attachment and link preview: a change to those rows shows too.
  private static final String[] PAGE_TABLES = new String[]{"messages", "attachments", "links"};

  // withRelations, loadRelations and loadMessages cast this to TgzDatabase, so those methods need
  // a TgzDatabase to be passed in.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageModel> __insertionAdapterOfMessageModel;

  // UPDATE OR ABORT makes a constraint conflict fail the statement and roll back the enclosing
  // transaction.
  private final EntityDeletionOrUpdateAdapter<MessageModel> __updateAdapterOfMessageModel;

  // Shared statements are compiled once and handed out by acquire; each acquire must be paired
  // with a release, as executeUpdate does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSendState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageContent;

  // bindMessage and the cursor converter share these converters, so each column is read back in
  // the format it was written in.
  private final MessageTypeConverter __messageTypeConverter = new MessageTypeConverter();

  private final MessageExtraConverter __messageExtraConverter = new MessageExtraConverter();

  private final LinksConverter __linksConverter = new LinksConverter();

  private final IdsConverter __idsConverter = new IdsConverter();

  private final SendStateConverter __sendStateConverter = new SendStateConverter();

  public MessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageModel = new EntityInsertionAdapter<MessageModel>(__db) {
      @Override
      protected String createQuery() {
        // The 20 placeholders follow the column list, matching the indexes 1 to 20 that
        // bindMessage uses; nullif turns a localId of 0 into NULL so that a new id is chosen.
        return "INSERT OR REPLACE INTO `messages` (`localId`,`serverId`,`text`,`userId`,`date`,`isEdited`,`isDeleted`,`chatId`,`childRoomId`,`type`,`attachmentId`,`questionId`,`attachmentUserId`,`parentMessageId`,`extra`,`serial`,`linkId`,`links`,`mentions`,`state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MessageModel value) {
        bindMessage(stmt, value);
      }
    };
    this.__updateAdapterOfMessageModel = new EntityDeletionOrUpdateAdapter<MessageModel>(__db) {
      @Override
      protected String createQuery() {
        // The 21st placeholder selects the row by localId, and bindMessage also writes that same
        // localId into the SET list, so the key does not change.
        return "UPDATE OR ABORT `messages` SET `localId` = ?,`serverId` = ?,`text` = ?,`userId` = ?,`date` = ?,`isEdited` = ?,`isDeleted` = ?,`chatId` = ?,`childRoomId` = ?,`type` = ?,`attachmentId` = ?,`questionId` = ?,`attachmentUserId` = ?,`parentMessageId` = ?,`extra` = ?,`serial` = ?,`linkId` = ?,`links` = ?,`mentions` = ?,`state` = ? WHERE `localId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MessageModel value) {
        bindMessage(stmt, value);
        // Index 21 is bound after bindMessage has filled indexes 1 to 20.
        stmt.bindLong(21, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM messages WHERE localId = ?";
      }
    };
    this.__preparedStmtOfUpdateSendState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE messages SET state = ? WHERE localId = ?";
      }
    };
    this.__preparedStmtOfUpdateMessageContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // isEdited is set inside the statement, so callers bind only the text and then the
        // localId, in that order.
        return "UPDATE messages SET text = ?, isEdited = 1 WHERE localId = ?";
      }
    };
  }

  // Writes the shared column layout at indexes 1 to 20. Booleans are stored as 1 or 0, type is
  // stored as the converter's ordinal and state as the converter's int. extra, links and mentions
  // are bound with bindString and no null check.
  private void bindMessage(SupportSQLiteStatement stmt, MessageModel value) {
    stmt.bindLong(1, value.getLocalId());
    stmt.bindLong(2, value.getServerId());
    if (value.getText() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getText());
    }
    stmt.bindLong(4, value.getUserId());
    stmt.bindLong(5, value.getDate());
    stmt.bindLong(6, value.isEdited() ? 1 : 0);
    stmt.bindLong(7, value.isDeleted() ? 1 : 0);
    bindNullableLong(stmt, 8, value.getChatId());
    stmt.bindLong(9, value.getChildRoomId());
    stmt.bindLong(10, __messageTypeConverter.toOrdinal(value.getType()));
    bindNullableLong(stmt, 11, value.getAttachmentId());
    bindNullableLong(stmt, 12, value.getQuestionId());
    bindNullableLong(stmt, 13, value.getAttachmentUserId());
    bindNullableLong(stmt, 14, value.getParentMessageId());
    stmt.bindString(15, __messageExtraConverter.toJson(value.getExtra()));
    stmt.bindLong(16, value.getSerial());
    bindNullableLong(stmt, 17, value.getLinkId());
    stmt.bindString(18, __linksConverter.join(value.getLinks()));
    stmt.bindString(19, __idsConverter.join(value.getMentions()));
    stmt.bindLong(20, __sendStateConverter.toInt(value.getState()));
  }

  private static void bindNullableLong(SupportSQLiteStatement stmt, int index, Long value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  // Reads only the current row and does not move the cursor. The column indexes are looked up
  // again on every call, so the cursor must contain all 20 columns. The last constructor argument
  // is false for every row, since no column backs it.
  private MessageModel __entityCursorConverter_comObvoliaAndroidModelsDbMessageModel(Cursor cursor) {
    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
    final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(cursor, "isEdited");
    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
    final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
    final int _cursorIndexOfChildRoomId = CursorUtil.getColumnIndexOrThrow(cursor, "childRoomId");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentId");
    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(cursor, "questionId");
    final int _cursorIndexOfAttachmentUserId = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentUserId");
    final int _cursorIndexOfParentMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "parentMessageId");
    final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(cursor, "extra");
    final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
    final int _cursorIndexOfLinkId = CursorUtil.getColumnIndexOrThrow(cursor, "linkId");
    final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(cursor, "links");
    final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(cursor, "mentions");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
    return new MessageModel(
        cursor.getLong(_cursorIndexOfLocalId),
        cursor.getLong(_cursorIndexOfServerId),
        cursor.isNull(_cursorIndexOfText) ? null : cursor.getString(_cursorIndexOfText),
        cursor.getLong(_cursorIndexOfUserId),
        cursor.getLong(_cursorIndexOfDate),
        cursor.getInt(_cursorIndexOfIsEdited) != 0,
        cursor.getInt(_cursorIndexOfIsDeleted) != 0,
        cursor.isNull(_cursorIndexOfChatId) ? null : cursor.getLong(_cursorIndexOfChatId),
        cursor.getLong(_cursorIndexOfChildRoomId),
        __messageTypeConverter.fromOrdinal(cursor.getInt(_cursorIndexOfType)),
        cursor.isNull(_cursorIndexOfAttachmentId) ? null : cursor.getLong(_cursorIndexOfAttachmentId),
        cursor.isNull(_cursorIndexOfQuestionId) ? null : cursor.getLong(_cursorIndexOfQuestionId),
        cursor.isNull(_cursorIndexOfAttachmentUserId) ? null : cursor.getLong(_cursorIndexOfAttachmentUserId),
        cursor.isNull(_cursorIndexOfParentMessageId) ? null : cursor.getLong(_cursorIndexOfParentMessageId),
        __messageExtraConverter.fromJson(cursor.getString(_cursorIndexOfExtra)),
        cursor.getLong(_cursorIndexOfSerial),
        cursor.isNull(_cursorIndexOfLinkId) ? null : cursor.getLong(_cursorIndexOfLinkId),
        __linksConverter.split(cursor.getString(_cursorIndexOfLinks)),
        __idsConverter.split(cursor.getString(_cursorIndexOfMentions)),
        __sendStateConverter.fromInt(cursor.getInt(_cursorIndexOfState)),
        false);
  }

  // Reads every row in cursor order, and always closes the cursor.
  private List<MessageModel> readMessages(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comObvoliaAndroidModelsDbMessageModel(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private MessageModel readMessage(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row is read: null when there are no rows, and any further rows are ignored.
      return _cursor.moveToFirst() ? __entityCursorConverter_comObvoliaAndroidModelsDbMessageModel(_cursor) : null;
    } finally {
      _cursor.close();
    }
  }

  private int readInt(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Returns the first column of the first row, or 0 if there is none; this shape fits COUNT(*)
      // queries.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
    }
  }

  /** Binds the query's values in order: Long (null binds NULL), Integer, String. */
  private static RoomSQLiteQuery acquire(String sql, Object... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      final Object _arg = args[i];
      if (_arg == null) {
        _statement.bindNull(i + 1);
      } else if (_arg instanceof String) {
        _statement.bindString(i + 1, (String) _arg);
      } else {
        // Any other non-null argument is bound through Number.longValue, so Integer and Long both
        // work, while any other type throws ClassCastException. For example, acquire(sql, 5L, 2)
        // binds 5 at index 1 and 2 at index 2.
        _statement.bindLong(i + 1, ((Number) _arg).longValue());
      }
    }
    return _statement;
  }

  /** Replaces the one "(?)" of sql with one placeholder per id and binds ids after the leading args. */
  private static RoomSQLiteQuery acquireIn(String sql, List ids, Object... args) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    final int _inputSize = ids.size();
    // sql must contain "(?)". For example, "... localId IN (?)" with ids [7, 9] keeps everything
    // up to "(", appends "?,?", and then continues from the ")" at _in + 2, giving "... localId IN
    // (?,?)". Only the first "(?)" is expanded.
    final int _in = sql.indexOf("(?)");
    _stringBuilder.append(sql, 0, _in + 1);
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(sql.substring(_in + 2));
    // The ids are placed before the other args, so in the SQL the IN list must come before every
    // other placeholder. For example, chatTypes [1, 2] with userId 10 and state 3 bind as 1, 2,
    // 10, 3.
    final Object[] _all = new Object[args.length + _inputSize];
    int _argIndex = 0;
    for (Object _item : ids) {
      _all[_argIndex++] = _item;
    }
    System.arraycopy(args, 0, _all, _argIndex, args.length);
    return acquire(_stringBuilder.toString(), _all);
  }

  // Blocking read on the caller's thread; the query goes back to the pool even if reading throws.
  private List<MessageModel> queryList(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    try {
      return readMessages(_statement);
    } finally {
      _statement.release();
    }
  }

  private Flowable<List<MessageModel>> observeList(final RoomSQLiteQuery _statement, String... tables) {
    // RxRoom runs the callable when subscribed and again each time one of the named tables
    // changes. The same bound query is reused for each run, which is why it is released only in
    // finalize.
    return RxRoom.createFlowable(__db, false, tables, new Callable<List<MessageModel>>() {
      @Override
      public List<MessageModel> call() throws Exception {
        return readMessages(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private Single<List<MessageModel>> singleList(final RoomSQLiteQuery _statement) {
    // Runs the query once for each subscription and emits the list, which may be empty.
    return RxRoom.createSingle(new Callable<List<MessageModel>>() {
      @Override
      public List<MessageModel> call() throws Exception {
        return readMessages(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private Maybe<MessageModel> maybeOne(final RoomSQLiteQuery _statement) {
    // Maybe.fromCallable completes empty when readMessage returns null. This goes through neither
    // RxRoom nor any table observer, so the read runs once on the subscribing thread.
    return Maybe.fromCallable(new Callable<MessageModel>() {
      @Override
      public MessageModel call() throws Exception {
        return readMessage(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private void executeUpdate(SharedSQLiteStatement holder, Object... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = holder.acquire();
    for (int i = 0; i < args.length; i++) {
      // Arguments are bound by position; each must be a String or a non-null Number, since
      // anything else fails the cast.
      if (args[i] instanceof String) {
        _stmt.bindString(i + 1, (String) args[i]);
      } else {
        _stmt.bindLong(i + 1, ((Number) args[i]).longValue());
      }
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
      // The outer finally hands the shared statement back even if the update or the transaction
      // throws.
      holder.release(_stmt);
    }
  }

  @Override
  public Maybe<MessageModel> observeMessage(final long messageId) {
    // A single read through maybeOne, so later changes to the row are not emitted.
    return maybeOne(acquire("SELECT * FROM messages WHERE localId = ?", messageId));
  }

  @Override
  public Maybe<MessageModel> getMessage(final long messageId) {
    return maybeOne(acquire("SELECT * FROM messages WHERE localId = ?", messageId));
  }

  @Override
  public Single<List<Long>> getServerIds(final List<Long> localIds) {
    // The serverIds come back in SQLite row order rather than in the order of localIds, and
    // localIds with no row are skipped.
    final RoomSQLiteQuery _statement = acquireIn("SELECT serverId FROM messages WHERE localId IN (?)", localIds);
    return RxRoom.createSingle(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.getLong(0));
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

  @Override
  public void deleteMessage(final long messageId) {
    executeUpdate(__preparedStmtOfDeleteMessage, messageId);
  }

  @Override
  public List getCreatePendingMessage(final int sendState) {
    // Selects messages never created on the server: serverId still equals the Long.MAX_VALUE
    // default and the state is not sendState. Lowest localId comes first.
    return queryList(acquire("SELECT * FROM messages WHERE state != ? AND serverId = ? ORDER BY localId ASC", sendState, Long.MAX_VALUE));
  }

  @Override
  public List getUpdatePendingMessage(final int sendState) {
    // Selects messages that already have a real serverId but whose state differs from sendState,
    // that is, changes still to be sent for existing messages.
    return queryList(acquire("SELECT * FROM messages WHERE state != ? AND serverId != ? ORDER BY localId ASC", sendState, Long.MAX_VALUE));
  }

  @Override
  public List getMessagesForChats(final List chatIds) {
    return queryList(acquireIn("SELECT * FROM messages WHERE chatId IN (?) ORDER BY serverId ASC", chatIds));
  }

  @Override
  public int getPendingMessagesCount(final int sendState) {
    __db.assertNotSuspendingTransaction();
    // Counts every row whose state differs, whether or not it has a serverId.
    final RoomSQLiteQuery _statement = acquire("SELECT COUNT(*) FROM messages WHERE state != ?", sendState);
    try {
      return readInt(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public Single getPendingMessagesSingle(final List pendingMessageIds) {
    return singleList(acquireIn("SELECT * FROM messages WHERE localId IN (?) ORDER BY localId ASC", pendingMessageIds));
  }

  @Override
  public Single<List<MessageWithRelations>> getMessageCountsByIds(final List serverIds) {
    // Newest serverId comes first; each message is then expanded by withRelations inside the same
    // Single.
    return singleList(acquireIn("SELECT * FROM messages WHERE serverId IN (?) ORDER BY serverId DESC", serverIds))
        .map(this::withRelations);
  }

  /** Each message with its author, its attachment and its link, read from their tables. */
  private List<MessageWithRelations> withRelations(List<MessageModel> messages) {
    // Each message runs up to three more lookups on the Single's thread: its attachment, its link
    // and its author.
    final TgzDatabase db = (TgzDatabase) __db;
    final List<MessageWithRelations> result = new ArrayList<>(messages.size());
    for (MessageModel message : messages) {
      final AttachmentModel attachment = message.getAttachmentId() == null ? null
          : db.getUserActivityDao().getById(message.getAttachmentId());
      LinkWithRelations link = null;
      if (message.getLinkId() != null) {
        final List<LinkModel> links = db.getSettingsDao().getByIds(Collections.singletonList(message.getLinkId()));
        // Only the first link found is used, and a missing link row leaves link null.
        if (!links.isEmpty()) {
          link = new LinkWithRelations(links.get(0), null);
        }
      }
      result.add(new MessageWithRelations(message, db.getChatDao().getUserById(message.getUserId()),
          attachment, link, null, null));
    }
    return result;
  }

  @Override
  public Single<List<MessageModel>> getMessageModelsByIds(final List pendingMessageIds) {
    // There is no ORDER BY, so the rows keep SQLite's order.
    return singleList(acquireIn("SELECT * FROM messages WHERE localId IN (?)", pendingMessageIds));
  }

  @Override
  public Single getMessageSingle(final long messageId, final int sendState) {
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM messages WHERE localId = ? AND state = ?", messageId, sendState);
    return RxRoom.createSingle(new Callable<MessageModel>() {
      @Override
      public MessageModel call() throws Exception {
        final MessageModel _result = readMessage(_statement);
        if (_result == null) {
          // The Single fails when no row has both this localId and this state.
          throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
        }
        return _result;
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List getChatsLastMessages(final List chatIds) {
    // For each chat, returns the row whose serverId equals the chat's maximum. An unsent row's
    // Long.MAX_VALUE beats any real id, so a chat with serverIds 10 and 12 plus one unsent message
    // returns the unsent one; two unsent rows in one chat are both returned.
    return queryList(acquireIn("SELECT * FROM messages AS m WHERE m.chatId IN (?) AND m.serverId = (SELECT MAX(serverId) FROM messages WHERE chatId = m.chatId)", chatIds));
  }

  @Override
  public long insertMessage(final MessageModel messageModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With localId 0 the returned id is the newly chosen localId; otherwise any row with that
      // localId is replaced.
      final long _result = __insertionAdapterOfMessageModel.insertAndReturnId(messageModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertMessages(final List messageModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids come back boxed, in the order of the input list, and are all written in one
      // transaction.
      final Long[] _result = __insertionAdapterOfMessageModel.insertAndReturnIdsArrayBox(messageModels);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSendState(final long id, final SendState sendState) {
    // The state is bound before the id to match "SET state = ? WHERE localId = ?".
    executeUpdate(__preparedStmtOfUpdateSendState, __sendStateConverter.toInt(sendState), id);
  }

  @Override
  public void updateMessages(final List models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each model updates the row with its localId; a model with no matching row changes nothing,
      // and the whole batch commits or rolls back together.
      __updateAdapterOfMessageModel.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessages(final List serverIds) {
    __db.assertNotSuspendingTransaction();
    // acquireIn is used only to build the SQL and its bound values; the statement itself is
    // compiled fresh on each call, and bindTo copies the values into it.
    final RoomSQLiteQuery _query = acquireIn("DELETE FROM messages WHERE serverId IN (?)", serverIds);
    final SupportSQLiteStatement _stmt = __db.compileStatement(_query.getSql());
    _query.bindTo(_stmt);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      _query.release();
    }
  }

  @Override
  public void removeMessages(final List messageModels) {
    // The list is passed straight to deleteMessages, so its elements are bound as serverIds and
    // must be Numbers.
    deleteMessages(messageModels);
  }

  @Override
  public List getMessagesByIds(final List messageModels) {
    return queryList(acquireIn("SELECT * FROM messages WHERE localId IN (?)", messageModels));
  }

  @Override
  public Flowable observeLatestMessage(final long messageId) {
    // A Flowable that emits a list of at most one row, again on every change to messages.
    return observeList(acquire("SELECT * FROM messages WHERE localId = ?", messageId), "messages");
  }

  @Override
  public List getPrevChatMessages(final long chatId, final long messageId, final int limit, final int sendState) {
    // Steps back from messageId: rows with a smaller serverId in sendState, newest first, at most
    // limit of them. With serverIds 1 to 10, messageId 6 and limit 3, it returns 5, 4, 3; the
    // Including variant below returns 6, 5, 4.
    return queryList(acquire("SELECT * FROM messages WHERE chatId = ? AND serverId < ? AND state = ? ORDER BY serverId DESC LIMIT ?", chatId, messageId, sendState, limit));
  }

  @Override
  public List getPrevChatMessagesIncluding(final long chatId, final long messageId, final int limit, final int sendState) {
    return queryList(acquire("SELECT * FROM messages WHERE chatId = ? AND serverId <= ? AND state = ? ORDER BY serverId DESC LIMIT ?", chatId, messageId, sendState, limit));
  }

  @Override
  public List getNextChatMessages(final long chatId, final long messageId, final int limit, final int sendState) {
    // Steps forward from messageId in ascending order. With serverIds 1 to 10, messageId 6 and
    // limit 3, it returns 7, 8, 9; the Including variant below returns 6, 7, 8.
    return queryList(acquire("SELECT * FROM messages WHERE chatId = ? AND serverId > ? AND state = ? ORDER BY serverId ASC LIMIT ?", chatId, messageId, sendState, limit));
  }

  @Override
  public List getNextChatMessagesIncluding(final long chatId, final long messageId, final int limit, final int sendState) {
    return queryList(acquire("SELECT * FROM messages WHERE chatId = ? AND serverId >= ? AND state = ? ORDER BY serverId ASC LIMIT ?", chatId, messageId, sendState, limit));
  }

  // AND binds tighter than OR, so the parenthesis reads as (serverId >= messageId AND state =
  // sendState) OR state != sendState. sendState is bound twice, at indexes 3 and 4.
  @Override
  public Flowable observeChatMessagesToEnd(final long chatId, final long messageId, final int sendState) {
    // The live end of the chat: its sent messages from messageId on, and every message not sent yet (pending or
    // failed, whose serverId is still Long.MAX_VALUE), which the chat shows last, as MessagesPaginator sorts them.
    return observeList(acquire("SELECT * FROM messages WHERE chatId = ? AND (serverId >= ? AND state = ? OR state != ?) ORDER BY serverId ASC, localId ASC", chatId, messageId, sendState, sendState), PAGE_TABLES);
  }

  @Override
  public Flowable observeChatMessagesToStart(final long chatId, final long messageId, final int sendState) {
    // Has no limit: every sent message of the chat up to messageId, oldest first, emitted again on
    // changes to any of the PAGE_TABLES.
    return observeList(acquire("SELECT * FROM messages WHERE chatId = ? AND serverId <= ? AND state = ? ORDER BY serverId ASC", chatId, messageId, sendState), PAGE_TABLES);
  }

  @Override
  public Flowable observeChatMessages(final long chatId, final long fromId, final long toId, final int sendStateSuccess) {
    // Both bounds are inclusive, so fromId and toId themselves are included when they exist in
    // this state.
    return observeList(acquire("SELECT * FROM messages WHERE chatId = ? AND serverId >= ? AND serverId <= ? AND state = ? ORDER BY serverId ASC", chatId, fromId, toId, sendStateSuccess), PAGE_TABLES);
  }

  @Override
  public Flowable observeLastNonVeltaVikMessages(final long userId, final List<Integer> chatTypes, final int sendState) {
    // The subquery picks each chat's highest serverId among rows in the same state, without
    // filtering by author; if that newest message is by userId, the outer filter drops it and the
    // chat yields no row at all, rather than an older message. The Flowable watches both messages
    // and chats.
    return observeList(acquireIn("SELECT m.* FROM messages AS m JOIN chats AS c ON m.chatId = c.id WHERE c.type IN (?) AND m.userId != ? AND m.state = ? AND m.serverId = (SELECT MAX(serverId) FROM messages WHERE chatId = m.chatId AND state = m.state) ORDER BY m.date DESC", chatTypes, userId, sendState), "messages", "chats");
  }

  @Override
  public Flowable observeLastCardsChatsMessage(final long userId, final int chatType, final int sendState) {
    // Returns at most one row: the newest message by date across all chats of this type, not
    // written by userId.
    return observeList(acquire("SELECT m.* FROM messages AS m JOIN chats AS c ON m.chatId = c.id WHERE c.type = ? AND m.userId != ? AND m.state = ? ORDER BY m.date DESC LIMIT 1", chatType, userId, sendState), "messages", "chats");
  }

  @Override
  public Flowable observeLastCardsChatsMessages(final long userId, final int chatType, final int sendState) {
    // Same rule as observeLastNonVeltaVikMessages, but for one chat type: at most one row per
    // chat, newest dates first.
    return observeList(acquire("SELECT m.* FROM messages AS m JOIN chats AS c ON m.chatId = c.id WHERE c.type = ? AND m.userId != ? AND m.state = ? AND m.serverId = (SELECT MAX(serverId) FROM messages WHERE chatId = m.chatId AND state = m.state) ORDER BY m.date DESC", chatType, userId, sendState), "messages", "chats");
  }

  @Override
  public List getMessagesByIdsSorted(final List messagesIds) {
    return queryList(acquireIn("SELECT * FROM messages WHERE localId IN (?) ORDER BY serverId ASC", messagesIds));
  }

  @Override
  public void updateMessageContent(final long messageId, final String content) {
    // The content is bound before the id to match "SET text = ? ... WHERE localId = ?".
    executeUpdate(__preparedStmtOfUpdateMessageContent, content, messageId);
  }

  @Override
  public Single<List<MessageWithRelations>> countChatMessages(final long chatId, final int limit) {
    // The state is fixed to SUCCESS rather than passed in; the newest limit messages come first,
    // and their relations are loaded on the Single's thread.
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM messages WHERE chatId = ? AND state = ? ORDER BY serverId DESC LIMIT ?", chatId, SendState.SUCCESS.getValue(), limit);
    return RxRoom.createSingle(new Callable<List<MessageWithRelations>>() {
      @Override
      public List<MessageWithRelations> call() throws Exception {
        return loadRelations(readMessages(_statement));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<MessageWithRelations> getMessagesByServerIds(final List<Long> serverIds) {
    // Blocking: both the query and the relation loading run on the caller's thread.
    return loadRelations(queryList(acquireIn("SELECT * FROM messages WHERE serverId IN (?) ORDER BY serverId ASC", serverIds)));
  }

  @Override
  public Single<List<MessageWithRelations>> getMessagesByLocalIds(final List<Long> localIds) {
    final RoomSQLiteQuery _statement = acquireIn("SELECT * FROM messages WHERE localId IN (?) ORDER BY serverId ASC", localIds);
    return RxRoom.createSingle(new Callable<List<MessageWithRelations>>() {
      @Override
      public List<MessageWithRelations> call() throws Exception {
        return loadRelations(readMessages(_statement));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<MessageWithRelations> loadRelations(final List<MessageModel> messages) {
    // Delegates to MessageRelations with this DAO's database, cast to TgzDatabase.
    return MessageRelations.INSTANCE.load((TgzDatabase) __db, messages);
  }

  @Override
  public List<MessageWithRelations2> loadMessages(final List<MessageModel> messages) {
    // Also delegates to MessageRelations, using loadAuthors, with the same cast.
    return MessageRelations.INSTANCE.loadAuthors((TgzDatabase) __db, messages);
  }
}
