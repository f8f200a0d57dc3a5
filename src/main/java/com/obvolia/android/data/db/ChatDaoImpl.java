/*
 * Turns each ChatDao call into SQL against Room: reads map cursor rows to ChatModel or UserModel
 * by column name, and writes run each statement inside its own transaction. Queries are bound
 * positionally by acquire, or by acquireIn, which expands one "(?)" into a placeholder per list
 * element. Blocking methods run and release their query at once; Maybe, Single and Completable
 * methods defer the work to subscription. Flowable methods rerun the same query whenever a listed
 * table changes, so that list has to name every table the SQL reads. Pooled queries handed to Rx
 * callables are released in finalize.
 */
package com.obvolia.android.data.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvolia.android.models.db.ChatModel;
import com.obvolia.android.models.db.ChatType;
import com.obvolia.android.models.db.GroupMember;
import com.obvolia.android.models.db.Draft;
import com.obvolia.android.models.db.MetaInfo;
import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.server.FileAttachmentServer;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of ChatDao on the chats table. A card chat has the card's id as parentId.
 * Membership of group chats goes through groups.chatId and group_members (userId, status); the
 * group lists filter on groups.tag. Lists are ordered newest chat first. ChatReadWorker reads the
 * first unread message id through observeChatMembers and the unread count through observeDraft.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDaoImpl implements ChatDao {
  // Filter appended after "c.type IN (?)": keeps only chats whose id is the chatId of some group
  // where the user, bound first, has the status bound second; a chat with no group row never
  // passes, whatever its type.
  private static final String MEMBER = " AND c.id IN (SELECT g.chatId FROM groups AS g JOIN group_members AS gm ON gm.groupId = g.id WHERE gm.userId = ? AND gm.status = ?)";

  /** Non-group chats, and group chats the user is an active member of. */
  private static final String VISIBLE = " AND (c.type != ? OR c.id IN (SELECT g.chatId FROM groups AS g JOIN group_members AS gm ON gm.groupId = g.id WHERE gm.userId = ? AND gm.status = ?))";

  // Binds five values in order: orgId, chat type, userId, member status, tag. Deleted groups are
  // left out, and EXISTS rather than a join on group_members keeps a chat from appearing once per
  // matching member row.
  private static final String GROUP_CHATS = "SELECT c.* FROM chats AS c JOIN groups AS g ON g.chatId = c.id WHERE c.orgId = ? AND c.type = ? AND g.deleted = 0 AND EXISTS (SELECT 1 FROM group_members AS gm WHERE gm.groupId = g.id AND gm.userId = ? AND gm.status = ?) AND g.tag = ? ORDER BY c.created DESC";

  // Database that every statement, query and transaction of this DAO runs against.
  private final RoomDatabase __db;

  // Writes whole ChatModel rows; OR REPLACE means a row with the same key is overwritten in full,
  // counters and draft included, not merged.
  private final EntityInsertionAdapter<ChatModel> __insertionAdapterOfChatModel;

  // Shared statement holders: each keeps one compiled statement and reuses it across calls, handed
  // out by acquire and returned by release in execute.
  private final SharedSQLiteStatement __preparedStmtOfMarkChatRead;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChat;

  // Used by insertChat only, to create a placeholder row.
  private final SharedSQLiteStatement __preparedStmtOfInsertChat;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChatState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChatMessages;

  private final SharedSQLiteStatement __preparedStmtOfSetChatMuted;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSendState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDraft;

  private final SharedSQLiteStatement __preparedStmtOfObserveMessages;

  // Converters are created once per DAO and shared by every row it reads or writes.
  private final ChatTypeConverter __chatTypeConverter = new ChatTypeConverter();

  private final DraftConverter __draftConverter = new DraftConverter();

  private final UserStatusConverter __userStatusConverter = new UserStatusConverter();

  private final IdsConverter __idsConverter = new IdsConverter();

  private final LinksConverter __urlListConverter = new LinksConverter();

  private final MetaInfoAlternativeConverter __alternativesConverter = new MetaInfoAlternativeConverter();

  // Only creates the holders; SQL text is compiled on first acquire, so an SQL error shows up at
  // the first call that uses a statement, not here.
  public ChatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatModel = new EntityInsertionAdapter<ChatModel>(__db) {
      @Override
      protected String createQuery() {
        // Column order here fixes the bind indices 1 to 11 used in bind; adding a column means
        // updating both.
        return "INSERT OR REPLACE INTO `chats` (`id`,`orgId`,`parentId`,`isMuted`,`unreadCount`,`unreadMentionCount`,`messageCount`,`created`,`type`,`firstUnreadMessageId`,`draft`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final ChatModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOrgId());
        stmt.bindLong(3, value.getParentId());
        // Booleans go in as 1 or 0; the cursor converter reads any nonzero value back as true.
        stmt.bindLong(4, value.isMuted() ? 1 : 0);
        stmt.bindLong(5, value.getUnreadCount());
        stmt.bindLong(6, value.getUnreadMentionCount());
        stmt.bindLong(7, value.getMessageCount());
        stmt.bindLong(8, value.getCreated());
        // Type is stored through the converter, and the queries below compare it with ChatType
        // ordinals, so the two must stay in step.
        stmt.bindLong(9, __chatTypeConverter.toOrdinal(value.getType()));
        // A null first unread id stays NULL in the row; bindLong cannot take null, hence the
        // branch.
        if (value.getFirstUnreadMessageId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getFirstUnreadMessageId());
        }
        // Draft is stored as JSON text; a null result from the converter is written as NULL.
        final String _tmpDraft = __draftConverter.toJson(value.getDraft());
        if (_tmpDraft == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmpDraft);
        }
      }
    };
    // Clears both unread counters and the first unread pointer in one statement, so they never
    // disagree after a read.
    this.__preparedStmtOfMarkChatRead = statement("UPDATE chats SET unreadCount = 0, unreadMentionCount = 0, firstUnreadMessageId = NULL WHERE id = ?");
    // MessageRepository.sendMessage, the only caller, runs this on the chat of the message just sent, whose
    // rows reference the chat; as message.create marks the sender's chat read, so does this.
    this.__preparedStmtOfDeleteChat = statement("UPDATE chats SET unreadCount = 0, unreadMentionCount = 0, firstUnreadMessageId = NULL WHERE id = ?");
    // Creates a placeholder row with only the id set and the other listed columns zero; OR IGNORE
    // leaves an existing row for that id untouched. draft and firstUnreadMessageId are not listed
    // and take their column defaults.
    this.__preparedStmtOfInsertChat = statement("INSERT OR IGNORE INTO chats (id, orgId, parentId, isMuted, unreadCount, unreadMentionCount, messageCount, created, type) VALUES (?, 0, 0, 0, 0, 0, 0, 0, 0)");
    // Bind order is unreadCount, firstUnreadMessageId, id; callers pass values in that order.
    this.__preparedStmtOfUpdateChatState = statement("UPDATE chats SET unreadCount = ?, firstUnreadMessageId = ? WHERE id = ?");
    // Removes the chat's messages only; the chats row and its counters stay.
    this.__preparedStmtOfDeleteChatMessages = statement("DELETE FROM messages WHERE chatId = ?");
    this.__preparedStmtOfSetChatMuted = statement("UPDATE chats SET isMuted = ? WHERE id = ?");
    // Sets state on every message of the chat, whatever its current state.
    this.__preparedStmtOfUpdateSendState = statement("UPDATE messages SET state = ? WHERE chatId = ?");
    this.__preparedStmtOfUpdateDraft = statement("UPDATE chats SET draft = ? WHERE id = ?");
    // Zeroes both counters but, unlike mark-read, stores the given id as firstUnreadMessageId
    // rather than NULL.
    this.__preparedStmtOfObserveMessages = statement("UPDATE chats SET unreadCount = 0, unreadMentionCount = 0, firstUnreadMessageId = ? WHERE id = ?");
  }

  // Wraps fixed SQL in a shared holder; the constructor keeps the ones it makes, while
  // updateUnreadMentions and updateLocalUnreadCount build a fresh holder on every call.
  private SharedSQLiteStatement statement(final String sql) {
    return new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return sql;
      }
    };
  }

  /** Binds values in order: null as NULL, String as text, Boolean as 0/1, any Number as long. */
  private static void bindAll(androidx.sqlite.db.SupportSQLiteProgram program, Object[] args) {
    // Bind indices are 1-based, so argument i goes to slot i + 1.
    for (int i = 0; i < args.length; i++) {
      final Object _arg = args[i];
      if (_arg == null) {
        program.bindNull(i + 1);
      } else if (_arg instanceof String) {
        program.bindString(i + 1, (String) _arg);
      } else if (_arg instanceof Boolean) {
        program.bindLong(i + 1, ((Boolean) _arg) ? 1 : 0);
      } else {
        // Any other type is cast to Number, so a non-numeric object throws ClassCastException, and
        // a fractional value such as 2.7 is bound as 2 by longValue.
        program.bindLong(i + 1, ((Number) _arg).longValue());
      }
    }
  }

  // Takes a pooled query sized to the argument count and binds it; the caller must release it,
  // either right after use or in the Rx callable's finalize.
  private static RoomSQLiteQuery acquire(String sql, Object... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    bindAll(_statement, args);
    return _statement;
  }

  /** Replaces the "(?)" of sql with one placeholder per id; ids are bound in that place. */
  private static RoomSQLiteQuery acquireIn(String sql, List ids, Object... before) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    final int _inputSize = ids.size();
    // Only the first "(?)" is expanded, and sql must contain one, since with indexOf at -1 the
    // text would be cut wrongly. Example: "parentId IN (?) AND type = ?" with ids [5, 7] becomes
    // "parentId IN (?,?) AND type = ?"; with no ids it becomes "IN ()".
    final int _in = sql.indexOf("(?)");
    // Copies up to and including the "(", so the placeholders land inside it and substring(_in +
    // 2) carries on from the ")".
    _stringBuilder.append(sql, 0, _in + 1);
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(sql.substring(_in + 2));
    final List<Object> _all = new ArrayList<Object>();
    int _marks = 0;
    // Counts the ? marks before the list; that many before values are bound ahead of the ids and
    // the rest after. For observeChats(orgId, types, me, status) one mark precedes, giving orgId,
    // each type, me, status; before must hold at least that many values.
    for (int i = 0; i < _in; i++) {
      if (sql.charAt(i) == '?') {
        _marks++;
      }
    }
    for (int i = 0; i < _marks; i++) {
      _all.add(before[i]);
    }
    _all.addAll(ids);
    for (int i = _marks; i < before.length; i++) {
      _all.add(before[i]);
    }
    return acquire(_stringBuilder.toString(), _all.toArray());
  }

  // Runs one update or delete in its own transaction and returns the statement to its holder once
  // it has run; the affected-row count is not reported.
  private void execute(SharedSQLiteStatement holder, Object... args) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = holder.acquire();
    bindAll(_stmt, args);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      holder.release(_stmt);
    }
  }

  // Compiles a fresh statement each call, since the placeholder count changes with the list size;
  // the same "(?)" rule as acquireIn applies, with every bound value coming from ids.
  private void executeIn(String sql, List ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    final int _in = sql.indexOf("(?)");
    _stringBuilder.append(sql, 0, _in + 1);
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(sql.substring(_in + 2));
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    bindAll(_stmt, ids.toArray());
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Nothing runs until subscription, and each subscription runs the update again; a failure
  // reaches the subscriber as onError.
  private Completable completable(final SharedSQLiteStatement holder, final Object... args) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        execute(holder, args);
        return null;
      }
    });
  }

  // Columns are found by name on each row, so a query may select them in any order but must
  // include all of them, or getColumnIndexOrThrow throws.
  private ChatModel __entityCursorConverter_comObvoliaAndroidModelsDbChatModel(Cursor cursor) {
    final ChatModel _entity = new ChatModel();
    _entity.setId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    _entity.setOrgId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "orgId")));
    _entity.setParentId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "parentId")));
    _entity.setMuted(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isMuted")) != 0);
    _entity.setUnreadCount(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "unreadCount")));
    _entity.setUnreadMentionCount(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "unreadMentionCount")));
    _entity.setMessageCount(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "messageCount")));
    _entity.setCreated(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "created")));
    _entity.setType(__chatTypeConverter.fromOrdinal(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "type"))));
    final int _cursorIndexOfFirstUnreadMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "firstUnreadMessageId");
    _entity.setFirstUnreadMessageId(cursor.isNull(_cursorIndexOfFirstUnreadMessageId) ? null : cursor.getLong(_cursorIndexOfFirstUnreadMessageId));
    final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(cursor, "draft");
    _entity.setDraft(__draftConverter.fromJson(cursor.isNull(_cursorIndexOfDraft) ? null : cursor.getString(_cursorIndexOfDraft)));
    return _entity;
  }

  // Expects the users columns and the avatar columns flat in the same row; an avatar is attached
  // only when attachmentId is non-null, otherwise it stays as the new UserModel left it.
  private UserModel __entityCursorConverter_comObvoliaAndroidModelsDbUserModel(Cursor cursor) {
    final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentId");
    final int _cursorIndexOfUrls = CursorUtil.getColumnIndexOrThrow(cursor, "urls");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
    final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
    final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(cursor, "file");
    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
    final int _cursorIndexOfAlternatives = CursorUtil.getColumnIndexOrThrow(cursor, "alternatives");
    final UserModel _entity = new UserModel();
    if (!cursor.isNull(_cursorIndexOfAttachmentId)) {
      // Missing contentType and file become empty strings, while missing width, height and
      // duration stay null.
      final MetaInfo _tmpMeta = new MetaInfo(
          cursor.isNull(_cursorIndexOfWidth) ? null : cursor.getInt(_cursorIndexOfWidth),
          cursor.isNull(_cursorIndexOfHeight) ? null : cursor.getInt(_cursorIndexOfHeight),
          cursor.isNull(_cursorIndexOfContentType) ? "" : cursor.getString(_cursorIndexOfContentType),
          cursor.isNull(_cursorIndexOfFile) ? "" : cursor.getString(_cursorIndexOfFile),
          cursor.getLong(_cursorIndexOfSize),
          cursor.isNull(_cursorIndexOfDuration) ? null : cursor.getInt(_cursorIndexOfDuration),
          __alternativesConverter.toMetaInfo(cursor.isNull(_cursorIndexOfAlternatives) ? null : cursor.getString(_cursorIndexOfAlternatives)));
      // A NULL urls column is split as an empty string, while a NULL url stays null.
      _entity.setAvatar(new FileAttachmentServer(cursor.getLong(_cursorIndexOfAttachmentId),
          __urlListConverter.split(cursor.isNull(_cursorIndexOfUrls) ? "" : cursor.getString(_cursorIndexOfUrls)),
          cursor.isNull(_cursorIndexOfUrl) ? null : cursor.getString(_cursorIndexOfUrl),
          _tmpMeta));
    }
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
    _entity.setEmail(cursor.isNull(_cursorIndexOfEmail) ? null : cursor.getString(_cursorIndexOfEmail));
    _entity.setId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
    _entity.setUsername(cursor.isNull(_cursorIndexOfUsername) ? null : cursor.getString(_cursorIndexOfUsername));
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
    _entity.setFirstName(cursor.isNull(_cursorIndexOfFirstName) ? null : cursor.getString(_cursorIndexOfFirstName));
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
    _entity.setLastName(cursor.isNull(_cursorIndexOfLastName) ? null : cursor.getString(_cursorIndexOfLastName));
    _entity.setStatus(__userStatusConverter.fromOrdinal(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "status"))));
    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
    _entity.setPhone(cursor.isNull(_cursorIndexOfPhone) ? null : cursor.getString(_cursorIndexOfPhone));
    final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(cursor, "bio");
    _entity.setBio(cursor.isNull(_cursorIndexOfBio) ? null : cursor.getString(_cursorIndexOfBio));
    final int _cursorIndexOfSkills = CursorUtil.getColumnIndexOrThrow(cursor, "skills");
    _entity.setSkills(__idsConverter.split(cursor.isNull(_cursorIndexOfSkills) ? "" : cursor.getString(_cursorIndexOfSkills)));
    _entity.setShowMyPhone(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "showMyPhone")) != 0);
    _entity.setRegistrationDate(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "registrationDate")));
    _entity.setBot(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isBot")) != 0);
    return _entity;
  }

  // Reads every row into a list sized to the cursor count and closes the cursor even on failure;
  // releasing the query is left to the caller.
  private List<ChatModel> readChats(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChatModel> _result = new ArrayList<ChatModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comObvoliaAndroidModelsDbChatModel(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Reads all rows and keeps the first, or null when none match; without ORDER BY, which row comes
  // first is up to SQLite.
  private ChatModel readChat(RoomSQLiteQuery _statement) {
    final List<ChatModel> _chats = readChats(_statement);
    return _chats.isEmpty() ? null : _chats.get(0);
  }

  private List<UserModel> readUsers(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<UserModel> _result = new ArrayList<UserModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comObvoliaAndroidModelsDbUserModel(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Reads column 0 only; a NULL value stays null in the list instead of being skipped.
  private List<Long> readIds(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getLong(0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // One-shot blocking read: the query is released as soon as its rows are read, so it cannot be
  // run again.
  private List<ChatModel> queryChats(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    try {
      return readChats(_statement);
    } finally {
      _statement.release();
    }
  }

  private List<Long> queryIds(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    try {
      return readIds(_statement);
    } finally {
      _statement.release();
    }
  }

  // Reruns the same bound query each time Room reports a change to any listed table; a table the
  // SQL reads but the list omits will not trigger a new emission.
  private Flowable<List<ChatModel>> observeChats(final RoomSQLiteQuery _statement, String... tables) {
    return RxRoom.createFlowable(__db, false, tables, new Callable<List<ChatModel>>() {
      @Override
      public List<ChatModel> call() throws Exception {
        return readChats(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Long> countChats(final long chatId) {
    // This Maybe always emits a value, 0 when no row has that id, since the callable never returns
    // null.
    final RoomSQLiteQuery _statement = acquire("SELECT COUNT(*) FROM chats WHERE id = ?", chatId);
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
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

  // Completes empty, not with an error, when readChat finds no row, because Maybe.fromCallable
  // completes empty on null.
  private Maybe<ChatModel> maybeChat(final RoomSQLiteQuery _statement) {
    return Maybe.fromCallable(new Callable<ChatModel>() {
      @Override
      public ChatModel call() throws Exception {
        return readChat(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable observeChats(final long orgId, final List types, final long me, final int status) {
    // Bind order after expansion: orgId, each type, then me and status for MEMBER; groups and
    // group_members are watched too, so membership changes re-emit.
    return observeChats(acquireIn("SELECT c.* FROM chats AS c WHERE c.orgId = ? AND c.type IN (?)" + MEMBER + " ORDER BY c.created DESC", types, orgId, me, status), "chats", "groups", "group_members");
  }

  @Override
  public Flowable observeChatsWithoutVeltaVikUnreadCount(final long orgId, final List types, final long me, final int status, final int chatType) {
    // Same as observeChats but also drops chats of chatType that have unread messages; chatType is
    // bound last, after MEMBER's two values.
    return observeChats(acquireIn("SELECT c.* FROM chats AS c WHERE c.orgId = ? AND c.type IN (?)" + MEMBER + " AND NOT (c.type = ? AND c.unreadCount > 0) ORDER BY c.created DESC", types, orgId, me, status, chatType), "chats", "groups", "group_members");
  }

  @Override
  public List getChatIds(final List ids) {
    // Returns which of the given ids have a chats row; ids with no row are simply absent.
    return queryIds(acquireIn("SELECT id FROM chats WHERE id IN (?)", ids));
  }

  @Override
  public Flowable observeChatsByIds(final List chatIds) {
    // No org or membership filter; only chats is watched.
    return observeChats(acquireIn("SELECT * FROM chats WHERE id IN (?) ORDER BY created DESC", chatIds), "chats");
  }

  @Override
  public Flowable observePrivateChatsExcludeBots(final long me, final int type) {
    // parentId is compared with me and with users.id, so for this type it holds the other user's
    // id; chats with bot users are dropped, and users is watched so a change to isBot re-emits. No
    // org filter.
    return observeChats(acquire("SELECT c.* FROM chats AS c WHERE c.type = ? AND c.parentId != ? AND c.parentId NOT IN (SELECT id FROM users WHERE isBot = 1) ORDER BY c.created DESC", type, me), "chats", "users");
  }

  @Override
  public Flowable observePrivateChats(final long me, final int type) {
    // Like observePrivateChatsExcludeBots without the bot check and without watching users.
    return observeChats(acquire("SELECT c.* FROM chats AS c WHERE c.type = ? AND c.parentId != ? ORDER BY c.created DESC", type, me), "chats");
  }

  @Override
  public Flowable observeProjectChats(final long orgId, final int type, final long me, final int status, final int group) {
    // group is bound as the tag of GROUP_CHATS; observeProcessChats, observeDepartmentChats and
    // observeDiscussionChats run the same SQL and differ only in the tag passed.
    return observeChats(acquire(GROUP_CHATS, orgId, type, me, status, group), "chats", "groups", "group_members");
  }

  @Override
  public Completable observeChatMessages(final long chatId, final int limit, final Long newestMessageId) {
    // Runs the shared unread-state update on subscription: limit goes into unreadCount and
    // newestMessageId into firstUnreadMessageId.
    return completable(__preparedStmtOfUpdateChatState, limit, newestMessageId, chatId);
  }

  @Override
  public UserModel getUserById(final long userId) {
    // Blocking; returns null when no user has this id, and the first row otherwise.
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM users WHERE id = ?", userId);
    try {
      final List<UserModel> _users = readUsers(_statement);
      return _users.isEmpty() ? null : _users.get(0);
    } finally {
      _statement.release();
    }
  }

  @Override
  public Single observeChat(final long chatId) {
    // One-shot, as createSingle does not watch tables; a missing row ends in
    // EmptyResultSetException rather than null.
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM chats WHERE id = ?", chatId);
    return RxRoom.createSingle(new Callable<ChatModel>() {
      @Override
      public ChatModel call() throws Exception {
        final ChatModel _result = readChat(_statement);
        if (_result == null) {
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
  public Single observeChatMembers(final long chatId) {
    // Fails with EmptyResultSetException both when the chat is missing and when its
    // firstUnreadMessageId is NULL, so a chat with no stored pointer yields an error, not null.
    final RoomSQLiteQuery _statement = acquire("SELECT firstUnreadMessageId FROM chats WHERE id = ?", chatId);
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result = _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null;
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
  public Completable updateUnreadMentions(final long chatId, final int count) {
    // Builds a new holder on each call, so this statement is not reused; only unreadMentionCount
    // changes.
    return completable(statement("UPDATE chats SET unreadMentionCount = ? WHERE id = ?"), count, chatId);
  }

  @Override
  public Single<Long> getOrganizationId(final long chatId) {
    // Errors when the chat is missing; orgId is read as a long.
    final RoomSQLiteQuery _statement = acquire("SELECT orgId FROM chats WHERE id = ?", chatId);
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _cursor.getLong(0);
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
  public void updateLocalUnreadCount(final long chatId, final int count) {
    // Blocking; sets only unreadCount, leaving unreadMentionCount and firstUnreadMessageId as they
    // were, and builds a fresh holder each call.
    execute(statement("UPDATE chats SET unreadCount = ? WHERE id = ?"), count, chatId);
  }

  @Override
  public void markChatRead(final long chatId) {
    // Blocking form of the mark-read update, with the pointer cleared to NULL rather than moved as
    // observeMessages does.
    execute(__preparedStmtOfMarkChatRead, chatId);
  }

  @Override
  public void deleteChat(final long chatId) {
    execute(__preparedStmtOfDeleteChat, chatId);
  }

  @Override
  public long insertChat(final long chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertChat.acquire();
    _stmt.bindLong(1, chatId);
    try {
      __db.beginTransaction();
      try {
        final long _result = _stmt.executeInsert();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfInsertChat.release(_stmt);
    }
  }

  @Override
  public void updateChatState(final long chatId, final int state, final Long newMsgId) {
    // Blocking form of the same update as observeChatMessages: state is written into unreadCount.
    execute(__preparedStmtOfUpdateChatState, state, newMsgId, chatId);
  }

  @Override
  public Flowable observeProcessChats(final long orgId, final int type, final long me, final int status, final int tag) {
    return observeChats(acquire(GROUP_CHATS, orgId, type, me, status, tag), "chats", "groups", "group_members");
  }

  @Override
  public Flowable observeDepartmentChats(final long orgId, final int type, final long me, final int status, final int group) {
    return observeChats(acquire(GROUP_CHATS, orgId, type, me, status, group), "chats", "groups", "group_members");
  }

  @Override
  public Flowable observeDiscussionChats(final long orgId, final int type, final long me, final int status, final int group) {
    return observeChats(acquire(GROUP_CHATS, orgId, type, me, status, group), "chats", "groups", "group_members");
  }

  @Override
  public void deleteChatMessages(final long chatId) {
    // Blocking; the chat row and its counters are left as they were.
    execute(__preparedStmtOfDeleteChatMessages, chatId);
  }

  @Override
  public void setChatPinned(final long chatId, final boolean isPinned) {
    execute(__preparedStmtOfSetChatMuted, isPinned, chatId);
  }

  @Override
  public void setChatMuted(final long chatId, final boolean isMuted) {
    execute(__preparedStmtOfSetChatMuted, isMuted, chatId);
  }

  @Override
  public void updateSendState(final long chatId, final int sendState) {
    // Blocking; every message of the chat gets sendState.
    execute(__preparedStmtOfUpdateSendState, sendState, chatId);
  }

  @Override
  public Maybe getLastChat(final long orgId) {
    // Newest chat of the org by created; an empty Maybe for an org with no chats.
    return maybeChat(acquire("SELECT * FROM chats WHERE orgId = ? ORDER BY created DESC LIMIT 1", orgId));
  }

  @Override
  public Maybe<ChatModel> getChatById(final long chatId) {
    return maybeChat(acquire("SELECT * FROM chats WHERE id = ?", chatId));
  }

  @Override
  public Maybe getChatByCardId(final long cardId) {
    // Any chat type; with several chats on one card, LIMIT 1 picks one without a defined order.
    return maybeChat(acquire("SELECT * FROM chats WHERE parentId = ? LIMIT 1", cardId));
  }

  @Override
  public List<ChatModel> getChatsWithUsers(final long orgId, final List boardIds) {
    // Matches chat ids against board.groupId for the given board ids. orgId sits before the "(?)",
    // so it binds first: orgId, then each board id.
    return queryChats(acquireIn("SELECT * FROM chats WHERE orgId = ? AND id IN (SELECT groupId FROM board WHERE id IN (?))", boardIds, orgId));
  }

  @Override
  public Maybe getCardChat(final long cardId, final long orgId, final int type) {
    // Can match more than one row; maybeChat keeps the first.
    return maybeChat(acquire("SELECT * FROM chats WHERE parentId = ? AND orgId = ? AND type = ?", cardId, orgId, type));
  }

  @Override
  public Flowable observeVeltaVikUnreadCount(final long cardId, final long orgId, final int type) {
    // IFNULL makes a card with no matching chats report 0 instead of NULL; the sum re-emits on any
    // change to chats.
    final RoomSQLiteQuery _statement = acquire("SELECT IFNULL(SUM(unreadCount), 0) FROM chats WHERE parentId = ? AND orgId = ? AND type = ?", cardId, orgId, type);
    return RxRoom.createFlowable(__db, false, new String[]{"chats"}, new Callable<Integer>() {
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

  @Override
  public Flowable observeVeltaVik(final long cardId, final long chatId, final int type) {
    // Matches id, card and type together, so a chat whose parentId or type differs yields an empty
    // list.
    return observeChats(acquire("SELECT * FROM chats WHERE parentId = ? AND id = ? AND type = ?", cardId, chatId, type), "chats");
  }

  @Override
  public List getChatsIdsByCardsIds(final List cardsIds, final int type) {
    // Example: cardsIds [3, 4] and type 2 bind as 3, 4, 2 for "parentId IN (?,?) AND type = ?".
    return queryIds(acquireIn("SELECT id FROM chats WHERE parentId IN (?) AND type = ?", cardsIds, type));
  }

  @Override
  public Flowable observeLastCardChat(final long cardId, final long chatId, final int type, final int sendState) {
    // Emits the chat only while it has at least one message in sendState; messages is watched, so
    // a state change re-emits.
    return observeChats(acquire("SELECT c.* FROM chats AS c WHERE c.parentId = ? AND c.id = ? AND c.type = ? AND EXISTS (SELECT 1 FROM messages AS m WHERE m.chatId = c.id AND m.state = ?)", cardId, chatId, type, sendState), "chats", "messages");
  }

  @Override
  public Completable observeMessages(final long chatId, final int newestMessageId) {
    // Clears both counters and moves firstUnreadMessageId to the given id; the int is bound as a
    // long.
    return completable(__preparedStmtOfObserveMessages, newestMessageId, chatId);
  }

  @Override
  public List getAllChats() {
    // Every chat of every org, with no filter or order.
    return queryChats(acquire("SELECT * FROM chats"));
  }

  @Override
  public List getChatsByIds(final List chatIds) {
    return queryChats(acquireIn("SELECT * FROM chats WHERE id IN (?)", chatIds));
  }

  @Override
  public void updateDraft(final long chatId, final Draft draft) {
    // The draft goes through the same JSON converter as inserts; a null JSON result is bound as
    // NULL by bindAll.
    execute(__preparedStmtOfUpdateDraft, __draftConverter.toJson(draft), chatId);
  }

  @Override
  public Single observeDraft(final long chatId) {
    // Errors when the chat is missing; one-shot like the other Single reads.
    final RoomSQLiteQuery _statement = acquire("SELECT unreadCount FROM chats WHERE id = ?", chatId);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _cursor.getInt(0);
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
  public void deleteChatList(final List chatIds) {
    // Deletes the messages of all listed chats in one statement; the chats rows stay.
    executeIn("DELETE FROM messages WHERE chatId IN (?)", chatIds);
  }

  @Override
  public void deleteChats(final List chatIds) {
    // Deletes the chats rows only; deleteChatList is the call that clears their messages.
    executeIn("DELETE FROM chats WHERE id IN (?)", chatIds);
  }

  @Override
  public void insertChats(final List<ChatModel> chats) {
    // All rows go in within one transaction, so a failure part-way leaves none of them written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatModel.insert(chats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<ChatModel>> observeChat(final long chatId, final long me) {
    // Emits the chat in a list, empty when it is a group chat the user is not an active member of;
    // VISIBLE binds GROUP's ordinal, me and ACTIVE's ordinal after chatId.
    return observeChats(acquire("SELECT c.* FROM chats AS c WHERE c.id = ?" + VISIBLE, chatId, ChatType.GROUP.ordinal(), me, GroupMember.Status.ACTIVE.ordinal()), "chats", "groups", "group_members");
  }

  @Override
  public Flowable<List<ChatModel>> observeLatestChats(final long orgId, final long me) {
    // All visible chats of the org, newest first.
    return observeChats(acquire("SELECT c.* FROM chats AS c WHERE c.orgId = ?" + VISIBLE + " ORDER BY c.created DESC", orgId, ChatType.GROUP.ordinal(), me, GroupMember.Status.ACTIVE.ordinal()), "chats", "groups", "group_members");
  }

  @Override
  public Flowable<List<ChatModel>> observeOlderChats(final long orgId, final long me) {
    // Same filter as observeLatestChats, oldest first.
    return observeChats(acquire("SELECT c.* FROM chats AS c WHERE c.orgId = ?" + VISIBLE + " ORDER BY c.created ASC", orgId, ChatType.GROUP.ordinal(), me, GroupMember.Status.ACTIVE.ordinal()), "chats", "groups", "group_members");
  }

  @Override
  public Flowable<List<ChatModel>> observeSortedChats(final long orgId, final long me) {
    // Chats with more unread messages come first; equal counts fall back to newest first.
    return observeChats(acquire("SELECT c.* FROM chats AS c WHERE c.orgId = ?" + VISIBLE + " ORDER BY c.unreadCount DESC, c.created DESC", orgId, ChatType.GROUP.ordinal(), me, GroupMember.Status.ACTIVE.ordinal()), "chats", "groups", "group_members");
  }

  @Override
  public Flowable<List<ChatModel>> observeArchivedChats(final long orgId, final long me) {
    // Group chats whose group is deleted, for any membership status of the user, whereas
    // GROUP_CHATS also checks status.
    return observeChats(acquire("SELECT c.* FROM chats AS c JOIN groups AS g ON g.chatId = c.id WHERE c.orgId = ? AND g.deleted = 1 AND EXISTS (SELECT 1 FROM group_members AS gm WHERE gm.groupId = g.id AND gm.userId = ?) ORDER BY c.created DESC", orgId, me), "chats", "groups", "group_members");
  }

  @Override
  public Flowable<List<ChatModel>> observeNewPrivateChats(final long orgId) {
    // Private chats of the org with at least one unread message; no membership filter.
    return observeChats(acquire("SELECT * FROM chats WHERE orgId = ? AND type = ? AND unreadCount > 0 ORDER BY created DESC", orgId, ChatType.PRIVATE.ordinal()), "chats");
  }

  @Override
  public Flowable<List<ChatModel>> observeAllPrivateChats(final long orgId) {
    return observeChats(acquire("SELECT * FROM chats WHERE orgId = ? AND type = ? ORDER BY created DESC", orgId, ChatType.PRIVATE.ordinal()), "chats");
  }

  @Override
  public Flowable<List<ChatModel>> observeChatsSince(final long orgId, final long since) {
    // Card chats created at or after since; the bound is inclusive.
    return observeChats(acquire("SELECT * FROM chats WHERE orgId = ? AND type = ? AND created >= ? ORDER BY created DESC", orgId, ChatType.CARD.ordinal(), since), "chats");
  }

  @Override
  public Flowable<List<ChatModel>> observeRecentChats(final long orgId, final long since) {
    // Any type and no membership filter, unlike observeLatestChats.
    return observeChats(acquire("SELECT * FROM chats WHERE orgId = ? AND created >= ? ORDER BY created DESC", orgId, since), "chats");
  }

  @Override
  public Flowable<List<ChatModel>> observeUnreadChats(final long orgId, final long since) {
    // Like observeRecentChats, limited to chats with unread messages.
    return observeChats(acquire("SELECT * FROM chats WHERE orgId = ? AND created >= ? AND unreadCount > 0 ORDER BY created DESC", orgId, since), "chats");
  }
}
